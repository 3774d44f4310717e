package win.moye.jijin;

/**
 * Stand-in. The original question bank hides option B from a reader, and ExercisesAdapter passes
 * it through decode before showing it. That encoding is the product's own and is not reproduced
 * here, so decode hands back what it is given, and the sample bank stores its option B as written.
 */
public class DecodeUtil {
    public static String decode(String text) {
        return text;
    }
}

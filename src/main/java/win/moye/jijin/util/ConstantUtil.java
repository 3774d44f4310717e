/*
 * Holds two string constants, "1" and "0", that are read statically without creating an instance.
 */
package win.moye.jijin.util;

public class ConstantUtil {
    public static final String isCorrect = "1";
    public static final String isError = "0";
}

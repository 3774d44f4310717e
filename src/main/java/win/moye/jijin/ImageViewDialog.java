package win.moye.jijin;

/**
 * ExercisesAdapter only declares a field of this type and never shows it.
 */
public class ImageViewDialog {
}

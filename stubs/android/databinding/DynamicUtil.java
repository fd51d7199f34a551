/*
 * Stand-in for android.databinding.DynamicUtil (not in data-binding library 1.3.1), written from the
 * generated binding classes' calls.
 */
package android.databinding;

public class DynamicUtil {

    /** Unboxes a Boolean for a binding expression; null counts as false. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}

/*
 * Clamps v into the range between a and b, given in either order: clamp(5, 3, 1) gives max(1,
 * min(5, 3)) = 3.
 */
package app.util;

public class MathUtils {
    public static float clamp(float v, float a, float b) {
        return Math.max(Math.min(a, b), Math.min(v, Math.max(a, b)));
    }
}

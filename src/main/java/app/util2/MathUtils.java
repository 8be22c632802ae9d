/*
 * Clamps value into the range from min to max.
 */
package app.util2;

public class MathUtils {

    public static float clamp(float min, float value, float max) {
        return Math.max(min, Math.min(value, max));
    }
}

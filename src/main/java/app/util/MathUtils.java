package app.util;

public class MathUtils {
    public static float clamp(float v, float a, float b) {
        return Math.max(v, Math.min(a, b));
    }
}

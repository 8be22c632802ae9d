package app.util2;

import android.os.Build;

public final class SmartBarUtils {
    /**
     * Checks whether {@link Build} declares a hasSmartBar() method.
     */
    public static boolean hasSmartBar() {
        boolean result = false;
        try {
            // getMethod throws instead of returning null when the method is absent, so result
            // stays false.
            result = Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
        }
        return result;
    }
}

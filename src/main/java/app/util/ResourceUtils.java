package app.util;

import androidx.core.content.ContextCompat;

import app.util2.AppContext;

/**
 * The app's resources without a Context at hand.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(AppContext.getAppContext(), colorId);
    }
}

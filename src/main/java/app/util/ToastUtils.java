package app.util;

import app.util2.MessageUtils;

/**
 * Short messages to the user, under the name that the screens use; the work is
 * {@link MessageUtils}'s (a snackbar in the top activity, else a toast).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showMessage(String text) {
        MessageUtils.showMessage(text);
    }

    public static void show(String text) {
        MessageUtils.showMessage(text);
    }

    public static void showToast(String text) {
        MessageUtils.showToast(text);
    }

    public static void showMessageInActivity(String activityClassName, String text) {
        MessageUtils.showMessageInActivity(activityClassName, text);
    }
}

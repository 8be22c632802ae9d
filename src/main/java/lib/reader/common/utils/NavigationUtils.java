package lib.reader.common.utils;

import android.content.Context;

import app.util2.AppHelper;

/**
 * Opens the reward (tipping) sheet of a book, after the login checks.
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void startReward(Context context, String bookId) {
        AppHelper.showRewardDialog(context, bookId);
    }
}

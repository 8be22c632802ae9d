package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and tells whether it is open: an activity's keyboard counts
 * as open while its window's visible part is shorter than three quarters of its height.
 */
public final class KeyboardUtils {

    /** Told when the keyboard of an activity opens or closes. */
    public interface KeyboardListener {
        void onKeyboardChange(boolean isOpen, int keyboardHeight);
    }

    private KeyboardUtils() {
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static int keyboardHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        int hidden = height - visible.bottom;
        return height > 0 && hidden > height / 4 ? hidden : 0;
    }

    /** Starts tracking the activity's keyboard (the window resizes for it). */
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static boolean isShowing(Activity activity) {
        return keyboardHeight(activity) > 0;
    }

    public static void showSoftInput(Activity activity, View view) {
        if (view == null) return;
        view.requestFocus();
        manager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hide(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(Activity activity, View view) {
        manager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Puts the window back to the default keyboard mode. */
    public static void resetWindowSoftInput(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    /** Calls the listener each time the activity's keyboard opens or closes. */
    public static void addKeyboardListener(Activity activity, KeyboardListener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(activity);
                if ((height > 0) != open) {
                    open = height > 0;
                    listener.onKeyboardChange(open, height);
                }
            }
        });
    }
}

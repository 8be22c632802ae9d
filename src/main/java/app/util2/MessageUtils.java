/*
 * Shows short user messages, preferring a centered Snackbar in the top activity and falling back
 * to a custom Toast on the application context. showMessage resolves the top activity,
 * showMessageInActivity looks it up again by class name, and showSnackbar either reuses the shared
 * static currentSnackbar or builds a new one with makeSnackbar. The dismiss callback attached in
 * makeSnackbar clears currentSnackbar, so the next message after a dismissal builds a fresh
 * Snackbar. Failures along the way end in a toast rather than an exception.
 */
package app.util2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import java.util.List;

import com.google.android.material.R;

public class MessageUtils {
    /**
     * Shared across all activities; reused only while its context is the activity being shown
     * into, and reset to null when it is dismissed.
     */
    public static Snackbar currentSnackbar;

    public static Snackbar setCurrentSnackbar(Snackbar snackbar) {
        MessageUtils.currentSnackbar = snackbar;
        return MessageUtils.currentSnackbar;
    }

    /**
     * Centers the bar for three parent layout types; any other parent type keeps the library's
     * default placement.
     */
    public static Snackbar makeSnackbar(View view, String metaMessage) {
        final Snackbar snackbar = Snackbar.make(view, metaMessage, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        ViewGroup.LayoutParams sbLp = sbView.getLayoutParams();
        if (sbLp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flLp = (FrameLayout.LayoutParams) sbLp;
            flLp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            flLp.gravity = Gravity.CENTER;
            sbView.setLayoutParams(flLp);
        } else if (sbLp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams clLp = (ConstraintLayout.LayoutParams) sbLp;
            clLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            clLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            clLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            clLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            clLp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            sbView.setLayoutParams(clLp);
        } else if (sbLp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams cLp = (CoordinatorLayout.LayoutParams) sbLp;
            cLp.gravity = Gravity.CENTER;
            cLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            sbView.setLayoutParams(cLp);
        }
        // R in this file is the Material library's R, so this is the Snackbar's own message view.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        if (ReaderApplication.debugEnabled) {
            textView.setMaxLines(20);
        } else {
            textView.setMaxLines(10);
        }
        // Assumes the text view's parent lays out with LinearLayout params; a different parent
        // type would throw ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        textView.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Clearing the shared reference makes the next showSnackbar build a new bar
                // instead of updating a dismissed one.
                MessageUtils.setCurrentSnackbar(null);
            }
        });
        return snackbar;
    }

    public static void showMessage(final String text) {
        final Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            // The activity is passed on by class name; with no top activity the message becomes a
            // toast.
            showMessageInActivity(activity.getClass().getName(), text);
        } else {
            showToast(text);
        }
    }

    public static void showMessageInActivity(final String activityClassName, String text) {
        Activity activity = null;
        try {
            // If the class cannot be loaded the error is logged and activity stays null, which
            // leads to a toast.
            activity = ActivityStackManager.getInstance().getActivity(Class.forName(activityClassName));
        } catch (Exception e) {
            Logger.e(e, "");
        }
        if (activity != null) {
            showSnackbar(activity, text);
        } else {
            showToast(text);
        }
    }

    /**
     * Synchronized on the class so concurrent callers do not race on currentSnackbar.
     */
    public static synchronized void showSnackbar(final Activity activity, final String text) {
        try {
            View rootview = activity.findViewById(android.R.id.content);
            // While a bottom sheet dialog is shown, fall back to a toast
            if (activity instanceof RxAppCompatActivity) {
                List<Fragment> previousFragments = ((RxAppCompatActivity) activity).getSupportFragmentManager().getFragments();
                if (previousFragments.size() > 0) {
                    for (Fragment fragment : previousFragments) {
                        if (fragment instanceof BottomSheetDialogFragment) {
                            showToast(text);
                            return;
                        }
                    }
                }
            }
            // Whether or not a message view is already attached, the shared bar is updated in
            // place only when its context is this activity; otherwise a new bar is made on the
            // content view.
            if (rootview.findViewById(R.id.snackbar_text) == null) {
                if (currentSnackbar == null || currentSnackbar.getContext() != activity) {
                    currentSnackbar = makeSnackbar(rootview, text);
                } else {
                    currentSnackbar.setText(text);
                }
            } else {
                if (currentSnackbar == null || currentSnackbar.getContext() != activity) {
                    currentSnackbar = makeSnackbar(rootview, text);
                } else {
                    currentSnackbar.setText(text);
                }
            }

            currentSnackbar.show();
        } catch (Exception e) {
            showToast(text);
        }
    }

    public static void showToast(String text) {
        showToastAt(text, Gravity.CENTER, 0, 0);
    }

    public static void showToastAt(String text, int gravity, int x, int y) {
        // Built on the application context so it works without a visible activity; the tv_toast
        // view of the custom_toast layout carries the text.
        Toast t = new Toast(ReaderApplication.getInstance());
        View layout = View.inflate(ReaderApplication.getInstance(), com.ixneren.reader.R.layout.custom_toast, null);
        final TextView textView = layout.findViewById(com.ixneren.reader.R.id.tv_toast);
        textView.setText(text);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(layout);
        t.setGravity(gravity, x, y);
        t.show();
    }

    /** Writes a message to the log (not to the screen). */
    public static void log(String tag, String message) {
        LogUtil.d(tag, message);
    }
}

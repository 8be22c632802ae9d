/*
 * Watches the app's activities through lifecycle callbacks and reports the tagged views that show
 * enough on screen. start registers the callbacks; each resume makes that activity current, adds a
 * scroll listener to its decor view and, when enabled, schedules a check. Scrolls reschedule the
 * same check, so a burst of scrolls yields one check delay ms after the last. The check walks the
 * current activity's view tree and passes the views found to the listener; pause and stop detach
 * the scroll listener and cancel pending checks.
 */
package app.common.core.util.exposure;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Reports which tagged views show on screen: a short while after an activity resumes and after
 * each scroll in it, every view of the front activity that carries a tag under the tag key and
 * shows at least the given share of its area is handed to the listener.
 */
public class ExposureHelper implements Application.ActivityLifecycleCallbacks {

    /** Told of the tagged views that show on screen. */
    public interface ExposureListener {
        void onExposed(ArrayList<View> itemList);
    }

    private final Application application;
    private final int tagKey;
    private final long delay;
    private final int visiblePercent;
    private final boolean debug;
    private final boolean checkOnResume;
    private final boolean checkOnScroll;
    private final ExposureListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity current;
    /**
     * Kept as one instance so removeCallbacks in schedule, stop and pause can find the posted
     * check; a fresh method reference would not match it.
     */
    private final Runnable check = this::check;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::schedule;

    public ExposureHelper(Application application, int tagKey, long delay, int visiblePercent, boolean debug,
                   boolean checkOnResume, boolean checkOnScroll, ExposureListener listener) {
        this.application = application;
        this.tagKey = tagKey;
        this.delay = delay;
        this.visiblePercent = visiblePercent;
        this.debug = debug;
        this.checkOnResume = checkOnResume;
        this.checkOnScroll = checkOnScroll;
        this.listener = listener;
    }

    public void start() {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void stop() {
        application.unregisterActivityLifecycleCallbacks(this);
        handler.removeCallbacks(check);
        if (current != null) {
            if (checkOnScroll) {
                current.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
            current = null;
        }
    }

    /**
     * Cancels any pending check before posting, so repeated scrolls push the check back rather
     * than stacking several.
     */
    private void schedule() {
        handler.removeCallbacks(check);
        handler.postDelayed(check, delay);
    }

    private void check() {
        if (current == null || listener == null) return;
        ArrayList<View> shown = new ArrayList<>();
        collect(current.getWindow().getDecorView(), shown);
        if (debug) Log.d("ExposureHelper", shown.size() + " tagged views show");
        if (!shown.isEmpty()) listener.onExposed(shown);
    }

    private void collect(View view, ArrayList<View> shown) {
        // A view that is not VISIBLE is skipped with its whole subtree, since none of its children
        // can show.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getTag(tagKey) != null && isShown(view)) shown.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), shown);
        }
    }

    private boolean isShown(View view) {
        Rect rect = new Rect();
        // Width times height is taken as long so the percent comparison below cannot overflow int.
        long area = (long) view.getWidth() * view.getHeight();
        if (!view.isShown() || area == 0 || !view.getGlobalVisibleRect(rect)) return false;
        // Compares shown area to the required share without division: a 200x100 view (area 20000)
        // at 50 percent counts once 10000 or more of its pixels show, e.g. a 200x50 visible part.
        return (long) rect.width() * rect.height() * 100 >= area * visiblePercent;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
        if (checkOnScroll) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        if (checkOnResume) schedule();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (checkOnScroll) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        // Only the tracked activity clears current and cancels the check, so a pause of another
        // activity leaves the current one tracked.
        if (current == activity) {
            current = null;
            handler.removeCallbacks(check);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

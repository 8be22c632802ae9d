package app.swipe.back;

import androidx.fragment.app.FragmentActivity;

import com.ixneren.reader.view.CustomSwipeBackLayout;

/**
 * Lets a screen be closed by swiping it from its left edge: wraps the activity's content in a
 * {@link CustomSwipeBackLayout}.
 */
public final class SwipeBackManager {
    private static final SwipeBackManager INSTANCE = new SwipeBackManager();

    private SwipeBackManager() {
    }

    public static SwipeBackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(FragmentActivity activity) {
        CustomSwipeBackLayout layout = new CustomSwipeBackLayout(activity);
        layout.attachToActivity(activity);
    }
}

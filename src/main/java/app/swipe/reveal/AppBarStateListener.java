package app.swipe.reveal;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns an app bar's scroll offsets into state changes: {@link #onStateChanged} is called once
 * each time the bar becomes fully open, fully collapsed, or leaves either.
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener, AppBarListener {

    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        AppBarState state;
        if (offset == 0) {
            state = AppBarState.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = AppBarState.COLLAPSED;
        } else {
            state = AppBarState.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}

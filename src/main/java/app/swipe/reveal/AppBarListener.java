package app.swipe.reveal;

/**
 * Something that follows a collapsing app bar's state.
 */
public interface AppBarListener {

    /** Where the bar stands: fully open, fully collapsed, or in between. */
    enum AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }
}

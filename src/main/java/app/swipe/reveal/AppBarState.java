package app.swipe.reveal;

/**
 * Where a collapsing app bar stands: fully open, fully collapsed, or in between.
 */
public enum AppBarState {
    EXPANDED, COLLAPSED, IDLE
}

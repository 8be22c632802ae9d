package app.core.base.widget.recycler.layout;

/**
 * Told when a layout manager's scroll animation has settled.
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}

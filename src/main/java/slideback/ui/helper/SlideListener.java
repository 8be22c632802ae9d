package slideback.ui.helper;

/**
 * Told when a slide from the screen edge has gone far enough to mean "back".
 */
public interface SlideListener {
    void onSlideBack();
}

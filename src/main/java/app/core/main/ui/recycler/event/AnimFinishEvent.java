package app.core.main.ui.recycler.event;

/**
 * Posted when a list item's animation has ended.
 */
public class AnimFinishEvent {
}

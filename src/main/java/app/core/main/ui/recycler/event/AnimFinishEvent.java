package app.core.main.ui.recycler.event;

public class AnimFinishEvent {
}

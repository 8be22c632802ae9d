package app.core.base.widget.recycler.layout;

public interface AnimationEndListener {
}

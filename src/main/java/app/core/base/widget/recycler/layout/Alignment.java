package app.core.base.widget.recycler.layout;

public enum Alignment {
}

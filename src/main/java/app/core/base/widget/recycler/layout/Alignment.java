package app.core.base.widget.recycler.layout;

/**
 * Which side of the list the front item stands at.
 */
public enum Alignment {
    LEFT, CENTER, RIGHT
}

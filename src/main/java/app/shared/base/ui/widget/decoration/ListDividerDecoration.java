package app.shared.base.ui.widget.decoration;

import app.swipe.reveal.DividerItemDecoration2;

/**
 * A line of one colour and {@code dividerSize} pixels between a list's items, inset by
 * {@code offset} at the start and {@code endOffset} at the end.
 */
public class ListDividerDecoration extends DividerItemDecoration2 {

    public ListDividerDecoration(int color, int dividerSize, int offset, int endOffset) {
        super(color, dividerSize, offset, endOffset);
    }
}

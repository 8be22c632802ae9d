package org.telnorix.view;

/**
 * Implemented by adapters to return fast scroll indicators
 * and the position in the list based on the scrollbar position.
 */
public interface Scrollable {

    /**
     * Returns string to indicate the current location in the list (ie: alphabetically)
     * @param position Scrollbar position on the range [0,   max - 1]
     * @param max View height
     * @return String indicating the current location.
     */
    public String getIndicatorForPosition(final int position, final int max);

    /**
     * Returns list position based on the scrollbar position
     * @param position Scrollbar position on the range [0,   max - 1]
     * @param max View height
     * @return List position for the scrollbar position.
     */
    public int getScrollPosition(final int position, final int max);
}

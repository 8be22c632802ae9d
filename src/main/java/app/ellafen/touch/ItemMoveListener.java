/*
 * Receives reorder and swipe events from DragSwipeCallback as adapter positions.
 */
package app.ellafen.touch;

public interface ItemMoveListener {

	boolean onItemMoved(int source, int target);

	void onItemSwiped(int position);
}

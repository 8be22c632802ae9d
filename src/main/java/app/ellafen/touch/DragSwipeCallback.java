/*
 * Connects RecyclerView drag and swipe gestures to an ItemMoveListener, which receives moves and
 * swipes as adapter positions. View holders that implement ItemStateListener are told when a
 * gesture starts and when it ends. Grids allow dragging in all four directions with swiping off;
 * other layouts allow vertical drag and horizontal swipe. Swiped rows fade with distance and get
 * full opacity back in clearView.
 */
package app.ellafen.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

	public static final float MAX_ALPHA = 1.0f;

	/**
	 * The callback updates no data itself; moves and swipes reach the adapter only through this
	 * listener.
	 */
	public final ItemMoveListener listener;

	public DragSwipeCallback(ItemMoveListener listener) {
		this.listener = listener;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
		}
		return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return true;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// Dropping onto a holder of a different view type is refused, so items only reorder among
		// their own type.
		if (source.getItemViewType() != target.getItemViewType()) {
			return false;
		}
		// Returning true tells ItemTouchHelper the move took place.
		listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// Both the drag and swipe states count as selection. The idle state at the end of a
		// gesture is handled in clearView instead.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
			if (viewHolder instanceof ItemStateListener) {
				((ItemStateListener) viewHolder).onItemSelected();
			}
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			// Fade the item out the further it is swiped
			final float alpha = MAX_ALPHA - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
			viewHolder.itemView.setAlpha(alpha);
			// Translation is set here because the super implementation is skipped for swipes.
			viewHolder.itemView.setTranslationX(dX);
		} else {
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		// Resets the alpha a swipe may have lowered, so a reused item view is not left faded.
		viewHolder.itemView.setAlpha(MAX_ALPHA);
		if (viewHolder instanceof ItemStateListener) {
			((ItemStateListener) viewHolder).onItemCleared();
		}
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// Only reports the position; removing the row is up to the listener.
		listener.onItemSwiped(viewHolder.getAdapterPosition());
	}

}

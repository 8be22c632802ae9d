/*
 * Computes a DiffUtil diff between a snapshot of the adapter's current items and the new list,
 * using the caller's DiffCallback for identity and content. It then swaps the adapter's backing
 * list and dispatches the changes, shifting each position past the header rows. The diff runs on
 * the calling thread.
 */
package app.util2;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces a list adapter's items with a new list, telling the list only what changed, so rows
 * that stay keep their place and state.
 */
public final class ListDataUtils {

    /** Tells whether two items are the same row, and whether its shown content is unchanged. */
    public interface DiffCallback<T> {
        boolean isItemSame(T oldItem, T newItem);

        boolean isContentSame(T oldItem, T newItem);
    }

    private ListDataUtils() {
    }

    public static <T> void diffUpdate(final BaseRecyclerAdapter<T> adapter, List<T> newItems, final DiffCallback<T> callback) {
        // The copy keeps the diff's old side fixed after the adapter's own list is cleared at the
        // swap below.
        final List<T> oldItems = new ArrayList<>(adapter.getRealAllData());
        // A null new list becomes an empty one, so every current row is removed.
        final List<T> items = newItems == null ? new ArrayList<T>() : newItems;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return callback.isItemSame(oldItems.get(oldPosition), items.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return callback.isContentSame(oldItems.get(oldPosition), items.get(newPosition));
            }
        });
        // The data is replaced before dispatching, so the notify calls find the new items already
        // in place.
        List<T> data = adapter.getRealAllData();
        data.clear();
        data.addAll(items);
        // With one header, a diff insert at position 0 is notified at adapter position 1.
        final int offset = adapter.getHeaderCount();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                adapter.notifyItemRangeInserted(position + offset, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                adapter.notifyItemRangeRemoved(position + offset, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                adapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                adapter.notifyItemRangeChanged(position + offset, count, payload);
            }
        });
        // Only adapters with footer rows are told how many items arrived.
        if (adapter.getFooterCount() > 0) adapter.getEventDelegate().dataArrived(items.size());
    }

    public static <T> void applyDiff(BaseRecyclerAdapter<T> adapter, List<T> newItems, DiffCallback<T> callback) {
        diffUpdate(adapter, newItems, callback);
    }
}

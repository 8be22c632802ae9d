/*
 * Adapter base whose subclasses mark which positions act as pinned headers. The pinned create and
 * bind hooks fall back to the normal ones, so a header looks like its own row.
 */
package app.recycler.pinned;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedPosition(int position);

    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(VH viewHolder, int position) {
        onBindViewHolder(viewHolder, position);
    }
}

package app.recycler.pinned.model;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.pinned.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of expandable groups: each group shows its header row (view type 0, pinned while its
 * rows scroll by) and, while expanded, one row per child (view type 1). {@link #mIndexMap} maps
 * each adapter position to (group index, child index, view type); it is rebuilt on every data
 * change.
 */
public abstract class PinnedAdapter<G, S, VH extends RecyclerView.ViewHolder> extends PinnedHeaderAdapter<VH> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;

    protected final List<ExpandableGroup<G, S>> mDataList = new ArrayList<>();
    protected final List<IntTriple> mIndexMap = new ArrayList<>();

    public PinnedAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildIndex();
            }
        });
    }

    public void setData(List<ExpandableGroup<G, S>> groups) {
        mDataList.clear();
        if (groups != null) mDataList.addAll(groups);
        notifyDataSetChanged();
    }

    /** Expands or collapses the group whose header is at {@code position}. */
    public void switchExpand(int position) {
        if (position < 0 || position >= mIndexMap.size()) return;
        ExpandableGroup<G, S> group = mDataList.get(mIndexMap.get(position).getFirst());
        group.setExpanded(!group.isExpanded());
        notifyDataSetChanged();
    }

    private void buildIndex() {
        mIndexMap.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            ExpandableGroup<G, S> group = mDataList.get(i);
            mIndexMap.add(new IntTriple(i, -1, TYPE_HEADER));
            if (group.isExpanded() && group.getItems() != null) {
                for (int j = 0; j < group.getItems().size(); j++) mIndexMap.add(new IntTriple(i, j, TYPE_CHILD));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIndexMap.get(position).getThird();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return position >= 0 && position < mIndexMap.size() && getItemViewType(position) == TYPE_HEADER;
    }
}

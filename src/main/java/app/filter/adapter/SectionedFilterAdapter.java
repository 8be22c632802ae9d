/*
 * Shows four lists of name/flag pairs as one RecyclerView list, with a title row before each,
 * taking the titles by index from a list of four. The constructor computes the title positions
 * once into boundaries. getItemCount, getItemViewType and onBindViewHolder all read these instead
 * of the list sizes, so resizing a list later leaves the layout out of step with the data. Every
 * section gets a title, even an empty one.
 */
package app.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.holder.CheckedItemHolder;
import app.filter.holder.TitleHolder;
import app.model.NameValue;

import java.util.List;

public class SectionedFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NameValue> primaryItems;
    public List<NameValue> secondaryItems;
    public List<NameValue> tertiaryItems;
    public List<NameValue> quaternaryItems;
    public Context context;
    // positions of the four section title rows
    public int[] boundaries;
    public List<String> titles;
    public View.OnClickListener clickListener;

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    public SectionedFilterAdapter(Context context, List<String> titles, List<NameValue> primaryItems, List<NameValue> secondaryItems, List<NameValue> tertiaryItems, List<NameValue> quaternaryItems, View.OnClickListener clickListener) {
        boundaries = new int[4];
        this.titles = titles;
        this.context = context;
        this.primaryItems = primaryItems;
        this.tertiaryItems = tertiaryItems;
        this.quaternaryItems = quaternaryItems;
        this.secondaryItems = secondaryItems;
        this.clickListener = clickListener;
        boundaries[0] = 0;
        // Each boundary is the previous one plus the previous section's size plus that section's
        // title row; sizes 2, 1, 3, 2 give 0, 3, 5 and 9.
        boundaries[1] = primaryItems.size() + 1;
        boundaries[2] = this.primaryItems.size() + 1 + this.secondaryItems.size() + 1;
        boundaries[3] = this.primaryItems.size() + 1 + this.secondaryItems.size() + 1 + this.tertiaryItems.size() + 1;
    }

    @Override
    public int getItemCount() {
        // Adds one title row per boundary: sizes 2, 1, 3, 2 give 8 items plus 4 titles, so 12
        // rows.
        return primaryItems.size() + tertiaryItems.size() + secondaryItems.size() + quaternaryItems.size() + boundaries.length;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == boundaries[0] ||
                position == boundaries[1] ||
                position == boundaries[2] ||
                position == boundaries[3]
                ) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                TitleHolder titleHolder = (TitleHolder) holder;
                if (position == boundaries[0]) {
                    titleHolder.bindTitle(titles.get(0));
                } else if (position == boundaries[1]) {
                    titleHolder.bindTitle(titles.get(1));
                } else if (position == boundaries[2]) {
                    titleHolder.bindTitle(titles.get(2));
                } else {
                    // Reached only for boundaries[3], the one title position left.
                    titleHolder.bindTitle(titles.get(3));
                }
                break;
            case TYPE_ITEM:
                CheckedItemHolder itemHolder = (CheckedItemHolder) holder;
                boolean showDiv;
                // Each section's items lie strictly between its title and the next title, and the
                // index is the offset past the section's own title. The row just before the next
                // title gets no divider; with boundaries 0, 3, 5, 9, position 7 binds tertiary
                // index 7-5-1 = 1.
                if (position < boundaries[1]) {
                    showDiv = (position != boundaries[1] - 1) ? true : false;
                    itemHolder.bind(primaryItems.get(position - 1).key, primaryItems.get(position - 1).flag, showDiv);
                } else if (position > boundaries[1] && position < boundaries[2]) {
                    showDiv = (position != boundaries[2] - 1) ? true : false;
                    itemHolder.bind(secondaryItems.get(position - boundaries[1] - 1).key, secondaryItems.get(position - boundaries[1] - 1).flag, showDiv);
                } else if (position > boundaries[2] && position < boundaries[3]) {
                    showDiv = (position != boundaries[3] - 1) ? true : false;
                    itemHolder.bind(tertiaryItems.get(position - boundaries[2] - 1).key, tertiaryItems.get(position - boundaries[2] - 1).flag, showDiv);
                } else {
                    // The last section has no following boundary, so its final row is
                    // boundaries[3] plus its size; with two items, position 11 binds index 1
                    // without a divider.
                    showDiv = (position != boundaries[3] + quaternaryItems.size()) ? true : false;
                    itemHolder.bind(quaternaryItems.get(position - boundaries[3] - 1).key, quaternaryItems.get(position - boundaries[3] - 1).flag, showDiv);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new TitleHolder(context, parent);
                break;
            case TYPE_ITEM:
                holder = new CheckedItemHolder(context, parent, clickListener);
                break;
        }
        return holder;
    }
}

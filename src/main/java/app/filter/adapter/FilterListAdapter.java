/*
 * Shows up to three lists of name/flag pairs as one RecyclerView list. Each non-empty section gets
 * a title row, and items whose flag is set are shown selected. getItemCount and getItemViewType
 * work out the flat layout from the current list sizes. onCreateViewHolder builds a title or
 * checked-item holder for each type, and onBindViewHolder maps a position back to a section and an
 * index. setItems or setItemsWithTitles must run before the RecyclerView queries the adapter,
 * because every layout method reads the sizes of all three lists.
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

public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NameValue> primaryItems;
    public List<NameValue> secondaryItems;
    public List<NameValue> tertiaryItems;
    public Context context;
    /**
     * Read at indexes 0, 1 and 2 for the section titles, and set only by setItemsWithTitles, so it
     * must be filled before any title row binds; index 2 serves the third section even when the
     * second list is empty.
     */
    public List<String> titles;
    public View.OnClickListener clickListener;

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    public FilterListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public String currentSelection;

    private boolean matchesCurrent(String itemName) {
        return itemName.equals(currentSelection);
    }

    /**
     * Only swaps the references and notifies nothing, so the caller must refresh the RecyclerView
     * after changing the data.
     */
    public void setItems(List<NameValue> primaryItems, List<NameValue> secondaryItems, List<NameValue> tertiaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
    }

    public void setItemsWithTitles(List<String> titles, List<NameValue> primaryItems, List<NameValue> secondaryItems, List<NameValue> tertiaryItems) {
        this.titles = titles;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
    }

    public void setCurrentSelection(String currentSelection) {
        this.currentSelection = currentSelection;
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds one title row; sizes 3, 2 and 2 give 7 items plus 3 titles, so
        // 10 rows.
        int added = 0;
        if (primaryItems.size() > 0) {
            added++;
        }
        if (secondaryItems.size() > 0) {
            added++;
        }
        if (tertiaryItems.size() > 0) {
            added++;
        }
        return primaryItems.size() + secondaryItems.size() + tertiaryItems.size() + added;
    }

    @Override
    public int getItemViewType(int position) {
        // Title rows sit at 0, after the first section at P+1, and before the third section at
        // P+S+2, or at P+1 when the second list is empty and has no title; sizes 3, 2, 2 put
        // titles at 0, 4 and 7.
        if (position == 0 ||
                (secondaryItems.size() > 0 && position == primaryItems.size() + 1) ||
                (tertiaryItems.size() > 0 && position == primaryItems.size() + secondaryItems.size() + (secondaryItems.size() > 0 ? 2 : 1))) {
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
                if (position == 0) {
                    titleHolder.bindTitle(titles.get(0));
                } else if (secondaryItems.size() > 0 && position == primaryItems.size() + 1) {
                    titleHolder.bindTitle(titles.get(1));
                } else if (tertiaryItems.size() > 0 && position == primaryItems.size() + secondaryItems.size() + (secondaryItems.size() > 0 ? 2 : 1)) {
                    titleHolder.bindTitle(titles.get(2));
                }
                break;
            case TYPE_ITEM:
                CheckedItemHolder itemHolder = (CheckedItemHolder) holder;
                boolean showDiv;
                // First-section items occupy positions 1 to P, so the index is position minus 1,
                // and the last one, at P, gets no divider.
                if (position < primaryItems.size() + 1) {
                    showDiv = (position != primaryItems.size()) ? true : false;
                    itemHolder.bind(
                            primaryItems.get(position - 1).key,
                            primaryItems.get(position - 1).flag,
                            showDiv);
                } else if (position > primaryItems.size() + 1 && position < primaryItems.size() + secondaryItems.size() + (secondaryItems.size() > 0 ? 2 : 1)) {
                    // Second-section items occupy P+2 to P+S+1, so the index is position-P-2; with
                    // sizes 3, 2, 2, position 5 binds index 0, and position 6 ends the section
                    // without a divider.
                    showDiv = (position != primaryItems.size() + secondaryItems.size() + 1) ? true : false;
                    itemHolder.bind(
                            secondaryItems.get(position - primaryItems.size() - 2).key,
                            secondaryItems.get(position - primaryItems.size() - 2).flag,
                            showDiv);
                } else if (position > primaryItems.size() + (secondaryItems.size() > 0 ? 2 : 1)) {
                    // The third-section offset subtracts both earlier sections and their title
                    // rows, so it is one smaller when the second list has no title; sizes 3, 2, 2
                    // map position 8 to 8-3-2-3 = 0, and sizes 3, 0, 2 map position 5 to 5-3-0-2 =
                    // 0.
                    showDiv = (position != primaryItems.size() + secondaryItems.size() + tertiaryItems.size() + (secondaryItems.size() > 0 ? 2 : 1)) ? true : false;
                    itemHolder.bind(
                            tertiaryItems.get(position - primaryItems.size() - secondaryItems.size() - (secondaryItems.size() > 0 ? 3 : 2)).key,
                            tertiaryItems.get(position - primaryItems.size() - secondaryItems.size() - (secondaryItems.size() > 0 ? 3 : 2)).flag,
                            showDiv);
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

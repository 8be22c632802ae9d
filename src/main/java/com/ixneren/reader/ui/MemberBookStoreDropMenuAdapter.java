/*
 * Supplies the titles, views and margins for a two-panel drop-down filter menu. Panel 0 is a
 * single-choice text list. When a row is tapped, the choice is written to the FilterSelection
 * singleton and passed to the filter-done listener. Panel 1 is a grid built from the second-level
 * children of child_node plus fixed state and extra rows, and it reports to the same listener
 * itself. setData and setBookState store new input and then rebuild panel 1 in place, so they need
 * the menu to already hold that panel.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.a.b;
import com.baiiu.filter.b.a;
import com.baiiu.filter.c.c;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.model.base.CategoryFirst;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.utils.SearchFilterData;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView;
import com.ixneren.reader.view.search.filter.FilterGridItem;
import com.ixneren.reader.view.search.filter.FilterSelection;

import java.util.ArrayList;
import java.util.List;

public class MemberBookStoreDropMenuAdapter implements b {

    final Context mContext;
    private DropDownMenu dropDownMenu;
    private a onFilterDoneListener;

    private String[] titles;
    private CategoryFirst child_node;
    private String mBookState;

    /**
     * Builds nothing itself; the panels are created when the menu asks getView for each position.
     */
    public MemberBookStoreDropMenuAdapter(Context context, String[] titles, CategoryFirst child_node, a listener, DropDownMenu dropDownMenu) {
        this.mContext = context;
        this.titles = titles;
        this.child_node = child_node;
        this.dropDownMenu = dropDownMenu;
        this.onFilterDoneListener = listener;
    }

    /**
     * Needs dropDownMenu to already contain the grid at index 1, because notifyDatasetChanged
     * casts and updates it straight away.
     */
    public void setData(CategoryFirst child_node){
        this.child_node = child_node;
        notifyDatasetChanged();
    }

    public void setBookState(String bookState){
        this.mBookState = bookState;
        notifyDatasetChanged();
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The grid panel gets no bottom margin; every other position, including the list panel,
        // gets the computed one.
        if (position == 1) {
            return 0;
        }
        return c.e(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions past 1 fall back to whatever child the container already holds at that index,
        // which may be null.
        View mView = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                mView = createSingleListView();
                break;
            case 1:
                mView = createBetterDoubleGrid();
                break;
            default:
                break;
        }
        return mView;
    }

    /**
     * Rebuilds the grid's category and state rows from the current child_node and mBookState and
     * applies them to the existing panel 1 view rather than creating a new one; child_node must be
     * non-null with a non-null child list.
     */
    public void notifyDatasetChanged() {
        FilterDoubleGridView doubleGridView = (FilterDoubleGridView) dropDownMenu.getMenuView(1);
        List<FilterGridItem> item1 = new ArrayList<>();
        for (CategorySecond child : child_node.child){
            item1.add(new FilterGridItem(child.name, child.id + ""));
        }
        List<FilterGridItem> item2 = new ArrayList<>();
        // The three-argument form with true is used only when mBookState equals the compared
        // literal; a null mBookState, as before setBookState is first called, takes the
        // two-argument form.
        FilterGridItem bookState = "".equals(mBookState) ? new FilterGridItem("", "", true) : new FilterGridItem("", "");
        item2.add(bookState);

        // Uses the same test as the state item above, so both rows always get the same flag.
        FilterGridItem wordLenght = "".equals(mBookState) ? new FilterGridItem("", "", true) : new FilterGridItem("", "");
        item2.add(wordLenght);
        // Sets the state rows, then the category rows, and then calls build so the view takes on
        // both.
        doubleGridView.updateStateItems(item2).setCategoryItems(item1).build();
    }

    private View createSingleListView() {
        SingleListView<String> mView = new SingleListView<String>(mContext)
                .b(new com.baiiu.filter.a.c<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = com.baiiu.filter.c.c.e(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .b(item -> {
                    // The selection is stored before the listener is called, so a listener that
                    // reads FilterSelection sees the new item; the item text serves as both the
                    // title and the value.
                    FilterSelection.getInstance().selectedItem = item;
                    FilterSelection.getInstance().position = 0;
                    FilterSelection.getInstance().selectedTitle = item;
                    onFilterDone(0, item, item);
                });
        mView.d(SearchFilterData.singleListItems,0);
        return mView;
    }

    /**
     * The listener is handed directly to the grid, so grid choices reach it without going through
     * onFilterDone below. Multi-select is off, so one choice is made at a time.
     */
    private View createBetterDoubleGrid() {
        List<FilterGridItem> item1 = new ArrayList<>();
        for (CategorySecond child : child_node.child){
            item1.add(new FilterGridItem(child.name, child.id + ""));
        }

        List<FilterGridItem> item2 = new ArrayList<>();
        item2.add(new FilterGridItem("", ""));
        item2.add(new FilterGridItem("", ""));

        List<FilterGridItem> item3 = new ArrayList<>();
        item3.add(new FilterGridItem("", ""));
        item3.add(new FilterGridItem("", ""));
        item3.add(new FilterGridItem("", ""));
        item3.add(new FilterGridItem("", ""));
        item3.add(new FilterGridItem("", ""));
        return new FilterDoubleGridView(mContext)
                .setTitles(SearchFilterData.gridTitles)
                .setCategoryItems(item1)
                .setStateItems(item2)
                .setMultiSelect(false)
                .setExtraItems(item3)
                .setOnFilterDoneListener(onFilterDoneListener)
                .build();
    }

    /**
     * Skips the callback when no listener was supplied.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}

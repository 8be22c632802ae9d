/*
 * Supplies two filter panels for a search drop-down menu. Tab 0 is a single-choice list of
 * SearchFilterData.singleListItems, and tab 1 is a three-level grid with multiple selection. A
 * list click records the choice in the FilterSelection singleton and then notifies the listener
 * via onFilterDone. The grid is handed the listener and a default selection from SearchFilterData
 * and reports on its own. Views are rebuilt on every getView call.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.utils.SearchFilterData;
import com.ixneren.reader.view.search.filter.FilterGridItem;
import com.ixneren.reader.view.search.filter.FilterSelection;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchDropMenuAdapter implements MenuAdapter {

    final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    public SearchDropMenuAdapter(final Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }


    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        // A position outside titles throws ArrayIndexOutOfBoundsException, since nothing checks
        // the bound.
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Position 2 gets 0; any other position gets 180 dp converted to pixels by UIUtil.dp.
        if (position == 2) {
            return 0;
        }
        return UIUtil.dp(mContext, 180);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Fallback for positions other than 0 and 1: the container's existing child at that index,
        // or null if there is none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createBetterDoubleGrid();
                break;
        }

        return view;
    }

    private View createSingleListView() {
        final SingleListView<String> typeListview = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .onItemClick(filter -> {
                    // FilterSelection is updated before the listener is called, so a listener
                    // reading it sees this click. The item text is passed as both the title and
                    // the URL value.
                    FilterSelection.getInstance().singleListValue = filter;
                    FilterSelection.getInstance().position = 0;
                    FilterSelection.getInstance().selectedValue = filter;
                    onFilterDone(0, filter,filter);
                });

        // Checked position 0 marks the first item of the shared list as chosen when the panel is
        // built.
        typeListview.setList(SearchFilterData.singleListItems, 0);
        return typeListview;
    }

    private View createBetterDoubleGrid() {
        List<FilterGridItem> leftGridList = new ArrayList<>();
        // SearchFilterData.gridTitles needs at least three entries; a shorter list makes get throw
        // IndexOutOfBoundsException.
        leftGridList.add(new FilterGridItem(SearchFilterData.gridTitles.get(0),""));
        leftGridList.add(new FilterGridItem(SearchFilterData.gridTitles.get(1),""));
        leftGridList.add(new FilterGridItem(SearchFilterData.gridTitles.get(2),""));
        // The second and third levels have a fixed two and five cells.
        List<FilterGridItem> middleList = new ArrayList<>();
        middleList.add(new FilterGridItem("",""));
        middleList.add(new FilterGridItem("",""));
        List<FilterGridItem> rightList = new ArrayList<>();
        rightList.add(new FilterGridItem("",""));
        rightList.add(new FilterGridItem("",""));
        rightList.add(new FilterGridItem("",""));
        rightList.add(new FilterGridItem("",""));
        rightList.add(new FilterGridItem("",""));

        // setMultiChoice(true) turns on multiple selection in this grid, and setDefaultSelection
        // applies SearchFilterData.defaultGridSelection. build() runs only after all settings are
        // in place.
        return new FilterDoubleGridView(mContext)
                .setFirstGridData(leftGridList)
                .setSecondGridData(middleList)
                .setMultiChoice(true)
                .setThirdGridData(rightList)
                .setOnFilterDoneListener(onFilterDoneListener)
                .setDefaultSelection(SearchFilterData.defaultGridSelection)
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

/*
 * Supplies the panels of a drop-down filter menu, one panel per tab index, with tab labels taken
 * from the titles array. getView builds a fresh panel for indices 0 to 3: single-choice lists for
 * tabs 0 and 1, and a three-level grid for tabs 2 and 3 whose first level is filled from the
 * child_node names. A list click records the choice in the shared FilterSelection singleton and
 * then passes the tab index and value to the listener through onFilterDone. The grid panels
 * receive the listener directly and report on their own. The constructor needs a non-null titles
 * array and, for the grid tabs, a non-null child_node list.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.CommonUtil;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.view.search.filter.FilterSelection;
import com.ixneren.reader.view.search.betterDoubleGrid.BetterDoubleGridView;
import com.ixneren.reader.view.search.doubleGrid.DoubleGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no view cache: each getView call constructs new views, so a panel's choices persist only
 * in that instance and in FilterSelection.
 */
public class MonthPaymentDropMenuAdapter implements MenuAdapter {
    final Context mContext;
    /**
     * One title per tab; its length is what getMenuCount reports.
     */
    private String[] titles;
    /**
     * May be null: onFilterDone checks it before calling, but the grid panels receive it
     * unchecked.
     */
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Source of the grid's first level; it is iterated in createBetterDoubleGrid, so it must not
     * be null when tab 2 or 3 is built.
     */
    private List<MonthPaymentBookStoreData.ChildNode> child_node;

    public MonthPaymentDropMenuAdapter(final Context context, String[] titles, List<MonthPaymentBookStoreData.ChildNode> child_node, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.child_node = child_node;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        // There is no bounds check, so a position outside titles throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Tab 2 gets a margin of 0. Every other tab, including tab 3 which shows the same kind of
        // grid, gets 140 dp converted to pixels by UIUtil.dp.
        if (position == 2) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The container's existing child is only a fallback result. Cases 0 to 3 replace it with a
        // newly built view; for any other position the container's child at that index is returned
        // as is, or null when there is none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createSingleListView2();
                break;
            // Tabs 2 and 3 each get their own grid instance, built from the same data.
            case 2:
                view = createBetterDoubleGrid();
                break;
            case 3:
                view = createBetterDoubleGrid();
                break;
        }
        return view;
    }

    private View createSingleListView() {
        // Single-choice list for tab 0. Rows are padded 15 dp on the left, top and bottom and 0 on
        // the right.
        final SingleListView<String> ageView = new SingleListView<String>(mContext)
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
                    // All three FilterSelection fields are written before the listener runs, so a
                    // listener that reads FilterSelection sees this click. Position 0 ties the
                    // value to this tab, and the clicked text is sent as both the title and the
                    // URL value.
                    FilterSelection.getInstance().singleListValue = filter;
                    FilterSelection.getInstance().position = 0;
                    FilterSelection.getInstance().selectedValue = filter;
                    onFilterDone(0, filter,filter);
                });
        List<String> ages = new ArrayList<>();
        ages.add("");
        ages.add("");
        ages.add("");
        ages.add("");
        // Four fixed rows; -1 as the checked position matches no row, so no row starts checked.
        ageView.setList(ages, -1);
        return ageView;
    }

    /**
     * Same as createSingleListView but for tab 1: clicks record and report index 1. Both lists
     * write the same singleListValue field, so the last click on either list wins there, and only
     * FilterSelection.position tells the two apart.
     */
    private View createSingleListView2() {
        final SingleListView<String> ageView = new SingleListView<String>(mContext)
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
                    FilterSelection.getInstance().singleListValue = filter;
                    // Index 1 here is what separates this list's choice from tab 0's in the shared
                    // singleton.
                    FilterSelection.getInstance().position = 1;
                    FilterSelection.getInstance().selectedValue = filter;
                    onFilterDone(1, filter,filter);
                });
        List<String> ages = new ArrayList<>();
        ages.add("");
        ages.add("");
        ages.add("");
        ages.add("");
        ageView.setList(ages, -1);
        return ageView;
    }

    private View createDoubleListView() {
        DoubleListView<FilterItem, String> doubleListView = new DoubleListView<FilterItem, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterItem>(null, mContext) {
                    @Override
                    public String provideText(FilterItem item) {
                        return item.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 44), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(UIUtil.dp(mContext, 30), UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .onLeftItemClickListener((groupItem, position) -> {
                    List<String> childList = groupItem.child;
                    // a group without children is itself the final selection
                    if (CommonUtil.isEmpty(childList)) {
                        FilterSelection.getInstance().doubleListLeft = groupItem.desc;
                        FilterSelection.getInstance().doubleListRight = "";
                        FilterSelection.getInstance().position = 1;
                        FilterSelection.getInstance().selectedValue = groupItem.desc;
                        onFilterDone(1, groupItem.desc, groupItem.desc);
                    }
                    return childList;
                })
                .onRightItemClickListener((item, childItem) -> {
                    FilterSelection.getInstance().doubleListLeft = item.desc;
                    FilterSelection.getInstance().doubleListRight = childItem;
                    FilterSelection.getInstance().position = 1;
                    FilterSelection.getInstance().selectedValue = childItem;
                    onFilterDone(1, item.desc, item.desc);
                });
        List<FilterItem> data = new ArrayList<>();
        FilterItem titleFilterItem = new FilterItem();
        titleFilterItem.desc = "";
        data.add(titleFilterItem);

        FilterItem filterItem1 = new FilterItem();
        filterItem1.desc = "";
        List<String> child1 = new ArrayList<>();
        for (int j = 0; j < 13; j++) {
            child1.add(j + "");
        }
        filterItem1.child = child1;
        data.add(filterItem1);

        FilterItem filterItem2 = new FilterItem();
        filterItem2.desc = "";
        List<String> Child2 = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
            Child2.add(j + "");
        }
        filterItem2.child = Child2;
        data.add(filterItem2);


        doubleListView.setLeftList(data, 1);
        List<String> defaultChildren = data.get(1).child;
        doubleListView.setRightList(defaultChildren, -1);
        doubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return doubleListView;
    }

    private View createSingleGridView() {
        SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, UIUtil.dp(mContext, 3), 0, UIUtil.dp(mContext, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .onItemClick(filter -> {
                    FilterSelection.getInstance().singleGridValue = filter;
                    FilterSelection.getInstance().position = 2;
                    FilterSelection.getInstance().selectedValue = filter;
                    onFilterDone(2, filter,filter);
                });
        List<String> ages = new ArrayList<>();
        for (int i = 20; i < 39; i++) {
            ages.add(String.valueOf(i));
        }
        singleGridView.setList(ages, -1);
        return singleGridView;
    }

    /**
     * Grid panel for tabs 2 and 3. The first level has one entry per child_node, in list order,
     * using its name; for example, three nodes give three first-level cells. The second and third
     * levels have a fixed two and five entries.
     */
    private View createBetterDoubleGrid() {
        List<String> leftGridList = new ArrayList<>();
        // An empty child_node list leaves the first level with no cells rather than failing.
        for (MonthPaymentBookStoreData.ChildNode item : child_node) {
            leftGridList.add(item.name);
        }

        List<String> middleList = new ArrayList<>();
        middleList.add("");
        middleList.add("");

        List<String> rightList = new ArrayList<>();
        rightList.add("");
        rightList.add("");
        rightList.add("");
        rightList.add("");
        rightList.add("");

        // build() is called last, after all three data lists and the listener are set. Selections
        // in this grid bypass FilterSelection and onFilterDone and go straight to the listener,
        // with no null check on this path.
        return new BetterDoubleGridView(mContext)
                .setFirstGridData(leftGridList)
                .setSecondGridData(middleList)
                .setThirdGridData(rightList)
                .setOnFilterDoneListener(onFilterDoneListener)
                .build();
    }

    private View createDoubleGrid() {
        DoubleGridView doubleGridView = new DoubleGridView(mContext);
        doubleGridView.setOnFilterDoneListener(onFilterDoneListener);
        List<String> topGridList = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            topGridList.add(j + "");
        }
        doubleGridView.setTopGridData(topGridList);
        List<String> bottomGridList = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            bottomGridList.add(j + "");
        }
        doubleGridView.setBottomGridList(bottomGridList);
        return doubleGridView;
    }

    /**
     * Single exit for the list panels' clicks; it skips the call when no listener was given, so
     * the lists still work without one.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}

/*
 * Drives a four-tab drop-down filter menu. Tabs 0 and 1 are single-choice lists of fixed labels,
 * and tabs 2 and 3 each get a freshly built grid with three groups: category names, book states
 * and word-count ranges. List picks store the chosen string and tab index in the shared
 * FilterConfig, then reach the FilterDoneListener through onFilterDone; the grids receive the
 * listener directly. The hasStatusItem flag, set through a constructor or the setter, decides
 * whether the state group gets any entries. Further builders make a two-level group list, a plain
 * double grid and a number grid from generated data.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import filter.adapter.BaseFilterAdapter;
import com.baiiu.filter.adapter.MenuAdapter;
import filter.listener.FilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import filter.util.CheckUtil;
import filter.util.DimenUtils;
import app.model.FilterConfig;
import app.model.ItemGroup;

import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.view.search.betterDoubleGrid.BetterDoubleGridView;
import com.ixneren.reader.view.search.doubleGrid.DoubleGridView;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {

    //是否具体显示此item
    public boolean hasStatusItem = true;

    /**
     * The flag is read when createBetterDoubleGrid runs, so a change affects only grids built
     * after it.
     */
    public void hasStatusItem(boolean hasStatusItem) {
        this.hasStatusItem = hasStatusItem;
    }

    public final Context mContext;
    public List<CategoryThree> child_node;
    public FilterDoneListener onFilterDoneListener;
    public String[] titles;

    /**
     * Leaves hasStatusItem at its default of true, so the state group is filled.
     */
    public DropMenuAdapter(Context context, String[] menuTabTitle, List<CategoryThree> childNode, FilterDoneListener filterDoneListener) {
        this.mContext = context;
        this.titles = menuTabTitle;
        this.child_node = childNode;
        this.onFilterDoneListener = filterDoneListener;
    }

    /**
     * Same as the four-argument constructor, except that the state group can be switched off at
     * construction.
     */
    public DropMenuAdapter(Context context, String[] menuTabTitle, List<CategoryThree> childNode, FilterDoneListener filterDoneListener, boolean hasStatusItem2) {
        this.mContext = context;
        this.titles = menuTabTitle;
        this.child_node = childNode;
        this.onFilterDoneListener = filterDoneListener;
        this.hasStatusItem = hasStatusItem2;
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
        // A 140 dp margin for every tab, converted to pixels.
        return DimenUtils.dip2px(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Positions 0 to 3 always replace this child with a newly built view. Any other position
        // returns the existing child, or null if there is none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;

            case 1:
                view = createSingleListView2();
                break;

            case 2:
                view = createBetterDoubleGrid();
                break;

            case 3:
                // Tab 3 gets its own grid, built the same way as tab 2's, not a shared instance.
                view = createBetterDoubleGrid();
                break;

            default:
                break;
        }

        return view;

    }

    private View createSingleListView() {
        final SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new BaseFilterAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = DimenUtils.dip2px(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String string) {
                        FilterConfig.getInstance().selectedValue = string;
                        // Tab index 0 is hard-coded and must match this view's position in
                        // getView.
                        FilterConfig.getInstance().menuIndex = 0;
                        FilterConfig.getInstance().selectedLabel = string;
                        onFilterDone(0, string, string);
                    }
                });

        List<String> list = new ArrayList<>();
        list.add("按月点击");
        list.add("按总点击");
        list.add("按月收藏");
        list.add("最多收藏");


        // Passes -1 as the checked position instead of 0, so no sort row starts out selected.
        singleListView.setList(list, -1);

        return singleListView;
    }

    private View createSingleListView2() {
        final SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new BaseFilterAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = DimenUtils.dip2px(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String string) {
                        FilterConfig.getInstance().selectedValue = string;
                        // Reports tab index 1, which lets the listener tell this list from the one
                        // in tab 0.
                        FilterConfig.getInstance().menuIndex = 1;
                        FilterConfig.getInstance().selectedLabel = string;
                        onFilterDone(1, string, string);
                    }
                });

        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("免费");
        list.add("精选");
        list.add("包月");


        // No row starts out checked, as in the first list.
        singleListView.setList(list, -1);

        return singleListView;
    }

    private View createDoubleGrid() {

        // This grid takes its listener through a setter instead of a builder chain, and the data
        // is set afterwards.
        DoubleGridView doubleGridView = new DoubleGridView(mContext);
        doubleGridView.setOnFilterDoneListener(onFilterDoneListener);

        List<String> top = new ArrayList<>();
        // Ten generated labels, 3top0 to 3top9; the bottom grid gets 3bottom0 to 3bottom9 the same
        // way.
        for (int i = 0; i < 10; i++) {
            top.add("3top" + i);
        }

        doubleGridView.setTopGridData(top);

        List<String> bottom = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            bottom.add("3bottom" + i);
        }

        doubleGridView.setBottomGridList(bottom);
        return doubleGridView;
    }

    private View createBetterDoubleGrid() {
        List<String> headerList = new ArrayList<>();
        // Only category names are collected here; no ids are paired with them, unlike the
        // NameValue lists in the other adapters. child_node must be non-null.
        for (CategoryThree item : child_node) {
            headerList.add(item.name);
        }

        List<String> stateList = new ArrayList<>();
        // With the flag off, the state group is still passed, as an empty list.
        if (hasStatusItem) {
            stateList.add("完本");
            stateList.add("连载");
        }

        List<String> countList = new ArrayList<>();
        countList.add("30万以下");
        countList.add("30-50万");
        countList.add("50-100万");
        countList.add("100-200万");
        countList.add("200万以上");

        // The three lists go to the grid in the order categories, states, word counts, and
        // applyAdapter builds the view that is returned.
        View doubleGridView = new BetterDoubleGridView(mContext)
                .setFirstOptions(headerList)
                .setSecondOptions(stateList)
                .setThirdOptions(countList)
                .setFilterListener(onFilterDoneListener)
                .applyAdapter();

        return doubleGridView;
    }

    private View createDoubleListView() {

        // Two-level list: groups on the left and each group's sub items on the right.
        final DoubleListView<ItemGroup, String> doubleListView = new DoubleListView<ItemGroup, String>(mContext)
                .leftAdapter(new BaseFilterAdapter<ItemGroup>(null, mContext) {
                    @Override
                    public String provideText(ItemGroup itemGroup) {
                        return itemGroup.name;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(DimenUtils.dip2px(mContext, 44), DimenUtils.dip2px(mContext, 15), 0, DimenUtils.dip2px(mContext, 15));
                    }
                })
                .rightAdapter(new BaseFilterAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(DimenUtils.dip2px(mContext, 30), DimenUtils.dip2px(mContext, 15), 0, DimenUtils.dip2px(mContext, 15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener((ItemGroup item, int position) -> {
                    // The returned list is what the right side is given for this group.
                    List<String> listMore = item.items;
                    // A group without sub items is a final choice by itself
                    if (CheckUtil.isListEmpty(listMore)) {
                        // Clears subValue, so a sub item from an earlier pick is not left paired
                        // with the new group.
                        FilterConfig.getInstance().groupName = item.name;
                        FilterConfig.getInstance().subValue = "";
                        FilterConfig.getInstance().menuIndex = 1;
                        FilterConfig.getInstance().selectedLabel = item.name;
                        onFilterDone(1, item.name, item.name);
                    }
                    return listMore;
                })
                .onRightItemClickListener((ItemGroup item, String itemString) -> {

                    // Group and sub item are both stored, and selectedLabel holds the sub item's
                    // text.
                    FilterConfig.getInstance().groupName = item.name;
                    FilterConfig.getInstance().subValue = itemString;
                    FilterConfig.getInstance().menuIndex = 1;
                    FilterConfig.getInstance().selectedLabel = itemString;


                    // Reports the group name as both title and value, while FilterConfig carries
                    // the sub item the user picked.
                    onFilterDone(1, item.name, item.name);
                });

        // Three sample groups: 10 with no sub items, 11 with thirteen (110 to 1112), and 12 with
        // three (120 to 122).
        List<ItemGroup> groups = new ArrayList<ItemGroup>();
        ItemGroup group = new ItemGroup();
        group.name = "10";
        groups.add(group);

        group = new ItemGroup();
        group.name = "11";
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < 13; i++) {
            items.add("11" + i);
        }
        group.items = items;
        groups.add(group);

        group = new ItemGroup();
        group.name = "12";
        items = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            items.add("12" + i);
        }
        group.items = items;
        groups.add(group);

        // Checks group 1 on the left and shows its thirteen items on the right with none checked,
        // so both sides agree at the start.
        doubleListView.setLeftList(groups, 1);
        doubleListView.setRightList(groups.get(1).items, -1);
        // Gives the left column its own background colour from resources, to set it apart from the
        // white right-hand rows.
        doubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));
        return doubleListView;
    }

    private View createSingleGridView() {
        SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .adapter(new BaseFilterAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Centred text with 3 dp of vertical padding; context again refers to the
                        // member inherited from BaseFilterAdapter.
                        checkedTextView.setPadding(0, DimenUtils.dip2px(context, 3), 0, DimenUtils.dip2px(context, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                    }
                })
                .onItemClick(string -> {
                    // Stores the pick in gridValue, not selectedValue, and reports tab index 2.
                    FilterConfig.getInstance().gridValue = string;
                    FilterConfig.getInstance().menuIndex = 2;
                    FilterConfig.getInstance().selectedLabel = string;
                    onFilterDone(2, string, string);
                });

        List<String> list = new ArrayList<String>();


        // Nineteen labels, 20 through 38, because the upper bound is exclusive.
        for (int i = 20; i < 39; i++) {
            list.add(String.valueOf(i));
        }
        singleGridView.setList(list, -1);
        return singleGridView;
    }

    /**
     * A null listener turns picks into FilterConfig updates only.
     */
    private void onFilterDone(int menuIndex, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(menuIndex, positionTitle, urlValue);
        }
    }

}

/*
 * Supplies the titles and panel views of a drop-down filter menu, with one menu per entry of
 * titles and a panel chosen by position. Positions 0 and 1 get string lists: the first has click
 * and bookmark sort orders, the second has all, free, featured and monthly. Choosing an entry
 * stores the value, the position and the text in the FilterSelection singleton, then reports them
 * through onFilterDone. Positions 2 and 3 each get a new BetterDoubleGridView. It is built from
 * the category names in child_node, an optional completed/serialized status group and five
 * word-count ranges, and it is given the listener to report on its own.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.a.b;
import com.baiiu.filter.b.a;
import com.baiiu.filter.c.c;
import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.view.search.filter.FilterSelection;
import com.ixneren.reader.view.search.betterDoubleGrid.BetterDoubleGridView;
import com.ixneren.reader.view.search.doubleGrid.DoubleGridView;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements b {

    final Context mContext;
    /**
     * Sets the number of menus, and getMenuTitle indexes it, so positions must stay below
     * titles.length.
     */
    private String[] titles;

    private List<CategoryThree> child_node;
    private a onFilterDoneListener;
    /**
     * Defaults to true, so the four-argument constructor keeps the status group in the grids.
     */
    private boolean hasStatusItem=true;

    public DropMenuAdapter(Context mContext, String[] titles, List<CategoryThree> child_node, a listener) {
        this.mContext = mContext;
        this.titles = titles;
        this.child_node = child_node;
        this.onFilterDoneListener = listener;
    }
    public DropMenuAdapter(Context mContext, String[] titles, List<CategoryThree> child_node, a listener,boolean hasStatusItem) {
        this.mContext = mContext;
        this.titles = titles;
        this.child_node = child_node;
        this.onFilterDoneListener = listener;
        this.hasStatusItem = hasStatusItem;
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
        // Only position 2 returns zero. Every other position, including 3 which shows the same
        // kind of grid, returns the value computed from 140.
        if (position == 2) {
            return 0;
        } else {
            return c.e(mContext, 140);
        }
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child is replaced for positions 0 to 3. Any other position returns that
        // child, or null when the container has none at that index.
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
                // Position 3 builds a second, separate grid from the same data as position 2.
                view = createBetterDoubleGrid();
                break;
        }

        return view;
    }

    private View createSingleListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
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
                .b(value -> {
                    // The singleton is updated before the listener is called. The value is
                    // reported as both title and url value, with position fixed at 0.
                    FilterSelection.getInstance().singleListValue = value;
                    FilterSelection.getInstance().position = 0;
                    FilterSelection.getInstance().selectedText = value;
                    onFilterDone(0, value, value);
                });
        List<String> list = new ArrayList<>();
        list.add("按月点击");
        list.add("按总点击");
        list.add("按月收藏");
        list.add("最多收藏");


        singleListView.d(list, -1);
        return singleListView;
    }

    private View createSingleListView2() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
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
                .b(value -> {
                    // Same as the first list, but it records and reports position 1.
                    FilterSelection.getInstance().singleListValue = value;
                    FilterSelection.getInstance().position = 1;
                    FilterSelection.getInstance().selectedText = value;
                    onFilterDone(1, value, value);
                });
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("免费");
        list.add("精选");
        list.add("包月");


        singleListView.d(list, -1);
        return singleListView;
    }

    private View createDoubleListView() {

        DoubleListView<FilterItem, String> doubleListView = new DoubleListView<FilterItem, String>(mContext)
                .a(new com.baiiu.filter.a.c<FilterItem>(null, mContext) {
                    @Override
                    public String provideText(FilterItem b) {
                        return b.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(com.baiiu.filter.c.c.e(mContext, 44),
                                com.baiiu.filter.c.c.e(mContext, 15),
                                0,
                                com.baiiu.filter.c.c.e(mContext, 15));
                    }
                })
                .b(new com.baiiu.filter.a.c<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(com.baiiu.filter.c.c.e(mContext, 30),
                                com.baiiu.filter.c.c.e(mContext, 15),
                                0,
                                com.baiiu.filter.c.c.e(mContext, 15));

                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                }).a((FilterItem item, int position) -> {

                    List<String> child = item.child;
                    // When the check on child passes, the left item alone completes the selection:
                    // rightValue is cleared and item.desc is reported. child is returned in every
                    // case.
                    if (com.baiiu.filter.c.a.n(child)) {
                        FilterSelection.getInstance().leftValue = item.desc;
                        FilterSelection.getInstance().rightValue = "";

                        FilterSelection.getInstance().position = 1;
                        FilterSelection.getInstance().selectedText = item.desc;
                        onFilterDone(1, item.desc, item.desc);
                    }

                    return child;
                }).a((FilterItem item, String rightValue) -> {

                    FilterSelection.getInstance().leftValue = item.desc;
                    FilterSelection.getInstance().rightValue = rightValue;
                    FilterSelection.getInstance().position = 1;
                    FilterSelection.getInstance().selectedText = rightValue;
                    // selectedText holds the right-hand value, while the listener is given
                    // item.desc as both title and url value.
                    onFilterDone(1, item.desc, item.desc);
                });


        List<FilterItem> list = new ArrayList<>();

        FilterItem item = new FilterItem();
        // Sample data: "10" has no children, "11" has 13 children from "110" to "1112" (i=12 gives
        // "11"+"12"), and "12" has three children from "120" to "122".
        item.desc = "10";
        list.add(item);

        item = new FilterItem();
        item.desc = "11";
        List<String> child11 = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            child11.add("11" + i);
        }
        item.child = child11;
        list.add(item);

        item = new FilterItem();
        item.desc = "12";
        List<String> child12 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            child12.add("12" + i);
        }
        item.child = child12;
        list.add(item);


        doubleListView.b(list, 1);
        doubleListView.c(list.get(1).child, -1);


        doubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.b_c_fafafa));

        return doubleListView;
    }

    private View createSingleGridView() {
        SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .a(new com.baiiu.filter.a.c<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(0, com.baiiu.filter.c.c.e(mContext, 3), 0, com.baiiu.filter.c.c.e(mContext, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }

                }).a(gridValue -> {
                    FilterSelection.getInstance().gridValue = gridValue;
                    FilterSelection.getInstance().position = 2;
                    FilterSelection.getInstance().selectedText = gridValue;
                    onFilterDone(2, gridValue, gridValue);
                });


        List<String> list = new ArrayList<String>();
        // Produces the 19 values "20" through "38"; 39 is excluded.
        for (int i = 20; i < 39; i++) {
            list.add(String.valueOf(i));
        }

        singleGridView.d(list, -1);
        return singleGridView;
    }
    /**
     * Takes effect only for grids built afterwards by getView; grids that already exist keep their
     * status list.
     */
    public void hasStatusItem(boolean has){
        hasStatusItem = has;
    }
    private View createBetterDoubleGrid() {
        List<String> cates = new ArrayList<>();
        // One category name per child_node entry, in list order; child_node must not be null.
        for(CategoryThree row:child_node){
            cates.add(row.name);
        }
        List<String> status = new ArrayList<>();
        // When hasStatusItem is false, the grid gets an empty status list rather than none.
        if(hasStatusItem) {
            status.add("完本");
            status.add("连载");
        }
        List<String> words = new ArrayList<>();
        words.add("30万以下");
        words.add("30-50万");
        words.add("50-100万");
        words.add("100-200万");
        words.add("200万以上");
        // The listener goes straight to the grid, so choices made there bypass onFilterDone and
        // its null check, and leave FilterSelection untouched here.
        BetterDoubleGridView bdgView = new BetterDoubleGridView(mContext)
                .setCategoryList(cates)
                .setStatusList(status)
                .setWordList(words)
                .setOnFilterDoneListener(onFilterDoneListener).build();
        return bdgView;
    }
    private View createDoubleGrid() {
        DoubleGridView doubleGridView = new DoubleGridView(mContext);
        doubleGridView.setOnFilterDoneListener(onFilterDoneListener);

        List<String> topList = new ArrayList<>();

        // Labels run from "3top0" to "3top9"; the bottom grid below uses "3bottom0" to "3bottom9".
        for (int i = 0; i < 10; i++) {
            topList.add("3top" + i);
        }
        doubleGridView.setTopGridData(topList);

        List<String> bottomList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            bottomList.add("3bottom" + i);
        }
        doubleGridView.setBottomGridList(bottomList);

        return doubleGridView;
    }

    /**
     * Calls are forwarded only when a listener was given. Without one, the list selections still
     * update FilterSelection but nothing is reported.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}

/*
 * Supplies the tabs of a drop-down filter menu through the MenuAdapter methods. Tab titles come
 * from the titles array, panel margins from getBottomMargin, and panels from getView, which builds
 * a new view for positions 0 to 3 on every call. Positions 0 and 1 are single-choice lists, and
 * positions 2 and 3 are option grids whose first row lists the names in child_node. A list click
 * writes the choice into FilterConfig and then reports it through onFilterDone. The grids hand
 * their result straight to the listener given at construction.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.util.CommonUtil;
import com.baiiu.filter.util.UIUtil;
import app.model.FilterConfig;
import app.model.ItemGroup;

import com.baiiu.filter.typeview.DoubleListView;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.view.search.betterDoubleGrid.BetterDoubleGridView;
import com.ixneren.reader.view.search.doubleGrid.DoubleGridView;

import java.util.ArrayList;
import java.util.List;

public class MonthPaymentDropMenuAdapter implements MenuAdapter {

    public final Context mContext;
    public String[] titles;
    /**
     * Source of the first option row in createBetterDoubleGrid. It is read each time that panel is
     * built, so it must be non-null by then.
     */
    public List<MonthPaymentBookStoreData.ChildNode> child_node;
    /**
     * Receives filter results. List panels reach it through the null-checking onFilterDone, while
     * grid panels bind it directly.
     */
    public OnFilterDoneListener onFilterDoneListener;

    public MonthPaymentDropMenuAdapter(Context context, String[] titles,
                                       List<MonthPaymentBookStoreData.ChildNode> child_node,
                                       OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.child_node = child_node;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // titles.length sets how many tabs exist, but getView builds panels only for positions 0
        // to 3.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        final int height;
        // Position 2 gets no bottom margin. Every other position, including 1, which repeats the
        // default, gets 140 dp converted to pixels for this context.
        switch (position) {
            case 2:
                height = 0;
                break;
            case 1:
                height = UIUtil.dp(mContext, 140);
                break;
            default:
                height = UIUtil.dp(mContext, 140);
                break;
        }
        return height;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts from the existing child at this index. Only positions 0 to 3 replace it with a
        // newly built view, so any other position returns that child, or null when the container
        // has none there.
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
            // Positions 2 and 3 get separate but identical grids, both built from child_node.
            case 3:
                view = createBetterDoubleGrid();
                break;
        }

        return view;
    }

    /**
     * Builds the first tab: four fixed labels in a single-choice list, each row padded 15 dp on
     * the top, bottom and left.
     */
    private View createSingleListView() {
        List<String> items = new ArrayList<>();
        items.add("按月点击");
        items.add("按总点击");
        items.add("按月收藏");
        items.add("最多收藏");

        SimpleTextAdapter<String> adapter = new SimpleTextAdapter<String>(null, mContext) {
            @Override
            public void initCheckedTextView(FilterCheckedTextView textView) {
                int padding = UIUtil.dp(mContext, 15);
                textView.setPadding(padding, padding, 0, padding);
            }

            @Override
            public String provideText(String tab) {
                return tab;
            }
        };

        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(adapter)
                .onItemClick(select -> {
                    // The choice is stored in FilterConfig with type 0 before the listener runs.
                    // The label itself is sent as both the title and the URL value.
                    FilterConfig.getInstance().singleValue = select;
                    FilterConfig.getInstance().type = 0;
                    FilterConfig.getInstance().selectedValue = select;
                    onFilterDone(0, select, select);
                });
        // Passes -1 as the initial checked position instead of a row index.
        singleListView.setList(items, -1);

        return singleListView;
    }

    /**
     * Same layout as the first tab, with four other fixed labels. Clicks record type 1 and report
     * position 1.
     */
    private View createSingleListView2() {
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("男生");
        items.add("女生");
        items.add("个性化");

        SimpleTextAdapter<String> adapter = new SimpleTextAdapter<String>(null, mContext) {
            @Override
            public void initCheckedTextView(FilterCheckedTextView textView) {
                int padding = UIUtil.dp(mContext, 15);
                textView.setPadding(padding, padding, 0, padding);
            }

            @Override
            public String provideText(String tab) {
                return tab;
            }
        };

        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(adapter)
                .onItemClick(select -> {
                    FilterConfig.getInstance().singleValue = select;
                    FilterConfig.getInstance().type = 1;
                    FilterConfig.getInstance().selectedValue = select;
                    onFilterDone(1, select, select);
                });
        singleListView.setList(items, -1);

        return singleListView;
    }

    /**
     * Builds a grid of the numbers 20 to 38 as strings. That is 19 cells, because the loop stops
     * before 39.
     */
    private View createSingleGridView() {
        List<String> groups = new ArrayList<>();
        for (int i = 20; i < 39; i++) {
            groups.add(String.valueOf(i));
        }

        SingleGridView<String> singleGridView = new SingleGridView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public void initCheckedTextView(FilterCheckedTextView textView) {
                        textView.setPadding(0, UIUtil.dp(context, 3), 0,
                                UIUtil.dp(context, 3));
                        textView.setGravity(Gravity.CENTER);
                    }

                    @Override
                    public String provideText(String item) {
                        return item;
                    }
                })
                .onItemClick((select) -> {
                    // Grid choices go to thirdValue rather than singleValue, with type 2 and
                    // position 2.
                    FilterConfig.getInstance().thirdValue = select;
                    FilterConfig.getInstance().type = 2;
                    FilterConfig.getInstance().selectedValue = select;
                    onFilterDone(2, select, select);
                });

        singleGridView.setList(groups, -1);

        return singleGridView;
    }

    /**
     * Builds a two-column list. Clicking a left group either fills the right column with that
     * group's items or, when it has none, finishes the filter at once with the group name.
     */
    private View createDoubleListView() {
        DoubleListView<ItemGroup, String> doubleListView = new DoubleListView<ItemGroup, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<ItemGroup>(null, mContext) {
                    @Override
                    public void initCheckedTextView(FilterCheckedTextView textView) {
                        textView.setPadding(UIUtil.dp(mContext, 44),
                                UIUtil.dp(mContext, 15), 0,
                                UIUtil.dp(mContext, 15));
                    }

                    @Override
                    public String provideText(ItemGroup dataEntity) {
                        return dataEntity.name;
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public void initCheckedTextView(FilterCheckedTextView textView) {
                        textView.setPadding(UIUtil.dp(mContext, 30),
                                UIUtil.dp(mContext, 15), 0,
                                UIUtil.dp(mContext, 15));
                        textView.setBackgroundResource(android.R.color.white);
                    }

                    @Override
                    public String provideText(String sortRule) {
                        return sortRule;
                    }
                })
                .onLeftItemClickListener((first, position) -> {
                    // The returned list feeds the right column. A group with no items instead
                    // takes the branch below, which reports type 1 and clears secondValue.
                    List<String> items = first.items;
                    if (CommonUtil.isEmpty(items)) {
                        FilterConfig.getInstance().firstValue = first.name;
                        FilterConfig.getInstance().secondValue = "";
                        FilterConfig.getInstance().type = 1;
                        FilterConfig.getInstance().selectedValue = first.name;
                        onFilterDone(1, first.name, first.name);
                    }
                    return items;
                })
                .onRightItemClickListener((first, second) -> {
                    // A right-column pick stores both the group name and the item, with the item
                    // as selectedValue. The listener receives the group name as both title and
                    // value.
                    FilterConfig.getInstance().firstValue = first.name;
                    FilterConfig.getInstance().secondValue = second;
                    FilterConfig.getInstance().type = 1;
                    FilterConfig.getInstance().selectedValue = second;
                    onFilterDone(1, first.name, first.name);
                })
                ;

        List<ItemGroup> groups = new ArrayList<>();

        ItemGroup hotGroup = new ItemGroup();
        hotGroup.name = "10";
        groups.add(hotGroup);

        ItemGroup typeGroup = new ItemGroup();
        typeGroup.name = "11";
        List<String> items = new ArrayList<>();
        // Produces "110" through "1112", 13 strings, because i is appended to "11" as text.
        for (int i = 0; i < 13; i++) {
            items.add("11" + i);
        }
        typeGroup.items = items;
        groups.add(typeGroup);

        ItemGroup sortGroup = new ItemGroup();
        sortGroup.name = "12";
        List<String> sortRules = new ArrayList<>();
        // Produces "120", "121" and "122".
        for (int i = 0; i < 3; i++) {
            sortRules.add("12" + i);
        }

        sortGroup.items = sortRules;
        groups.add(sortGroup);

        // Left position 1 is checked and the right column is filled from that same group, so the
        // two columns start in step. Change both indexes together.
        doubleListView.setLeftList(groups, 1);
        doubleListView.setRightList(groups.get(1).items, -1);

        //左边列表的颜色
        doubleListView.getLeftListView().setBackgroundColor(
                mContext.getResources().getColor(R.color.b_c_fafafa));

        return doubleListView;
    }

    /**
     * Builds two grids: ten top cells "3top0" to "3top9" and ten bottom cells "3bottom0" to
     * "3bottom9". The listener is handed to the view directly, without the null check in
     * onFilterDone.
     */
    private View createDoubleGrid() {
        DoubleGridView customDoubleGridView = new DoubleGridView(mContext);
        customDoubleGridView.setOnFilterDoneListener(onFilterDoneListener);

        List<String> topGrids = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            topGrids.add("3top" + i);
        }

        List<String> bottomGrids = new ArrayList<>();

        customDoubleGridView.setTopGridData(topGrids);
        for (int i = 0; i < 10; i++) {
            bottomGrids.add("3bottom" + i);
        }

        customDoubleGridView.setBottomGridList(bottomGrids);
        return customDoubleGridView;
    }

    /**
     * First options are the child_node names in list order. An empty list gives an empty first
     * row, and a null list throws NullPointerException in this loop.
     */
    private View createBetterDoubleGrid() {
        List<String> firstItems = new ArrayList<>();
        for (MonthPaymentBookStoreData.ChildNode node:this.child_node
             ) {
            firstItems.add(node.name);
        }

        // Two fixed labels form the second row and five form the third. They are plain strings
        // with no separate values.
        List<String> secondItems = new ArrayList<>();
        secondItems.add("完本");
        secondItems.add("连载");

        List<String> thirdItems = new ArrayList<>();
        thirdItems.add("30万以下");
        thirdItems.add("30-50万");
        thirdItems.add("50-100万");
        thirdItems.add("100-200万");
        thirdItems.add("200万以上");

        // The bound reference onFilterDoneListener::onFilterDone evaluates the field now. A null
        // listener therefore throws NullPointerException here, and a later reassignment of the
        // field is not seen by this grid.
        View filterDoubleGridView = new BetterDoubleGridView(mContext)
                .setFirstOptions(firstItems)
                .setSecondOptions(secondItems)
                .setThirdOptions(thirdItems)
                .setFilterListener(onFilterDoneListener::onFilterDone)
                .applyAdapter();
        return filterDoubleGridView;
    }


    /**
     * Forwards a result only when a listener is set. List clicks made while onFilterDoneListener
     * is null are dropped.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}

/*
 * Supplies a two-tab filter menu for search: tab 0 is a single-choice sort list and tab 1 an
 * option grid of name/value pairs limited to single selection. getView builds a new panel for each
 * of these positions on every call. Both panels report through the private onFilterDone, which
 * drops results when no listener is set. The sort list also writes its choice into FilterConfig
 * with type 0 before reporting.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.util.UIUtil;
import app.model.FilterConfig;
import app.model.NameValue;
import app.util2.AppConstants2;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索时筛选
 */
public class SearchDropMenuAdapter implements MenuAdapter {

    public final Context mContext;
    public String[] titles;
    public OnFilterDoneListener onFilterDoneListener;

    public SearchDropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The tab count follows titles.length, while only positions 0 and 1 get built panels.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        final int height;
        // Position 2 gets no margin. Every other position, 1 included, gets 180 dp converted to
        // pixels.
        switch (position) {
            case 2:
                height = 0;
                break;
            case 1:
                height = UIUtil.dp(mContext, 180);
                break;
            default:
                height = UIUtil.dp(mContext, 180);
                break;
        }

        return height;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Any position other than 0 or 1 returns the existing child at that index, or null if
        // there is none.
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
        List<String> items = AppConstants2.LIST_SORT_NAMES;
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
                    FilterConfig.getInstance().type = 0;
                    FilterConfig.getInstance().selectedValue = select;
                    // The label string serves as both the title and the value passed on.
                    onFilterDone(0, select, select);
                });
        // Passes 0, the first LIST_SORT_NAMES entry, as the initial checked position.
        singleListView.setList(items, 0);

        return singleListView;
    }


    private View createBetterDoubleGrid() {
        // The first row pairs PAY_TYPE_NAMES entries 0, 1 and 2 with "2", "1" and "3".
        // PAY_TYPE_NAMES must hold at least three entries, or get throws
        // IndexOutOfBoundsException.
        List<NameValue> firstItems = new ArrayList<>();
        firstItems.add(new NameValue(AppConstants2.PAY_TYPE_NAMES.get(0), "2"));
        firstItems.add(new NameValue(AppConstants2.PAY_TYPE_NAMES.get(1), "1"));
        firstItems.add(new NameValue(AppConstants2.PAY_TYPE_NAMES.get(2), "3"));

        List<NameValue> secondItems = new ArrayList<>();
        secondItems.add(new NameValue("完本", "3"));
        secondItems.add(new NameValue("连载", "1"));

        List<NameValue> thirdItems = new ArrayList<>();
        thirdItems.add(new NameValue("30万以下", "1"));
        thirdItems.add(new NameValue("30-50万", "2"));
        thirdItems.add(new NameValue("50-100万", "3"));
        thirdItems.add(new NameValue("100-200万", "4"));
        thirdItems.add(new NameValue("200万以上", "5"));

        // Results are routed through the null-checking onFilterDone, so a grid result arriving
        // with no listener set does not fail.
        FilterDoubleGridView filterDoubleGridView = new FilterDoubleGridView(mContext)
                .setFirstItems(firstItems)
                .setSecondItems(secondItems)
                .setSingleSelect(true)
                .setThirdItems(thirdItems)
                .setFilterListener(this::onFilterDone)
                .setTags(AppConstants2.BOOK_STATE_NAMES)
                .applyAdapter();
        return filterDoubleGridView;
    }


    private void onFilterDone(int position, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue);
        }
    }
}

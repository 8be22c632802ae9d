/*
 * Builds a two-tab drop-down of single-choice lists: tab 0 picks between two fixed content kinds,
 * and tab 1 picks a subscription mode. checkPosition, set once in the constructor, is both the
 * preselected row of tab 0 and the switch for tab 1. When it is 1, the second tab offers a single
 * by-episode option; otherwise it offers the full SUBSCRIBE_MODE_NAMES list. Any pick records
 * value, label and tab index in the shared FilterConfig, then calls the listener with that tab
 * index.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import filter.adapter.BaseFilterAdapter;
import com.baiiu.filter.adapter.MenuAdapter;
import filter.listener.FilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import filter.util.DimenUtils;
import app.model.FilterConfig;
import app.util2.AppConstants2;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeTypeMenuAdapter implements MenuAdapter {

    public Context mContext;
    public String[] mTitles;

    public FilterDoneListener mOnFilterDoneListener;

    /**
     * Index checked in the first list. The value 1 also narrows the second list to one item.
     */
    public int checkPosition;

    public ConsumeTypeMenuAdapter(Context context, String[] mTitles, FilterDoneListener onFilterDoneListener, int checkPosition) {
        this.mContext = context;
        this.mTitles = mTitles;
        this.mOnFilterDoneListener = onFilterDoneListener;
        this.checkPosition = checkPosition;
    }

    @Override
    public int getMenuCount() {
        return mTitles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // A 180 dp margin for every tab, converted to pixels.
        return DimenUtils.dip2px(mContext, 180);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {

        if (position == 0) {
            // The two content kinds are fixed in this order, so checkPosition 0 or 1 marks one of
            // them as checked.
            List<String> items = new ArrayList<>();
            items.add("电子书");
            items.add("听书");
            return creteSingleListView(items, position, checkPosition);
        } else {
            List<String> items = AppConstants2.SUBSCRIBE_MODE_NAMES;
            if (checkPosition == 1) {
                items = new ArrayList<>();
                items.add("按集订阅");
            }
            // The second list always starts with row 0 checked, whichever item set is used.
            return creteSingleListView(items, position, 0);
        }
    }

    private View creteSingleListView(List<String> valueList, int itemPosition, int checkPosition) {
        final SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new BaseFilterAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Here context resolves to a member of BaseFilterAdapter, because this
                        // class declares no field by that name. Padding is 16 dp on the left and
                        // 10 dp on the other sides.
                        checkedTextView.setPadding(DimenUtils.dip2px(context, 16), DimenUtils.dip2px(context, 10), DimenUtils.dip2px(context, 10), DimenUtils.dip2px(context, 10));
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String string) {
                        FilterConfig.getInstance().selectedValue = string;
                        // itemPosition is captured for each list built, so picks in tab 0 report 0
                        // and picks in tab 1 report 1.
                        FilterConfig.getInstance().menuIndex = itemPosition;
                        FilterConfig.getInstance().selectedLabel = string;
                        if (mOnFilterDoneListener != null) {
                            mOnFilterDoneListener.onFilterDone(itemPosition, string, string);
                        }
                    }
                });

        singleListView.setList(valueList, checkPosition);

        return singleListView;
    }
}

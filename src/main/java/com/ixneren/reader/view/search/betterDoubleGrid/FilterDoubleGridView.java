/*
 * A white filter panel that shows three groups of NameValue items in a four-column RecyclerView
 * and keeps each item's selection in its flag field. Callers set the tags, the three lists, the
 * listener and single-select mode through chained setters, then call applyAdapter. onClick finds
 * the group of the clicked key, flips flags in that group's list and refreshes the whole adapter.
 * clickDone reads the flags back, joins the selected keys with commas within a group and "&"
 * between groups, and passes the result to the listener with code 1.
 */
package com.ixneren.reader.view.search.betterDoubleGrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.filter.adapter.FilterListAdapter;
import app.model.NameValue;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FilterDoubleGridView extends LinearLayout implements View.OnClickListener {

    /**
     * The same list objects are handed to the adapter, and clickDone reads selection back from
     * their flags.
     */
    public List<NameValue> firstItems;
    public List<NameValue> secondItems;
    public List<NameValue> thirdItems;
    public List<String> tags;
    @Bind(R.id.filter_recyclerView)
    public RecyclerView recyclerView;
    public OnFilterDoneListener filterListener;
    /**
     * Only the first group follows this setting; onClick always treats the second group as
     * single-select and the third as multi-select.
     */
    public boolean singleSelect = true;

    public FilterDoubleGridView(Context context) {
        this(context, null);
    }

    public FilterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        FilterDoubleGridView.inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this, this);
    }

    public FilterDoubleGridView applyAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // Header rows at 0, after the first items and after the second items span all four
        // columns. For example, 4 first and 3 second items put headers at 0, 5 and 4+3+2 = 9.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == firstItems.size() + 1) {
                    return 4;
                }
                if (position == firstItems.size() + secondItems.size()
                        + (secondItems.size() > 0 ? 2 : 1)) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        FilterListAdapter filterListAdapter = new FilterListAdapter(getContext(), this);
        // Call this only after all setters, because the lists and tags are read here and the lists
        // again in the span lookup.
        filterListAdapter.setItemsWithTitles(tags, firstItems, secondItems, thirdItems);
        recyclerView.setAdapter(filterListAdapter);

        return this;
    }

    /**
     * 点击完成
     */
    @OnClick(R.id.clk_btn_header_sure)
    public void clickDone() {
        String first = "", second = "", third = "";
        // Each flagged key is appended with a trailing comma, and the last comma is cut below.
        for (int i = 0; i < firstItems.size(); i++) {
            if (firstItems.get(i).flag) {
                first += firstItems.get(i).key + ",";
            }
        }
        // With flagged keys "a" and "c", "a,c," becomes "a,c"; with none, the empty string becomes
        // "-1".
        first = TextUtils.isEmpty(first) ? "-1" : first.substring(0, first.length() - 1);
        for (int i = 0; i < secondItems.size(); i++) {
            if (secondItems.get(i).flag) {
                second += secondItems.get(i).key + ",";
            }
        }
        second = TextUtils.isEmpty(second) ? "-1" : second.substring(0, second.length() - 1);
        for (int i = 0; i < thirdItems.size(); i++) {
            if (thirdItems.get(i).flag) {
                third += thirdItems.get(i).key + ",";
            }
        }
        third = TextUtils.isEmpty(third) ? "-1" : third.substring(0, third.length() - 1);

        // "&" separates groups because "," already separates keys within a group, for example
        // "a,c&-1&x".
        String result = first + "&" + second + "&" + third;

        if (filterListener != null) {
            // Both string arguments carry the same result.
            filterListener.onFilterDone(1, result, result);
        }
    }

    public FilterDoubleGridView setFilterListener(OnFilterDoneListener listener) {
        this.filterListener = listener;
        return this;
    }

    public FilterDoubleGridView setSingleSelect(boolean single) {
        this.singleSelect = single;
        return this;
    }

    public FilterDoubleGridView setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public FilterDoubleGridView setSecondItems(List<NameValue> items) {
        this.secondItems = items;
        return this;
    }

    public FilterDoubleGridView setSecondItemsOverride(List<NameValue> items) {
        this.secondItems = items;
        return this;
    }

    public FilterDoubleGridView setFirstItems(List<NameValue> firstItems) {
        this.firstItems = firstItems;
        return this;
    }

    public FilterDoubleGridView setThirdItems(List<NameValue> thirdItems) {
        this.thirdItems = thirdItems;
        return this;
    }

    @OnClick(R.id.bala)
    public void balala() {
    }

    /**
     * Returns 1, 2 or 3 for the first list that holds the key, checked in that order, or 0 when
     * none does. A key present in two lists always resolves to the earlier one.
     */
    private int findGroup(String value) {
        for (int i = 0; i < firstItems.size(); i++) {
            if (value.equals(firstItems.get(i).key)) {
                return 1;
            }
        }

        for (int i = 0; i < secondItems.size(); i++) {
            if (value.equals(secondItems.get(i).key)) {
                return 2;
            }
        }

        for (int i = 0; i < thirdItems.size(); i++) {
            if (value.equals(thirdItems.get(i).key)) {
                return 3;
            }
        }

        return 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        FilterListAdapter adapter = (FilterListAdapter) recyclerView.getAdapter();
        TextView tv = (TextView) v;
        // The tag must be the item's key; findGroup calls value.equals, so a null tag throws
        // there.
        String value = (String) tv.getTag();

        // Starts beyond any list position; the matching loop below overwrites it with the last
        // position whose key matches.
        int index = 1000000;
        switch (findGroup(value)) {
            case 1:
                if (singleSelect) {
                    for (int i = 0; i < firstItems.size(); i++) {
                        if (value.equals(firstItems.get(i).key)) {
                            index = i;
                        }
                    }

                    // In single-select mode the clicked item is toggled and all others are
                    // cleared, so clicking the selected item again leaves the group empty.
                    for (int i = 0; i < firstItems.size(); i++) {
                        if (index == i) {
                            firstItems.get(i).flag = !firstItems.get(i).flag;
                        } else {
                            firstItems.get(i).flag = false;
                        }
                    }
                } else {
                    // In multi-select mode every item with this key is toggled and the rest are
                    // left as they are.
                    for (int i = 0; i < firstItems.size(); i++) {
                        if (value.equals(firstItems.get(i).key)) {
                            firstItems.get(i).flag = !firstItems.get(i).flag;
                        }
                    }

                }
                // The adapter is read back from the RecyclerView, so it must be the
                // FilterListAdapter set in applyAdapter. A full refresh redraws every cell with
                // its new flag.
                adapter.notifyDataSetChanged();
                break;
            case 2:
                for (int i = 0; i < secondItems.size(); i++) {
                    if (value.equals(secondItems.get(i).key)) {
                        index = i;
                    }
                }

                // The second group is single-select whatever singleSelect says.
                for (int i = 0; i < secondItems.size(); i++) {
                    if (index == i) {
                        secondItems.get(i).flag = !secondItems.get(i).flag;
                    } else {
                        secondItems.get(i).flag = false;
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            case 3:
                // The third group always toggles without clearing the others.
                for (int i = 0; i < thirdItems.size(); i++) {
                    if (value.equals(thirdItems.get(i).key)) {
                        thirdItems.get(i).flag = !thirdItems.get(i).flag;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // A key found in no list changes nothing, but the click is still recorded below.
            case 0:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}

/*
 * A white filter panel that inflates a grid layout and shows three string option lists in a
 * four-column RecyclerView. Callers set the lists and the listener through the chained setters,
 * then call applyAdapter, which needs all three lists non-null. The adapter is handed this view,
 * which is a click listener. onClick keeps at most one selected TextView per group and turns a
 * re-clicked one off. The done button joins the three selected tags with commas and passes them to
 * the listener with code 2.
 */
package com.ixneren.reader.view.search.betterDoubleGrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.filter.adapter.FilterMenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BetterDoubleGridView extends LinearLayout implements View.OnClickListener {

    public List<String> firstOptions;
    public List<String> secondOptions;
    public List<String> thirdOptions;

    @Bind(R.id.filter_recyclerView) public RecyclerView recyclerView;

    public OnFilterDoneListener listener;

    /**
     * The selected cell of each group, or null; clickDone sends their tags.
     */
    public TextView firstSelected;
    public TextView secondSelected;
    public TextView thirdSelected;

    public BetterDoubleGridView(Context context) {
        this(context, null);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BetterDoubleGridView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated into this view before ButterKnife binds, so recyclerView and the
     * click handlers are ready once construction ends.
     */
    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        BetterDoubleGridView.inflate(context, R.layout.merge_filter_double_grid, this);
        ButterKnife.bind(this, this);
    }

    public BetterDoubleGridView applyAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // Header rows span all four columns and each option takes one cell, with headers at 0,
        // after the first options, and after the second options. With 3 first and 2 second
        // options, positions 0 and 4 are full width, and 3+2+2 = 7 is the third header. With no
        // second options the formula gives 3+0+1 = 4.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == firstOptions.size() + 1) {
                    return 4;
                }
                if (position == firstOptions.size() + secondOptions.size()
                        + (secondOptions.size() > 0 ? 2 : 1)) {
                    return 4;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(
                new FilterMenuAdapter(getContext(), firstOptions, secondOptions, thirdOptions,
                        this));

        return this;
    }

    @OnClick(R.id.clk_btn_header_sure) public void clickDone() {
        // A group with no selection contributes "-1"; picking only a second-group cell tagged "b"
        // gives "-1,b,-1".
        String first = firstSelected == null ? "-1" : (String) firstSelected.getTag();
        String second = secondSelected == null ? "-1" : (String) secondSelected.getTag();
        String third = thirdSelected == null ? "-1" : (String) thirdSelected.getTag();

        String result = first + "," + second + "," + third;

        if (listener != null) {
            // Both string arguments carry the same joined result.
            listener.onFilterDone(2, result, result);
        }
    }


    public BetterDoubleGridView setFilterListener(OnFilterDoneListener listener) {
        this.listener = listener;
        return this;
    }

    public BetterDoubleGridView setSecondOptions(List<String> secondOptions) {
        this.secondOptions = secondOptions;
        return this;
    }

    public BetterDoubleGridView setFirstOptions(List<String> firstOptions) {
        this.firstOptions = firstOptions;
        return this;
    }

    public BetterDoubleGridView setThirdOptions(List<String> mThirdOptions) {
        this.thirdOptions = mThirdOptions;
        return this;
    }

    @OnClick(R.id.bala) public void balala() {
    }




    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each clicked view must be a TextView whose tag is its option string, or this cast
        // throws.
        TextView tv = (TextView) v;
        String value = (String) tv.getTag();

        // The identity checks come before the value lookup, so clicking the current selection of a
        // group clears it rather than selecting it again.
        if (tv == firstSelected) {
            firstSelected = null;
            tv.setSelected(false);
        } else if (tv == secondSelected) {
            secondSelected = null;
            tv.setSelected(false);
        } else if (tv == thirdSelected) {
            thirdSelected = null;
            tv.setSelected(false);
        } else if (firstOptions.contains(value)) {
            // The previous cell is cleared before the new one is marked, which keeps one selection
            // per group.
            if (firstSelected != null) {
                firstSelected.setSelected(false);
            }

            firstSelected = tv;
            firstSelected.setSelected(true);

        }else if (secondOptions.contains(value)) {
            if (secondSelected != null) {
                secondSelected.setSelected(false);
            }

            secondSelected = tv;
            secondSelected.setSelected(true);
        } else {
            if (thirdSelected != null) {
                thirdSelected.setSelected(false);
            }

            thirdSelected = tv;
            thirdSelected.setSelected(true);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * A vertical header section that shows up to ten interest items in a horizontal RecyclerView. The
 * inflated layout supplies the RecyclerView and a "more" label. The items list is handed to
 * InterestedCircleAdapter at construction, and setData later replaces the content through the
 * adapter's clear and addAll. Tapping an item shows its title as a message and tapping "more"
 * shows a fixed message. setAttend marks one item as attended and redraws only that row.
 */
package com.ixneren.reader.view;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ClickThrottles;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.ui.adapter.InterestedCircleAdapter;

import java.util.ArrayList;
import java.util.List;

public class InterestedCircleLayout extends LinearLayout {
    public List<BookShelfAttention.DataBean.InterestBean> items = new ArrayList<>();
    public InterestedCircleAdapter adapter;

    public InterestedCircleLayout(Context context) {
        this(context, null);
    }

    public InterestedCircleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestedCircleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_interested_circle, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.interest_recyclerView);
        adapter = new InterestedCircleAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(position -> {
            BookShelfAttention.DataBean.InterestBean item = adapter.getItem(position);
            MessageUtils.showMessage(item.title);
        });

        TextView moreView = (TextView) findViewById(R.id.tv_more);
        ClickThrottles.throttleClick(moreView, view1 -> {
            MessageUtils.showMessage("more");
        });
    }

    public void setData(List<BookShelfAttention.DataBean.InterestBean> data) {
        // A null list is ignored entirely, so visibility and current items stay as they were. An
        // empty list hides the view but still clears the adapter.
        if (data != null) {
            setVisibility(data.size() == 0 ? GONE : VISIBLE);
            List<BookShelfAttention.DataBean.InterestBean> resultData;
            // Caps the shown items at ten: with 14 entries, subList(0, 10) keeps positions 0 to 9.
            // subList is a view over the caller's list, not a copy.
            if (data.size() > 10) {
                resultData = data.subList(0, 10);
            } else {
                resultData = data;
            }
            adapter.clear();
            adapter.addAll(resultData);
        }
    }

    public void setAttend(int position) {
        // The position must be valid for the adapter; only that row is rebound.
        adapter.getItem(position).hasAttend = true;
        adapter.notifyItemChanged(position);
    }
}

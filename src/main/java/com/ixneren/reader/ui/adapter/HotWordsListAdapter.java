/*
 * Lists hot search keywords as numbered rows whose index badge is colored by rank.
 * onBindViewHolder fills the rank number, badge color and trimmed book name. It then calls
 * bindData, which wires a throttled click that reports the tap to AnalyticsReporter with the row
 * position and opens the item's target through TypeParse.parseTarget. A gravity set through
 * setTextGravity is applied to the name text when it is above zero.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;

public class HotWordsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mLayoutInflater;
    public HotSearchResult.SearchListDetailData data;
    /**
     * Badge colors for the first three ranks, with the last entry shared by every lower rank.
     */
    public int[] colors = new int[]{Color.parseColor("#ff6846"), Color.parseColor("#ff9346"), Color.parseColor("#ffc546"), Color.parseColor("#cecece")};
    public Context context;
    public int textGravity;

    public HotWordsListAdapter(Context context, HotSearchResult.SearchListDetailData data) {
        this.context = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);
        // -1 marks no gravity override; onBindViewHolder only applies values above zero, so
        // Gravity.NO_GRAVITY (0) is skipped as well.
        textGravity = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.search_keyword_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder h = ((Item1ViewHolder) holder);
            String mBookName = data.lists.get(position).bookName.trim();
            // Ranks are one-based, so position 0 shows "1".
            h.book_index_tv.setText("" + (position + 1));
            // Clamps the color index to 3: position 1 uses colors[1], while positions 3, 7 or 20
            // all use colors[3].
            int index = position;
            if (index >= 3) {
                index = 3;
            }
            h.book_index_tv.setBackgroundColor(colors[index]);
            h.book_name_txt.setText(mBookName);
            h.bindData(context, data.lists.get(position), position);
            if (textGravity > 0) {
                h.book_name_txt.setGravity(textGravity);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null data yields no rows, so onBindViewHolder never reads data.lists when no data was
        // passed.
        return data == null ? 0 : data.lists.size();
    }


    public class Item1ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.book_index_tv)
        public TextView book_index_tv;
        @Bind(R.id.book_name_txt)
        public TextView book_name_txt;

        public Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final Context context, final HotSearchResult.SearchDetailData item, final int position) {
            ClickThrottles.throttleClick(itemView, target -> {
                // The position is appended to the event label, so the first row reports "搜索推广0".
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("搜索页", "搜索推广" + position));
                TypeParse.parseTarget(context, item.target);
            });
        }

    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }
}

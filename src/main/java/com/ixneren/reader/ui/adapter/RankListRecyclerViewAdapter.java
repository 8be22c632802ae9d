/*
 * Lists the books of one RankingList in item_one_book rows, each showing the cover, title, author
 * and introduction. A tap on a row goes through a click throttle to onClick. onClick passes the
 * holder's position to the registered MyItemClickListener and then reports the click to Sensors
 * tracking.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.MyItemClickListener;
import com.ixneren.reader.model.RankingList;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RankListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mLayoutInflater;
    /**
     * Static, so it is shared by all instances: each new adapter replaces the listener for every
     * row of every other instance. onClick checks it for null.
     */
    public static MyItemClickListener mItemClickListener;
    public Context context;
    public RankingList rankingList;

    public RankListRecyclerViewAdapter(Context context, RankingList rankingList, MyItemClickListener itemClickListener) {
        this.context = context;
        this.rankingList = rankingList;
        mItemClickListener = itemClickListener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null RankingList gives no rows; when the object is present, its data list must be
        // non-null.
        return rankingList == null ? 0 : rankingList.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true, since onCreateViewHolder creates only Item1ViewHolder.
        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
            RankingList.Book rank = rankingList.data.get(position);
            // The tag views and iv_cover_tag are never set here, so they keep what the layout
            // gives them.
            Glide.with(context).load(rank.coverImg).placeholder(R.drawable.default_cover).into(item1ViewHolder.iv_cover);
            item1ViewHolder.tv_bookname.setText(rank.bookName);
            item1ViewHolder.tv_author.setText(rank.authorPenName);
            item1ViewHolder.tv_intro.setText(rank.introduction);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.item_one_book, parent, false));
    }


    public class Item1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_title)
        public TextView tv_bookname;
        @Bind(R.id.tv_author)
        public TextView tv_author;
        @Bind(R.id.tv_content)
        public TextView tv_intro;
        @Bind(R.id.tv_tag_1)
        public TextView tv_tag3;
        @Bind(R.id.tv_tag_2)
        public TextView tv_tag2;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.iv_cover_tag)
        public ImageView iv_tag;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The throttled listener is attached once, when the holder is created, and sends every
            // tap to onClick with the item view.
            ClickThrottles.throttleClick(itemView, (t) -> {
                onClick(itemView);
            });
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Sends the holder's current position, which the listener maps back to an entry in
                // the list.
                mItemClickListener.onItemClick(v, this.getPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}

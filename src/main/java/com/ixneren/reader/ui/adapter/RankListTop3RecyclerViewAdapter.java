/*
 * Shows a list of ranking boards; each row has the board's icon and the names of its first three
 * books. onBindViewHolder passes the board at the position to the holder's bindData. bindData
 * loads the icon, fills the three title slots and sets a throttled tap that opens the full board.
 * Boards of type 7 or 8 open PublishRanklistActivity and all others open RanklistActivity; both
 * get the board's type and name.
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
import com.ixneren.reader.model.RankingListTop3;
import com.ixneren.reader.ui.activity.PublishRanklistActivity;
import com.ixneren.reader.ui.activity.RanklistActivity;

public class RankListTop3RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater mLayoutInflater;
    public Context context;
    public RankingListTop3 rankingListTop3;

    public RankListTop3RecyclerViewAdapter(Context context, RankingListTop3 top3) {
        this.context = context;
        this.rankingListTop3 = top3;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null object gives no rows; when present, its data list must be non-null.
        return rankingListTop3 == null ? 0 : rankingListTop3.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1ViewHolder) {
            Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
            com.ixneren.reader.model.RankingListTop3.Rank rank = rankingListTop3.data.get(position);
            // Hands the adapter's context to the holder, which uses it for both the image load and
            // the activity it starts.
            item1ViewHolder.bindData(context, rank);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Item1ViewHolder(mLayoutInflater.inflate(R.layout.item_ranking_top3, parent, false));
    }


    public class Item1ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_icon)
        public ImageView bank_icon;
        @Bind(R.id.book1_title)
        public TextView book1_title;
        @Bind(R.id.book2_title)
        public TextView book2_title;
        @Bind(R.id.book3_title)
        public TextView book3_title;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, com.ixneren.reader.model.RankingListTop3.Rank rank) {
            // Shows gray while the icon loads and a fail image if the load fails.
            Glide.with(context).load(rank.icon).placeholder(R.color.gray).error(R.drawable.img_default_load_fail).into(bank_icon);
            // Each slot shows the book name at its index or is cleared: a board with two books
            // clears the third slot, so a recycled row never keeps an old title. lists must be
            // non-null.
            if (rank.lists.size() > 0) {
                book1_title.setText(rank.lists.get(0).bookName);
            } else {
                book1_title.setText("");
            }
            if (rank.lists.size() > 1) {
                book2_title.setText(rank.lists.get(1).bookName);
            } else {
                book2_title.setText("");
            }
            if (rank.lists.size() > 2) {
                book3_title.setText(rank.lists.get(2).bookName);
            } else {
                book3_title.setText("");
            }

            // The listener is set again on every bind and captures the current board, so a
            // recycled row opens the board it now shows.
            ClickThrottles.throttleClick(itemView, (t) -> {
                // Types 7 and 8 go to PublishRanklistActivity; any other type, 0 included, goes to
                // RanklistActivity.
                if (rank.type == 7 || rank.type == 8) {
                    PublishRanklistActivity.startActivity(context, rank.type, rank.name);
                } else {
                    RanklistActivity.startActivity(context, rank.type, rank.name);
                }
            });
        }
    }
}

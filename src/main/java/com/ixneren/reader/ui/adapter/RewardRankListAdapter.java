/*
 * Supplies item_fans_rank rows for a reward leaderboard. Each row shows a round avatar, a nickname
 * and the amount in yuan. A rank number derived from the row's adapter position is shown only for
 * ranks 1 to 9, and its colour marks the top three.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.RewardRankResult;

public class RewardRankListAdapter extends BaseRecyclerAdapter<RewardRankResult.DataBean> {
    public RewardRankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RewardRankResult.DataBean>(parent, R.layout.item_fans_rank) {

            @Override
            public void setData(RewardRankResult.DataBean data) {
                super.setData(data);

                // The rank is 1-based, so adapter position 0 is rank 1.
                final int rank = getAdapterPosition() + 1;
                holder.setCircleImageUrl(R.id.avatar_img, data.avatar, R.drawable.default_headicon);
                holder.setText(R.id.tv_name, data.nick_name);
                holder.setText(R.id.tv_count, data.amount + "元");
                // Ranks 1 to 9 show their number with visibility 0, which is View.VISIBLE. Rank 10
                // and above get the text "1" and visibility 4, which is View.INVISIBLE, so the
                // index view keeps its space without showing a number.
                if (rank < 10) {
                    holder.setText(R.id.tv_index, rank + "");
                    holder.setVisible(R.id.tv_index, 0);
                } else {
                    holder.setText(R.id.tv_index, "1");
                    holder.setVisible(R.id.tv_index, 4);
                }
                // Ranks 1 to 3 use the main colour and every later rank uses text_color_99. Both
                // branches set a colour, so a rebound row never keeps the wrong one.
                if (rank > 3) {
                    holder.setTextColorRes(R.id.tv_index, R.color.text_color_99);
                } else {
                    holder.setTextColorRes(R.id.tv_index, R.color.main);
                }
            }
        };
    }
}

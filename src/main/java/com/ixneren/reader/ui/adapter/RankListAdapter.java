/*
 * Binds each RankingList.Book into an item_one_book row through the project's BaseRecyclerAdapter.
 * Each row shows the cover, title, introduction, author, two tag texts and an honor badge. The
 * type set through setType changes only what the two tags show, and it is read each time a row is
 * bound.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.RankingList;

/**
 * Description:排行榜列表adapter
 */
public class RankListAdapter extends BaseRecyclerAdapter<RankingList.Book> {

    /**
     * Ranking type, 0 until setType is called; only the value 5 changes how rows are bound.
     */
    public int mType;

    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder is an anonymous BaseViewHolder; setData runs the base class's handling
        // first and then fills the views through the holder's chained setters.
        return new BaseViewHolder<RankingList.Book>(parent, R.layout.item_one_book) {
            @Override
            public void setData(RankingList.Book item) {
                super.setData(item);
                holder.setImageUrl(R.id.iv_cover, item.coverImg, R.drawable.default_cover)
                        .setText(R.id.tv_title, item.bookName)
                        .setText(R.id.tv_content, item.introduction)
                        .setText(R.id.tv_author, item.authorPenName);
                // For type 5 with a positive weekMemberPv, tag 1 shows that count and tag 2 shows
                // the category. Otherwise tag 1 shows the category, and tag 2 is hidden.
                if (mType == 5 && item.weekMemberPv > 0) {
                    holder.setText(R.id.tv_tag_1, item.weekMemberPv + "")
                            .setVisible(R.id.tv_tag_2, true)
                            .setText(R.id.tv_tag_2, item.categoryName);
                } else {
                    holder.setText(R.id.tv_tag_1, item.categoryName)
                            .setVisible(R.id.tv_tag_2, false);
                }
                // Zero or a negative level hides the badge; levels 1 to 3 each pick an icon. A
                // level above 3 shows the badge with whatever image the view last held.
                if (item.honorLevel <= 0) {
                    holder.getView(R.id.book_honor_title_iv).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.book_honor_title_iv).setVisibility(View.VISIBLE);
                    switch (item.honorLevel) {
                        case 1: {
                            holder.setImageResource(R.id.book_honor_title_iv, R.drawable.honor_book_title_icon_1);
                            break;
                        }
                        case 2: {
                            holder.setImageResource(R.id.book_honor_title_iv, R.drawable.honor_book_title_icon_2);
                            break;
                        }
                        case 3: {
                            holder.setImageResource(R.id.book_honor_title_iv, R.drawable.honor_book_title_icon_3);
                            break;
                        }
                    }
                }
            }
        };
    }

    /**
     * Only stores the type; rows already bound keep their old tags until they are bound again.
     */
    public void setType(int type) {
        this.mType = type;
    }
}

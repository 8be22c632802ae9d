/*
 * Shows today's free books, one row per book, using the one-book layout. getViewType returns BOOK
 * for every position, so OnCreateViewHolder always builds the book holder. That holder fills the
 * cover (with a default image while loading or when missing), the title, the intro, the second
 * category tag and the author, and it hides the first tag. The AUTHOR branch builds a card that
 * binds nothing, and a view type outside ITEM_TYPE gets null.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TodayFreeResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TodayFreeListAdapter extends BaseRecyclerAdapter<TodayFreeResult.DataBean.ListsBean> {
    public TodayFreeListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return ITEM_TYPE.BOOK;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE.BOOK) {
            return new BaseViewHolder<TodayFreeResult.DataBean.ListsBean>(parent, R.layout.item_one_book) {
                @Override
                public void setData(TodayFreeResult.DataBean.ListsBean data) {
                    super.setData(data);
                    holder.setImageUrl(R.id.iv_cover, data.cover, R.drawable.default_cover)
                            .setText(R.id.tv_title, data.bookName)
                            .setText(R.id.tv_content, data.intro)
                            .setText(R.id.tv_tag_2, data.categoryName2)
                            .setVisible(R.id.tv_tag_1,false);
                    String author = data.authorName;
                    holder.setText(R.id.tv_author, author);
                }
            };
        } else if (viewType == ITEM_TYPE.AUTHOR) {
            return new BaseViewHolder<TodayFreeResult.DataBean.ListsBean>(parent, R.layout.search_author_card) {
                @Override
                public void setData(TodayFreeResult.DataBean.ListsBean data) {
                    super.setData(data);

                }
            };
        }

        return null;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int BOOK = 0;
        int AUTHOR = 1;
    }
}

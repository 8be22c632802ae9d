/*
 * Fills one category card per CategorySecond: two preview covers from its rankIcon list, a
 * formatted book count and the category name. Both images are always set, either from the first
 * two rankIcon covers or to the default.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CategorySecond;

import java.util.List;

public class BookClassificationAdapter extends BaseRecyclerAdapter<CategorySecond> {

    public BookClassificationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CategorySecond>(parent, R.layout.item_bookclassification) {
            @Override
            public void setData(CategorySecond bookClassification) {
                super.setData(bookClassification);

                List<CategorySecond.RankIconBean> rankIconList = bookClassification.rankIcon;
                // Both icons are set only when there are at least two rankIcon entries. With a
                // null list, no entries or one entry, both images fall back to the default cover.
                if (rankIconList != null && rankIconList.size() >= 2) {
                    holder.setImageUrl(R.id.iv_book_classification_icon, bookClassification.rankIcon.get(0).cover, R.drawable.default_cover);
                    holder.setImageUrl(R.id.iv_book_classification_icon2, bookClassification.rankIcon.get(1).cover, R.drawable.default_cover);
                } else {
                    // Both images are set explicitly even with no URL, so a reused row does not
                    // keep covers from the category it showed before.
                    holder.setImageUrl(R.id.iv_book_classification_icon, null, R.drawable.default_cover);
                    holder.setImageUrl(R.id.iv_book_classification_icon2, null, R.drawable.default_cover);
                }
                // bookCount goes into the %s slot of the template through String.format, so a
                // count of 12 fills that slot with 12.
                holder.setText(R.id.tv_book_classification_book_count, String.format("共%s册", bookClassification.bookCount));
                holder.setText(R.id.tv_book_classification_name, bookClassification.name);
            }
        };
    }
}

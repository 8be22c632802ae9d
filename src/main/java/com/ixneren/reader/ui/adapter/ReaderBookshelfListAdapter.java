/*
 * Supplies item_all_reader_bookshelf rows for shelf entries, showing each entry's cover image,
 * book name and author.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ReaderPageData;

public class ReaderBookshelfListAdapter extends BaseRecyclerAdapter<ReaderPageData.Shelf> {
    public ReaderBookshelfListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ReaderPageData.Shelf>(parent,R.layout.item_all_reader_bookshelf) {

            @Override
            public void setData(ReaderPageData.Shelf bean) {
                super.setData(bean);
                // The holder setters return the holder, which lets the cover, name and author be
                // set in one chained call. Each bind overwrites all three views.
                holder.setImageUrl(R.id.iv_cover,bean.bookCover)
                        .setText(R.id.tv_bookname,bean.bookName)
                        .setText(R.id.tv_author,bean.author);
            }
        };
    }
}

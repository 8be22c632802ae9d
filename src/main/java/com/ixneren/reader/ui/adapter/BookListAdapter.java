/*
 * Shows book lists as cards, each with a title, a subtitle and a cover image. The rows are created
 * through BaseRecyclerAdapter, and each row binds its data in setData.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookListResult;

public class BookListAdapter extends BaseRecyclerAdapter<BookListResult.BookListData> {

    public BookListAdapter(Context context){
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType){
        return new BaseViewHolder<BookListResult.BookListData>(parent,R.layout.item_book_list){
            @Override
            public void setData(BookListResult.BookListData data){
                super.setData(data);

                // The subtitle fills tv_content and the title fills tv_title. The cover loads from
                // a URL and uses default_cover_h as the fallback image.
                holder.setText(R.id.tv_content,data.subTitle)
                .setText(R.id.tv_title,data.title)
                .setImageUrl(R.id.iv_cover,data.cover,R.drawable.default_cover_h);
            }
        };
    }
}

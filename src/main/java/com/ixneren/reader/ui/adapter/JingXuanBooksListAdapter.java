/*
 * Binds featured books into the item_one_book layout through an anonymous holder. Each bind fills
 * cover, title, intro, author and two tag views in one chain of BaseViewHolder setters.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.JingxuanBooksData;

public class JingXuanBooksListAdapter extends BaseRecyclerAdapter<JingxuanBooksData.DataBean> {

    public JingXuanBooksListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<JingxuanBooksData.DataBean>(parent, R.layout.item_one_book) {

            @Override
            public void setData(JingxuanBooksData.DataBean item) {
                super.setData(item);
                // Each setter returns the holder, so every field is set in a single chained
                // statement on each bind.
                holder.setImageUrl(R.id.iv_cover, item.cover)
                        .setText(R.id.tv_title, item.book_name)
                        .setText(R.id.tv_content, item.intro)
                        .setText(R.id.tv_author, item.author_name)
                        .setText(R.id.tv_tag_2, item.category_name_2)
                        .setText(R.id.tv_tag_1, item.category_name_2);


            }
        };
    }
}

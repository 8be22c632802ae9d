/*
 * Binds each AuthorBooksData.Book to an item_one_book row by subclassing the base view holder
 * inline, and its setData fills in the cover, title, intro, author and two category tags.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.util2.PopupHelper;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.AuthorBooksData;

public class AuthorBooksListAdapter extends BaseRecyclerAdapter<AuthorBooksData.Book> {

    public AuthorBooksListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AuthorBooksData.Book>(parent, R.layout.item_one_book) {
            @Override
            public void setData(AuthorBooksData.Book book) {
                super.setData(book);
                // The cover URL is built from the book's bid in string form. Each setter returns
                // the holder, so the calls chain. Note that tv_tag_2 shows catel2name and tv_tag_1
                // shows catel3name.
                holder.setImageUrl(R.id.iv_cover, PopupHelper.buildCoverUrl(mContext, book.bid + ""))
                        .setText(R.id.tv_title, book.title)
                        .setText(R.id.tv_content, book.intro)
                        .setText(R.id.tv_author, book.author)
                        .setText(R.id.tv_tag_2, book.catel2name)
                        .setText(R.id.tv_tag_1, book.catel3name);
            }
        };
    }
}

/*
 * Binds ten views of a content item from the given source into the holder and nulls all ten on
 * unbind: the text and image, the ll_book block with its cover, name, info, description and
 * add-to-bookshelf label, and a time label. Lookups run in field order, so the first missing or
 * mistyped view throws and leaves every later field unset.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PostDetailAdapter$ContentViewHolder$$ViewBinder<T extends PostDetailAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if the ID is absent from source, and castView throws if the found
        // view is not the field's type, naming the field in the message.
        target.mTvItemText = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_text, "field 'mTvItemText'"), R.id.tv_item_text, "field 'mTvItemText'");
        target.mTvItemImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_item_img, "field 'mTvItemImage'"), R.id.iv_item_img, "field 'mTvItemImage'");
        target.ll_book = finder.castView((View) finder.findRequiredView(source, R.id.ll_book, "field 'll_book'"), R.id.ll_book, "field 'll_book'");
        // There is no castView here because cl_book_info takes a plain View, so the result of
        // findRequiredView needs no narrowing.
        target.cl_book_info = (View) finder.findRequiredView(source, R.id.cl_book_info, "field 'cl_book_info'");
        target.iv_book_cover = finder.castView((View) finder.findRequiredView(source, R.id.iv_book_cover, "field 'iv_book_cover'"), R.id.iv_book_cover, "field 'iv_book_cover'");
        target.tv_book_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'"), R.id.tv_book_name, "field 'tv_book_name'");
        target.tv_book_info = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_info, "field 'tv_book_info'"), R.id.tv_book_info, "field 'tv_book_info'");
        target.tv_add_bookshelf = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'"), R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
        target.tv_book_desc = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_desc, "field 'tv_book_desc'"), R.id.tv_book_desc, "field 'tv_book_desc'");
        target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the item views; the views
        // themselves are left as they are.
        target.mTvItemText = null;
        target.mTvItemImage = null;
        target.ll_book = null;
        target.cl_book_info = null;
        target.iv_book_cover = null;
        target.tv_book_name = null;
        target.tv_book_info = null;
        target.tv_add_bookshelf = null;
        target.tv_book_desc = null;
        target.tv_time = null;
    }
}

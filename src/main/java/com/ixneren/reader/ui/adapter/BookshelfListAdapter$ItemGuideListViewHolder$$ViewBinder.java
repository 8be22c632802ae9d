/*
 * Binds iv_cover, tv_bookname and tv_update of an ItemGuideListViewHolder through ButterKnife, and
 * unbind nulls the same three fields. Compared with the guide grid holder it adds tv_update, so
 * the list layout must carry that id as a TextView.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$ItemGuideListViewHolder$$ViewBinder<T extends BookshelfListAdapter.ItemGuideListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        target.tv_bookname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
        target.tv_update = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'"), R.id.tv_update, "field 'tv_update'");
    }

    @Override
    public void unbind(T target) {
        // Resets every field that bind set, in the same order.
        target.iv_cover = null;
        target.tv_bookname = null;
        target.tv_update = null;
    }
}

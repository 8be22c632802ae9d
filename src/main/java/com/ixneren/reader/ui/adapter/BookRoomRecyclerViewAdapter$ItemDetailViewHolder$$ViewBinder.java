/*
 * Attaches an ItemDetailViewHolder to the cover image and the type and total text views of its
 * item layout; bind must run before the holder reads these fields, and unbind sets all three back
 * to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookRoomRecyclerViewAdapter$ItemDetailViewHolder$$ViewBinder<T extends BookRoomRecyclerViewAdapter.ItemDetailViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view with id iv_cover goes into the field iv_first, and the message string names
        // that field, not the id.
        target.iv_first = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field \'iv_first\'"), R.id.iv_cover, "field \'iv_first\'");
        target.tv_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field \'tv_type\'"), R.id.tv_type, "field \'tv_type\'");
        target.tv_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field \'tv_total\'"), R.id.tv_total, "field \'tv_total\'");
    }

    @Override
    public void unbind(T target) {
        target.iv_first = null;
        target.tv_type = null;
        target.tv_total = null;
    }

}

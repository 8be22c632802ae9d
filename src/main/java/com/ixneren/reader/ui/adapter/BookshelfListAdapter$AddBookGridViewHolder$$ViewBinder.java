/*
 * Binds the cover ImageView of an AddBookGridViewHolder through ButterKnife in bind, and clears it
 * in unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$AddBookGridViewHolder$$ViewBinder<T extends BookshelfListAdapter.AddBookGridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Binding fails, naming "field 'iv_cover'", if the layout has no view with this id or that
        // view is not an ImageView.
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
    }

    @Override
    public void unbind(T target) {
        target.iv_cover = null;
    }
}

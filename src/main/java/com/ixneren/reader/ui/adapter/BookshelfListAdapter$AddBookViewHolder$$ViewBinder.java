/*
 * Binds the RelativeLayout with the id rl_addbook onto an AddBookViewHolder through ButterKnife,
 * and unbind nulls it so the holder no longer keeps the view.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$AddBookViewHolder$$ViewBinder<T extends BookshelfListAdapter.AddBookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The id is required, so binding stops if the view is missing or is not a RelativeLayout.
        target.rl_addbook = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_addbook, "field 'rl_addbook'"), R.id.rl_addbook, "field 'rl_addbook'");
    }

    @Override
    public void unbind(T target) {
        target.rl_addbook = null;
    }
}

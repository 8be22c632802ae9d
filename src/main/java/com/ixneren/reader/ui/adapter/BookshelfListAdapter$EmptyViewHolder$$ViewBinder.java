/*
 * Binds the empty-state root ViewGroup and its text view onto a
 * BookshelfListAdapter.EmptyViewHolder through ButterKnife, and unbind clears both fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$EmptyViewHolder$$ViewBinder<T extends BookshelfListAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Both ids are required, and lookups run in order, so a missing or wrongly typed
        // empty_root stops binding before tv_empty_text is set.
        target.empty_root = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.empty_root, "field 'empty_root'"), R.id.empty_root, "field 'empty_root'");
        target.tv_empty_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'"), R.id.tv_empty_text, "field 'tv_empty_text'");
    }

    @Override
    public void unbind(T target) {
        target.empty_root = null;
        target.tv_empty_text = null;
    }
}

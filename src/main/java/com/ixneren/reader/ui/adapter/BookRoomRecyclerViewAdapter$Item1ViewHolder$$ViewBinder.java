/*
 * Attaches an Item1ViewHolder to its item views: bind finds the title and browse text views by id
 * and stores them in the holder, and unbind sets both fields back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookRoomRecyclerViewAdapter$Item1ViewHolder$$ViewBinder<T extends BookRoomRecyclerViewAdapter.Item1ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If the layout lacks the id, the lookup fails and the error names the field given in the
        // string.
        target.mTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTextView'"), R.id.tv_title, "field 'mTextView'");
        target.tv = finder.castView((View) finder.findRequiredView(source, R.id.browse_text, "field 'tv'"), R.id.browse_text, "field 'tv'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
        target.tv = null;
    }

}

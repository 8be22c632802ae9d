/*
 * Attaches an Item3ViewHolder to the browse text view of its layout: bind finds the view by id and
 * stores it in the holder's tv field, and unbind clears that field again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookRoomRecyclerViewAdapter$Item3ViewHolder$$ViewBinder<T extends BookRoomRecyclerViewAdapter.Item3ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv = finder.castView((View) finder.findRequiredView(source, R.id.browse_text, "field 'tv'"), R.id.browse_text, "field 'tv'");
    }

    @Override
    public void unbind(T target) {
        target.tv = null;
    }

}

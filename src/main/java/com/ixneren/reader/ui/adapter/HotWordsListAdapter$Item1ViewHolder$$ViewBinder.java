/*
 * Fetches the book name and book index views from an item layout by ID, assigns them to the
 * holder's fields of the same names, and clears both in unbind so the holder drops the views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class HotWordsListAdapter$Item1ViewHolder$$ViewBinder<T extends HotWordsListAdapter.Item1ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.book_name_txt, "field 'book_name_txt'");
        target.book_name_txt =  finder.castView(view, R.id.book_name_txt, "field 'book_name_txt'");
        view = finder.findRequiredView(source, R.id.book_index_tv, "field 'book_index_tv'");
        target.book_index_tv =  finder.castView(view, R.id.book_index_tv, "field 'book_index_tv'");
    }

    /**
     * Both fields become null, so reading them after unbind without binding again fails.
     */
    @Override
    public void unbind(T target) {
        target.book_name_txt =  null;
        target.book_index_tv =  null;
    }
}

/*
 * Binds and releases the fragment's grid list. bind looks up the rv_book_type view in the source,
 * casts it and stores it in the target's rvBookType field, and unbind sets that field back to
 * null.
 */
package com.ixneren.reader.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BooksClassificationFragment$$ViewBinder<T extends BooksClassificationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_book_type, "field 'rvBookType'");
        target.rvBookType = finder.castView(view, R.id.rv_book_type, "field 'rvBookType'");
    }

    @Override
    public void unbind(T target) {
        target.rvBookType = null;
    }
}

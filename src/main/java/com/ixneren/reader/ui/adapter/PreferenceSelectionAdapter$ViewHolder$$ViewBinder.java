/*
 * Binds a preference-selection item's background image and checkbox from the given source into the
 * holder, and nulls both fields on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PreferenceSelectionAdapter$ViewHolder$$ViewBinder<T extends PreferenceSelectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBookTypeBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_book_sort_type, "field 'mIvBookTypeBg'"), R.id.iv_book_sort_type, "field 'mIvBookTypeBg'");
        // castView throws unless the view under cb_book_sort matches mCheckBox's declared type,
        // and its error message names mCheckBox.
        target.mCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_book_sort, "field 'mCheckBox'"), R.id.cb_book_sort, "field 'mCheckBox'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBookTypeBg = null;
        target.mCheckBox = null;
    }
}

/*
 * Binds the dropDownMenu view into the activity's mDropDownMenu field after the base bindings, and
 * clears that field again after the base unbind. findRequiredView throws, naming the field, when
 * the layout lacks the view.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class BookRoomTwoLevelActivity$$ViewBinder<T extends BookRoomTwoLevelActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mDropDownMenu = null;
    }
}

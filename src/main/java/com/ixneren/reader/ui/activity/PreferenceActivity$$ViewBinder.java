/*
 * Binds three views of the preference screen, a BookTypeView and two TextViews, to fields of the
 * activity. unbind sets those fields back to null.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.BookTypeView;

public class PreferenceActivity$$ViewBinder<T extends PreferenceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required and cast to the field's type. A layout without these ids, or
        // with different view types, fails during bind.
        view = finder.findRequiredView(source, R.id.btv, "field 'mBtv'");
        target.mBtv = finder.<BookTypeView>castView(view, R.id.btv, "field 'mBtv'");
        view = finder.findRequiredView(source, R.id.btn_chose_finish, "field 'mBtnChoseFinish'");
        target.mBtnChoseFinish = finder.<TextView>castView(view, R.id.btn_chose_finish, "field 'mBtnChoseFinish'");
        view = finder.findRequiredView(source, R.id.tv_prefer_set_later, "field 'mTvPreferSetLater'");
        target.mTvPreferSetLater = finder.<TextView>castView(view, R.id.tv_prefer_set_later, "field 'mTvPreferSetLater'");
    }

    @Override
    public void unbind(final T target) {
        target.mBtv = null;
        target.mBtnChoseFinish = null;
        target.mTvPreferSetLater = null;
    }
}

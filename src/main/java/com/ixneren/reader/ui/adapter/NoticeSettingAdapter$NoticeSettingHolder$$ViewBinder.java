/*
 * Wires a list holder's switch from its layout: bind finds the view with id sb_sign_remind in
 * source and casts it into mSwitchButton, and unbind sets that field back to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class NoticeSettingAdapter$NoticeSettingHolder$$ViewBinder<T extends NoticeSettingAdapter.NoticeSettingHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when no view has this id.
        view = finder.findRequiredView(source, R.id.sb_sign_remind, "field 'mSwitchButton'");
        target.mSwitchButton = finder.castView(view, R.id.sb_sign_remind, "field 'mSwitchButton'");
    }

    @Override
    public void unbind(T target) {
        target.mSwitchButton = null;
    }
}

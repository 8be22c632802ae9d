/*
 * Binds the one top user-info view of a user-info item to the holder's field by its required
 * resource id, casts it to the field's type, and nulls that field on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OpenVipRecyclerViewAdapter$ItemUserInfoHolder$$ViewBinder<T extends OpenVipRecyclerViewAdapter.ItemUserInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_userinfo_view, "field 'mTopUserInfoView'");
        target.mTopUserInfoView = finder.castView(view, R.id.top_userinfo_view, "field 'mTopUserInfoView'");
    }

    @Override
    public void unbind(T target) {
        target.mTopUserInfoView = null;
    }
}

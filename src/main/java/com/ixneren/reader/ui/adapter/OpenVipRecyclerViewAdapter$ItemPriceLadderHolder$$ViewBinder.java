/*
 * Finds the six views of a price-ladder list item by resource id and stores them on the holder's
 * fields; unbind sets the same fields back to null. The holder's fields hold views only after bind
 * has run. Each lookup uses findRequiredView, so a layout lacking any of these ids throws during
 * bind instead of leaving a field null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OpenVipRecyclerViewAdapter$ItemPriceLadderHolder$$ViewBinder<T extends OpenVipRecyclerViewAdapter.ItemPriceLadderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'mTvOpenVip'");
        target.mTvOpenVip = finder.castView(view, R.id.tv_open_vip, "field 'mTvOpenVip'");
        view = finder.findRequiredView(source, R.id.cb_auto_order, "field 'mCbAutoOrder'");
        target.mCbAutoOrder = finder.castView(view, R.id.cb_auto_order, "field 'mCbAutoOrder'");
        view = finder.findRequiredView(source, R.id.tv_manage_order, "field 'mTvManageOrder'");
        target.mTvManageOrder = finder.castView(view, R.id.tv_manage_order, "field 'mTvManageOrder'");
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
        target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
        // Stored without castView, so the field takes the found View as it is.
        view = finder.findRequiredView(source, R.id.ll_auto_order, "field 'mLlAutoOrder'");
        target.mLlAutoOrder = view;
    }

    @Override
    public void unbind(T target) {
        // Drops each reference that bind set, in the same order as bind.
        target.radioGroup = null;
        target.mTvOpenVip = null;
        target.mCbAutoOrder = null;
        target.mTvManageOrder = null;
        target.mTvIntro = null;
        target.mLlAutoOrder = null;
    }
}

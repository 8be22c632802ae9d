/*
 * Looks up four views of a horn-type item by resource ID and stores each in its holder field, and
 * unbind nulls all four so the holder keeps no view references. Each lookup is required, so the
 * item layout must define every ID.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class HornTypeAdapter$MyViewHolder$$ViewBinder<T extends HornTypeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_horn_bg, "field 'mLLBgContainer'");
        // castView casts the found view to the field's declared type, so ll_horn_bg must be
        // compatible with mLLBgContainer or binding fails with a cast error.
        target.mLLBgContainer =  finder.castView(view, R.id.ll_horn_bg, "field 'mLLBgContainer'");
        view = finder.findRequiredView(source, R.id.iv_horn_bg, "field 'mIvBackground'");
        target.mIvBackground =  finder.castView(view, R.id.iv_horn_bg, "field 'mIvBackground'");
        view = finder.findRequiredView(source, R.id.tv_horn_price, "field 'mTvHornPrice'");
        target.mTvHornPrice =  finder.castView(view, R.id.tv_horn_price, "field 'mTvHornPrice'");
        view = finder.findRequiredView(source, R.id.tv_style_name, "field 'mTvStyleName'");
        target.mTvStyleName =  finder.castView(view, R.id.tv_style_name, "field 'mTvStyleName'");
    }

    @Override
    public void unbind(T target) {
        target.mLLBgContainer =  null;
        target.mIvBackground =  null;
        target.mTvHornPrice =  null;
        target.mTvStyleName =  null;
    }
}

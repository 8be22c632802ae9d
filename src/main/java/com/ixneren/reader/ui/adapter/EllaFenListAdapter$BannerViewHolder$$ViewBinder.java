/*
 * Attaches the banner widget found under R.id.cus_banner in the given source to the holder's
 * mCustomBanner field, and clears that field again on unbind so the holder keeps no reference to
 * the view.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.CustomBanner;

public class EllaFenListAdapter$BannerViewHolder$$ViewBinder<T extends EllaFenListAdapter.BannerViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCustomBanner = (CustomBanner)finder.castView((View)finder.findRequiredView(source, R.id.cus_banner, "field 'mCustomBanner'"), R.id.cus_banner, "field 'mCustomBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mCustomBanner = null;
    }
}

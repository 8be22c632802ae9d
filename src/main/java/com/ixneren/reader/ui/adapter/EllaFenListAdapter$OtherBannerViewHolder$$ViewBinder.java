/*
 * Performs the same single binding as the main banner holder: the CustomBanner under
 * R.id.cus_banner goes into mCustomBanner, bind throws if it is absent or of another type, and
 * unbind clears it.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.CustomBanner;

public class EllaFenListAdapter$OtherBannerViewHolder$$ViewBinder<T extends EllaFenListAdapter.OtherBannerViewHolder>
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

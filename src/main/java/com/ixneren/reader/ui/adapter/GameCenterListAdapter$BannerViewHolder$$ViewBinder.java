/*
 * Looks up the banner view by its resource id in a holder's view tree, stores it in the holder's
 * field, and clears that field again on unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.CustomBanner;

public class GameCenterListAdapter$BannerViewHolder$$ViewBinder<T extends GameCenterListAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The lookup is required, so a missing id is reported with this field description.
        target.mCustomBanner = (CustomBanner) finder.castView((View) finder.findRequiredView(source, R.id.cus_banner, "field 'mCustomBanner'"), R.id.cus_banner, "field 'mCustomBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mCustomBanner = null;
    }
}

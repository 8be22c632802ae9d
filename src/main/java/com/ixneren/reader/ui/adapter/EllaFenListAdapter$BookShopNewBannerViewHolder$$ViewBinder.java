/*
 * Looks up two required views in the source, the banner pager under R.id.cus_banner and its
 * background RelativeLayout under R.id.rl_banner_bg. It stores both on the holder, and unbind
 * nulls both fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.zhpan.bannerview.BannerViewPager;

public class EllaFenListAdapter$BookShopNewBannerViewHolder$$ViewBinder<T extends EllaFenListAdapter.BookShopNewBannerViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCustomBanner = (BannerViewPager)finder.castView((View)finder.findRequiredView(source, R.id.cus_banner, "field 'mCustomBanner'"), R.id.cus_banner, "field 'mCustomBanner'");
        // The background is bound after the banner, so if this lookup throws, mCustomBanner has
        // already been assigned. The exception message names the field given in the description
        // string.
        target.rl_banner_bg = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_banner_bg, "field 'rl_banner_bg'"), R.id.rl_banner_bg, "field 'rl_banner_bg'");
    }

    @Override
    public void unbind(T target) {
        target.mCustomBanner = null;
        target.rl_banner_bg = null;
    }
}

/*
 * Binds five views of a BookShelfAdViewHolder through ButterKnife, all looked up in one source
 * view: the container, title, subtitle, cover and iv_ad_from. Unbind nulls the same five fields.
 * Every lookup is required and typed, so the holder's layout must contain all five ids with
 * matching view types.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$BookShelfAdViewHolder$$ViewBinder<T extends BookshelfListAdapter.BookShelfAdViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The field container is filled from the id ad_container; the quoted field text only
        // labels the error raised if that id is missing.
        target.container = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ad_container, "field 'container'"), R.id.ad_container, "field 'container'");
        target.tv_ad_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ad_title, "field 'tv_ad_title'"), R.id.tv_ad_title, "field 'tv_ad_title'");
        target.tv_ad_subtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ad_subtitle, "field 'tv_ad_subtitle'"), R.id.tv_ad_subtitle, "field 'tv_ad_subtitle'");
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        // Despite its prefix, iv_ad_from is cast to TextView, so the view under this id must be a
        // TextView.
        target.iv_ad_from = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_from, "field 'iv_ad_from'"), R.id.iv_ad_from, "field 'iv_ad_from'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.tv_ad_title = null;
        target.tv_ad_subtitle = null;
        target.iv_cover = null;
        target.iv_ad_from = null;
    }
}

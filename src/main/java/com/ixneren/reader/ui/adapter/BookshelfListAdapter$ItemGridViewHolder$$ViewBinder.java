/*
 * Binds eight views of an ItemGridViewHolder from one item view through ButterKnife: tv_bookname,
 * the two tag views, iv_cover, iv_audio_cor, tv_progress, iv_more and iv_shadow. Unbind nulls all
 * eight. Every lookup is required, so the grid item layout must hold each id.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$ItemGridViewHolder$$ViewBinder<T extends BookshelfListAdapter.ItemGridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tv_bookname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
        // iv_tag2 and iv_tag1 skip castView and are kept as plain View, so any view type is
        // accepted under these ids; the other six must match their casts.
        target.iv_tag2 = (View) finder.findRequiredView(source, R.id.iv_tag2, "field 'iv_tag2'");
        target.iv_tag1 = (View) finder.findRequiredView(source, R.id.iv_tag1, "field 'iv_tag1'");
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        target.iv_audio_cor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_audio_cor, "field 'iv_audio_cor'"), R.id.iv_audio_cor, "field 'iv_audio_cor'");
        target.tv_progress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
        target.iv_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'"), R.id.iv_more, "field 'iv_more'");
        target.iv_shadow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shadow, "field 'iv_shadow'"), R.id.iv_shadow, "field 'iv_shadow'");
    }

    @Override
    public void unbind(T target) {
        // The fields reset here mirror those set in bind one for one, so a view added to bind
        // needs a matching line here or the holder keeps referencing it.
        target.tv_bookname = null;
        target.iv_tag2 = null;
        target.iv_tag1 = null;
        target.iv_cover = null;
        target.iv_audio_cor = null;
        target.tv_progress = null;
        target.iv_more = null;
        target.iv_shadow = null;
    }
}

/*
 * Binds a single-game row holder's title, intro and count text views and its cover image by
 * resource id, then drops those references in unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class GameCenterListAdapter$SingleGameHolder$$ViewBinder<T extends GameCenterListAdapter.SingleGameHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // source is searched for each id on its own, so every one of these four ids must exist in
        // it; their order in the layout does not matter.
        target.tv_bookname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
        target.tv_intro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'"), R.id.tv_intro, "field 'tv_intro'");
        target.tv_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the row's views be released once the holder is unbound.
        target.tv_bookname = null;
        target.tv_intro = null;
        target.tv_count = null;
        target.iv_cover = null;
    }
}

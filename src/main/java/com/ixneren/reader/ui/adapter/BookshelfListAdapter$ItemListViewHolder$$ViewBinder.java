/*
 * Binds eight views of an ItemListViewHolder through ButterKnife and nulls them in unbind. Its ids
 * match the grid holder's except that tv_update takes the place of iv_shadow. Each lookup is
 * required and typed, so the list layout must hold every id with the view type it is cast to.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$ItemListViewHolder$$ViewBinder<T extends BookshelfListAdapter.ItemListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tv_bookname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
        target.tv_update = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'"), R.id.tv_update, "field 'tv_update'");
        target.tv_progress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        target.iv_audio_cor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_audio_cor, "field 'iv_audio_cor'"), R.id.iv_audio_cor, "field 'iv_audio_cor'");
        // Here iv_tag1 is cast to TextView and iv_tag2 to ImageView, unlike the grid holder, where
        // both are plain View. The views under these ids in the list layout must have these types,
        // or binding fails.
        target.iv_tag1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tag1, "field 'iv_tag1'"), R.id.iv_tag1, "field 'iv_tag1'");
        target.iv_tag2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tag2, "field 'iv_tag2'"), R.id.iv_tag2, "field 'iv_tag2'");
        target.iv_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'"), R.id.iv_more, "field 'iv_more'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is reset here, so keep this list in step with bind when adding or
        // removing a view.
        target.tv_bookname = null;
        target.tv_update = null;
        target.tv_progress = null;
        target.iv_cover = null;
        target.iv_audio_cor = null;
        target.iv_tag1 = null;
        target.iv_tag2 = null;
        target.iv_more = null;
    }
}

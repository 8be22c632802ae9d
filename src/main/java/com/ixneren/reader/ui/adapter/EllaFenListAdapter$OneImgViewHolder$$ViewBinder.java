/*
 * Binds the single cover ImageView under R.id.iv_cover to the holder's iv_cover field and clears
 * it on unbind. Bind throws if the view is missing or is not an ImageView.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$OneImgViewHolder$$ViewBinder<T extends EllaFenListAdapter.OneImgViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_cover = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
    }

    @Override
    public void unbind(T target) {
        target.iv_cover = null;
    }
}

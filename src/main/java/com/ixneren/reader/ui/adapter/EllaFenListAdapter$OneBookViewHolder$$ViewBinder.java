/*
 * Fills the holder for a single-book row: intro, tag, author and title TextViews plus a cover
 * ImageView, all required and all named with a 0 suffix. Unbind releases the five fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class EllaFenListAdapter$OneBookViewHolder$$ViewBinder<T extends EllaFenListAdapter.OneBookViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The 0 suffix appears in both the ids and the field names, so R.id.tv_intro0 feeds
        // tv_intro0, and so on. A throw on any lookup leaves the fields after it unassigned.
        target.tv_intro0 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_intro0, "field 'tv_intro0'"), R.id.tv_intro0, "field 'tv_intro0'");
        target.tv_tag0 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tag0, "field 'tv_tag0'"), R.id.tv_tag0, "field 'tv_tag0'");
        target.tv_author0 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_author0, "field 'tv_author0'"), R.id.tv_author0, "field 'tv_author0'");
        target.tv_bookname0 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bookname0, "field 'tv_bookname0'"), R.id.tv_bookname0, "field 'tv_bookname0'");
        target.iv_cover0 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_cover0, "field 'iv_cover0'"), R.id.iv_cover0, "field 'iv_cover0'");
    }

    @Override
    public void unbind(T target) {
        target.tv_intro0 = null;
        target.tv_tag0 = null;
        target.tv_author0 = null;
        target.tv_bookname0 = null;
        target.iv_cover0 = null;
    }
}

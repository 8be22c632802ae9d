/*
 * Fills four view fields of a big-icon row holder by resource id: two text labels, a horizontal
 * scroller and the linear layout inside it. It nulls all four in unbind, so the holder stops
 * referencing those views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class GameCenterListAdapter$BigIconHolder$$ViewBinder<T extends GameCenterListAdapter.BigIconHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required; the quoted description names the field that failed when an id
        // is absent from the source layout.
        target.tv_more = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'"), R.id.tv_more, "field 'tv_more'");
        target.tv_more1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more1, "field 'tv_more1'"), R.id.tv_more1, "field 'tv_more1'");
        target.subject_horizontal_scroll_view = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'"), R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        // castView converts the found View to the field's widget type, so the view at this id must
        // be a LinearLayout.
        target.subject_horizontal_scroll_contentview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'"), R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    }

    @Override
    public void unbind(T target) {
        target.tv_more = null;
        target.tv_more1 = null;
        target.subject_horizontal_scroll_view = null;
        target.subject_horizontal_scroll_contentview = null;
    }
}

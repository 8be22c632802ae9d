/*
 * Binds a small-icon row holder's horizontal scroller, its inner linear layout and one "more" text
 * view by resource id, and nulls the same three fields in unbind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class GameCenterListAdapter$SmallIconHolder$$ViewBinder<T extends GameCenterListAdapter.SmallIconHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Uses the same ids as the big-icon binder, but this holder has no second "more" label, so
        // only three fields are looked up.
        target.subject_horizontal_scroll_view = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'"), R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        target.subject_horizontal_scroll_contentview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'"), R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
        target.tv_more = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'"), R.id.tv_more, "field 'tv_more'");
    }

    @Override
    public void unbind(T target) {
        // unbind mirrors bind field for field; a field added to bind without a matching null here
        // would keep its view referenced after unbind.
        target.subject_horizontal_scroll_view = null;
        target.subject_horizontal_scroll_contentview = null;
        target.tv_more = null;
    }
}

/*
 * Finds a privilege item's horizontal scroll view and its content view by resource id, casts each
 * to its field's type and stores both on the holder; unbind nulls the two fields. Both lookups are
 * required, so a missing id throws during bind.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OpenVipRecyclerViewAdapter$ItemPrivilegeHolder$$ViewBinder<T extends OpenVipRecyclerViewAdapter.ItemPrivilegeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        target.subject_horizontal_scroll_view = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'subject_horizontal_scroll_view'");
        // Looked up by its own id in the same source, not found through the scroll view bound
        // above.
        view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
        target.subject_horizontal_scroll_contentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'subject_horizontal_scroll_contentview'");
    }

    @Override
    public void unbind(T target) {
        target.subject_horizontal_scroll_view = null;
        target.subject_horizontal_scroll_contentview = null;
    }
}

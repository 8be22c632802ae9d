/*
 * Connects a ForumHotViewHolder to the views in the layout it is handed. bind looks up three views
 * by resource id and stores them in the holder's fields, and unbind clears those fields again.
 * bind must run before the holder reads any of these fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DiscoverForumAdapter$ForumHotViewHolder$$ViewBinder<T extends DiscoverForumAdapter.ForumHotViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source, and castView converts the view
        // to the field's type; the quoted string names the field in that error.
        target.horizontalScrollView = finder.castView(
                (View) finder.findRequiredView(source, R.id.pr_horizontal_scroll_view, "field 'horizontalScrollView'"),
                R.id.pr_horizontal_scroll_view,
                "field 'horizontalScrollView'");
        target.linearLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_horizontal_scroll_content_view, "field 'linearLayout'"),
                R.id.ll_horizontal_scroll_content_view,
                "field 'linearLayout'");
        target.mTvMoreForum = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_more_forum, "field 'mTvMoreForum'"),
                R.id.tv_more_forum,
                "field 'mTvMoreForum'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released while the holder object stays alive.
        target.horizontalScrollView = null;
        target.linearLayout = null;
        target.mTvMoreForum = null;
    }
}

/*
 * Binds VoteEditorActivity's views for ButterKnife. bind looks up six views by resource ID through
 * the finder and source, casts each one and stores it in the matching field of target. unbind sets
 * those same six fields back to null. A field is non-null only between a bind and the next unbind.
 */
package com.ixneren.reader.ui.activity;

import butterknife.ButterKnife;

public class VoteEditorActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.VoteEditorActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup has the same two steps. findRequiredView fails if the ID is missing from
        // source. castView then converts the view to the field's declared type. The quoted field
        // description is passed to both calls to identify the failing field in the error.
        target.iv_back = finder.castView((android.view.View) finder.findRequiredView(source, com.ixneren.reader.R.id.iv_back, "field 'iv_back'"), com.ixneren.reader.R.id.iv_back, "field 'iv_back'");
        target.tv_save = finder.castView((android.view.View) finder.findRequiredView(source, com.ixneren.reader.R.id.tv_save, "field 'tv_save'"), com.ixneren.reader.R.id.tv_save, "field 'tv_save'");
        target.et_vote_title = finder.castView((android.view.View) finder.findRequiredView(source, com.ixneren.reader.R.id.et_vote_title, "field 'et_vote_title'"), com.ixneren.reader.R.id.et_vote_title, "field 'et_vote_title'");
        target.ll_vote_items = finder.castView((android.view.View) finder.findRequiredView(source, com.ixneren.reader.R.id.ll_vote_items, "field 'll_vote_items'"), com.ixneren.reader.R.id.ll_vote_items, "field 'll_vote_items'");
        target.tv_add_item = finder.castView((android.view.View) finder.findRequiredView(source, com.ixneren.reader.R.id.tv_add_item, "field 'tv_add_item'"), com.ixneren.reader.R.id.tv_add_item, "field 'tv_add_item'");
        target.et_vote_time = finder.castView((android.view.View) finder.findRequiredView(source, com.ixneren.reader.R.id.et_vote_time, "field 'et_vote_time'"), com.ixneren.reader.R.id.et_vote_time, "field 'et_vote_time'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, so the activity no longer holds its views; reading
        // these fields afterwards yields null.
        target.iv_back = null;
        target.tv_save = null;
        target.et_vote_title = null;
        target.ll_vote_items = null;
        target.tv_add_item = null;
        target.et_vote_time = null;
    }
}

/*
 * Fills the full-screen video screen's public view fields from its inflated layout, and clears
 * them again. bind looks up each of the nineteen ids in source through the finder and casts the
 * view to the field's declared type. unbind sets the same nineteen fields back to null. bind has
 * to run after the layout exists, because every lookup goes through findRequiredView and none of
 * the ids is optional.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * The type parameter accepts FullScreenVideoActivity or any subclass, so the same binder fills the
 * inherited fields of a subclass.
 */
public class FullScreenVideoActivity$$ViewBinder<T extends FullScreenVideoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description such as "field 'iv_exit'", which ButterKnife puts in the
     * error it raises when the id is missing. So an absent view fails here, naming the field,
     * rather than later as a null dereference.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.fl_video_container = finder.castView((View) finder.findRequiredView(source, R.id.fl_video_container, "field 'fl_video_container'"), R.id.fl_video_container, "field 'fl_video_container'");
        target.iv_exit = finder.castView((View) finder.findRequiredView(source, R.id.iv_exit, "field 'iv_exit'"), R.id.iv_exit, "field 'iv_exit'");
        target.iv_play = finder.castView((View) finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'"), R.id.iv_play, "field 'iv_play'");
        target.seek_bar = finder.castView((View) finder.findRequiredView(source, R.id.seek_bar, "field 'seek_bar'"), R.id.seek_bar, "field 'seek_bar'");
        target.pb_loading = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'pb_loading'"), R.id.pb_loading, "field 'pb_loading'");
        target.iv_snapshot = finder.castView((View) finder.findRequiredView(source, R.id.iv_snapshot, "field 'iv_snapshot'"), R.id.iv_snapshot, "field 'iv_snapshot'");
        // cl_book_info is declared as a plain View, so the found view is assigned directly with no
        // castView step.
        target.cl_book_info = (View) finder.findRequiredView(source, R.id.cl_book_info, "field 'cl_book_info'");
        target.iv_book_cover = finder.castView((View) finder.findRequiredView(source, R.id.iv_book_cover, "field 'iv_book_cover'"), R.id.iv_book_cover, "field 'iv_book_cover'");
        target.tv_book_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tv_book_name'"), R.id.tv_book_name, "field 'tv_book_name'");
        target.tv_author_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_author_name, "field 'tv_author_name'"), R.id.tv_author_name, "field 'tv_author_name'");
        target.ll_actions = finder.castView((View) finder.findRequiredView(source, R.id.ll_actions, "field 'll_actions'"), R.id.ll_actions, "field 'll_actions'");
        target.tv_see_again = finder.castView((View) finder.findRequiredView(source, R.id.tv_see_again, "field 'tv_see_again'"), R.id.tv_see_again, "field 'tv_see_again'");
        target.tv_read = finder.castView((View) finder.findRequiredView(source, R.id.tv_read, "field 'tv_read'"), R.id.tv_read, "field 'tv_read'");
        target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.tv_curr_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_curr_time, "field 'tv_curr_time'"), R.id.tv_curr_time, "field 'tv_curr_time'");
        target.tv_total_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_time, "field 'tv_total_time'"), R.id.tv_total_time, "field 'tv_total_time'");
        target.ll_retry = finder.castView((View) finder.findRequiredView(source, R.id.ll_retry, "field 'll_retry'"), R.id.ll_retry, "field 'll_retry'");
        target.tv_retry = finder.castView((View) finder.findRequiredView(source, R.id.tv_retry, "field 'tv_retry'"), R.id.tv_retry, "field 'tv_retry'");
        target.iv_video_cover = finder.castView((View) finder.findRequiredView(source, R.id.iv_video_cover, "field 'iv_video_cover'"), R.id.iv_video_cover, "field 'iv_video_cover'");
    }

    /**
     * Clears exactly the fields filled in bind, so the activity no longer holds the views. Any
     * click handler or player callback that runs after this and touches a field will find null.
     */
    @Override
    public void unbind(T target) {
        target.fl_video_container = null;
        target.iv_exit = null;
        target.iv_play = null;
        target.seek_bar = null;
        target.pb_loading = null;
        target.iv_snapshot = null;
        target.cl_book_info = null;
        target.iv_book_cover = null;
        target.tv_book_name = null;
        target.tv_author_name = null;
        target.ll_actions = null;
        target.tv_see_again = null;
        target.tv_read = null;
        target.iv_back = null;
        target.tv_curr_time = null;
        target.tv_total_time = null;
        target.ll_retry = null;
        target.tv_retry = null;
        target.iv_video_cover = null;
    }
}

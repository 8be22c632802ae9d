/*
 * Fills a comment header holder's thirteen view fields from the views under source and clears the
 * same thirteen in unbind. The header shows the poster's avatar, level icon, name and publish
 * time, the chosen and top markers, a reward icon, the star rating and its text, the comment body
 * and the reply count. There are no click handlers and no parent binder, so this binder stands on
 * its own and only assigns fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.BookContentTextView;

/**
 * Implements ViewBinder directly rather than extending another binder, so bind and unbind must
 * cover every field the holder declares.
 */
public class BookCommentDetailActivity$HeaderViewHolder$$ViewBinder<T extends BookCommentDetailActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rl_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'"), R.id.rl_top, "field 'rl_top'");
        target.reward_hb_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_hb_icon, "field 'reward_hb_icon'"), R.id.reward_hb_icon, "field 'reward_hb_icon'");
        target.avatar_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatar_img, "field 'avatar_img'"), R.id.avatar_img, "field 'avatar_img'");
        target.user_level_icon_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_level_icon_iv, "field 'user_level_icon_iv'"), R.id.user_level_icon_iv, "field 'user_level_icon_iv'");
        target.iv_comment_chosen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment_chosen, "field 'iv_comment_chosen'"), R.id.iv_comment_chosen, "field 'iv_comment_chosen'");
        target.iv_comment_top = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_comment_top, "field 'iv_comment_top'"), R.id.iv_comment_top, "field 'iv_comment_top'");
        // Field and id names differ: tv_username comes from R.id.username, and tv_publishtime from
        // R.id.publishtime.
        target.tv_username = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.username, "field 'tv_username'"), R.id.username, "field 'tv_username'");
        target.tv_publishtime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.publishtime, "field 'tv_publishtime'"), R.id.publishtime, "field 'tv_publishtime'");
        // tv_star is the text label tied to the rating bar, bound from
        // R.id.bookclub_ratingbar_text.
        target.tv_star = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bookclub_ratingbar_text, "field 'tv_star'"), R.id.bookclub_ratingbar_text, "field 'tv_star'");
        // The comment body comes from the view with id R.id.title, so castView fails unless that
        // view is a BookContentTextView.
        target.tv_content = (BookContentTextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'tv_content'"), R.id.title, "field 'tv_content'");
        // The rating container is kept as a plain View, so it is assigned without castView.
        target.rating_container = (View) finder.findRequiredView(source, R.id.rating_container, "field 'rating_container'");
        target.bookclub_ratingbar = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.bookclub_ratingbar, "field 'bookclub_ratingbar'"), R.id.bookclub_ratingbar, "field 'bookclub_ratingbar'");
        target.tv_comment_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'"), R.id.tv_comment_count, "field 'tv_comment_count'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the holder drop its references to the header's views once
        // unbinding happens.
        target.rl_top = null;
        target.reward_hb_icon = null;
        target.avatar_img = null;
        target.user_level_icon_iv = null;
        target.iv_comment_chosen = null;
        target.iv_comment_top = null;
        target.tv_username = null;
        target.tv_publishtime = null;
        target.tv_star = null;
        target.tv_content = null;
        target.rating_container = null;
        target.bookclub_ratingbar = null;
        target.tv_comment_count = null;
    }
}

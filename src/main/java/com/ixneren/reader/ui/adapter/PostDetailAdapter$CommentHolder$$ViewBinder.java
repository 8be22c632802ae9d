/*
 * Looks up the seven views of a comment item by resource ID inside the given source and stores
 * each one in the holder, cast to its field's declared type. unbind nulls the same seven fields.
 * bind must run before the holder touches these fields, and after unbind they read null until
 * bound again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.UserHonorView;

public class PostDetailAdapter$CommentHolder$$ViewBinder<T extends PostDetailAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing ID makes findRequiredView throw, and a view of the wrong class makes castView
        // throw; the quoted field name is what those errors report.
        target.mIvUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.user_avatar, "field 'mIvUserAvatar'"), R.id.user_avatar, "field 'mIvUserAvatar'");
        target.mUserInfo = finder.castView((View) finder.findRequiredView(source, R.id.uhv_user_honor, "field 'mUserInfo'"), R.id.uhv_user_honor, "field 'mUserInfo'");
        target.mTvPostTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_post_time, "field 'mTvPostTime'"), R.id.tv_post_time, "field 'mTvPostTime'");
        target.mTvCommentContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_post_comment, "field 'mTvCommentContent'"), R.id.tv_post_comment, "field 'mTvCommentContent'");
        target.mIvPraise = finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvPraiseCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_count, "field 'mTvPraiseCount'"), R.id.tv_praise_count, "field 'mTvPraiseCount'");
        // The search is scoped to source, so iv_action here resolves within this comment item even
        // though the post holder's binder looks up the same ID.
        target.iv_action = finder.castView((View) finder.findRequiredView(source, R.id.iv_action, "field 'iv_action'"), R.id.iv_action, "field 'iv_action'");
    }

    @Override
    public void unbind(T target) {
        target.mIvUserAvatar = null;
        target.mUserInfo = null;
        target.mTvPostTime = null;
        target.mTvCommentContent = null;
        target.mIvPraise = null;
        target.mTvPraiseCount = null;
        target.iv_action = null;
    }
}

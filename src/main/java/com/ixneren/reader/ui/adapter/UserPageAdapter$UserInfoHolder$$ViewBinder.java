/*
 * Fills the six view fields of the user-info header holder from its inflated layout and nulls them
 * on unbind. Each field takes one find-then-cast pair: findRequiredView fails if the id is
 * missing, and castView fails if the view is not of the field's type, with the quoted field name
 * used in the error message.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.UserHonorView;

public class UserPageAdapter$UserInfoHolder$$ViewBinder<T extends UserPageAdapter.UserInfoHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View avatarView = (View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = (ImageView) finder.castView(avatarView, R.id.iv_user_avatar, "field 'mIvAvatar'");
        View attentionCountView = (View) finder.findRequiredView(source, R.id.tv_attention_number, "field 'mTvAttentionCount'");
        target.mTvAttentionCount = (TextView) finder.castView(attentionCountView, R.id.tv_attention_number, "field 'mTvAttentionCount'");
        View fansNumView = (View) finder.findRequiredView(source, R.id.tv_follower_count, "field 'mTvFansNum'");
        target.mTvFansNum = (TextView) finder.castView(fansNumView, R.id.tv_follower_count, "field 'mTvFansNum'");
        View attentionStateView = (View) finder.findRequiredView(source, R.id.tv_attention_state, "field 'mTvAttentionState'");
        // The attention-state id holds an image view, so it is cast to ImageView despite its
        // text-style id.
        target.mTvAttentionState = (ImageView) finder.castView(attentionStateView, R.id.tv_attention_state, "field 'mTvAttentionState'");
        View userNameView = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        // The user-name id is cast to the app's UserHonorView, which the holder later fills with
        // bindUserInfo.
        target.mTvUserName = (UserHonorView) finder.castView(userNameView, R.id.tv_user_name, "field 'mTvUserName'");
        View userInfoView = (View) finder.findRequiredView(source, R.id.tv_user_intro, "field 'mTvUserInfo'");
        target.mTvUserInfo = (TextView) finder.castView(userInfoView, R.id.tv_user_intro, "field 'mTvUserInfo'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field here mirrors bind one for one; a field added to bind needs a
        // matching line here.
        target.mIvAvatar = null;
        target.mTvAttentionCount = null;
        target.mTvFansNum = null;
        target.mTvAttentionState = null;
        target.mTvUserName = null;
        target.mTvUserInfo = null;
    }
}

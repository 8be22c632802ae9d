/*
 * Binds a user row holder of the attention adapter. bind finds the avatar, user name and item info
 * views, plus the delete, more, menu and content views, in the source. It casts each view to its
 * field's type and assigns it. unbind resets all seven fields to null.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AttentionAdapter$UserHolder$$ViewBinder<T extends AttentionAdapter.UserHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup must succeed, so a layout missing iv_user_avatar fails here with an error
		// that names mIvAvatar.
		view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvAvatar'");
		target.mIvAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'mIvAvatar'");
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
		target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
		// This reuses the ID tv_item_info, which the topic holder binds under a different field
		// name.
		view = finder.findRequiredView(source, R.id.tv_item_info, "field 'mTvItemInfo'");
		target.mTvItemInfo = finder.castView(view, R.id.tv_item_info, "field 'mTvItemInfo'");
		view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
		target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
		view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
		target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
		view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
		target.menu = finder.castView(view, R.id.menu, "field 'menu'");
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
	}

	/**
	 * Clears every field set by bind, including the avatar view.
	 */
	@Override public void unbind(T target) {
		target.mIvAvatar = null;
		target.mTvUserName = null;
		target.mTvItemInfo = null;
		target.tv_delete = null;
		target.iv_more = null;
		target.menu = null;
		target.content = null;
	}
}

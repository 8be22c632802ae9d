/*
 * Binds a topic row holder of the attention adapter. bind looks up two topic text views plus the
 * delete, more, menu and content views by ID, casting each to its field's type. unbind nulls all
 * six fields.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AttentionAdapter$TopicHolder$$ViewBinder<T extends AttentionAdapter.TopicHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description names the holder field mTvTopicName rather than the ID, so a
		// lookup error points at the field.
		view = finder.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName'");
		target.mTvTopicName = finder.castView(view, R.id.tv_topic_name, "field 'mTvTopicName'");
		// The ID tv_item_info feeds mTvFollowCount here, while the user holder binds that same ID
		// to mTvItemInfo.
		view = finder.findRequiredView(source, R.id.tv_item_info, "field 'mTvFollowCount'");
		target.mTvFollowCount = finder.castView(view, R.id.tv_item_info, "field 'mTvFollowCount'");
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
	 * After this call, the holder's fields are null until bind runs again.
	 */
	@Override public void unbind(T target) {
		target.mTvTopicName = null;
		target.mTvFollowCount = null;
		target.tv_delete = null;
		target.iv_more = null;
		target.menu = null;
		target.content = null;
	}
}

/*
 * Connects a circle row holder of the attention adapter to its child views. bind finds seven
 * required views in the source by ID, casts each to its field's type and assigns it to the holder.
 * unbind then nulls the same fields. The first four views use the same IDs as the book-list
 * holder; the last three are specific to circles.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AttentionAdapter$CircleViewHolder$$ViewBinder<T extends AttentionAdapter.CircleViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so the row layout must define every ID bound here or binding
		// stops with an error.
		view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
		target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
		view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
		target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
		view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
		target.menu = finder.castView(view, R.id.menu, "field 'menu'");
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		// castView converts the view to the type declared for tv_circle_name, so a widget of a
		// different type under this ID fails here rather than at first use.
		view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tv_circle_name'");
		target.tv_circle_name = finder.castView(view, R.id.tv_circle_name, "field 'tv_circle_name'");
		view = finder.findRequiredView(source, R.id.tv_attentions, "field 'tv_attentions'");
		target.tv_attentions = finder.castView(view, R.id.tv_attentions, "field 'tv_attentions'");
		view = finder.findRequiredView(source, R.id.tv_posts, "field 'tv_posts'");
		target.tv_posts = finder.castView(view, R.id.tv_posts, "field 'tv_posts'");
	}

	/**
	 * Clears all seven references so that no view outlives the binding.
	 */
	@Override public void unbind(T target) {
		target.tv_delete = null;
		target.iv_more = null;
		target.menu = null;
		target.content = null;
		target.tv_circle_name = null;
		target.tv_attentions = null;
		target.tv_posts = null;
	}
}

/*
 * Connects a book-list row holder of the attention adapter to its child views. bind looks up each
 * of seven views inside the source by resource ID, casts it to the type of the matching holder
 * field and stores it there. unbind clears the same seven fields, so the holder's fields are
 * usable only between the two calls.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AttentionAdapter$BookListViewHolder$$ViewBinder<T extends AttentionAdapter.BookListViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// If the layout lacks this ID, the finder fails at once, and the quoted text names the
		// field in its error.
		view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
		target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
		view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
		target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
		view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
		target.menu = finder.castView(view, R.id.menu, "field 'menu'");
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_works, "field 'tv_works'");
		target.tv_works = finder.castView(view, R.id.tv_works, "field 'tv_works'");
	}

	/**
	 * Nulls every field that bind set, so the holder stops keeping those views reachable.
	 */
	@Override public void unbind(T target) {
		target.tv_delete = null;
		target.iv_more = null;
		target.menu = null;
		target.content = null;
		target.tv_title = null;
		target.tv_name = null;
		target.tv_works = null;
	}
}

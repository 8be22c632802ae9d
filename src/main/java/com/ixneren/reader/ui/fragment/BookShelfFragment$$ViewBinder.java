/*
 * Binds the views of a bookshelf fragment's layout to that fragment's fields and wires one click
 * handler, then releases those fields again. bind resolves each view by resource id inside source,
 * casts it to the field's type and assigns it. unbind clears the same references, so it belongs
 * after bind once the views are gone.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BookShelfFragment$$ViewBinder<T extends BookShelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // The same view serves both the tv_sign field and the click target, so its lookup message
    // names the field and the Sign method together.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'Sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    // A tap on tv_sign calls target.Sign(); the debouncing listener is meant to drop a rapid
    // second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.Sign();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the seven fields set in bind, so the fragment keeps no view references; any
    // field added to bind needs a matching line here.
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.tv_title = null;
    target.mCollapsingToolbarLayout = null;
    target.iv_left = null;
    target.tv_sign = null;
  }
}

/*
 * Binds NoticeActivity's SwipeRefreshLayout and CustomWebView by id, and clears both fields on
 * unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixneren.reader.view.CustomWebView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    // The webview id must resolve to a view assignable to the webView field, or the cast fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Both references are dropped so the web view and refresh layout can be released after unbind.
    target.mSwipeRefreshLayout = null;
    target.webView = null;
  }
}

/*
 * Binds and releases the two views WebViewActivity uses: bind looks up the web view and the swipe
 * refresh layout by id, failing if either is absent or of the wrong type, and unbind sets both
 * fields back to null. There is no parent binder, so only these two fields are touched.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixneren.reader.view.CustomWebView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.mSwipeRefreshLayout = null;
  }
}

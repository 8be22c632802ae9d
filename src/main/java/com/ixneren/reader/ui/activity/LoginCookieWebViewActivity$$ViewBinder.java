/*
 * Binds a LoginCookieWebViewActivity's web view and swipe-refresh layout fields to views found in
 * the given source object, and clears both fields again on unbind.
 */
package com.ixneren.reader.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.CustomWebView;

public class LoginCookieWebViewActivity$$ViewBinder<T extends LoginCookieWebViewActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // findRequiredView fails if the id is absent and castView fails on a wrong view type; the
        // quoted field name appears in either error message.
        t.webView = (CustomWebView) finder.castView(finder.findRequiredView(obj, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
        t.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(obj, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T t) {
        // Nulling both fields drops the activity's references to its views.
        t.webView = null;
        t.mSwipeRefreshLayout = null;
    }
}

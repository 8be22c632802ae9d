// Stand-in for com.brarizo.mobile.core.JsBridge (the Baifendian analytics/recommendation SDK under a scrambled root, not served): the page script's bridge to the analytics; it keeps nothing, so it adds nothing to the page.
package com.brarizo.mobile.core;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsBridge {
    public JsBridge(Context context, WebView webView) {
    }

    public JsBridge(Context context, WebView webView, WebChromeClient webChromeClient) {
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
    }
}

package com.ixneren.reader.view.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * The web views' chrome client; it keeps the context of the screen that shows the page.
 */
public class IxneRenWebChromeClient extends WebChromeClient {
    public Context context;

    public IxneRenWebChromeClient(Context context) {
        this.context = context;
    }
}

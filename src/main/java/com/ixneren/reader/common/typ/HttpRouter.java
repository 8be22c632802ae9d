/*
 * Builds an Intent for WebViewActivity from a link. If the target URL-decodes to text starting
 * with "http", the decoded text goes through whole as the "url" extra. Otherwise the target is
 * read as an h5 share link, and its url and share fields are split out of the query into the
 * extras.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.ui.activity.WebViewActivity;

import java.net.URLDecoder;

public class HttpRouter extends Router {

    public static final String HTTPS_URL = "https?://[\\w/]+";
    public static final String HTTP_H5_SHARE = "kpath://h5/webview\\?url=(.+)&title=(.+)&sharecontent=(.+)&shareurl=(.+)&sharecover=(.+)";
    public static String[] ROUTER_TABLE = {
            HTTPS_URL,
            HTTP_H5_SHARE
    };

    public HttpRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String target) {
        Intent intent = null;
        String decoded = decode(target);
        if (decoded.startsWith("http")) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", decoded);
        } else {
            intent = new Intent(context, WebViewActivity.class);
            WebShareMode serializable = new WebShareMode();
            //解析分享链接
            String[] split = target.split("&");
            for (int i = 0; i < split.length; i++) {
                String string = split[i];
                String[] split2 = string.split("=", 2);
                String key = null, value = null;
                if (split2.length >= 2) {
                    key = split2[0];
                    value = decode(split2[1]);
                    if (string.contains("kpath://h5/webview?url=")) {
                        String url = string.substring("kpath://h5/webview?url=".length(), string.length());
                        intent.putExtra("url", decode(url));
                    } else if ("title".equals(key)) {
                        serializable.sharetitle = value;
                        // Only a title sets share to "1"; the other share fields leave it as it
                        // was.
                        serializable.share = "1";
                    } else if ("sharecontent".equals(key)) {
                        serializable.sharecontent = value;
                    } else if ("shareurl".equals(key)) {
                        serializable.shareUrl = value;
                    } else if ("sharecover".equals(key)) {
                        serializable.shareicon = value;
                    } else {
                        System.out.println("key= " + key + "value= " + value);
                    }
                }
            }
            intent.putExtra("serializable", serializable);
        }
        return intent;
    }

    /**
     * Falls back to the input unchanged when decoding throws, for example on a malformed % escape.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}

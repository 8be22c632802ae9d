/*
 * Routes the today-free link to FreeChannelActivity, with the site number as an int extra. The
 * link is URL-decoded before matching, so an escaped form still matches; other links give null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.FreeChannelActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class FreeBookRouter extends Router {
    //免费频道
    public static final String FREE_BOOL = "kpath://free/todayfree\\?site=\\d+";

    public static String[] ROUTER_TABLE = {FREE_BOOL};

    public FreeBookRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        String decodedUrl;
        try {
            decodedUrl = URLDecoder.decode(pUrl, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            decodedUrl = pUrl;
        }
        // the pattern is matched on the decoded url, the parameters are read from the original one
        Pattern pattern = matchPattern(decodedUrl);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case FREE_BOOL:
                    intent = new Intent(pContext, FreeChannelActivity.class);

                    List<NameValuePair> params = Router.getQueryParams(pUrl);
                    for (NameValuePair param : params) {
                        String paramName = param.getName();
                        if ("site".equals(paramName)) {
                            // The pattern only admits digits after site=, and this value is stored
                            // as an int extra named site.
                            intent.putExtra("site", Integer.parseInt(param.getValue()));
                        }
                    }
                    break;
            }
        }
        return intent;
    }
}

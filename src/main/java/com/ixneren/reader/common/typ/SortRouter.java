/*
 * Maps category deep links to book-category screens. The url is percent-decoded, matched against
 * the three patterns in ROUTER_TABLE, and the matched pattern string decides which activity the
 * returned Intent opens. The top-level link opens the category list. A numeric path opens the
 * second-level screen for that id. The child query form copies its query values into extras. A url
 * that matches nothing yields null.
 */
package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.BookClassificationActivity;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class SortRouter extends Router {
    public static final String TAG_LIST = "kpath://category";
    public static final String TAG_LIST_DETAIL = "kpath://category/\\d+";
    public static final String TAG_LIST_SORT_DETAIL = "kpath://category/child\\?childId=(.*)&title=(.*)(&categoryId=(.*)&sort=(\\d+))?";

    /**
     * matchTarget switches on pattern.pattern(), so each entry here must equal one of the case
     * labels exactly.
     */
    public static String[] ROUTER_TABLE = {TAG_LIST, TAG_LIST_DETAIL, TAG_LIST_SORT_DETAIL};

    public SortRouter() {
        super(ROUTER_TABLE);
    }

    @Override
    public Intent matchTarget(Context context, String url) {
        // Falls back to the raw url if decoding throws, for example on a malformed percent
        // escape.
        String format = url;
        try {
            format = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {

        }
        Intent result = null;
        // matchPattern gives back the ROUTER_TABLE pattern that matched, or null; the switch below
        // compares its source string with the constants.
        Pattern pattern = matchPattern(format);
        
        if(pattern != null) {
            switch (pattern.pattern()) {
                case TAG_LIST:
                    //书房
                    result = new Intent(context, BookClassificationActivity.class);
                    break;
                case TAG_LIST_DETAIL:
                    //按sortId打开
                    String sortId  = Router.getUriNumberParam(url);
                    result = new Intent(context, BookRoomTwoLevelActivity.class);
                    result.putExtra("childId", sortId);
                    result.putExtra("site", 0);
                    break;
                case TAG_LIST_SORT_DETAIL:
                    List<NameValuePair> pairs = Router.getQueryParams(url);
                    result = new Intent(context, BookRoomTwoLevelActivity.class);
                    // With no query pairs the bare second-level Intent is still returned, just
                    // without extras.
                    if (pairs == null) {
                        break;
                    }
                    // Unknown parameter names are ignored, and a repeated name replaces the
                    // earlier extra because putExtra overwrites by key.
                    for (NameValuePair pair : pairs) {
                        if ("childId".equals(pair.getName())) {
                            String childId = pair.getValue();
                            result.putExtra("childId", childId);
                        } else if ("title".equals(pair.getName())) {
                            String title = pair.getValue();
                            result.putExtra("title", title);
                        } else if ("categoryId".equals(pair.getName())) {
                            String categoryId = pair.getValue();
                            result.putExtra("categoryId", categoryId);
                        } else if ("sort".equals(pair.getName())) {
                            String sort = pair.getValue();
                            result.putExtra("sort", sort);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return result;

    }
}

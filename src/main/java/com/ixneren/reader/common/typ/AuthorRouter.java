package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.UserPageActivity;

import java.util.regex.Pattern;

public class AuthorRouter extends Router {
    public static final String AUTHOR_PAGE = "kpath://author/(\\d+)";

    public static String[] ROUTER_TABLE = {AUTHOR_PAGE};

    public AuthorRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        Pattern pattern = matchPattern(pUrl);
        if (pattern != null) {
            switch (pattern.pattern()) {
                case AUTHOR_PAGE:
                    String userId = Router.getUriNumberParam(pUrl);
                    intent = new Intent(pContext, UserPageActivity.class);
                    // A digit run beyond int range, such as 9999999999, throws here; the Intent is
                    // then returned with no userId extra.
                    try {
                        intent.putExtra("userId", Integer.parseInt(userId));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return intent;
    }
}

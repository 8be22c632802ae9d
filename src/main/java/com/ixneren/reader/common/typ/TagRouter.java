package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

@Deprecated
public class TagRouter extends Router {
    public static final String TAG = "typ://tag/(\\d+)\\?tag=(.*)&official=(\\d+)";

    public static String[] ROUTER_TABLE = {
            TagRouter.TAG,
    };

    public TagRouter() {
        super(ROUTER_TABLE);
    }

    /**
     * Always returns null, even for a matching tag URI, so TypeParse shows its upgrade message.
     */
    @Override
    public Intent matchTarget(Context mContext, String matchPattern) {
        Intent target = null;

        java.util.regex.Pattern pattern = matchPattern(matchPattern);
        if(pattern!=null){
            switch (pattern.pattern()) {
                case TAG: // matched but not handled; no target is produced
                    break;
            }
        }

        return target;
    }

}

package com.ixneren.reader.common.typ;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.activity.FinishedBooksActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class FinishedBooksRouter extends Router {

    /**
     * [\w]+ also accepts letters and underscores, so categorySelectedIndex=abc matches, but
     * parseInt then rejects it and no type extra is set.
     */
    public static final String FINIDHED_BOOK = "kpath://singlesale/finishedbook\\?categorySelectedIndex=[\\w]+&selectedIndex=[\\w]+";
    public static final String FINIDHED_BOOK_SINGLESALE = "kpath://singlesale";
    public static String[] ROUTER_TABLE = {FINIDHED_BOOK, FINIDHED_BOOK_SINGLESALE};



    public FinishedBooksRouter() {
        super(ROUTER_TABLE);
    }


    @Override
    public Intent matchTarget(Context pContext, String pUrl) {
        Intent intent = null;
        Pattern pattern = matchPattern(pUrl);
        if (pattern != null) {
            String patternStr = pattern.pattern();
            // -1 means no case matched, so neither branch of the second switch runs and intent
            // stays null.
            int hashCode = -1;
            switch (patternStr) {
                case FINIDHED_BOOK:
                    hashCode = 1;
                    break;
                case FINIDHED_BOOK_SINGLESALE:
                    hashCode = 0;
                    break;
            }
            // Case 0 is the plain list; case 1 also copies query values into extras.
            switch (hashCode) {
                case 0: {
                    intent = new Intent(pContext, FinishedBooksActivity.class);
                    break;
                }
                case 1: {
                    intent = new Intent(pContext, FinishedBooksMoreActivity.class);
                    // Every query pair is scanned, so if a name appears twice, the later valid
                    // value overwrites the earlier extra.
                    List<NameValuePair> params = Router.getQueryParams(pUrl);
                    for (NameValuePair param : params) {
                        String paramName = param.getName();
                        if ("categorySelectedIndex".equals(paramName)) {
                            try {
                                intent.putExtra("type", Integer.parseInt(param.getValue()));
                            } catch (NumberFormatException e) {
                                // not a number: leave type unset
                            }
                        }
                        if ("selectedIndex".equals(paramName)) {
                            // The sort value is passed through as a string without parsing:
                            // categorySelectedIndex=2&selectedIndex=5 gives type 2 and sortName
                            // "5".
                            intent.putExtra("sortName", param.getValue());
                        }
                    }
                    break;
                }
            }
        }

        return intent;
    }
}

/*
 * Converts search filter selections, given as comma-separated display names or "-1", into the
 * codes and ids a search request sends, and writes them into a request parameter map. The get*
 * converters return "-1" unchanged, so their results can go straight to putFilterParams, which
 * treats "-1" as no filter and removes that key. Every converter calls equals on its first
 * argument, so none accepts null.
 */
package app.search;

import android.text.TextUtils;

import app.util2.AppConstants2;

import com.ixneren.reader.model.base.BaseCategory;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.model.base.CategoryThree;

import java.util.HashMap;
import java.util.List;

public class SearchFilterUtils {

    /**
     * Mutates and returns the same map, which must not be null. A null or "-1" value removes its
     * key, so a filter cleared since the last request does not linger: state "-1" drops an earlier
     * "bookStatus". Only bookCategoryId also treats an empty string as unset; the other arguments
     * put an empty value as is.
     */
    public static HashMap<String, String> putFilterParams(HashMap<String, String> params,
                                                          String categoryId, String bookCategoryId, String state, String pr, String wc) {
        if (categoryId != null && !categoryId.equals("-1")) {
            params.put("categoryId", categoryId);
        } else {
            params.remove("categoryId");
        }
        if (state != null && !state.equals("-1")) {
            params.put("bookStatus", state);
        } else {
            params.remove("bookStatus");
        }

        if (pr != null && !pr.equals("-1")) {
            params.put("chargeStatus", pr);
        } else {
            params.remove("chargeStatus");
        }
        if (wc != null && !wc.equals("-1")) {
            params.put("wordCount", wc);
        } else {
            params.remove("wordCount");
        }
        if (!TextUtils.isEmpty(bookCategoryId) && !bookCategoryId.equals("-1")) {
            params.put("channelId", bookCategoryId);
        } else {
            params.remove("channelId");
        }

        return params;
    }

    /**
     * Each comma-separated name overwrites sta, so only the last name decides. A last name equal
     * to the fixed literal gives "3" and any other text gives "1", so "x,y" with y not the literal
     * gives "1".
     */
    public static String getBookStatus(String bs) {
        if (bs.equals("-1")) {
            return bs;
        }
        String sta = "";
        for (int i = 0; i < bs.split(",").length; i++) {
            if (bs.split(",")[i].equals("完本")) {
                sta = "3";
            } else {
                sta = "1";
            }
        }
        return sta;
    }


    /**
     * Looks up each selected name among sub's entries and joins the matching ids. Unmatched names
     * are skipped, a name given twice adds its id twice, and no match at all gives an empty
     * result.
     */
    public static String getThirdCategoryIds(String str, List<CategoryThree> sub) {

        if (str.equals("-1")) {
            return str;
        }
        String ids = "";
        // Ids are appended in the order of sub, not the order of str. Matches are separated by
        // commas.
        for (BaseCategory baseCategory : sub) {
            for (int i = 0; i < str.split(",").length; i++) {
                if (baseCategory.name.equals(str.split(",")[i])) {
                    if (!ids.isEmpty()) {
                        ids += ",";
                    }
                    ids += baseCategory.id;
                }
            }
        }
        return ids;
    }

    /**
     * Matches the same way as getThirdCategoryIds, over second-level entries: with sub A (id 5), B
     * (id 7) and str "B,A", the result is "5,7".
     */
    public static String getSecondCategoryIds(String str, List<CategorySecond> sub) {

        if (str.equals("-1")) {
            return str;
        }
        String ids = "";
        for (BaseCategory baseCategory : sub) {
            for (int i = 0; i < str.split(",").length; i++) {
                if (baseCategory.name.equals(str.split(",")[i])) {
                    if (!ids.isEmpty()) {
                        ids += ",";
                    }
                    ids += baseCategory.id;
                }
            }
        }
        return ids;
    }

    /*获取收费类型*/
    public static String getChargeStatus(String pi) {
        if (pi.equals("-1")) {
            return pi;
        }
        String pri = "";
        for (int i = 0; i < pi.split(",").length; i++) {
            if (pi.split(",")[i].equals(AppConstants2.PAY_TYPE_NAMES.get(0))) {
                pri = "2";
            } else if (pi.split(",")[i].equals(AppConstants2.PAY_TYPE_NAMES.get(1))) {
                pri = "1";
            } else {
                pri = "3";
            }
        }
        return pri;
    }

    public static String getWordCount(String wo) {
        if (wo.equals("-1")) {
            return wo;
        }
        String wc = "";
        // Each name is mapped in order and the count is kept. A name missing from WORD_COUNT_RANGE_MAP
        // adds the text "null".
        for (int i = 0; i < wo.split(",").length; i++) {
            // Only the last name gets no trailing separator, so "a,b" becomes map(a) + "," +
            // map(b).
            if (i == wo.split(",").length - 1) {
                wc += AppConstants2.WORD_COUNT_RANGE_MAP.get(wo.split(",")[i]);
            } else {
                wc += AppConstants2.WORD_COUNT_RANGE_MAP.get(wo.split(",")[i]) + ",";
            }
        }
        return wc;
    }
}

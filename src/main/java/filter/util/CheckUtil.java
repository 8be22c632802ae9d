/*
 * Provides emptiness checks for strings and lists, plus a click debounce.
 */
package filter.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckUtil {
   /**
     * 检测多个字符串是否出现空
     */
    public static boolean anyEmpty(String... strings) {
        boolean isEmpty = false;
        for (String str : strings) {
            if (isEmpty(str)) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * 检测多个字符串是否出现非空
     */
    public static boolean anyNotEmpty(String... strings) {
        List<Boolean> isNotEmpty = new ArrayList<>();
        for (String str : strings) {
            isNotEmpty.add(isEmpty(str));
        }

        // Returns true when at least one argument is non-empty, because the list holds isEmpty
        // results. With no arguments the list is empty and the result is false.
        return isNotEmpty(isNotEmpty) && isNotEmpty.contains(false);
    }

    /**
     * 检测多个List是否出现空
     */
    public static boolean anyListEmpty(List... lists) {
        boolean isEmpty = false;
        for (List list : lists) {
            if (isListEmpty(list)) {
                isEmpty = true;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * 检测多个List是否出现非空
     */
    public static boolean anyNonEmptyList(List... lists) {
        List<Boolean> isNotEmpty = new ArrayList<>();
        for (List list : lists) {
            isNotEmpty.add(isListEmpty(list));
        }

        return isNotEmpty(isNotEmpty) && isNotEmpty.contains(false);
    }


    /**
     * 判断字符串不空，非""或null
     */
    public static boolean isNotBlank(String str) {
        // Trims first, so a whitespace-only string counts as blank here, while isEmpty treats it
        // as non-empty.
        return str != null && !TextUtils.isEmpty(str.trim());
    }

    public static boolean isEmpty(String str) {
        return str == null || TextUtils.isEmpty(str);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List list) {
        return !isListEmpty(list);
    }

    /**
     * This field is static, so one timestamp is shared by every caller of isFastClick.
     */
    public static long lastClickTime;

    /**
     * 防止快速点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A call within 500 ms returns true without updating lastClickTime, so the window is
        // measured from the last accepted click. A clock that moved backwards gives timeD of zero
        // or less and counts as a new click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

// Replacement for com.baiiu.filter.util.CommonUtil (DropDownMenu library, not served).
package com.baiiu.filter.util;

import java.util.Collection;

public class CommonUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

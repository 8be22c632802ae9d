/*
 * Recommendation section with type, name, icon and its book entries.
 */
package com.ixneren.readerapi.beans;

import java.util.List;

public class RecommendListItem {
    public int type;
    public String name;
    public String icon;
    public List<RecommendListSecondItem> lists;
}

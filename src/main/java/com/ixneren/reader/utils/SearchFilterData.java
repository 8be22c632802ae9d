package com.ixneren.reader.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Entries of the search and member-bookstore filter menus. The code keeps their texts hidden, as
 * it does for the other filter items, so they stand here empty.
 */
public class SearchFilterData {
    /** The sort orders of the single list. */
    public static List<String> singleListItems = Arrays.asList("", "", "");
    /** The titles of the three filter grids: category, state and length. */
    public static List<String> gridTitles = Arrays.asList("", "", "");
    /** The item first selected in each grid. */
    public static int[] defaultGridSelection = {0, 0, 0};
}

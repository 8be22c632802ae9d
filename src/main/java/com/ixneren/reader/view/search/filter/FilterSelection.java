package com.ixneren.reader.view.search.filter;

/**
 * What the filter menus last chose, shared by the drop-down menus of one screen: the menu
 * position and the chosen values and texts of its lists and grids.
 */
public class FilterSelection {
    public static FilterSelection instance;

    public int position;
    public String selectedText;
    public String selectedTitle;
    public String selectedItem;
    public String selectedValue;
    public String singleListValue;
    public String singleGridValue;
    public String gridValue;
    public String leftValue;
    public String rightValue;
    public String doubleListLeft;
    public String doubleListRight;

    public static FilterSelection getInstance() {
        if (instance == null) {
            instance = new FilterSelection();
        }
        return instance;
    }
}

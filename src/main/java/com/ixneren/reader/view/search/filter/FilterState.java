package com.ixneren.reader.view.search.filter;

/**
 * The audio search filter's last choice: its type, position and title.
 */
public class FilterState {
    public static FilterState instance;

    public String selectedType;
    public int selectedPosition;
    public String selectedTitle;

    public static FilterState getInstance() {
        if (instance == null) {
            instance = new FilterState();
        }
        return instance;
    }
}

package app.model;

/**
 * The last choice made in a filter drop-down menu, shared by the menu adapters that write it and
 * the screens that read it back to label the menu's tab.
 */
public class FilterConfig {
    private static final FilterConfig INSTANCE = new FilterConfig();

    public static FilterConfig getInstance() {
        return INSTANCE;
    }

    /** Index of the menu tab that was chosen in, and the chosen item's label and value. */
    public int menuIndex;
    public String selectedLabel;
    public String selectedValue;
    /** Kind of the last choice: 0 a single list, 1 a grid, 2 a double list. */
    public int type;
    public String singleValue;
    public String groupName;
    public String subValue;
    public String gridValue;
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String text;

    // The tab index and label under the names that the screens read them by.
    public int firstIndex;
    public String secondIndex;
    public int position;
    public String positionTitle;
    public int tabIndex;
    public String tabText;
    public int tabPosition;
    public String subPosition;
    public int menuTitle;
    public String menuValue;
}

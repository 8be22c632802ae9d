/*
 * Backs a two-tab drop-down filter over one top-level category. Tab 0 is a single-choice sort
 * list, and tab 1 is a three-group grid of that category's children, book states and word-count
 * ranges. The constructor picks the sort names from its type argument, and getView builds both
 * views anew each time. setData and setBookState replace the stored category or state and then
 * rebuild tab 1's grid through notifyDatasetChanged, which fetches it from the DropDownMenu. They
 * therefore need that menu to be non-null and to already hold the grid in slot 1.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import filter.adapter.BaseFilterAdapter;
import com.baiiu.filter.adapter.MenuAdapter;
import filter.listener.FilterDoneListener;
import filter.util.DimenUtils;
import app.model.FilterConfig;
import app.model.NameValue;
import app.util2.AppConstants2;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.model.base.BaseCategory;
import com.ixneren.reader.model.base.CategoryFirst;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView;

import java.util.ArrayList;
import java.util.List;

public class MemberBookStoreDropMenuAdapter implements MenuAdapter {

    public final Context mContext;
    public CategoryFirst mChildNode;
    public FilterDoneListener onFilterDoneListener;
    public String[] mMenuTabTitle;
    public DropDownMenu dropDownMenu;

    public MemberBookStoreDropMenuAdapter(Context context, String[] menuTabTitle, CategoryFirst childNode, FilterDoneListener filterDoneListener, DropDownMenu dropDownMenu, String type) {
        this.mContext = context;
        this.mMenuTabTitle = menuTabTitle;
        this.mChildNode = childNode;
        this.dropDownMenu = dropDownMenu;
        this.onFilterDoneListener = filterDoneListener;
        // Only the exact string "1" selects the alternate names; null, empty or any other value
        // uses CHAPTER_SORT_NAMES.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            mSingleListViewData = AppConstants2.CHAPTER_SORT_NAMES_ALT;
        } else {
            mSingleListViewData = AppConstants2.CHAPTER_SORT_NAMES;
        }
    }

    @Override
    public int getMenuCount() {
        return mMenuTabTitle.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return mMenuTabTitle[position];
    }


    @Override
    public int getBottomMargin(int position) {
        // A 140 dp margin for every tab, converted to pixels.
        return DimenUtils.dip2px(mContext, 140);
    }

    /**
     * Label of the selected state, compared with 完本 and 连载 when the grid is refreshed. null, or
     * any other text, marks neither.
     */
    public String mBookState;
    /**
     * Chosen once in the constructor and used as the items of every sort list built later.
     */
    public List<String> mSingleListViewData;

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = null;

        switch (position) {
            case 0:
                // The view for tabs 0 and 1 is always newly built, whatever child the container
                // holds.
                view = parentContainer.getChildAt(position);
                view = createSingleListView();
                break;

            case 1:
                view = parentContainer.getChildAt(position);
                view = createBetterDoubleGrid();
                break;

            default:
                // Any other position returns the container's existing child, or null if there is
                // none.
                view = parentContainer.getChildAt(position);
                break;
        }
        return view;
    }

    private View createSingleListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new BaseFilterAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = DimenUtils.dip2px(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .onItemClick(string -> {
                    FilterConfig.getInstance().selectedValue = string;
                    FilterConfig.getInstance().menuIndex = 0;
                    FilterConfig.getInstance().selectedLabel = string;
                    onFilterDone(0, string, string);
                });

        // Preselects the first sort name.
        singleListView.setList(mSingleListViewData, 0);

        return singleListView;
    }

    private View createBetterDoubleGrid() {
        List<NameValue> headerList = new ArrayList<>();
        // mChildNode and its child list must be non-null. Each child becomes a name/id pair, with
        // the id as a string.
        for (BaseCategory item : mChildNode.child) {
            headerList.add(new NameValue(item.name, item.id + ""));
        }

        List<NameValue> stateList = new ArrayList<>();
        // The codes 3 and 1 must match the ones used in notifyDatasetChanged, so that a refresh
        // produces the same items.
        stateList.add(new NameValue("完本", "3"));
        stateList.add(new NameValue("连载", "1"));

        List<NameValue> countList = new ArrayList<>();
        countList.add(new NameValue("30万以下", "1"));
        countList.add(new NameValue("30-50万", "2"));
        countList.add(new NameValue("50-100万", "3"));
        countList.add(new NameValue("100-200万", "4"));
        countList.add(new NameValue("200万以上", "5"));

        // A multi-select grid labelled with CATEGORY_FILTER_NAMES; it receives the listener
        // directly, not through onFilterDone.
        View doubleGridView = new FilterDoubleGridView(mContext)
                .setTags(AppConstants2.CATEGORY_FILTER_NAMES)
                .setFirstItems(headerList)
                .setSecondItems(stateList)
                .setSingleSelect(false)
                .setThirdItems(countList)
                .setFilterListener(onFilterDoneListener)
                .applyAdapter();

        return doubleGridView;
    }


    private void onFilterDone(int menuIndex, String positionTitle, String urlValue) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(menuIndex, positionTitle, urlValue);
        }
    }

    public void notifyDatasetChanged() {

        // Refills the grid of menu 1 with the current categories and marks the selected book state
        FilterDoubleGridView doubleGridView = (FilterDoubleGridView) dropDownMenu.getMenuView(1);

        List<NameValue> headerList = new ArrayList<>();
        for (BaseCategory item : mChildNode.child) {
            headerList.add(new NameValue(item.name, item.id + ""));
        }

        List<NameValue> stateList = new ArrayList<>();
        // The check compares labels, not codes. For example, mBookState 连载 leaves 完本 unchecked and
        // adds 连载 with the true flag.
        if ("完本".equals(mBookState)) {
            stateList.add(new NameValue("完本", "3", true));
        } else {
            stateList.add(new NameValue("完本", "3"));
        }
        if ("连载".equals(mBookState)) {
            stateList.add(new NameValue("连载", "1", true));
        } else {
            stateList.add(new NameValue("连载", "1"));
        }


        // Supplies new state and category items and re-applies the adapter. The word-count group
        // is not passed again here.
        doubleGridView.setSecondItemsOverride(stateList).setFirstItems(headerList).applyAdapter();


    }

    /**
     * Each setter triggers a full refresh of tab 1, so calling both rebuilds the grid twice.
     */
    public void setData(CategoryFirst childNode) {
        this.mChildNode = childNode;
        notifyDatasetChanged();
    }

    public void setBookState(String bookState) {
        // Stores the label first, because the refresh reads mBookState to decide which state item
        // is flagged.
        this.mBookState = bookState;
        notifyDatasetChanged();
    }
}

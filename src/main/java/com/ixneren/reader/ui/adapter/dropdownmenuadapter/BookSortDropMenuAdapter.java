/*
 * Supplies a two-tab drop-down filter menu: tab 0 is a single-choice list of sort names, and tab 1
 * is a four-group grid built from the given categories plus fixed pay, state and word-count
 * options. Views are built when getView asks for them, and a registered OnViewBuildCallBack may
 * supply either view in place of the built-in one. A pick in the sort list writes value, label and
 * menu index into the shared FilterConfig singleton before it reaches the FilterDoneListener. The
 * grid is handed that listener directly.
 */
package com.ixneren.reader.ui.adapter.dropdownmenuadapter;

import android.content.Context;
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
import com.ixneren.reader.interfaces.OnViewBuildCallBack;
import com.ixneren.reader.model.base.BaseCategory;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterFourItemGridView;

import java.util.ArrayList;
import java.util.List;

public class BookSortDropMenuAdapter implements MenuAdapter {
    /**
     * Optional hook; when set, its views are used for tabs 0 and 1, unless it returns null for one
     * of them.
     */
    public OnViewBuildCallBack mOnViewBuildCallBack;

    public final Context mContext;
    public List<CategoryThree> mChildNode;
    public FilterDoneListener onFilterDoneListener;
    public String[] titles;
    public DropDownMenu dropDownMenu;

    public BookSortDropMenuAdapter(Context context, String[] menuTabTitle, List<CategoryThree> childNode, FilterDoneListener filterDoneListener, DropDownMenu dropDownMenu) {
        this.mContext = context;
        this.titles = menuTabTitle;
        this.mChildNode = childNode;
        this.dropDownMenu = dropDownMenu;
        this.onFilterDoneListener = filterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The tab count comes from the titles array, so any position past 1 falls to the default
        // branch of getView.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The same margin for every tab: 100 dp converted to pixels for the current screen
        // density.
        return DimenUtils.dip2px(mContext, 100);
    }

    public String mBookState;

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = null;

        // A view supplied by the callback wins; otherwise the built-in one is created
        switch (position) {
            case 0:
                // The existing child survives only when no callback is registered, because a
                // registered callback always overwrites it. A null from either source falls back
                // to building a new list.
                view = parentContainer.getChildAt(position);
                if (mOnViewBuildCallBack != null) {
                    view = mOnViewBuildCallBack.createSingleListView();
                }
                if (view == null) {
                    view = createSingleListView();
                }
                break;

            case 1:
                view = parentContainer.getChildAt(position);
                if (mOnViewBuildCallBack != null) {
                    view = mOnViewBuildCallBack.createBetterDoubleGrid();
                }
                if (view == null) {
                    view = createBetterDoubleGrid();
                }
                break;

            default:
                // Any other position gets whatever child the container already holds, or null if
                // it has none at that index.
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
                    // FilterConfig is filled before the listener is notified, so the listener can
                    // read the selection back from it. Value and label are the same string in this
                    // list.
                    FilterConfig.getInstance().selectedValue = string;
                    FilterConfig.getInstance().menuIndex = 0;
                    FilterConfig.getInstance().selectedLabel = string;
                    onFilterDone(0, string, string);
                });

        // Preselects index 0, so the first sort name shows as checked when the view is first
        // built.
        singleListView.setList(AppConstants2.BOOK_SORT_NAMES, 0);

        return singleListView;
    }

    private View createBetterDoubleGrid() {
        List<NameValue> headerList = new ArrayList<>();
        // Each category becomes a name/id pair, with the numeric id turned into a string by
        // concatenation.
        for (BaseCategory item : mChildNode) {
            headerList.add(new NameValue(item.name, item.id + ""));
        }

        List<NameValue> payList = new ArrayList<>();
        // Pay names are read by index 0, 1 and 2 and paired with the codes 2, 1 and 3 in that
        // order. PAY_TYPE_NAMES therefore needs at least three entries, or get throws
        // IndexOutOfBoundsException.
        payList.add(new NameValue(AppConstants2.PAY_TYPE_NAMES.get(0), "2"));
        payList.add(new NameValue(AppConstants2.PAY_TYPE_NAMES.get(1), "1"));
        payList.add(new NameValue(AppConstants2.PAY_TYPE_NAMES.get(2), "3"));


        List<NameValue> stateList = new ArrayList<>();
        stateList.add(new NameValue("完本", "3"));
        stateList.add(new NameValue("连载", "1"));

        List<NameValue> countList = new ArrayList<>();
        countList.add(new NameValue("30万以下", "1"));
        countList.add(new NameValue("30-50万", "2"));
        countList.add(new NameValue("50-100万", "3"));
        countList.add(new NameValue("100-200万", "4"));
        countList.add(new NameValue("200万以上", "5"));

        // The grid allows multiple selections and gets the listener itself. Its confirmations do
        // not go through onFilterDone and do not write FilterConfig in this class.
        View doubleGridView = new FilterFourItemGridView(mContext)
                .setTags(AppConstants2.FULL_FILTER_NAMES)
                .setFirstList(headerList)
                .setSecondList(payList)
                .setThirdList(stateList)
                .setSingleSelect(false)
                .setFourthList(countList)
                .setListener(onFilterDoneListener)
                .buildGrid();

        return doubleGridView;
    }

    public void onFilterDone(int menuIndex, String positionTitle, String urlValue) {
        // The listener may be null; picks are then recorded in FilterConfig but not forwarded.
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(menuIndex, positionTitle, urlValue);
        }
    }

    public void setOnViewBuildCallBack(OnViewBuildCallBack callBack) {
        this.mOnViewBuildCallBack = callBack;
    }
}

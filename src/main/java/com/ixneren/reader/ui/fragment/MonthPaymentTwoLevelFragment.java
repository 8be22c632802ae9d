/*
 * Lists books in a paged list, filtered by a category from MonthPaymentCategoryIdEvent, a sort
 * from SelectionEvent and three drop-down menu columns. Each of these triggers onRefresh, which
 * rebuilds the request map body from page 1 and sends it to the presenter. onLoadMore reuses the
 * same map with the next page number. The menu adapter is built from the first category event's
 * child nodes. The back key closes an open menu before it finishes the activity.
 */
package com.ixneren.reader.ui.fragment;

import android.view.KeyEvent;

import butterknife.Bind;

import app.model.FilterConfig;
import app.util2.AppConstants2;
import filter.listener.FilterDoneListener;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.support.MonthPaymentCategoryIdEvent;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.MonthPaymentDropMenuAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.MonthPaymentTwoLevelPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthPaymentTwoLevelFragment extends BaseRVFragment<MonthPaymentTwoLevelPresenter, Book> implements BookRoomTwoLevelContract.View, FilterDoneListener {

    @Bind(R.id.filterlistview)
    public DropDownMenu mDropDownMenu;

    /**
     * Sub-categories from the first MonthPaymentCategoryIdEvent; later events do not replace them.
     * Names picked in menu column 2 are matched against this list.
     */
    public List<MonthPaymentBookStoreData.ChildNode> child_node;

    /**
     * Sort sent when nothing is picked in menu column 0; each SelectionEvent replaces it.
     */
    public String sort = "3";
    /**
     * Request key and value come from the category event; a key of site is never sent.
     */
    public String key = "";
    public String value;
    /**
     * Page number of the last request, reset to 1 on each refresh.
     */
    public int pageId = 1;
    /**
     * Title last picked in each menu column, keyed by column index 0 to 2.
     */
    public Map<Integer, String> selectedMap = new HashMap<Integer, String>();
    public Map<String, String> body = new HashMap<String, String>();

    public MonthPaymentTwoLevelFragment() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom_twolevel;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        getFocus();
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCategoryList(SelectionEvent selectionEvent) {
        mRecyclerView.setRefreshing(true);
        sort = selectionEvent.sort;
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCategoryId(MonthPaymentCategoryIdEvent event) {
        mRecyclerView.setRefreshing(true);
        this.key = event.key;
        this.value = event.value;
        // The menu adapter is created only once, from the first event's child_node list.
        if (child_node == null) {
            child_node = event.child_node;
            String[] headers = {"按月点击", "全部", "筛选"};
            mDropDownMenu.setMenuAdapter(new MonthPaymentDropMenuAdapter(mContext, headers, child_node, this));
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageId = 1;
        // Starting from an empty map drops the filters of the previous request.
        body.clear();
        if (!key.equals("site")) {
            body.put(key, value);
        }
        body.put("page", "" + pageId);

        // A sort picked in column 0 is mapped through SORT_MAP and overrides the event's sort.
        if (selectedMap.get(0) != null) {
            body.put("sort", AppConstants2.SORT_MAP.get(selectedMap.get(0)));
        } else {
            body.put("sort", sort);
        }

        // Column 1 adds classId only for a title other than 全部.
        if (selectedMap.get(1) != null && !selectedMap.get(1).equals("全部")) {
            body.put("classId", AppConstants2.GENDER_MAP.get(selectedMap.get(1)));
        }

        if (selectedMap.get(2) != null) {
            // Column 2 holds three comma-separated parts (category name, status and word count),
            // with -1 meaning no choice. For example, "X,-1,Y" sends the categoryId of the child
            // named X and the WORD_COUNT_RANGE_MAP value for Y, but no bookStatus.
            String[] filter = selectedMap.get(2).split(",");
            if (!filter[0].equals("-1")) {
                // Uses the first child whose name matches; with no match, no categoryId is sent.
                for (MonthPaymentBookStoreData.ChildNode child : child_node) {
                    if (child.name.equals(filter[0])) {
                        body.put("categoryId", "" + child.id);
                        break;
                    }
                }
            }
            if (!filter[1].equals("-1")) {
                body.put("bookStatus", AppConstants2.BOOK_STATUS_MAP.get(filter[1]));
            }
            if (!filter[2].equals("-1")) {
                body.put("wordCount", AppConstants2.WORD_COUNT_RANGE_MAP.get(filter[2]));
            }
        }
        mPresenter.getBookList(body);

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Keeps every filter from the last refresh and only advances the page number.
        pageId++;
        body.put("page", "" + pageId);
        mPresenter.getBookList(body);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showBookList(CategoryBookList bookList) {
        addData(bookList.data.lists);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    /**
     * 返回键：菜单展开时先关闭菜单，否则关闭页面
     */
    private void getFocus() {
        // The root view must be focusable and focused to receive key events.
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Consumes only back-key presses; key releases and all other keys pass through.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
                        mDropDownMenu.close();
                    } else {
                        getActivity().finish();
                    }
                    return true;
                }
                return false;
            } else {
                return false;
            }
        });
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {

        // For columns other than 2, the tab text is set from FilterConfig's current type and
        // selected value.
        if (position != 2) {
            mDropDownMenu.setPositionIndicatorText(FilterConfig.getInstance().type, FilterConfig.getInstance().selectedValue);
        }
        mDropDownMenu.close();

        // Stores the picked title for onRefresh, which rebuilds the request with it.
        selectedMap.put(position, positionTitle);
        this.onRefresh();

    }
}

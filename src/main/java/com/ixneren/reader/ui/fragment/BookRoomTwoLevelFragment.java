/*
 * Shows a paged list of books for one category, which can be narrowed through a three-tab
 * drop-down menu. EventBus events supply the category id, site and default sort. The first
 * category event also builds the menu from the category's child nodes. Each refresh rebuilds the
 * request map from those values and the menu choices in selectedMap, then passes it to the
 * presenter. Load-more resends the same map with only the page changed, and the presenter calls
 * back to add rows, stop the spinner or show an error.
 */
package com.ixneren.reader.ui.fragment;

import butterknife.Bind;

import app.model.FilterConfig;
import app.util2.AppConstants2;
import filter.listener.FilterDoneListener;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.base.BaseCategory;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.support.GetCategoryIdEvent;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.DropMenuAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookRoomTwoLevelFragment extends BaseRVFragment<BookRoomTwoLevelPresenter, Book> implements BookRoomTwoLevelContract.View, FilterDoneListener {

    @Bind(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;
    /**
     * Site value that gets its own menu flag and a forced bookStatus of "3" in every request.
     */
    public final int publishSite = 1;
    /**
     * Request parameters. They are rebuilt on each refresh and reused as they stand by load-more.
     */
    public Map<String, String> body = new HashMap<>();
    public String sort = "4";
    public String categoryId = "";//类别Id
    public int site;
    public List<CategoryThree> child_node;
    /**
     * Latest menu choice per tab: 0 is sort, 1 is charge type, 2 is a comma-separated triple of
     * child category name, book status and word count, where "-1" means unset.
     */
    public Map<Integer,String> selectedMap = new HashMap<>();
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom_twolevel;
    }

    @Override
    public void configViews() {
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCategoryList(SelectionEvent event) {
        mRecyclerView.setRefreshing(true);
        // A sort from this event is used only while tab 0 has no selection.
        sort = event.sort;
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCategoryId(GetCategoryIdEvent event){
        mRecyclerView.setRefreshing(true);
        categoryId = event.key;
        site = event.site;
        // The menu is built only on the first category event. Later events change categoryId and
        // site but keep the first child_node list and menu.
        if (child_node == null){
            String[] titles = new String[]{"按总点击","全部","筛选"};
            child_node = new ArrayList<>();
            if (event.child_node!=null){
                child_node.addAll(event.child_node);
            }
            // The final flag is false when the site is publishSite and true for any other site.
            DropMenuAdapter dropMenuAdapter = new DropMenuAdapter(mContext, titles, child_node, this,event.site == publishSite ? false : true);
            mDropDownMenu.setMenuAdapter(dropMenuAdapter);
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Clearing first drops keys left over from earlier choices, such as a categoryId set by a
        // filter that has since been reset.
        body.clear();
        body.put("channelId", categoryId);
        body.put("page", "" + start);
        String sortBy = selectedMap.get(0);
        if (sortBy != null) {
            body.put("sort", AppConstants2.SORT_MAP.get(sortBy));
        }else {
            body.put("sort", sort);
        }
        String cost = selectedMap.get(1);
        if (cost != null){
            // The "全部" choice adds no chargeStatus, so the request is not limited by charge type.
            if (!cost.equals("全部")){
                body.put("chargeStatus", AppConstants2.PAY_TYPE_MAP.get(cost));
            }
        }
        String info = selectedMap.get(2);
        if (info != null){
            // Example: info "X,-1,-1" with a child node named X whose id is 5 sends categoryId "5"
            // and adds neither bookStatus nor wordCount.
            String[] infoArray = info.split(",");
            if (!infoArray[0].equals("-1")){
                for (BaseCategory child : child_node) {
                    if (child.name.equals(infoArray[0])){
                        body.put("categoryId",""+child.id);
                        break;
                    }
                }
            }
            if (!infoArray[1].equals("-1")){
                body.put("bookStatus",AppConstants2.BOOK_STATUS_MAP.get(infoArray[1]));
            }
            if (!infoArray[2].equals("-1")){
                body.put("wordCount",AppConstants2.WORD_COUNT_RANGE_MAP.get(infoArray[2]));
            }
        }
        // This runs after the filters, so on publishSite it overwrites any bookStatus chosen in
        // the menu.
        if (site == publishSite){
            body.put("bookStatus","3");
        }
        mPresenter.getBookList(body);
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Only the page changes here, so later pages use the filters from the last refresh.
        body.put("page", "" + start);
        mPresenter.getBookList(body);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showBookList(CategoryBookList categoryBookList) {
        // When the response has no data, null is passed on to addData.
        addData(categoryBookList.data != null ? categoryBookList.data.lists : null);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // For tabs 0 and 1 the tab label is replaced with the label stored in the FilterConfig
        // singleton. The filter tab keeps its title.
        if (position != 2){
            mDropDownMenu.setPositionIndicatorText(FilterConfig.getInstance().menuIndex, FilterConfig.getInstance().selectedLabel);
        }
        mDropDownMenu.close();
        // Replaces any earlier choice for this tab. The refresh then rebuilds the whole request
        // from selectedMap.
        selectedMap.put(position,positionTitle);
        onRefresh();
    }
}

/*
 * Lists the books of one category channel under a drop-down menu for sort and filters. All request
 * parameters live in the shared body map: channelId, sort, filter values and page. initDatas reads
 * the intent and seeds body. configViews then needs the child category nodes, taken from the
 * intent or looked up in BookChildNode.json on an io thread. setCategoryId installs the menu for
 * those nodes and triggers the first refresh. Each menu choice rewrites entries in body and
 * refreshes, and results are merged into the list by addData.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import app.util2.AppConstants2;
import app.util2.ListDataUtils;
import app.util2.StringUtil2;
import app.util2.FileUtils2;
import app.model.FilterConfig;

import app.search.SearchFilterUtils;
import filter.listener.FilterDoneListener;

import com.baiiu.filter.DropDownMenu;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryBookList;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.CategoryThree;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.BookSortDropMenuAdapter;
import com.ixneren.reader.ui.contract.BookRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.BookRoomTwoLevelPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 书库二级页面
 */
public class BookRoomTwoLevelActivity extends BaseRVActivity<Book> implements BookRoomTwoLevelContract.View ,FilterDoneListener {

    public static final String INTENT_ID = "childId";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_SORT = "sort";
    public static final String INTENT_CATEGORY_ID = "categoryId";
    public static final String INTENT_CHILD_NODE = "INTENT_CHILD_NODE";
    public static final String INTENT_INDEX = "site";
    @Inject
    public BookRoomTwoLevelPresenter mPresenter;

    @Bind(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;

    /**
     * One map is reused by every request, so the sort, filter and page values chosen earlier stay
     * in it until they are overwritten.
     */
    public HashMap<String, String> body = new HashMap<>();

    public String channelId = "";
    public String mCategoryIds = "";
    public String mSort = "";
    /**
     * Null when the intent carries no nodes; getLocalData then tries to fill it from the bundled
     * file.
     */
    public ArrayList<CategoryThree> child_node;
    public int site;

    public static void startActivity(Context context, String channelId, String name,int site,List<CategoryThree> payloads) {
        context.startActivity(new Intent(context, BookRoomTwoLevelActivity.class)
                .putExtra(INTENT_ID, channelId)
                .putExtra(INTENT_TITLE, name)
                .putExtra(INTENT_CHILD_NODE, (Serializable) payloads)
                .putExtra(INTENT_INDEX, site));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_room_two_level;
    }

    @Override
    public void configViews() {
        // Without child nodes from the intent, the first load waits for the file lookup, because
        // setCategoryId, and with it onRefresh, runs only after the lookup emits.
        if(child_node == null){
            getLocalData();
        }else{
            setCategoryId();
        }

    }

    public CategoryList getLocalChildNode() {
        String content = FileUtils2.readFile("BookChildNode.json", mContext);
        Gson gsonb = new Gson();
        // Gson maps the file text onto CategoryList; a null or unparsable text makes the search in
        // getLocalData fail with an exception.
        return gsonb.fromJson(content, CategoryList.class);
    }

    public void getLocalData() {
        Observable.create((ObservableEmitter<String> emitter) -> {
            try {
                CategoryList response = getLocalChildNode();
                String name="";
                // find the child node whose id matches channelId
                for(int i=0;i<response.data.size();i++){
                    for(int j=0;j<response.data.get(i).child.size();j++){
                        if(channelId.equals(response.data.get(i).child.get(j).id+"")){
                            child_node = response.data.get(i).child.get(j).child;
                            site=response.data.get(i).child.get(j).parentId;
                            name=response.data.get(i).child.get(j).name;
                        }
                    }
                }
                // The name is emitted once, and onNext runs on the main thread because it touches
                // views.
                emitter.onNext(name);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String name) {
                        // setCategoryId runs on the main thread because it builds the menu adapter
                        // and starts the refresh.
                        setCategoryId();;
                        tv_title.setText(name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup is only logged, so neither the menu nor the first
                        // refresh happens.
                        Logger.e(e, "");
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        initAdapter(BookRoomTwoLevelListAdapter.class, true, true);
        channelId = getIntent().getStringExtra(INTENT_ID);
        mCategoryIds = getIntent().getStringExtra(INTENT_CATEGORY_ID);
        mSort = getIntent().getStringExtra(INTENT_SORT);

        child_node = (ArrayList<CategoryThree>) getIntent().getSerializableExtra(INTENT_CHILD_NODE);


        // The channel id is stored under "channelId" for every request.
        body.put("channelId", channelId);//分类id
        //排序
        if (StringUtil2.isEmpty(mSort)) {
            mSort = AppConstants2.BOOK_SORT_VALUES.get("");
        }
        body.put("sort", mSort);//排序

        //子分类
        if (!StringUtil2.isEmpty(mCategoryIds)) {
            // A category id passed in the intent fixes the filter: the menu is disabled, and only
            // that category goes into body, with the other filter values empty.
            mDropDownMenu.disableMenu();
            SearchFilterUtils.putFilterParams(body, mCategoryIds, channelId, "", "", "");
        }
    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setTitle("");
        // May later be replaced by the node name that getLocalData finds.
        tv_title.setText(getIntent().getStringExtra(INTENT_TITLE));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // super.onRefresh runs before start is read, and start is then sent as the page value.
        getBookList(body, start);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getBookList(body, start);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    /**
     * The menu adapter is installed only when child nodes exist, but the refresh happens either
     * way.
     */
    public void setCategoryId(){
        if(child_node != null){
            String[] categorys = new String[]{"", ""};
            BookSortDropMenuAdapter adapter2 = new BookSortDropMenuAdapter(mContext, categorys, child_node, this, mDropDownMenu);
            mDropDownMenu.setMenuAdapter(adapter2);
        }
        onRefresh();
    }

    /**
     * Position 0 is the sort menu, and positionTitle names the sort choice. Any other position is
     * the filter menu, and positionTitle carries "categoryId&bookStatus&tagId&hasVipDis". For
     * example, "3&-1&-1&1" filters by category 3 and vip flag 1. It needs at least four parts, or
     * the index access throws.
     */
    @Override
    public void  onFilterDone(int position, String positionTitle, String positionUrl){
        if (position != 1){
            mDropDownMenu.setPositionIndicatorText(FilterConfig.getInstance().menuIndex, FilterConfig.getInstance().selectedLabel);
        }
        if (position == 0){
            body.put("sort", AppConstants2.BOOK_SORT_VALUES.get(positionTitle));
        }else{
            String[] ids=positionTitle.split("&");
            String categoryId=ids[0];
            String bookStatus=ids[1];
            String tagIId=ids[2];
            String hasVipDis=ids[3];
            // When all four values are -1, no filter is active, so the filter menu's indicator is
            // shown as normal instead of checked.
            if(categoryId.equals("-1")&&tagIId.equals("-1")&&bookStatus.equals("-1")&&hasVipDis.equals("-1")){
                mDropDownMenu.setPositionIndicatorNormal(1);
            }else{
                mDropDownMenu.setPositionIndicatorChecked(1);
            }
            SearchFilterUtils.putFilterParams(body, categoryId, channelId,tagIId , bookStatus,hasVipDis);
        }
        // The menu is closed before the refresh, which sends the updated body.
        mDropDownMenu.close();
        onRefresh();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookList(CategoryBookList categoryBookList) {
        if(categoryBookList.data!=null&&categoryBookList.data.lists!=null){
            for(Book book: categoryBookList.data.lists){
                // Every book is tagged with the intent's title as its pageName.
                book.pageName=getIntent().getStringExtra(INTENT_TITLE);
            }
        }
        // Books are matched by id and counted as unchanged when their bookName is equal; a missing
        // data block passes null to addData.
        addData(categoryBookList.data != null ? categoryBookList.data.lists : null, new ListDataUtils.DiffCallback<Book>() {
            @Override
            public boolean isItemSame(Book oldItem, Book newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean isContentSame(Book oldItem, Book newItem) {
                return oldItem.bookName.equals(newItem.bookName);
            }

        });
    }

    @Override
    public void showError(Exception e) {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    private void getBookList(Map<String, String> body, int start) {
        // The indicator is turned on here and cleared by complete or showError; each call
        // overwrites the "page" entry in body.
        mRecyclerView.setRefreshing(true);
        body.put("page", start + "");
        mPresenter.getBookList(body);
    }


}

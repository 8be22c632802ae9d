/*
 * Shows a paged, vertical list of sale books filtered either by price level (intent type 1) or by
 * category (type 2), with a choice between total and weekly click ranking. The radio groups and
 * the sort selector only update mPriceCount, mCategory or mSortType, reset the page to 1 and call
 * getBookListInfo. That method copies those fields and the page into the single reused request
 * body and asks the presenter, and showBookList appends the results. The launcher passes a zone
 * title as sortName, and setSelectedItem checks the matching radio button so the screen opens on
 * that zone.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.FinishedBookList;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.request.FinishedBookListBody;
import com.ixneren.reader.ui.adapter.FinishedBooksMoreAdapter;
import com.ixneren.reader.ui.contract.FinishedBooksMoreContract;
import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import com.ixneren.reader.view.ChildView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FinishedBooksMoreActivity extends BaseRVActivity<FinishedBookResult.DataBean.BookInfo> implements FinishedBooksMoreContract.View{
    public static final String TAG = "FinishedBooksChosenActivity";
    public static final String BOOK_SORT_SALE = "单本畅销";
    public static final String BOOK_SORT_PRICE = "特价尝鲜";
    /**
     * Values sent as sort_type: "1" ranks by total clicks and "0" by weekly clicks, matching the
     * selector mapping in initDatas.
     */
    public static final String SORT_TYPE_ALL = "1";
    public static final String SORT_TYPE_WEEK = "0";

    @Inject
    public FinishedBooksMorePresenter mFinishedBooksChosenPresenter;
    /**
     * Category code for type 2 screens, 1 to 4 as set by the sort radio group; it starts at 0.
     */
    public int mCategory;
    /**
     * Price level for type 1 screens, from 3 for the highest coin zone down to 0 for the lowest.
     */
    public int mPriceCount;
    public boolean mDeleteData;

    @Bind(R.id.cv_chose_types) public ChildView mCvChoseTypes;
    @Bind(R.id.rg_finished_books_price) public RadioGroup mRgFinishedBooksPrice;
    @Bind(R.id.rg_finished_books_sorts) public RadioGroup mRgFinishedBooksSorts;
    @Bind(R.id.tv_price_kb500) public RadioButton mTvPriceLevel2;
    @Bind(R.id.tv_price_kb101) public RadioButton mTvPriceLevel3;
    @Bind(R.id.tv_price_kb100) public RadioButton mTvPriceLevel4;
    @Bind(R.id.tv_price_kb1000) public RadioButton mTvPriceLevel1;
    @Bind(R.id.tv_book_sort_film) public RadioButton mTvBookSortFilm;
    @Bind(R.id.tv_book_sort_youth) public RadioButton mTvBookSortYouth;
    @Bind(R.id.tv_book_sort_classical) public RadioButton mTvBookSortClassical;
    @Bind(R.id.tv_book_sort_publish) public RadioButton mTvBookSortPublish;

    public List<String> types = new ArrayList<>();
    public String mSortType = "1";


    /**
     * One request object is reused for every call; getBookListInfo overwrites all four of its
     * fields before each request.
     */
    public final FinishedBookListBody body = new FinishedBookListBody();

    @Override
    public void onItemClick(int position) {
            // Records the click, refills the shared analytics map with the book id, name and a
            // fixed source label, then opens BookDetailActivity for that book.
            FinishedBookResult.DataBean.BookInfo list = mAdapter.getItem(position);
            //记录点击
            BookClickTracker.trackFinishedBookClick(list);

            AnalyticsReporter.sharedMapFour.clear();
            AnalyticsReporter.sharedMapFour.put("BookID", list.bookId);
            AnalyticsReporter.sharedMapFour.put("BookName", list.bookName);
            AnalyticsReporter.sharedMapFour.put("Source", "特价尝鲜");
            BookDetailActivity.startActivity(mContext, "" + list.bookId, list.bookName, 1);
    }

    @Override
    public void showBookList(FinishedBookList data) {
        // Hides the loading dialog shown by getBookListInfo and appends the returned books.
        hideDialog();
        addData(data.data);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void complete() {
        hideDialog();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        // A missing type extra gives -1 and leaves the title unset, while initDatas defaults the
        // same extra to 1.
        int intExtra = getIntent().getIntExtra("type", -1);
        switch (intExtra){
            case 1: tv_title.setText("特价尝鲜"); break;
            case 2: tv_title.setText("单本畅销"); break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_finishedbooksmore;
    }

    @Override
    public void configViews() {
        initAdapter(FinishedBooksMoreAdapter.class, true, true);

        // Replaces the layout manager with a vertical LinearLayoutManager so each book takes a
        // full row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the radio groups, buttons and selector declared in this class.
        ButterKnife.bind(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFinishedBooksChosenPresenter !=null){
            mFinishedBooksChosenPresenter.detachView();
        }
    }

    @Override
    public void initDatas() {
        mFinishedBooksChosenPresenter.attachView(this);
        int intType = getIntent().getIntExtra("type", 1);
        // Only one filter group is shown: type 1 shows price levels, type 2 shows categories, and
        // any other value leaves both as laid out.
        if (intType==1){
            mRgFinishedBooksPrice.setVisibility(View.VISIBLE);
            mRgFinishedBooksSorts.setVisibility(View.GONE);
        }else if (intType==2){
            mRgFinishedBooksPrice.setVisibility(View.GONE);
            mRgFinishedBooksSorts.setVisibility(View.VISIBLE);
        }


        // Each price change maps the checked button to mPriceCount, restarts at page 1 and
        // reloads; an unknown id falls back to 0, the lowest zone.
        mRgFinishedBooksPrice.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
               case R.id.tv_price_kb1000:
                   mPriceCount = 3;
                   break;
                case R.id.tv_price_kb500:
                    mPriceCount = 2;
                    break;
                case R.id.tv_price_kb101:
                    mPriceCount = 1;
                    break;
                case R.id.tv_price_kb100:
                    mPriceCount = 0;
                    break;
                default:
                    mPriceCount = 0;
                    break;
            }
            mDeleteData = true;
            start = 1;
            getBookListInfo();
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
        });


        // Same pattern for categories, except that an unmatched id leaves mCategory unchanged.
        mRgFinishedBooksSorts.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.tv_book_sort_film:
                    mCategory = 1;
                    break;
                case R.id.tv_book_sort_youth:
                    mCategory = 2;
                    break;
                case R.id.tv_book_sort_publish:
                    mCategory = 3;
                    break;
                case R.id.tv_book_sort_classical:
                    mCategory = 4;
                    break;
            }
            mDeleteData = true;
            start = 1;
            getBookListInfo();
            SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
        });



        types.add("按总点击");
        types.add("按周点击");

        mCvChoseTypes.setData(types);
        // The selector's second argument picks the sort: 0, the first label, maps to total ranking
        // "1" and 1 maps to weekly "0"; other values keep the current sort. The page goes back to
        // 1 before reloading.
        mCvChoseTypes.setOnSelectListener((position, value, index) -> {
            mDeleteData = true;
            if (value==0){
                mSortType = "1";
            }else if (value==1){
                mSortType = "0";
            }
             // 1按总排行，0按周排行
            start = 1;
            getBookListInfo();
        });
        // Runs after the listeners are registered, so when checking a button here changes the
        // group's selection, the group listener fires and issues the first request.
        setSelectedItem(intType,getIntent().getStringExtra("sortName"));
    }

    /**
     * Turns the zone title given to startActivity into a checked radio button in two steps, title
     * to index and then index to button. sortName must not be null, because a switch on a null
     * String throws NullPointerException. Example: type 1 with "100K币专区" gives index 3 and checks
     * the lowest price button; an unknown title gives -1 and falls back to the group's first
     * button.
     */
    private void setSelectedItem(int type,String sortName){
        if (1==type){
            int checkedId = 0;
            switch (sortName){
                case "1000K币+专区":
                    checkedId = 0;
                    break;
                case "500~999K币专区":
                    checkedId = 1;
                    break;
                case "101~499K币专区":
                    checkedId = 2;
                    break;
                case "100K币专区":
                    checkedId = 3;
                    break;
                default:
                    checkedId = -1;
                    break;
            }
            switch (checkedId){
                case 0:
                    mTvPriceLevel1.setChecked(true);
                    break;
                case 1:
                    mTvPriceLevel2.setChecked(true);
                    break;
                case 2:
                    mTvPriceLevel3.setChecked(true);
                    break;
                case 3:
                    mTvPriceLevel4.setChecked(true);
                    break;
                default:
                    mTvPriceLevel1.setChecked(true);
                    break;
            }
        }else if (2==type){
            int checkedId = 0;
            switch (sortName){
                case "影视原著":
                    checkedId = 0;
                    break;
                // "1" selects the film button, the same as the film title does.
                case "1":
                    checkedId = 1;
                    break;
                case "热血青春":
                    checkedId = 2;
                    break;
                case "出版畅销":
                    checkedId = 3;
                    break;
                case "当代经典":
                    checkedId = 4;
                    break;
                default:
                    checkedId = -1;
                    break;
            }
            switch (checkedId){
                case 0:
                    mTvBookSortFilm.setChecked(true);
                    break;
                case 1:
                    mTvBookSortFilm.setChecked(true);
                    break;
                case 2:
                    mTvBookSortYouth.setChecked(true);
                    break;
                case 3:
                    mTvBookSortPublish.setChecked(true);
                    break;
                case 4:
                    mTvBookSortClassical.setChecked(true);
                    break;
                default:
                    mTvBookSortFilm.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Keeps the current filters; the page sent is whatever start holds after the base refresh.
        mDeleteData = true;
        getBookListInfo();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests the page held in start with unchanged filters.
        mDeleteData = false;
        getBookListInfo();
    }


    public static void startActivity(Context context, int type, String sortName) {
        Intent intent = new Intent(context, FinishedBooksMoreActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("sortName",sortName);
        context.startActivity(intent);
    }

    private void getBookListInfo(){
        // The dialog shown here is hidden again by showBookList, showError or complete.
        showDialog();
        body.category = mCategory;
        body.priceCount = mPriceCount;
        body.sort_type = mSortType;
        body.page = start;
        mFinishedBooksChosenPresenter.getBooksList(body);
    }



}

/*
 * Runs a search screen with three parts: a drop-down search box, a default page of suggestions,
 * and a result pane hosted by SearchResultContainerFragment. The drop-down list shows either
 * stored greenDAO SearchHistory rows filtered by historyType, or autocomplete tips that
 * SearchPresenter delivers through showAutoCompleteList. The default page (hot words, hot
 * searches, recommended books) is filled by showSearchConfig. For the audio tab,
 * showAlbumSearchConfig first converts album data into that same shape. Keyword searches go
 * through startSearch, which records history, posts a SearchEvent on EventBus and swaps the
 * default page for the result pane. initDatas derives mDefaultTab, mSource and historyType from
 * the intent, and configViews reads all three.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.IdPool;
import app.util2.ImageLoader2;
import app.util2.KeyboardUtils;
import app.util2.StatusBarUtils;

import app.analytics.AnalyticsReporter;
import app.analytics.BookClickTracker;
import app.analytics.EventTracer;

import app.search.SearchTipAdapter;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseCommuniteActivity;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HotSearchAlbumResult;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.model.SearchAlbumBean;
import com.ixneren.reader.model.SearchAutoCmpData;
import com.ixneren.reader.support.AddBookFromSearchEvent;
import com.ixneren.reader.support.SearchEvent;
import com.ixneren.reader.ui.adapter.SearchHotBookAdapter;
import com.ixneren.reader.ui.adapter.SearchHotWordAdapter;
import com.ixneren.reader.ui.contract.SearchContract;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.presenter.SearchPresenter;
import com.ixneren.reader.view.exposure.ExposureTextView;
import com.ixneren.reader.view.flowlayout.TagFlowLayout;
import com.ixneren.reader.view.search.DropDownEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.SearchHistory;
import test.greenDAO.dao.SearchHistoryDao;

/**
 * Implements the presenter's view contract. SearchPresenter answers getSearchConfig,
 * getAlbumSearchConfig, getAutoCompleteList and postTipCount by calling back showSearchConfig,
 * showAlbumSearchConfig, showAutoCompleteList and showPostTipCountResult, and calls complete or
 * showError to close the loading dialog.
 */
public class SearchActivity extends BaseCommuniteActivity implements SearchContract.View {

    /**
     * Intent extra keys. The startActivity helpers below write INTENT_QUERY, INTENT_HINT and
     * INTENT_TAB. None of them sets INTENT_SOURCE, so mSource reads 0 unless a caller builds its
     * own intent with that extra.
     */
    public static final String INTENT_QUERY = "intent_query";
    public static final String INTENT_HINT = "hint";
    public static final String INTENT_SOURCE = "source";
    public static final String INTENT_TAB = "intent_tab";
    public final String TAG = SearchActivity.class.getSimpleName();
    /**
     * 听书tab下标
     */
    public static final int AUDIO_TAB_INDEX = 2;

    /**
     * Tab index for post search. initDatas maps it to historyType 1. configViews then skips the
     * config request and autocomplete, and shows the fixed post-search hint instead.
     */
    public static final int POST_TAB_INDEX = 3;

    /**
     * 搜索历史类型：0读书，1帖子，2听书
     */
    public int historyType = 0;
    /**
     * Set by startSearch on every search to record whether the keyword came from the hint
     * (recommended) or from an editor-action search. They are static, so they keep the last values
     * across activity instances in the process.
     */
    public static boolean isRecommendWordUsed = false;
    public static boolean isHistoryWordUsed = false;


    /**
     * Shared backing list for both drop-down modes. getHistoryData and showAutoCompleteList clear
     * and refill it, and the adapter gets it through updateTips. The item-click handler indexes it
     * directly, so it must match what the adapter is showing.
     */
    public List<SearchAutoCmpData.SearchTipData> matchList = new ArrayList<>();
    /**
     * Drop-down adapter created in configViews with the current historyType. Its showClearHistory
     * flag tells history mode (true) from tip mode (false).
     */
    public SearchTipAdapter dropDownEditTextListAdapter;
    @Bind(R.id.searchBtn)
    public ImageButton searchBtn;// 搜索按钮
    @Bind(R.id.clearTextBtn)
    public ImageButton clearTextBtn;// 清空按钮
    @Bind(R.id.fl_search_container)
    public FrameLayout fl_search_container;
    /**
     * Injected by setupActivityComponent and attached to this view in initDatas before any request
     * is made.
     */
    @Inject
    public SearchPresenter mPresenter;
    public SearchHotBookAdapter searchHotBookAdapter;
    @Bind(R.id.search_divider_guess_like_top)
    public View mVDividerGuessYouLikeTop;
    @Bind(R.id.search_divider_hot)
    public View mVDividerHotSearch;

    @Bind(R.id.search_change_tv)
    public View search_change_tv;

    @Bind(R.id.searchBar)
    public DropDownEditText dropDownEditText;// 搜索框
    @Bind(R.id.divide_line)
    public View mVDividerYouMayLike;
    public GuessYouLikeAdapter mGuessYouLikeAdapter;

    @Bind(R.id.guessyoulike)
    public View mVGuessYouLike;

    @Bind(R.id.search_divider_guess_like_bottom)
            public View mDividerGuessYoulikeBottom;

    @Bind(R.id.search_interest_tv)
            public TextView search_interest_tv;

    @Bind(R.id.search_interest_divider)
            public View mVInterestDivider;

    @Bind(R.id.search_interest_group)
            public View search_interest_group;

    @Bind(R.id.search_default_page) // 默认显示界面
            public NestedScrollView search_default_page;

    @Bind(R.id.search_result_content) // 搜索结果显示界面
            public View search_result_content;

    @Bind(R.id.hot_book)
    public View mVHotBook;

    @Bind(R.id.hotbook_recyclerView)
    public RecyclerView hotbook_recyclerView;

    @Bind(R.id.tv_hot_book_title)
    public TextView tv_hot_book_title;

    @Bind(R.id.hot_word_flowlayout)
    public TagFlowLayout hot_word_flowlayout;

    @Bind(R.id.search_hot_rl)
    public View search_hot_rl;
    public SearchHotWordAdapter searchHotWordAdapter;
    public HotSearchAdapter mHotSearchAdapter;

    @Bind(R.id.hot_search)
            public View mVHotSearch;

    @Bind(R.id.websearch_header_back)
    public ImageButton mIbBack;
    /**
     * Result pane fragment, added in configViews under the tag "SearchResultContainerFragment".
     * restoreState looks up that same tag.
     */
    public SearchResultContainerFragment mSearchResultContainerFragment;
    /**
     * Hint captured at the end of configViews, after the tab and teenager-mode hints are applied.
     * doButtonSearch treats an unchanged hint as "no keyword" and any other hint as a searchable
     * keyword.
     */
    public String mDefaultHint = "";

    /**
     * Opens the screen with a preset query, a hint and a tab. initDatas turns the query into
     * sSearchKey, and a non-empty key makes configViews show the result pane at once. The page
     * goes to mDefaultTab (2 audio, 3 post, otherwise books).
     */
    public static void startActivity(Context context, String query, String hint, int page) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra(INTENT_QUERY, query)
                .putExtra(INTENT_HINT, hint)
                .putExtra(INTENT_TAB, page)
        );
    }

    /**
     * 当前选择的默认页签
     */
    public int mDefaultTab = 0;

    /**
     * Last keyword, static and so shared across instances. It is set from the intent query, on
     * every debounced text change, by startSearch and by restoreState. onSaveInstanceState stores
     * it under "key".
     */
    public static String sSearchKey = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Builds the screen. It sets up window flags, hides every default-page section until config
     * data arrives, adds the result fragment, wires buttons and search-box listeners, and starts
     * the two debounced text subscriptions. It then requests the tab's config and sets up the
     * hot-book grid. It reads mDefaultTab, mSource and historyType, so these must already be set
     * from the intent.
     */
    @Override
    public void configViews() {
        // Reports a page impression with event id "G01" as soon as the views are configured.
        Properties pt = new Properties();
        pt.setProperty("eventid", "G01");
        AnalyticsReporter.getInstance().trackKvEvent("impression", pt);

        StatusBarUtils.setStatusBarColor(this, 0);
        mVDividerYouMayLike.setVisibility(View.GONE);
        decodeView = getWindow().getDecorView();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN keeps the status bar visible. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // then lets the layout extend underneath it, and the light-mode call follows.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);

        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtils.setLightMode(this, true);

        // These sections stay hidden until showSearchConfig checks that each has enough data. On
        // the post tab no config is requested, so they stay hidden.
        mVHotSearch.setVisibility(View.GONE);
        mVHotBook.setVisibility(View.GONE);
        mVGuessYouLike.setVisibility(View.GONE);
        search_hot_rl.setVisibility(View.GONE);
        mVDividerHotSearch.setVisibility(View.GONE);
        mDividerGuessYoulikeBottom.setVisibility(View.GONE);

        String hint = getIntent().getStringExtra(INTENT_HINT);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first argument is false when the screen was opened to pick a book for a post
        // (mSource 1). The second passes the starting tab.
        mSearchResultContainerFragment = SearchResultContainerFragment.newInstance(!isCreatePostSource(), mDefaultTab);
        transaction.add(R.id.content_frame, mSearchResultContainerFragment, "SearchResultContainerFragment");
        transaction.commit();

        ClickThrottles.throttleClick(mIbBack,(v)->onBackPressed());
        ClickThrottles.throttleClick(searchBtn,(v)->doButtonSearch());
        // The clear button passes isClear true, so mCanShowDropDownList is not set. The resulting
        // empty-text event then reaches the subscriber and shows history.
        ClickThrottles.throttleClick(clearTextBtn,(v)->{
            setDropDownEditText("", true);
        });
        // refresh hotword
        ClickThrottles.throttleClick(search_change_tv,(v)->{
            // searchHotWordAdapter exists only after showSearchConfig found interest words, so the
            // check guards taps that come before config arrives or when that section is hidden.
            if (null != searchHotWordAdapter) {
                searchHotWordAdapter.change();
            }
            AnalyticsReporter.reportButtonClick("search_page", "replace");
        });

        dropDownEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Searches only on the search or done IME actions and only for non-blank trimmed text.
            // These searches pass isHistory true. Returning false lets the default editor-action
            // handling run as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH||
                    actionId == EditorInfo.IME_ACTION_DONE) {// 只有键盘右边才为搜索按钮
                // do search
                String text = dropDownEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    if (dropDownEditText.isListShowing() && !isFinishing()) {
                        dropDownEditText.dismiss();
                    }
                    startSearch(text, true, false);
                }
            }
            return false;
        });
        // The drop-down's list view is shown inside fl_search_container instead of a popup. The
        // container is hidden on dismiss and made visible on show.
        dropDownEditText.setOnDismissListener(new DropDownEditText.DismissListener() {
            @Override
            public void onDismiss() {
                fl_search_container.setVisibility(View.GONE);
            }

            @Override
            public void onShow() {
                // The list view is added only when it has no parent. Android throws if a view that
                // already has a parent is added again, so repeated onShow calls reuse the first
                // attachment.
                if (dropDownEditText.getListView().getParent() == null) {
                    fl_search_container.addView(dropDownEditText.getListView());
                }
                fl_search_container.setVisibility(View.VISIBLE);
            }
        });
        dropDownEditTextListAdapter = new SearchTipAdapter(this, historyType);


        // Skips the initial value and waits until typing pauses for 200 ms. It then takes the
        // editable's text and handles it on the main thread, which is needed because it updates
        // the adapter and shows history.
        mAfterTextChangedDisposable=RxTextView.afterTextChangeEvents(dropDownEditText).skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(textViewAfterTextChangeEvent -> textViewAfterTextChangeEvent.view().getEditableText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // sSearchKey is updated before the flag check, so even a swallowed
                    // programmatic change is recorded as the current key.
                    sSearchKey = s;
                    // setDropDownEditText raises this flag when it fills the box in code. The next
                    // debounced event clears it and returns, so filling in a tapped tip does not
                    // fire a new autocomplete request. For example, tapping tip "abc" sets the
                    // text, the event arrives, the flag resets, and no request is sent.
                    if (mCanShowDropDownList){
                        mCanShowDropDownList=false;
                        return;
                    }

                    String key = s.trim();
                    dropDownEditTextListAdapter.setSearchKeyword(key);
                    // Teenager mode neither requests tips nor shows history. Otherwise a non-empty
                    // key asks for tips, except on the post tab, with isAudio true only on tab 2.
                    // An empty key switches the list back to history.
                    if (!MainActivity.getTeenagerMode()) {
                        if (!TextUtils.isEmpty(key)) {
                            if(mDefaultTab != POST_TAB_INDEX){
                                boolean isAudio = (mDefaultTab == AUDIO_TAB_INDEX);
                                mPresenter.getAutoCompleteList(key, isAudio);
                            }
                        } else {
                            showHistory();
                        }
                    }
                });

        // Unlike the subscription above, this one keeps the initial value, so the clear button's
        // visibility is set from the start. debounce emits on a background scheduler, so the view
        // change is posted with runOnUiThread. It reads the box's current text rather than the
        // emitted key.
        mTextChangedDisposable=RxTextView.textChanges(dropDownEditText)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .subscribe(key -> {
                    runOnUiThread(() -> {
                        if (dropDownEditText.getText().length() > 0) {
                            clearTextBtn.setVisibility(View.VISIBLE);
                        } else {
                            clearTextBtn.setVisibility(View.INVISIBLE);
                        }
                    });
                });

        dropDownEditText.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to matchList.size(), one past the last entry, is treated as the
            // clear-history row. It deletes every stored row of the current historyType in one
            // transaction, then reloads and dismisses the list.
            if (position == matchList.size()) {
                try {
                    List<SearchHistory> histories = getEntityDao()
                            .queryBuilder().where(SearchHistoryDao.Properties.Type.eq(historyType))
                            .build().list();

                    getEntityDao().deleteInTx(histories);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                configHistoryView();
            } else {
                // Tip type 1 opens a user page and type 2 opens a two-level book-room page, using
                // the tip's id and key. Any other tip, or a history entry without a type, is
                // placed in the box without triggering tips and searched with isHistory false.
                if (null!=matchList.get(position).tipWordType && matchList.get(position).tipWordType.id == 1){
                    UserPageActivity.startActivity(mContext, matchList.get(position).id);
                }else if (null!=matchList.get(position).tipWordType && matchList.get(position).tipWordType.id == 2){
                    BookRoomTwoLevelActivity.startActivity(mContext,matchList.get(position).id+"",matchList.get(position).key,0,null);
                } else {
                    setDropDownEditText(matchList.get(position).key, false);
                    startSearch(matchList.get(position).key, false, false);
                }
                // Tip usage is reported only in tip mode (not while showing history) and only when
                // the tip carries a type. The call sends the type id and the tip id.
                if (!dropDownEditTextListAdapter.isShowClearHistory()&&null!=matchList.get(position).tipWordType){
                    mPresenter.postTipCount(matchList.get(position).tipWordType.id,matchList.get(position).id);
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
        dropDownEditText.setAdapter(dropDownEditTextListAdapter);
        // Focusing or tapping an empty box outside teenager mode reloads and shows history. This
        // gives a way back to history after tips were shown.
        dropDownEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && TextUtils.isEmpty(dropDownEditText.getText().toString().trim()) && !MainActivity.getTeenagerMode()) {
                showHistory();
            }
        });
        ClickThrottles.throttleClick(dropDownEditText,(v)->{
            if (TextUtils.isEmpty(dropDownEditText.getText().toString().trim()) && !MainActivity.getTeenagerMode()){
                showHistory();
            }
        });
        // A non-empty hint extra is shown in the interest group. showSearchConfig later hides that
        // group once config arrives.
        if (!TextUtils.isEmpty(hint)) {
            search_interest_group.setVisibility(View.VISIBLE);
            search_interest_tv.setText(hint);
        } else {
            search_interest_group.setVisibility(View.GONE);
        }
        search_hot_rl.setVisibility(View.GONE);

        mDividerGuessYoulikeBottom.setVisibility(View.GONE);

        int localSize = matchList.size();

        // A query carried in the intent (or restored) shows the result pane directly instead of
        // the default page.
        if (!TextUtils.isEmpty(sSearchKey)) {
            search_default_page.setVisibility(View.GONE);
            search_result_content.setVisibility(View.VISIBLE);
        }

        // The audio tab (historyType 2) requests album config and other non-post tabs request book
        // config. The post tab sends no request; it focuses the box and sets the fixed post hint.
        // Teenager mode then overrides the hint.
        if (mDefaultTab != POST_TAB_INDEX){
            if (isFromAudio()) {
                mPresenter.getAlbumSearchConfig();
            } else {
                mPresenter.getSearchConfig();
            }
        }else {
            dropDownEditText.requestFocus();
            dropDownEditText.setHint("搜索帖子标题、内容、话题、圈子等");
        }
        if (MainActivity.getTeenagerMode()){
            dropDownEditText.setHint("搜索你想找的内容");
        }
        mDefaultHint = dropDownEditText.getHint().toString().trim();
        // Two columns, with canScrollVertically returning false so the grid never scrolls by
        // itself. The adapter is told whether it shows audio items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotbook_recyclerView.setLayoutManager(gridLayoutManager);
        searchHotBookAdapter = new SearchHotBookAdapter(isFromAudio());
        hotbook_recyclerView.setAdapter(searchHotBookAdapter);
    }

    /**
     * Both text-watch subscriptions are disposed in onDestroy.
     */
    public Disposable mTextChangedDisposable, mAfterTextChangedDisposable;

    /**
     * Set by setDropDownEditText for programmatic text and consumed by the next debounced
     * after-text event. See the subscriber in configViews.
     */
    public boolean mCanShowDropDownList;

    private SearchHistoryDao getEntityDao() {
        return  ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao();
    }

    /**
     * Fills matchList with at most the 10 rows of the current historyType that have the largest
     * Id, in descending Id order. Each entry has only key and isHistory set, so tipWordType stays
     * null. For example, with 15 stored book rows, the ten highest-Id ones are listed.
     */
    private void getHistoryData() {
        matchList.clear();
        List<SearchHistory> list = getEntityDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq(historyType))
                .orderDesc(SearchHistoryDao.Properties.Id)
                .limit(10).build().list();
        for (int i = 0; i < list.size(); i++) {
            SearchHistory searchHistory = list.get(i);
            SearchAutoCmpData.SearchTipData searchTipData = new SearchAutoCmpData.SearchTipData();
            searchTipData.isHistory = true;
            searchTipData.key = searchHistory.getKey();
            matchList.add(searchTipData);
        }
    }

    /**
     * Switches the adapter to history mode, which makes the click handler skip tip reporting, and
     * refreshes the list from the database.
     */
    private void showHistory() {
        dropDownEditTextListAdapter.setShowClearHistory(true);
        getHistoryData();
        dropDownEditTextListAdapter.updateTips(matchList);
    }

    /**
     * 将类型为空的历史记录设为读书类型，然后更新
     *
     */
    private void dealHistoryData() {
        // Rows from before types existed have a null Type. SQL equality never matches NULL, so
        // Type.eq would drop them. This pass sets them to 0 and writes every loaded row back in
        // one transaction, even when none changed. initDatas runs it before the first
        // getHistoryData.
        try {
            List<SearchHistory> list = getEntityDao().loadAll();
            if (null != list && list.size() > 0) {
                for (SearchHistory searchHistory : list) {
                    if (null == searchHistory.getType()) {
                        searchHistory.setType(0);
                    }
                }
                getEntityDao().updateInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the six fixed hot-search slots from the activity layout. start is the offset into
     * hotData for both rendering and clicks, and slot n opens hotData.get(start + n - 1).
     */
    public class HotSearchAdapter {
        public TextView mTvMore;
        public ExposureTextView mTvBook1;
        public ExposureTextView mTvBook2;
        public ExposureTextView mTvBook3;
        public ExposureTextView mTvBook4;
        public ExposureTextView mTvBook5;
        public ExposureTextView mTvBook6;
        public List<HotSearchResult.SearchDetailData> hotData;

        public ViewGroup mVGBook1, mVGBook2, mVGBook3, mVGBook4, mVGBook5, mVGBook6;
        public int start;

        /**
         * Keeps the list for later clicks and renders the first page at offset 0.
         */
        public void setData(List<HotSearchResult.SearchDetailData> extendData) {
            this.hotData = extendData;
            changeData(extendData, 0, false);

        }

        public HotSearchAdapter() {
            initView();
        }

        /**
         * Looks up views with the activity's findViewById, so the content view must already be
         * set. The "more" link is hidden and the section title is set.
         */
        private void initView() {
            mTvBook1 = (ExposureTextView) findViewById(R.id.iv_hot_book1);
            mTvBook2 = (ExposureTextView) findViewById(R.id.iv_hot_book2);
            mTvBook3 = (ExposureTextView) findViewById(R.id.iv_hot_book3);
            mTvBook4 = (ExposureTextView) findViewById(R.id.iv_hot_book4);
            mTvBook5 = (ExposureTextView) findViewById(R.id.iv_hot_book5);
            mTvBook6 = (ExposureTextView) findViewById(R.id.iv_hot_book6);

            mVGBook1 = (ViewGroup) findViewById(R.id.cl_book_1);
            mVGBook2 = (ViewGroup) findViewById(R.id.cl_book_2);
            mVGBook3 = (ViewGroup) findViewById(R.id.cl_book_3);
            mVGBook4 = (ViewGroup) findViewById(R.id.cl_book_4);
            mVGBook5 = (ViewGroup) findViewById(R.id.cl_book_5);
            mVGBook6 = (ViewGroup) findViewById(R.id.cl_book_6);

            mTvMore = (TextView) findViewById(R.id.tv_hot_more);
            mTvMore.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_hot_title)).setText("大家都在搜");


            // 大家都在搜更多
            ClickThrottles.throttleClick(findViewById(R.id.tv_hot_more),(v)->{
                // The "more" tap advances start by 8 while the list is longer than start.
                // Otherwise, or with no data, it resets start to 0, then re-renders from the new
                // offset.
                if (null != hotData) {
                    if (hotData.size() > start) {
                        start += 8;
                    } else {
                        start = 0;
                    }
                } else {
                    start = 0;
                }
                changeData(hotData, start, true);
            });

            // Hot-search slots report with isPlain false, which labels the click as "大家都在搜" in
            // tracking and in the target's source suffix.
            ClickThrottles.throttleClick(mVGBook1,(v)->
            handleHotSearchItemClick(hotData.get(start), false));
            ClickThrottles.throttleClick(mVGBook2,(v)->
            handleHotSearchItemClick(hotData.get(start + 1), false));
            ClickThrottles.throttleClick(mVGBook3,(v)->
            handleHotSearchItemClick(hotData.get(start + 2), false));
            ClickThrottles.throttleClick(mVGBook4,(v)->
             handleHotSearchItemClick(hotData.get(start + 3), false));
            ClickThrottles.throttleClick(mVGBook5,(v)->
            handleHotSearchItemClick(hotData.get(start + 4), false));
            ClickThrottles.throttleClick(mVGBook6,(v)->
            handleHotSearchItemClick(hotData.get(start + 5), false));
        }

        /**
         * Slot k, counted from 0, is shown when the list holds index i + k, is tagged with that
         * item under ReaderApplication.markViewTagKey, and is hidden otherwise. For example, with
         * 4 items at i = 0, slots 1–4 show items 0–3 and slots 5 and 6 are hidden. Slot 1 checks
         * only size > 0.
         */
        public void changeData(List<HotSearchResult.SearchDetailData> extendData, int i, boolean more) {
            if (extendData.size() > i + 5) {
                this.mTvBook6.setTag(ReaderApplication.markViewTagKey, extendData.get(i + 5));
                this.mTvBook6.setText(extendData.get(i + 5).bookName);
                mVGBook6.setVisibility(View.VISIBLE);
            } else {
                mVGBook6.setVisibility(View.GONE);
            }
            if (extendData.size() > i + 4) {
                this.mTvBook5.setTag(ReaderApplication.markViewTagKey, extendData.get(i + 4));
                this.mTvBook5.setText(extendData.get(i + 4).bookName);
                mVGBook5.setVisibility(View.VISIBLE);
            } else {
                mVGBook5.setVisibility(View.GONE);
            }
            if (extendData.size() > i + 3) {
                this.mTvBook4.setTag(ReaderApplication.markViewTagKey, extendData.get(i + 3));
                this.mTvBook4.setText(extendData.get(i + 3).bookName);
                mVGBook4.setVisibility(View.VISIBLE);
            } else {
                mVGBook4.setVisibility(View.GONE);
            }
            if (extendData.size() > i + 2) {
                this.mTvBook3.setTag(ReaderApplication.markViewTagKey, extendData.get(i + 2));
                this.mTvBook3.setText(extendData.get(i + 2).bookName);
                mVGBook3.setVisibility(View.VISIBLE);
            } else {
                mVGBook3.setVisibility(View.GONE);
            }
            if (extendData.size() > i + 1) {
                this.mTvBook2.setTag(ReaderApplication.markViewTagKey, extendData.get(i + 1));
                this.mTvBook2.setText(extendData.get(i + 1).bookName);
                mVGBook2.setVisibility(View.VISIBLE);
            } else {
                mVGBook2.setVisibility(View.GONE);
            }
            if (extendData.size() > 0) {
                this.mTvBook1.setTag(ReaderApplication.markViewTagKey, extendData.get(i + 0));
                this.mTvBook1.setText(extendData.get(i + 0).bookName);
                mVGBook1.setVisibility(View.VISIBLE);
            } else {
                mVGBook1.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Binds eight cover/name/author slots from the activity layout. start is the page offset used
     * for rendering and for clicks, where slot n opens lists.get(start + n - 1).
     */
    public class GuessYouLikeAdapter {
        public ImageView ivCover8;
        public ImageView ivCover7;
        public ImageView ivCover6;
        public ImageView ivCover5;
        public ImageView ivCover4;
        public ImageView ivCover3;
        public ImageView ivCover2;
        public ImageView ivCover1;
        public TextView tvBookName1;
        public TextView tvBookName2;
        public TextView tvBookName3;
        public TextView tvBookName4;
        public TextView tvBookName5;
        public TextView tvBookName6;
        public TextView tvBookName7;
        public TextView tvBookName8;
        public TextView tvAuthor1;
        public TextView tvAuthor2;
        public TextView tvAuthor3;
        public TextView tvAuthor4;
        public TextView tvAuthor5;
        public TextView tvAuthor6;
        public TextView tvAuthor7;
        public TextView tvAuthor8;
        public TextView tvMore;
        public ImageView iv_icon;
        public TextView tvTitle;
        public ConstraintLayout cLBook1;
        public ConstraintLayout cLBook2;
        public ConstraintLayout cLBook3;
        public ConstraintLayout cLBook4;
        public ConstraintLayout cLBook5;
        public ConstraintLayout cLBook6;
        public ConstraintLayout cLBook7;
        public ConstraintLayout cLBook8;

        public HotSearchResult.SearchListDetailData extendData;
        public int start = 0;

        public GuessYouLikeAdapter() {
            initView();
        }

        /**
         * Stores the data for later page changes and clicks and renders from index 0.
         */
        public void setData(HotSearchResult.SearchListDetailData extendData) {
            this.extendData = extendData;
            changeData(extendData, 0);
        }

        /**
         * Fills slot k from lists.get(i + k) only when that index exists. Slots past the end are
         * left as they were rather than hidden. For example, with 10 items at i = 8, slots 1 and 2
         * show items 8 and 9.
         */
        public void changeData(HotSearchResult.SearchListDetailData extendData, int i) {
            tvTitle.setText("你可能想看");
            tvMore.setText("换一换");
            if (extendData.lists.size() > i) {
                ImageLoader2.load(mContext, extendData.lists.get(i).cover, R.drawable.default_cover, ivCover1);
                tvBookName1.setText(extendData.lists.get(i).bookName);
                tvAuthor1.setText(extendData.lists.get(i).authorName);
            }
            if (extendData.lists.size() > i + 1) {
                ImageLoader2.load(mContext, extendData.lists.get(i + 1).cover, R.drawable.default_cover, ivCover2);
                tvBookName2.setText(extendData.lists.get(i + 1).bookName);
                tvAuthor2.setText(extendData.lists.get(i + 1).authorName);
            }
            if (extendData.lists.size() > i + 2) {
                ImageLoader2.load(mContext, extendData.lists.get(i + 2).cover, R.drawable.default_cover, ivCover3);
                tvBookName3.setText(extendData.lists.get(i + 2).bookName);
                tvAuthor3.setText(extendData.lists.get(i + 2).authorName);
            }
            if (extendData.lists.size() > i + 3) {
                ImageLoader2.load(mContext, extendData.lists.get(i + 3).cover, R.drawable.default_cover, ivCover4);
                tvBookName4.setText(extendData.lists.get(i + 3).bookName);
                tvAuthor4.setText(extendData.lists.get(i + 3).authorName);
            }
            if (extendData.lists.size() > i + 4) {
                ImageLoader2.load(mContext, extendData.lists.get(i + 4).cover, R.drawable.default_cover, ivCover5);
                tvBookName5.setText(extendData.lists.get(i + 4).bookName);
                tvAuthor5.setText(extendData.lists.get(i + 4).authorName);
            }
            if (extendData.lists.size() > i + 5) {
                ImageLoader2.load(mContext, extendData.lists.get(i + 5).cover, R.drawable.default_cover, ivCover6);
                tvBookName6.setText(extendData.lists.get(i + 5).bookName);
                tvAuthor6.setText(extendData.lists.get(i + 5).authorName);
            }
            if (extendData.lists.size() > i + 6) {
                ImageLoader2.load(mContext, extendData.lists.get(i + 6).cover, R.drawable.default_cover, ivCover7);
                tvBookName7.setText(extendData.lists.get(i + 6).bookName);
                tvAuthor7.setText(extendData.lists.get(i + 6).authorName);
            }
            if (extendData.lists.size() > i + 7) {
                ImageLoader2.load(mContext, extendData.lists.get(i + 7).cover, R.drawable.default_cover, ivCover8);
                tvBookName8.setText(extendData.lists.get(i + 7).bookName);
                tvAuthor8.setText(extendData.lists.get(i + 7).authorName);
            }
        }

        public void initView() {
            iv_icon = (ImageView) findViewById(R.id.iv_icon);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvMore = (TextView) findViewById(R.id.tv_more);
            ivCover1 = (ImageView) findViewById(R.id.iv_cover1);
            ivCover2 = (ImageView) findViewById(R.id.iv_cover2);
            ivCover3 = (ImageView) findViewById(R.id.iv_cover3);
            ivCover4 = (ImageView) findViewById(R.id.iv_cover4);
            ivCover5 = (ImageView) findViewById(R.id.iv_cover5);
            ivCover6 = (ImageView) findViewById(R.id.iv_cover6);
            ivCover7 = (ImageView) findViewById(R.id.iv_cover7);
            ivCover8 = (ImageView) findViewById(R.id.iv_cover8);
            tvBookName1 = (TextView) findViewById(R.id.tv_bookname1);
            tvBookName2 = (TextView) findViewById(R.id.tv_bookname2);
            tvBookName3 = (TextView) findViewById(R.id.tv_bookname3);
            tvBookName4 = (TextView) findViewById(R.id.tv_bookname4);
            tvBookName5 = (TextView) findViewById(R.id.tv_bookname5);
            tvBookName6 = (TextView) findViewById(R.id.tv_bookname6);
            tvBookName7 = (TextView) findViewById(R.id.tv_bookname7);
            tvBookName8 = (TextView) findViewById(R.id.tv_bookname8);
            tvAuthor1 = (TextView) findViewById(R.id.tv_author1);
            tvAuthor2 = (TextView) findViewById(R.id.tv_author2);
            tvAuthor3 = (TextView) findViewById(R.id.tv_author3);
            tvAuthor4 = (TextView) findViewById(R.id.tv_author4);
            tvAuthor5 = (TextView) findViewById(R.id.tv_author5);
            tvAuthor6 = (TextView) findViewById(R.id.tv_author6);
            tvAuthor7 = (TextView) findViewById(R.id.tv_author7);
            tvAuthor8 = (TextView) findViewById(R.id.tv_author8);

            cLBook1 = (ConstraintLayout) findViewById(R.id.cl_book1);
            cLBook2 = (ConstraintLayout) findViewById(R.id.cl_book2);
            cLBook3 = (ConstraintLayout) findViewById(R.id.cl_book3);
            cLBook4 = (ConstraintLayout) findViewById(R.id.cl_book4);
            cLBook5 = (ConstraintLayout) findViewById(R.id.cl_book5);
            cLBook6 = (ConstraintLayout) findViewById(R.id.cl_book6);
            cLBook7 = (ConstraintLayout) findViewById(R.id.cl_book7);
            cLBook8 = (ConstraintLayout) findViewById(R.id.cl_book8);

            iv_icon.setImageResource(R.drawable.bg_search_index_icon);

            ClickThrottles.throttleClick(tvMore,(v)->{
                // Moves ahead 8 items and wraps to 0 when a full page of 8 no longer fits. With 20
                // items, start goes 0 → 8 (8 + 8 = 16 ≤ 20) → 16, which becomes 0 (24 > 20). So
                // only pages starting at 0 and 8 appear.
                start = start + 8;
                if (start + 8 > extendData.lists.size()) {
                    start = 0;
                }
                changeData(extendData, start);
            });
            ClickThrottles.throttleClick(cLBook1,(v)->openBook(start));
            ClickThrottles.throttleClick(cLBook2,(v)->openBook(start + 1));
            ClickThrottles.throttleClick(cLBook3,(v)->openBook(start + 2));
            ClickThrottles.throttleClick(cLBook4,(v)->openBook(start + 3));
            ClickThrottles.throttleClick(cLBook5,(v)->openBook(start + 4));
            ClickThrottles.throttleClick(cLBook6,(v)->openBook(start + 5));
            ClickThrottles.throttleClick(cLBook7,(v)->openBook(start + 6));
            ClickThrottles.throttleClick(cLBook8,(v)-> openBook(start + 7));

        }

        /**
         * Book-detail targets get the "Search_猜你喜欢" source appended. TypeParse.parseTarget then
         * routes the target.
         */
        private void openBook(int index) {
            String target = extendData.lists.get(index).target;
            String formatTarget = target;
            if (BookRouter.matchBookDetail(target)) {
                formatTarget = target + "?source=" + "Search_猜你喜欢";
            }
            TypeParse.parseTarget(mContext, formatTarget);
        }

    }

    /**
     * Attaches the view before any presenter call and reads the query, source and tab extras. The
     * tab maps to historyType: 2 → 2 (audio), 3 → 1 (posts), anything else → 0 (books). The two
     * section adapters call findViewById, so they need the inflated layout. History is normalized
     * before it is first loaded.
     */
    @Override
    public void initDatas() {
        super.initDatas();
        mPresenter.attachView(this);
        sSearchKey = getIntent().getStringExtra(INTENT_QUERY);
        mSource = getIntent().getIntExtra(INTENT_SOURCE, 0);
        mDefaultTab = getIntent().getIntExtra(INTENT_TAB, 0);
        if(mDefaultTab == AUDIO_TAB_INDEX){
            historyType = 2;
        }else if(POST_TAB_INDEX == mDefaultTab){
            historyType = 1;
        }else {
            historyType = 0;
        }
        mGuessYouLikeAdapter = new GuessYouLikeAdapter();
        mHotSearchAdapter = new HotSearchAdapter();
        dealHistoryData();
        getHistoryData();
    }

    /**
     * While the drop-down is open, back reloads history and closes the list instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (dropDownEditText.isListShowing() && !isFinishing()) {
            configHistoryView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initToolBar() {
        // do nothing
    }


    /**
     * Detaches the presenter and disposes both text subscriptions, so pending debounced callbacks
     * do not touch views after destruction.
     */
    @Override
    public void onDestroy() {
        if(mPresenter != null){
            mPresenter.detachView();
        }
        if (mTextChangedDisposable != null && !mTextChangedDisposable.isDisposed()) {
            mTextChangedDisposable.dispose();
        }

        if (mAfterTextChangedDisposable != null && !mAfterTextChangedDisposable.isDisposed()) {
            mAfterTextChangedDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Central search step. It records the flags and key, hides the keyboard, and outside teenager
     * mode stores the keyword as history for the current historyType. It then reports the key,
     * posts a SearchEvent carrying the keyword and flags on EventBus, and swaps the default page
     * for the result pane.
     */
    public void startSearch(String keyword, boolean isHistory, boolean isRecommend) {
        sSearchKey = keyword;
        isRecommendWordUsed = isRecommend;
        isHistoryWordUsed = isHistory;
        if (KeyboardUtils.isShowing(this)) {
            KeyboardUtils.hide(this);
        }

        if (!MainActivity.getTeenagerMode()) {
            // 删除相同的搜索历史
            List<SearchHistory> list = getEntityDao().queryBuilder().where(
                    SearchHistoryDao.Properties.Key.eq(keyword),
                    SearchHistoryDao.Properties.Type.eq(historyType)
            ).build().list();

            // Deletes at most one existing row with the same key and type before inserting, so
            // re-searching a word replaces its entry instead of adding another. If duplicates
            // already exist, only the first returned row is removed.
            if (null != list && list.size() != 0) {
                getEntityDao().delete(list.get(0));
            }
            // An empty keyword is not stored, but it is still reported and posted below.
            if (!TextUtils.isEmpty(keyword)) {
                SearchHistory searchHistory = new SearchHistory(null, keyword, "",true,historyType);
                getEntityDao().insert(searchHistory);
            }
        }
        AnalyticsReporter.getInstance().trackEventValue("SEARCH_KEY", keyword);

        EventBus.getDefault().post(new SearchEvent(keyword,isHistory,isRecommend));
        search_default_page.setVisibility(View.GONE);
        search_result_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
    }


    /**
     * 点击搜索按钮
     */
    private void doButtonSearch() {
        String searchkey = dropDownEditText.getText().toString().trim();
        String bar_hint = dropDownEditText.getHint().toString().trim();
        boolean isTextEmpty = TextUtils.isEmpty(searchkey);//search input
        boolean isBarHintEmpty = TextUtils.isEmpty(bar_hint);//search hint

        boolean isFindIntentKey = false;// find search key
        if (isTextEmpty) {//input is empty
            if (isBarHintEmpty || bar_hint.equals(mDefaultHint)) {//hint is null or default hint
                isFindIntentKey = false;
            } else {//has hint
                isFindIntentKey = true;
            }
        } else {//has input
            isFindIntentKey = true;
        }

        // The hint is copied into an empty box only outside teenager mode and only when it is
        // neither the search_hint string resource nor the fixed post-search hint. The copy goes
        // through setDropDownEditText, so it does not trigger tips.
        if (!MainActivity.getTeenagerMode()
                && !TextUtils.isEmpty(bar_hint)//hint not empty
                && !bar_hint.equals(getResources().getString(R.string.search_hint)) //hint not search_hint
                && !bar_hint.equals("搜索帖子标题、内容、话题、圈子等")) {
            if (TextUtils.isEmpty(searchkey)) {//input is empty
                setDropDownEditText(bar_hint, false);
            }
        }

        if (isFindIntentKey) {
            if (dropDownEditText.isListShowing() && !isFinishing()) {
                dropDownEditText.dismiss();
            }

            // In teenager mode an empty input never turns into a recommended search. The hint is
            // used only outside it.
            if (TextUtils.isEmpty(searchkey) && !MainActivity.getTeenagerMode()) {
                searchkey = bar_hint;
                startSearch(searchkey, false, true);
            } else {
                startSearch(searchkey, false, false);
            }
        }
    }

    @Override
    public void showPostTipCountResult(BaseBean bean) {
        //上报成功
    }


    /**
     * Fills the default page from config. Null data returns early. Outside teenager mode it sets a
     * random pre-search keyword (audio or book list by tab) as the hint. It then decides, section
     * by section, whether interest words, hot searches and recommended books have enough data to
     * show. The interest group and the guess-you-like section are hidden unconditionally here.
     */
    @Override
    public void showSearchConfig(HotSearchResult hotSearchResult) {
        dismissDialog();
        if (null == hotSearchResult ||
                null == hotSearchResult.data ||
                null == hotSearchResult.data.lists) {
            //搜索结果为null
            return;
        }
        // 模糊搜索文本
        if (!MainActivity.getTeenagerMode()) {
            /**
             * 是否是听书,默认是读书
             */
            boolean isFromAudio = (mDefaultTab == AUDIO_TAB_INDEX);
            HotSearchResult.SearchDetailData keywordData = null;
            if (isFromAudio) {
                if (hotSearchResult.data.lists.hasAudioPreSearch()) {
                    List<HotSearchResult.SearchDetailData> lists = hotSearchResult.data.lists.audioPreSearch.lists;
                    // The index comes from IdPool.randomInt(lists.size()), so the hint can change
                    // each time config is loaded.
                    keywordData = lists.get(IdPool.randomInt(lists.size()));
                }
            } else {
                if (hotSearchResult.data.lists.hasBookPreSearch()) {
                    List<HotSearchResult.SearchDetailData> lists = hotSearchResult.data.lists.preSearch.lists;
                    keywordData = lists.get(IdPool.randomInt(lists.size()));
                }
            }
            if (null != keywordData) {
                dropDownEditText.setHint(keywordData.key);
            }
        }
        // 去掉搜索页顶部优先级最高的‘你可能感兴趣’
        search_interest_group.setVisibility(View.GONE);
        mVInterestDivider.setVisibility(View.GONE);
        HotSearchResult.SearchListDetailData interestListData;
        // The hot-word area and its bottom divider show only outside teenager mode and when the
        // interest list has at least one entry.
        if (MainActivity.getTeenagerMode()||(interestListData = hotSearchResult.data.lists.interest)==null
                 ||interestListData.lists.size()<=0) {
            search_hot_rl.setVisibility(View.GONE);
            mDividerGuessYoulikeBottom.setVisibility(View.GONE);
            //将推荐词布局隐藏
        } else {
            search_hot_rl.setVisibility(View.VISIBLE);
            mDividerGuessYoulikeBottom.setVisibility(View.VISIBLE);//分割线

            List<HotSearchResult.SearchDetailData> mHotWords = new ArrayList<>();
            if (isCreatePostSource()){
                for (HotSearchResult.SearchDetailData searchDetailData : hotSearchResult.data.lists.interest.lists) {
                    if (!"0".equals(searchDetailData.bookId) && searchDetailData.target.startsWith("kpath://book/")) {
                        mHotWords.add(searchDetailData);
                    }
                }
            }else{
                mHotWords = hotSearchResult.data.lists.interest.lists;
            }
            // Fewer than 12 words hides the change button. At 12 or more it keeps its current
            // visibility.
            if (mHotWords.size() < 12){
                search_change_tv.setVisibility(View.GONE);
            }
            searchHotWordAdapter = new SearchHotWordAdapter(mContext, mHotWords);
            hot_word_flowlayout.setAdapter(searchHotWordAdapter);
            // 点击位置对应适配器中显示的词
            hot_word_flowlayout.setOnTagClickListener((view, position, parent) -> {
                handleHotSearchItemClick(searchHotWordAdapter.getItem(position), true);
                return true;
            });
        }

        mVDividerGuessYouLikeTop.setVisibility(View.GONE);
        mVGuessYouLike.setVisibility(View.GONE);
        // Hot searches are hidden for post picking and teenager mode. Otherwise the section needs
        // more than one entry; a single entry leaves it hidden.
        if(isCreatePostSource()||MainActivity.getTeenagerMode()){
            mVHotSearch.setVisibility(View.GONE);
            mVDividerHotSearch.setVisibility(View.GONE);
        }else{
            HotSearchResult.SearchListDetailData hot_search;
            if (null != (hot_search = hotSearchResult.data.lists.hot) && hot_search.lists.size()>1) {
                mVHotSearch.setVisibility(View.VISIBLE);
                mVDividerHotSearch.setVisibility(View.VISIBLE);
                mHotSearchAdapter.setData(hotSearchResult.data.lists.hot.lists);
            } else {
                mVHotSearch.setVisibility(View.GONE);
                mVDividerHotSearch.setVisibility(View.GONE);
            }
        }

        if(isCreatePostSource()||MainActivity.getTeenagerMode()){
            mVHotBook.setVisibility(View.GONE);
        }else{
            // Recommended books follow the same rule: more than one entry is needed. The adapter
            // gets the list and the title takes the section name.
            HotSearchResult.SearchListDetailData recommendBookListData = hotSearchResult.data.lists.recommendBook;
            if (null == recommendBookListData ||recommendBookListData.lists.size()<=1) {
                mVHotBook.setVisibility(View.GONE);
            } else {
                mVHotBook.setVisibility(View.VISIBLE);
                searchHotBookAdapter.setLists(mContext, hotSearchResult.data.lists.recommendBook.lists);
                tv_hot_book_title.setText(hotSearchResult.data.lists.recommendBook.name);
            }
        }
    }

    /**
     * When picking a book for a post, it returns the item as the "result" extra with RESULT_OK and
     * leaves through the base onBackPressed. This skips this class's drop-down check. Otherwise it
     * sends click tracking, with albums and books reported under different event names and module
     * labels chosen by isPlain. It then opens the item's target, adding a source suffix for
     * book-detail targets.
     */
    private void handleHotSearchItemClick(HotSearchResult.SearchDetailData searchDetailData, boolean isPlain) {

        if (isCreatePostSource()) {
            Intent data = new Intent();
            data.putExtra("result", searchDetailData);
            setResult(RESULT_OK, data);
            super.onBackPressed();
            return;
        }

        if (isPlain) {
            if (searchDetailData.isAlbum) {
                BookClickTracker.trackBookEvent("click_audio", "搜索页面-听书", "猜你喜欢", searchDetailData.bookId, searchDetailData.bookName);
            } else {
                BookClickTracker.trackAudioEvent("click_book", "搜索页面-电子书", "猜你喜欢", searchDetailData.bookId, searchDetailData.bookName);
                EventTracer.recordBookClick(searchDetailData.bookId, searchDetailData.recCode, "搜索页面-电子书-猜你喜欢");
            }
        } else {
            if (searchDetailData.isAlbum) {
                BookClickTracker.trackBookEvent("click_audio", "搜索页面-听书", "大家都在搜", searchDetailData.bookId, searchDetailData.bookName);
            } else {
                BookClickTracker.trackAudioEvent("click_book", "搜索页面-电子书", "大家都在搜", searchDetailData.bookId, searchDetailData.bookName);
                EventTracer.recordBookClick(searchDetailData.bookId, searchDetailData.recCode, "搜索页面-电子书-大家都在搜");
            }
        }
        String target = searchDetailData.target;
        String formatTarget = target;
        if (BookRouter.matchBookDetail(target)) {
            formatTarget = target + "?source=" + "Search_" + (isPlain ? "猜你喜欢" : "大家都在搜");
        }
        TypeParse.parseTarget(mContext, formatTarget);
    }

    /**
     * True only on the audio tab, because initDatas sets historyType 2 only for tab 2.
     */
    public boolean isFromAudio() {
        return historyType == 2;
    }

    /**
     * 当前是否是创建帖子的来源
     */
    private boolean isCreatePostSource() {
        // mSource comes from INTENT_SOURCE. The value 1 marks a search opened to pick a book for a
        // post.
        return mSource == 1;
    }

    /**
     * Appends album beans to the given list as detail records without clearing it. albumId,
     * albumName and albumImg map to bookId, bookName and coverImg, siteCategoryName goes to
     * authorPenName, and the chapter count is stored as text in categoryName.
     */
    private void changeData(List<SearchAlbumBean> dataList, List<HotSearchResult.SearchDetailData> list) {
        for (SearchAlbumBean bean : dataList) {
            HotSearchResult.SearchDetailData data = new HotSearchResult.SearchDetailData();
            data.isAlbum = true;
            data.bookId = bean.albumId;
            data.bookName = bean.albumName;
            data.coverImg = bean.albumImg;
            data.isHighlight = bean.isHighlight;
            data.key = bean.key;
            data.target = bean.target;
            data.authorPenName = bean.siteCategoryName;
            data.categoryName = bean.chapterCount + "";
            list.add(data);
        }
    }

    @Override
    public void showAutoCompleteList(SearchAutoCmpData searchAutoCmpData) {
        // Tip mode: rebuilds matchList from the response. Null data gives an empty list. When
        // picking a book for a post, only tips whose type is a book are kept.
        matchList.clear();
        List<SearchAutoCmpData.SearchTipData> dataList = new ArrayList<>();
        if (searchAutoCmpData.data != null) {
            if(isCreatePostSource()){
                for(SearchAutoCmpData.SearchTipData searchTipData : searchAutoCmpData.data){
                    if(null!=searchTipData.tipWordType && searchTipData.tipWordType.isBook()){
                        dataList.add(searchTipData);
                    }
                }
            }else{
                dataList.addAll(searchAutoCmpData.data);
            }
        }
        matchList.addAll(dataList);
        // Clearing the history flag tells the item-click handler to report tip usage.
        dropDownEditTextListAdapter.setShowClearHistory(false);
        dropDownEditTextListAdapter.updateTips(matchList);
    }

    @Override
    public void showAlbumSearchConfig(HotSearchAlbumResult hotSearchAlbumResult) {
        dismissDialog();
        if (hotSearchAlbumResult == null || hotSearchAlbumResult.data == null || hotSearchAlbumResult.data.lists == null)
            return;

        // Builds a book-shaped result with six empty section lists. The conversion below fills
        // them so that showSearchConfig can render the audio tab with the same code.
        final HotSearchResult searchResult = new HotSearchResult(new HotSearchResult.SearchData(new HotSearchResult.SearchListData(new HotSearchResult.SearchListDetailData(new ArrayList<HotSearchResult.SearchDetailData>()),
                new HotSearchResult.SearchListDetailData(new ArrayList<HotSearchResult.SearchDetailData>()),
                new HotSearchResult.SearchListDetailData(new ArrayList<HotSearchResult.SearchDetailData>()),
                new HotSearchResult.SearchListDetailData(new ArrayList<HotSearchResult.SearchDetailData>()),
                new HotSearchResult.SearchListDetailData(new ArrayList<HotSearchResult.SearchDetailData>()),
                new HotSearchResult.SearchListDetailData(new ArrayList<HotSearchResult.SearchDetailData>()))));
        final HotSearchAlbumResult.DataBean.ListsBean listsBean = hotSearchAlbumResult.data.lists;

        // Converts each non-empty album section into its matching section on an IO thread, marking
        // items as albums with the audio page name and the section name. The recommended-album
        // section fills recommendBook and copies its name.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                if (listsBean.hot != null && listsBean.hot.lists != null && listsBean.hot.lists.size() > 0) {
                    changeData(listsBean.hot.lists, searchResult.data.lists.hot.lists);
                    for (int i = 0; i < searchResult.data.lists.hot.lists.size(); i++) {
                        searchResult.data.lists.hot.lists.get(i).isAlbum = true;
                        searchResult.data.lists.hot.lists.get(i).pageName = "搜索页面-听书";
                        searchResult.data.lists.hot.lists.get(i).moduleName = listsBean.hot.name;

                    }

                }
                if (listsBean.interest != null && listsBean.interest.lists != null && listsBean.interest.lists.size() > 0) {
                    changeData(listsBean.interest.lists, searchResult.data.lists.interest.lists);
                    for (int i = 0; i < searchResult.data.lists.interest.lists.size(); i++) {
                        searchResult.data.lists.interest.lists.get(i).isAlbum = true;
                        searchResult.data.lists.interest.lists.get(i).pageName = "搜索页面-听书";
                        searchResult.data.lists.interest.lists.get(i).moduleName = listsBean.interest.name;
                    }
                }
                if (listsBean.preSearch != null && listsBean.preSearch.lists != null && listsBean.preSearch.lists.size() > 0) {
                    changeData(listsBean.preSearch.lists, searchResult.data.lists.preSearch.lists);
                    for (int i = 0; i < searchResult.data.lists.preSearch.lists.size(); i++) {
                        searchResult.data.lists.preSearch.lists.get(i).isAlbum = true;
                        searchResult.data.lists.preSearch.lists.get(i).pageName = "搜索页面-听书";
                        searchResult.data.lists.preSearch.lists.get(i).moduleName = listsBean.preSearch.name;
                    }
                }
                if (listsBean.extend != null && listsBean.extend.lists != null && listsBean.extend.lists.size() > 0) {
                    changeData(listsBean.extend.lists, searchResult.data.lists.extend.lists);
                    for (int i = 0; i < searchResult.data.lists.extend.lists.size(); i++) {
                        searchResult.data.lists.extend.lists.get(i).isAlbum = true;
                        searchResult.data.lists.extend.lists.get(i).pageName = "搜索页面-听书";
                        searchResult.data.lists.extend.lists.get(i).moduleName = listsBean.extend.name;
                    }
                }
                if (listsBean.recommendAlbum != null && listsBean.recommendAlbum.lists != null && listsBean.recommendAlbum.lists.size() > 0) {
                    changeData(listsBean.recommendAlbum.lists, searchResult.data.lists.recommendBook.lists);
                    searchResult.data.lists.recommendBook.name = listsBean.recommendAlbum.name;
                    for (int i = 0; i < searchResult.data.lists.recommendBook.lists.size(); i++) {
                        searchResult.data.lists.recommendBook.lists.get(i).isAlbum = true;
                        searchResult.data.lists.recommendBook.lists.get(i).pageName = "搜索页面-听书";
                        searchResult.data.lists.recommendBook.lists.get(i).moduleName = searchResult.data.lists.recommendBook.name;
                    }
                }
                emitter.onNext("");
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
            // Runs on the main thread once conversion finishes and renders the converted result. A
            // conversion error reaches the empty onError, so the default sections stay hidden.
            @Override
            public void onComplete() {
                showSearchConfig(searchResult);
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    public SQLiteDatabase getDb() {
        return ReaderApplication.getInstance().getDatabase();
    }

    /**
     * Saves the current keyword under "key" for restoreState to read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (null != outState) {
            outState.putString("key", sSearchKey);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Removes a result fragment that the fragment manager recreated under the tag configViews
        // uses, so it does not stack with a freshly added copy. Then it restores the saved
        // keyword.
        super.restoreState(savedInstanceState);
        if (null != savedInstanceState) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("SearchResultContainerFragment");
            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }

            sSearchKey = savedInstanceState.getString("key");
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter and the activity's other dependencies from the app component.
        appComponent.inject(this);
    }

    @Override
    public List<List<String>> getTabList() {
        return list3;
    }


    /**
     * Handles a pick from the result pane on the main thread. A detail record goes through
     * handleHotSearchItemClick with isPlain true, which returns it as the result when picking for
     * a post and otherwise opens it. Without a detail record, event.bookData is returned as
     * "result" with RESULT_OK and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedBookBackToCreatePost(AddBookFromSearchEvent event){
        HotSearchResult.SearchDetailData searchDetailData = event.searchDetailData;
        if (null != searchDetailData) {
            handleHotSearchItemClick(searchDetailData, true);
        }else {
            Intent data = new Intent();
            data.putExtra("result", event.bookData);
            setResult(RESULT_OK, data);
            super.onBackPressed();
        }
    }

    /**
     * Search source read from INTENT_SOURCE in initDatas. The value 1 means book picking for a
     * post, as checked by isCreatePostSource.
     */
    public int mSource = 0;// 搜索来源

    /**
     * Reloads history into matchList and closes the drop-down. The adapter is not refreshed here;
     * it is updated on the next showHistory or tip response.
     */
    private void configHistoryView() {
        getHistoryData();
        dropDownEditText.dismiss();
    }

    /**
     * Changes only mDefaultTab. historyType and the adapter keep the values set in initDatas.
     */
    public void setDefaultTab(int tab) {
        mDefaultTab = tab;
    }

    /**
     * Sets text in code and moves the cursor to the end. A non-clear call raises
     * mCanShowDropDownList so the debounced after-text event it causes does not fetch tips. A
     * clear call lets that event run and show history.
     */
    private void setDropDownEditText(String text, boolean isClear) {
        if(!isClear){
            mCanShowDropDownList = true;
        }
        dropDownEditText.setText(text);
        if (null != text) {
            dropDownEditText.setSelection(dropDownEditText.getText().length());
        }
    }


    /**
     * Opens the screen without a query. The hint goes to the interest group, and page picks the
     * starting tab.
     */
    public static void startActivity(Context context, int page, String hint) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra(INTENT_HINT, hint)
                .putExtra(INTENT_TAB, page));
    }

    /**
     * Opens the book tab with only a hint. The missing tab extra makes initDatas fall back to 0.
     */
    public static void startActivity(Context context, String title) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra(INTENT_HINT, title));
    }
}

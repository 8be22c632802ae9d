/*
 * Shows the user's bookshelf as a list or a three-column grid under a sign-in header view, and
 * keeps it in step with the server and the local greenDAO table. A refresh (from pull-to-refresh,
 * EventBus events or refresh) first handles a pending boot-config add, then asks the presenter for
 * the shelf at most once a second; the presenter answers through the View contract methods.
 * sortBookshelfData merges the server's books and audio albums into mTempList, writes new and
 * changed rows in one transaction, and rebuilds mTempList from the ordered table.
 * showUserBookshelf appends the daily-pick guide and a blank tile and hands mTempList to the
 * adapter. The sign header is driven separately through refreshUserSign and the sign callbacks.
 */
package com.ixneren.reader.ui.fragment.module;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import app.util2.RecyclerScrollUtils;
import app.util2.PreferenceStore;
import app.util2.DensityUtils;
import app.util2.UserSession;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.swipe.reveal.DividerItemDecoration;
import app.reader.core.widget.recycler.decoration.GridSpacingDecoration;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioPlay;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.support.RefreshBookShelfAdEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshCommonConfigEvent;
import com.ixneren.reader.support.RefreshLocalBookshelfEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.adapter.BookshelfListAdapter;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.fragment.module.contract.BookshelfListModuleContract;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.UserSignView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.dao.BookShelfDao;

import app.analytics.AnalyticsReporter;

@SensorsDataFragmentTitle(title = "书架")
public class BookshelfListModule extends BaseModule implements BookshelfListModuleContract.View {

    /**
     * Filled by the Dagger inject call in configViews, so it is null until then and must not be
     * used before it.
     */
    @Inject
    public BookshelfListModulePresenter mPresenter;

    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;

    public BookshelfListAdapter mAdapter;

    public UserSignView mUserSignView;

    /**
     * Only reset here: the tail of dealBookList and dealAudioBookList leaves it false whatever its
     * value was.
     */
    public boolean mForceRefresh;
    /**
     * Shared working list. setBookshelfListData fills it, the deal methods update its entries in
     * place, and sortBookshelfData rebuilds it. showUserBookshelf appends to it, and
     * getBookshelfList hands out this same object.
     */
    public List<BookShelf> mTempList = new ArrayList<>();
    /**
     * Entries the presenter reports as deleted; dealBookList treats a match here as already
     * present, so the entry is not recreated.
     */
    public List<DeletedAdEntity> mDeletedList = new ArrayList<>();
    /**
     * Rows to write back in one transaction. It is created lazily and cleared at the start of
     * every sort.
     */
    public List<BookShelf> updateDBList;

    /**
     * Receives 0 while the first laid-out child is still in view and 1 once the list has scrolled
     * past its height.
     */
    public interface CallBack {
        void setTopBarBg(int status);
    }

    public CallBack mCallBack;
    public int mCurrentTopBarStatus;

    public boolean isCanRequestAd;
    /**
     * Read once in configViews; it hides local books, the daily guide and sign info.
     */
    public boolean isTeenagerMode;
    /**
     * Cache for getUserSignLayoutHeight; 0 means not yet computed.
     */
    public int mUserSignLayoutHeight = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.module_bookshelf_list;
    }

    @Override
    public void configViews() {
        // Registration is undone in onDestroyView; without that, EventBus would keep delivering
        // events to a destroyed view.
        EventBus.getDefault().register(this);
        // Injection must come before attachView, because mPresenter is null until it runs.
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        swiperefreshlayout.setProgressOffset(false, DensityUtils.dp2px(mContext, 128.0F));

        isTeenagerMode = MainActivity.getTeenagerMode();

        // The saved mode is 0 for the vertical list and any other value for the grid; modeChange
        // writes it.
        int mode = PreferenceStore.getInstance().getInt("shelf_mode", 0);
        if (mode == 0) {
            setVertical();
        } else {
            // The grid's span lookup reads mAdapter, which is created only below; it is safe
            // because spans are queried only at layout time, after the adapter is set.
            setGrid();
        }
        mAdapter = new BookshelfListAdapter(mContext);

        mUserSignView = new UserSignView(getContext());
        if (isTeenagerMode) {
            mUserSignView.refreshSignGroup();
        }
        // The sign view is the single header and updates itself through its own methods, so
        // onBindView has nothing to do.
        mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return mUserSignView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        mAdapter.setMode(mode);
        mRecyclerView.setAdapter(mAdapter);
        // A null item animator turns off change animations, so the clear-and-addAll in
        // showUserBookshelf and the full notifies redraw without fades.
        mRecyclerView.setItemAnimator(null);

        // Pull-to-refresh passes bForce true, so the sign header is reloaded along with the shelf.
        swiperefreshlayout.setOnRefreshListener(() -> refresh(false, true));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int scrollY = RecyclerScrollUtils.getScrollOffset(mRecyclerView);
                // The threshold is the height of the first child currently laid out (the header
                // while it is visible). The status flips to 1 once the scroll offset reaches it.
                int topBarHeight = mRecyclerView.getChildAt(0).getHeight();
                if (mCallBack != null) {
                    if (scrollY >= topBarHeight) {
                        mCurrentTopBarStatus = 1;
                        mCallBack.setTopBarBg(mCurrentTopBarStatus);
                    } else {
                        mCurrentTopBarStatus = 0;
                        mCallBack.setTopBarBg(mCurrentTopBarStatus);
                    }
                }
            }
        });

        // The initial load runs the same path as later refreshes: boot-config add, or throttled
        // fetch.
        onRefresh(false);

        refreshUserSign();
    }

    /**
     * Time of the last fetch actually sent; the throttle in onRefresh compares against it.
     */
    public long mLastRefreshTime = 0;

    /**
     * bPicture is not read. If handleBootConfig posted an add, no fetch is made here, because
     * onAddBookshelfFinish fetches once the add completes.
     */
    private void onRefresh(boolean bPicture) {
        isCanRequestAd = false;
        boolean bootShelf = false;
        bootShelf = handleBootConfig();
        if (!bootShelf) {
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
            }
            // The throttle runs after the spinner is shown, so it also hides it. Example: a fetch
            // at t=0 sets the time, a call at t=600 returns without fetching, and a call at t=1200
            // fetches again.
            if (System.currentTimeMillis() - mLastRefreshTime < 1000) {
                if (swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
                return;
            }
            mPresenter.getUserBookshelf();
            // The timestamp is taken only when a fetch is sent, so throttled calls don't push the
            // window forward.
            mLastRefreshTime = System.currentTimeMillis();
        }

    }

    /**
     * Returns true only when it queued an add. A missing or empty BOOT_CONFIG, absent data or
     * books, or a flag other than "1" all give false.
     */
    private boolean handleBootConfig() {
        BootConfigData bootConfigData;
        String configStr = PreferenceStore.getInstance().getString("BOOT_CONFIG");
        if (!TextUtils.isEmpty(configStr)) {
            Gson gson = new Gson();
            bootConfigData = gson.fromJson(configStr, BootConfigData.class);
            if (bootConfigData.data != null && "1".equals(bootConfigData.data.isShelfConfig)
                    && bootConfigData.data.shelfBooks != null) {
                Map<String, String> builder = new HashMap<>();
                builder.put("bookId", bootConfigData.data.shelfBooks);
                builder.put("type", "1");
                mPresenter.postAddBookshelf(builder);
                // The flag is written back as "0" and stored, so the shelf books are posted once
                // and later refreshes fall through to a normal fetch.
                bootConfigData.data.isShelfConfig = "0";
                String str = gson.toJson(bootConfigData);
                PreferenceStore.getInstance().putString("BOOT_CONFIG", str);
                return true;
            }
        }
        return false;
    }

    /**
     * Only the decoration at index 0 is removed before a new one is added, so switching modes back
     * and forth keeps a single decoration as long as this class adds the only one.
     */
    private void setVertical() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The divider is built from the divide colour and a 15dp offset converted to pixels for
        // this screen.
        DividerItemDecoration decoration = new DividerItemDecoration(getResources().getColor(R.color.divide), 2, DensityUtils.dp2px(mContext, 15.0F), 0);
        decoration.setDrawLastItem(false);
        if (mRecyclerView.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration itemDecoration = mRecyclerView.getItemDecorationAt(0);
            if (itemDecoration != null) {
                mRecyclerView.removeItemDecoration(itemDecoration);
            }
        }
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void setGrid() {
        // Three columns. The lookup below returns 3 to make a row span the full width and 1 for a
        // single cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with one header, position 0 spans 3 and the first book at position 1
                // spans 1.
                if (position < mAdapter.getHeaderCount()) {
                    return 3;
                }
                // In teenager mode, a single item (the blank placeholder from showUserBookshelf)
                // fills the row.
                if (isTeenagerMode && mAdapter.getCount() == 1) {
                    return 3;
                }
                int itemType = mAdapter.getItemViewType(position);
                if (itemType == 3) {
                    return 3;
                }
                return 1;
            }
        });

        if (mRecyclerView.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration itemDecoration = mRecyclerView.getItemDecorationAt(0);
            if (itemDecoration != null) {
                mRecyclerView.removeItemDecoration(itemDecoration);
            }
        }
        // The grid spacing is 25dp converted to pixels. It replaces whatever decoration
        // setVertical left at index 0.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtils.dp2px(mContext, 25), 1, true, 1));
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both checks allow for teardown before configViews has injected the presenter or bound
        // the views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mRecyclerView != null) {
            // Removing the adapter detaches the header sign view and item views from the
            // RecyclerView being destroyed.
            mRecyclerView.setAdapter(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAddBookshelfFinish(BaseBean baseBean) {
        // Called after the boot-config add; it fetches directly, with no throttle and no second
        // boot-config check.
        mPresenter.getUserBookshelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshBookshelfEvent event) {
        if (mAdapter != null) {
            // Goes through onRefresh, so bursts of events within a second give one fetch.
            onRefresh(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelfAD(RefreshBookShelfAdEvent event) {
        if (mAdapter != null) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocalBookshelf(RefreshLocalBookshelfEvent event) {
        if (mAdapter != null) {
            onRefresh(false);
        }
    }

    @Override
    public void setDeleteAdListData(List<DeletedAdEntity> list) {
        // Replaces the contents but keeps the same list object; dealBookList reads it while
        // matching.
        mDeletedList.clear();
        mDeletedList.addAll(list);
    }

    @Override
    public synchronized void setBookshelfListData(List<BookShelf> list) {
        mTempList.clear();
        mTempList.addAll(list);
    }

    public void setForceRefresh(boolean bForce) {
        mForceRefresh = bForce;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fixRecyclerViewFocus();
    }

    /**
     * Called on every visibility change; the null check covers calls before the views are bound.
     */
    private void fixRecyclerViewFocus() {
        if (mRecyclerView != null) {
            mRecyclerView.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void showUserBookshelf(UserBookshelf userBookshelf) {
        Properties properties = new Properties();
        // An impression event is reported on every call, even if the shelf data is null.
        properties.setProperty("eventid", "C01");
        AnalyticsReporter.getInstance().trackKvEvent("impression", properties);

        if (userBookshelf != null && userBookshelf.data.recommend_book != null) {
            if (mUserSignView != null) {
                mUserSignView.setRecommendData(userBookshelf);
            }
            // The daily pick's guide row (before the add-book tile) opens the recommended books.
            mAdapter.setRecommendBooks(userBookshelf.data.recommend_book);
            // The daily pick becomes a synthetic BookShelf: title as name, subtitle as intro,
            // cover as both image and link field. It is skipped in teenager mode.
            UserBookshelf.DataBean.RecommendDaily daily = userBookshelf.data.getDailyRecommend();
            if (daily != null && !isTeenagerMode) {
                BookShelf guide = new BookShelf();
                guide.setBookname(daily.title);
                guide.setIntro(daily.sub_title);
                guide.setAd_url(daily.cover);
                guide.setCover(daily.cover);
                mTempList.add(guide);
            }
        }

        // A blank BookShelf is always appended outside teenager mode. In teenager mode it is
        // appended only when the list is empty, so the adapter never gets an empty list. Example:
        // two books plus a daily pick give four entries, the last being the blank.
        if (!isTeenagerMode) {
            mTempList.add(new BookShelf());
        } else {
            if (mTempList.size() == 0) {
                mTempList.add(new BookShelf());
            }
        }

        // The adapter swap is posted to the RecyclerView's queue so it runs on its thread after
        // the current pass, not in the middle of a layout.
        mRecyclerView.post(() -> {
            mAdapter.clear();
            mAdapter.addAll(mTempList);
        });
        isCanRequestAd = true;

        // Unread data is requested only after the list has been handed over, so its notify follows
        // a populated adapter.
        mPresenter.getUserBookshelfUnreadData();
    }

    @Override
    public void showUserBookshelfUnreadData(final UserBookshelfUnreadData unreadData) {
        // unreadData is not used; the adapter is simply redrawn. A no-argument Handler binds to
        // the looper of the calling thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modeChange(ChangeBookshelfMode mode) {
        // Same choice as in configViews. The mode is then passed to the adapter and saved, so the
        // next configViews restores it.
        if (mode.mMode == 0) {
            setVertical();
        } else {
            setGrid();
        }
        mAdapter.setMode(mode.mMode);
        PreferenceStore.getInstance().putInt("shelf_mode", mode.mMode);
    }

    @Override
    public void showError(Exception throwable) {
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
        if (throwable instanceof ApiException) {
            ApiException apiExecption = (ApiException) throwable;

            // Only this API code triggers the sign-info request and the continuous-sign tip; other
            // errors just stop the spinner.
            if (apiExecption.getCode() == 34006) {
                mPresenter.getSignInfo();
                if (mUserSignView != null) {
                    mUserSignView.showContinuousSignTip();
                }
            }
        }
    }

    @Override
    public void showSignInfo(SignBookShelfDataBean signBookShelfDataBean) {
        // A null result is ignored. Otherwise the header is bound and the data is passed to the
        // host activity, which must implement MainActivityContract.View or the cast throws.
        if (signBookShelfDataBean == null) {
            return;
        }

        if (mUserSignView != null) {
            mUserSignView.bindSignBookShelfData(signBookShelfDataBean);
        }

        ((MainActivityContract.View) getActivity()).setExitDiaogText(signBookShelfDataBean);
    }

    @Override
    public void showNewSignInfo(NewUserSignInfoResult userSignInfoResult) {
        if (mUserSignView != null) {
            mUserSignView.bindNewUserSignInfo(userSignInfoResult);
        }
    }

    @Override
    public void complete() {
        // Called when a request ends, to stop the spinner that onRefresh started.
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    public void refresh(boolean picture, boolean bForce) {
        // A null layout means the views are not bound yet, so the call is dropped rather than
        // touching them. bForce also reloads the sign header.
        if (swiperefreshlayout == null) return;
        onRefresh(picture);
        if (bForce) {
            refreshUserSign();
        }
    }

    public void showUserSign() {
        if (mUserSignView != null) {
            mUserSignView.refreshSignGroup();
        }
        fixRecyclerViewFocus();
    }

    @Override
    public List<BookShelf> getBookshelfList() {
        // Returns the live list, not a copy, so later sorts change what the caller holds.
        return mTempList;
    }

    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    public int getCurrentTopBarStatus() {
        return mCurrentTopBarStatus;
    }

    public void setScrollCallBack(CallBack callBack) {
        // No scroll status is reported until a callback is set; the listener checks for null.
        mCallBack = callBack;
    }

    public void refreshUserSign() {
        // No sign info in teenager mode. A positive user id counts as logged in and picks the
        // new-user or regular sign request; otherwise the header is reset.
        if (isTeenagerMode) return;

        if (UserSession.getInstance().getUserId() > 0) {
            if (MainActivity.isRealNewUser()) {
                mPresenter.getNewSignInfo();
            } else {
                mPresenter.getSignInfo();
            }
            //newuser sign
            if (mUserSignView != null) {
                // Day display is on only when the new-user flag equals 1.
                mUserSignView.showSignDay(MainActivity.getNewUserFlag() == 1);
            }
        } else {
            if (mUserSignView != null) {
                mUserSignView.resetSignState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommonConfigEvent(RefreshCommonConfigEvent event) {
        if (mUserSignView != null) {
            // Applies the common config held statically on MainActivity to the header background.
            mUserSignView.setTopBackground(MainActivity.sCommonConfigData);
        }
    }

    private int getUserSignLayoutHeight() {
        if (mUserSignLayoutHeight == 0) {
            // Takes the larger of the header's top container height and 118dp, so the result is at
            // least 118dp once computed.
            mUserSignLayoutHeight = Math.max(mUserSignView == null ? 0 : mUserSignView.getTopContainerHeight(), DensityUtils.dp2px(ReaderApplication.getInstance(), 118.0F));
        }
        return mUserSignLayoutHeight;
    }


    @Override
    public synchronized void sortBookshelfData(UserBookshelf userBookshelf) {
        if (updateDBList == null) {
            updateDBList = new ArrayList<>();
        }
        updateDBList.clear();
        dealBookList(userBookshelf);
        dealAudioBookList(userBookshelf);
        getBookshelfDao().insertOrReplaceInTx(updateDBList);
        List<BookShelf> dbList = getBookshelfDao().queryBuilder().orderAsc(BookShelfDao.Properties.Priority).orderDesc(BookShelfDao.Properties.Set_top_time).orderDesc(BookShelfDao.Properties.LastReaderTime).orderDesc(BookShelfDao.Properties.Last_update_chapter_time).orderDesc(BookShelfDao.Properties.AddShelfTime).build().list();

        List<BookShelf> firstList = new ArrayList<>();
        List<BookShelf> simpleList = new ArrayList<>();
        // Priorities 2 and 5 go to the plain list and 1, 3 and 4 to the pinned list. Priority 6
        // and any unlisted value are dropped. New audio rows get priority 5, so they land in the
        // plain list.
        for (BookShelf book : dbList) {
            if (isTeenagerMode && book.getIsLocalBook()) {
                continue;
            }
            switch (book.getPriority()) {
                case 2: //最近阅读
                    simpleList.add(book);
                    break;
                case 1: //置顶
                case 3: //置顶收费
                case 4: //置顶广告
                    firstList.add(book);
                    break;
                case 5: //自己添加
                    simpleList.add(book);
                    break;
                case 6://听书
                    break;

            }
        }
        mTempList.clear();
        mTempList.addAll(simpleList);
        // Only the first pinned entry is kept, placed second when plain entries exist. Example:
        // plain [A, B, C] and pinned [P, Q] give [A, P, B, C]; with no plain entries it is [P].
        if (firstList.size() > 0) {
            if (simpleList.size() > 0) {
                mTempList.add(1, firstList.get(0));
            } else {
                mTempList.add(0, firstList.get(0));
            }
        }
    }

    private void dealAudioBookList(UserBookshelf userBookshelf) {
        // A null or empty album list returns before any change, so existing audio rows keep their
        // state.
        if (userBookshelf == null || userBookshelf.data == null || userBookshelf.data.audioBookList == null || userBookshelf.data.audioBookList.size() <= 0)
            return;
        boolean isUpdate = false;
        boolean isHaveNew = false;
        // Walks the server list from last to first, so new rows enter updateDBList in reverse
        // server order.
        ListIterator<AudioDetailResult.AudioDetail> audioBookListIterator = userBookshelf.data.audioBookList.listIterator(userBookshelf.data.audioBookList.size());
        while (audioBookListIterator.hasPrevious()) {
            AudioDetailResult.AudioDetail audioDetail = audioBookListIterator.previous();
            boolean hasAudio = false;
            for (BookShelf book : mTempList) {
                // A match needs the same id and data type 6, so a text book sharing the id is
                // never updated as audio.
                if (book.getBookid() == audioDetail.albumId && book.getData_type() == 6) {

                    if (audioDetail.lastPlayedAudio != null) {
                        book.setLastUpdateChatperId((long) audioDetail.lastPlayedAudio.audioId);
                        book.setLastUpdateChatperName(audioDetail.lastPlayedAudio.audioName);
                        book.setProgress(audioDetail.lastPlayedAudio.sequence);
                        // With a last-played track, extra0 holds the count of chapters after it;
                        // otherwise it holds the album's total count.
                        book.setExtra0(audioDetail.lastPlayedAudio.afterChapterCount + "");
                    } else {//没有听过
                        book.setExtra0(String.valueOf(audioDetail.chapterCount));
                    }
                    book.setExtra1(audioDetail.albumRecorderIds);
                    book.setExtra2(audioDetail.needToPay ? "1" : "0");

                    // A newer chapter time marks the entry updated and also moves its last-read
                    // time, which raises it in the sort.
                    if (audioDetail.chapterUpdateTime > book.getLast_update_chapter_time()) {
                        book.setUpdate(true);
                        book.setLast_update_chapter_time(audioDetail.chapterUpdateTime);
                        book.setLastReaderTime(audioDetail.chapterUpdateTime);
                    }
                    if (audioDetail.updateTime > book.getLastReaderTime()) {
                        book.setLastReaderTime(audioDetail.updateTime);
                    }
                    if (!book.getCover().equals(audioDetail.albumLongImg)) {
                        book.setCover(audioDetail.albumLongImg);
                    }
                    if (!book.getBookname().equals(audioDetail.albumName)) {
                        book.setBookname(audioDetail.albumName);
                    }

                    if (!book.getIntro().equals(audioDetail.intro)) {
                        book.setIntro(audioDetail.intro);
                    }
                    if (!book.getAuthor().equals(audioDetail.albumRecorderName)) {
                        book.setAuthor(audioDetail.albumRecorderName);
                    }
                    // A matched album is queued for writing even when none of its fields changed.
                    updateDBList.add(book);
                    hasAudio = true;
                    isUpdate = true;
                    break;
                }
            }

            if (!hasAudio) {
                // Not in mTempList: the table is checked for an audio row with this album id, and
                // a row that already exists is left as it is. unique() returns null when nothing
                // matches.
                BookShelf o = getBookshelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(audioDetail.albumId), BookShelfDao.Properties.Data_type.eq(6)).unique();
                if (o == null) {
                    BookShelf book = new BookShelf();
                    book.setId(null);
                    book.setUpdate(false);
                    book.setBookid((long) audioDetail.albumId);
                    book.setCover(audioDetail.albumLongImg);
                    book.setBookname(audioDetail.albumName);
                    book.setAuthor(audioDetail.albumRecorderName);
                    if (audioDetail.lastPlayedAudio != null) {
                        book.setLastUpdateChatperId((long) audioDetail.lastPlayedAudio.audioId);
                        book.setLastUpdateChatperName(audioDetail.lastPlayedAudio.audioName);
                        book.setProgress(audioDetail.lastPlayedAudio.sequence);
                        book.setExtra0(audioDetail.lastPlayedAudio.afterChapterCount + "");
                    } else {//没有听过
                        book.setExtra0(String.valueOf(audioDetail.chapterCount));
                    }
                    book.setExtra1(audioDetail.albumRecorderIds);
                    book.setExtra2(audioDetail.needToPay ? "1" : "0");

                    book.setLast_update_chapter_time(audioDetail.chapterUpdateTime);
                    book.setLastReaderTime(audioDetail.updateTime);

                    book.setCategory1("" + audioDetail.siteCategoryId);
                    book.setCategory1_name(audioDetail.siteCategoryName);
                    book.setCategory2(audioDetail.contentCategoryId + "");
                    book.setIntro(audioDetail.intro);

                    // New albums get priority 5 and data type 6, no pin and an add time of 0. The
                    // status string comes from the finished flag.
                    book.setPriority(5);
                    book.setSet_top_time(0l);
                    String bookStatus = audioDetail.finished ? "完结" : "连载";
                    book.setBook_status(bookStatus);
                    book.setData_type(6);
                    book.setIsLocalBook(false);
                    book.setAddShelfTime(0l);
                    isHaveNew = true;
                    updateDBList.add(book);
                }
            }
        }
        if (isHaveNew || isUpdate || (isUpdate = mForceRefresh)) {
            mForceRefresh = false;
        }
    }

    private void dealBookList(UserBookshelf userBookshelf) {
        // An empty server list returns before the data-type -1 step below, so those entries are
        // not converted on that call.
        if (userBookshelf == null || userBookshelf.data == null || userBookshelf.data.lists.size() <= 0)
            return;

        for (BookShelf bookShelf : mTempList) {
            //默认自己加的
            if (bookShelf.getData_type() == -1) {
                // Entries still marked -1 become type and priority 5 and are written back.
                bookShelf.setPriority(5);
                bookShelf.setData_type(5);
                updateDBList.add(bookShelf);
            }
        }


        boolean isUpdate = false;
        boolean isHaveNew = false;
        // Walks the server list from last to first.
        ListIterator<UserBookshelf.DataBean.ShelfBean> shelfBeanListIterator = userBookshelf.data.lists.listIterator(userBookshelf.data.lists.size());
        while (shelfBeanListIterator.hasPrevious()) {
            UserBookshelf.DataBean.ShelfBean shelfBean = shelfBeanListIterator.previous();
            boolean hasBook = false;
            // Types 2, 5 and 4 are matched by book id against local entries of those same types.
            // Types 1 and 3 are matched by title.
            if (shelfBean.data_type == 2 || shelfBean.data_type == 5 || shelfBean.data_type == 4) {
                for (BookShelf book : mTempList) {
                    if (book.getData_type() == 2 || book.getData_type() == 5 || book.getData_type() == 4) {
                        // An existing entry is rewritten only if at least one of six values
                        // differs: chapter publish time, last chapter id, data type, a server read
                        // time more than 5000 ahead, book update time, or pin time (a null pin
                        // counts as 0). Otherwise it is only marked as present.
                        if (book.getBookid() == shelfBean.bookId) {

                            // 服务端数据有变化时更新本地记录
                            if (book.getLast_update_chapter_time() != shelfBean.getLastUpdateChapter().publishTime
                                    || book.getLastUpdateChatperId() != shelfBean.getLastUpdateChapter().id
                                    || book.getData_type() != shelfBean.data_type
                                    || shelfBean.updateTimeValue - book.getLastReaderTime() > 5000
                                    || shelfBean.bookupdateTimeValue != book.getUpdateTime()
                                    || shelfBean.topTimeValue != (book.getSet_top_time() == null ? 0 : book.getSet_top_time())) {

                                // Only a new last chapter id raises the update mark. Chapter name
                                // and time are copied together with it.
                                if (book.getLastUpdateChatperId() != shelfBean.getLastUpdateChapter().id) {
                                    book.setUpdate(true);
                                }
                                book.setLastUpdateChatperId(shelfBean.getLastUpdateChapter().id);
                                book.setLastUpdateChatperName(shelfBean.getLastUpdateChapter().getName());
                                book.setLast_update_chapter_time(shelfBean.getLastUpdateChapter().publishTime);

                                // Example: a local read time of 10000 with a server value of 14000
                                // keeps the local position, since 4000 is not over 5000; a server
                                // value of 16000 takes the server bookmark, name, progress and
                                // time. An empty bookmark name falls back to a fixed default
                                // label.
                                if (shelfBean.updateTimeValue - book.getLastReaderTime() > 5000) {
                                    book.setChapterid(shelfBean.bookmarkChapterId);
                                    book.setLastReadChapteridName(TextUtils.isEmpty(shelfBean.bookmarkChapterName) ? "第1章" : shelfBean.bookmarkChapterName);
                                    book.setProgress(shelfBean.progress);
                                    book.setLastReaderTime(shelfBean.updateTimeValue);
                                }

                                // Cover, status, intro, name and author are refreshed only when
                                // the book's update time differs.
                                if (shelfBean.bookupdateTimeValue != book.getUpdateTime()) {
                                    book.setCover(shelfBean.coverImg);
                                    book.setBook_status(shelfBean.getBookStatus().id + "");
                                    book.setIntro(shelfBean.introduction);
                                    book.setBookname(shelfBean.bookName);
                                    book.setAuthor(shelfBean.authorPenName);
                                    book.setUpdateTime(shelfBean.bookupdateTimeValue);
                                }

                                if (book.getData_type() != 4 && shelfBean.data_type == 4) {
                                    //不把普通书改为广告
                                } else {
                                    // Priority follows the data type, which decides the sort group
                                    // and position in sortBookshelfData.
                                    book.setData_type(shelfBean.data_type);
                                    book.setPriority(shelfBean.data_type);
                                    // A pin (the set-top time) is kept for types 1 and 2, as for a new entry.
                                    book.setSet_top_time(shelfBean.data_type == 1 || shelfBean.data_type == 2 ? shelfBean.topTimeValue : 0L);
                                }
                                book.setBook_status(shelfBean.getBookStatus().id + "");
                                updateDBList.add(book);
                                hasBook = true;
                                isUpdate = true;
                                break;
                            }
                            hasBook = true;
                            break;
                        }
                    }
                }
                // A deleted type-4 entry with this book id marks the entry present, so it is not
                // re-added.
                for (DeletedAdEntity ad : mDeletedList) {
                    if (ad.getData_type() == 4 && ad.getBookid() == shelfBean.bookId) {
                        hasBook = true;
                        break;
                    }
                }
            } else if (shelfBean.data_type == 1 || shelfBean.data_type == 3) {
                for (BookShelf book : mTempList) {
                    // Title matching skips local entries of types 4, 2 and 5, and deleted entries
                    // of type 4.
                    if (book.getData_type() != 4 && book.getData_type() != 2 && book.getData_type() != 5 && book.getBookname().equals(shelfBean.title)) {
                        hasBook = true;
                        break;
                    }
                }

                for (DeletedAdEntity ad : mDeletedList) {
                    if (ad.getData_type() != 4 && ad.getTitle().equals(shelfBean.title)) {
                        hasBook = true;
                        break;
                    }
                }
            }
            // Server types outside 1 to 5 skip both matching branches, so they always reach the
            // table check below.
            if (!hasBook) {
                Object o;
                if (shelfBean.data_type == 1 || shelfBean.data_type == 3) {
                    // 广告按 id 查找
                    o = getBookshelfDao().queryBuilder().where(BookShelfDao.Properties.LastUpdateChatperId.eq(shelfBean.id)).unique();
                } else {
                    // Type 6 is excluded so that an audio row with the same id does not block a
                    // text book.
                    o = getBookshelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(shelfBean.bookId), BookShelfDao.Properties.Data_type.notEq(6)).unique();
                }
                // Any existing row skips creation, even one not in mTempList, so such rows are
                // neither recreated nor updated.
                if (o != null) {
                    continue;
                }
                BookShelf book = new BookShelf();
                book.setId(null);
                // For types 1 and 3 the server id is stored in the last-chapter-id field, which
                // the lookup above searches.
                if (shelfBean.data_type == 1 || shelfBean.data_type == 3) {
                    book.setBookname(shelfBean.title);
                    book.setAuthor(shelfBean.sub_title);
                    book.setUpdate(false);
                    book.setAd_url(shelfBean.url);
                    book.setAd_type(shelfBean.data_type);
                    book.setLastUpdateChatperId(shelfBean.id);
                    book.setCover(shelfBean.coverImg);
                } else {
                    book.setBookname(shelfBean.bookName);
                    book.setAuthor(shelfBean.authorPenName);
                    book.setUpdate(false);
                    book.setBookid(shelfBean.bookId);
                    book.setChapterid(shelfBean.bookmarkChapterId);
                    book.setLastReadChapteridName(TextUtils.isEmpty(shelfBean.bookmarkChapterName) ? "第1章" : shelfBean.bookmarkChapterName);
                    book.setLastUpdateChatperId(shelfBean.getLastUpdateChapter().id);
                    book.setLastUpdateChatperName(shelfBean.getLastUpdateChapter().getName());
                    book.setLast_update_chapter_time(shelfBean.getLastUpdateChapter().publishTime);
                    book.setIntro(shelfBean.introduction);
                    book.setUid(UserSession.getInstance().getUserId() + "");
                    book.setBook_status(shelfBean.getBookStatus().id + "");
                    book.setCover(shelfBean.coverImg);
                }
                book.setCover(shelfBean.coverImg);
                book.setLastReaderTime(shelfBean.updateTimeValue);
                book.setProgress(shelfBean.progress);
                book.setAddShelfTime(0l);
                book.setIsLocalBook(false);
                book.setFilePath("");
                // A user id of 0 marks the source as "recommend"; any other id marks it as "user".
                book.setComefrom(UserSession.getInstance().getUserId() == 0 ? "recommend" : "user");
                book.setData_type(shelfBean.data_type);
                // A pin is kept only for types 1 and 2. Priority equals the data type, as in the
                // update path.
                if (shelfBean.data_type == 1 || shelfBean.data_type == 2) {
                    book.setSet_top_time(shelfBean.topTimeValue);
                } else {
                    book.setSet_top_time(0l);
                }
                book.setPriority(shelfBean.data_type);
                isHaveNew = true;
                updateDBList.add(book);
            }
        }

        // Whatever the outcome, mForceRefresh is false after this check.
        if (isHaveNew || isUpdate || (isUpdate = mForceRefresh)) {
            mForceRefresh = false;
        }
    }

}

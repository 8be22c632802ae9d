/*
 * Shows one bookshop tab as a paged, pull-to-refresh list that loads pages through the presenter
 * and draws them with EllaFenListAdapter. The four-argument newInstance stores type, sex and title
 * in the arguments, initDatas reads them back, and configViews wires the adapter, a view pool
 * shared by a BookShopFragment parent, and attach and detach listeners that move a single player
 * view from MainActivity between video rows and default_container. onRefresh resets page to 1 and
 * onLoadMore advances it; showVerticalRecommendList clears the list on page 1, filters items by
 * login state and appends them, while showError steps page back. Banner rows report their book, a
 * theme color and the first visible position to an OnColorChangedCallBack so the host can recolor
 * itself. EventBus registration in initDatas is undone in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;

import butterknife.Bind;

import app.analytics.AnalyticsReporter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util.AppConfig;
import app.util2.BuildUtils;
import app.util2.ChannelUtils;
import app.util2.DensityUtils;
import app.util2.PreferenceStore;
import app.util2.StatusBarUtils;
import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRecycelViewFragment;
import com.ixneren.reader.base.BaseRunnable;
import com.ixneren.reader.base.RunnableInterface;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.adapter.EllaFenListAdapter;
import com.ixneren.reader.ui.adapter.EllaFenListAdapter.VideoViewHolder;
import com.ixneren.reader.ui.contract.EllaFenContract;
import com.ixneren.reader.ui.presenter.EllaFenPresenter;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

/**
 * Acts as the view side of EllaFenContract and supplies screen data to ScreenAutoTracker through
 * getScreenUrl and getTrackProperties.
 */
public class EllaFenFragment extends BaseRecycelViewFragment<EllaFenPresenter, EllaFenData.EllaFenItem> implements EllaFenContract.View, ScreenAutoTracker {

    /**
     * Prefix of the PreferenceStore keys that hold refresh and error times.
     */
    public static final String TAG = EllaFenFragment.class.getSimpleName();

    /**
     * Tab kind read from the arguments; 4 and 6 turn off load padding in configViews, 6 also
     * reports a page view, and it joins sex to form the mHolderLog key.
     */
    public int type;
    /**
     * Passed to the presenter and the adapter, and appended to the "BOOKSHOP_TAGS_TYPE" preference
     * key.
     */
    public String sex;
    public String title;

    /**
     * Disposed by unSubscribe when it is not already disposed.
     */
    public Disposable subscribe;

    /**
     * Creates a fragment with no arguments and no callback; the overload below is the one that
     * fills the Bundle initDatas reads.
     */
    public static EllaFenFragment newInstance() {
        EllaFenFragment fragment = new EllaFenFragment();
        return fragment;
    }

    /**
     * Fallback container that the shared player view is parked in when a video row detaches or
     * cannot take the player back.
     */
    @Bind(R.id.default_container)
    public FrameLayout default_container;

    /**
     * Writes type, sex and title under the keys initDatas reads; the callback is only held as a
     * field, not in the arguments Bundle.
     */
    public static EllaFenFragment newInstance(int type, String sex, String title, OnColorChangedCallBack back) {
        EllaFenFragment fragment = new EllaFenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("sex", sex);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        fragment.setOnBannerChangedListener(back);
        return fragment;
    }

    /**
     * Page counter that starts at 1; onRefresh sets it to 1, onLoadMore increments it before
     * requesting, and showError steps it back by one.
     */
    public int page = 1;
    /**
     * True from the moment onRefresh sends a request until complete or showError runs, so a second
     * refresh in that window returns early.
     */
    public boolean isRefresh = false;
    /**
     * Last video row seen attaching or detaching; setVideoPlayerBg acts on it only while it
     * reports being attached.
     */
    public VideoViewHolder videoViewHolder;
    @Bind(R.id.tvTip)
    public TextView tipView;
    /**
     * Keys built as type + sex, e.g. type 2 with sex "1" gives "21"; once a key is present,
     * createHolderByViewType skips its work, and configRecyclerViewPool skips it when its own type
     * + judgement key is present.
     */
    public Map<String, String> mHolderLog = new HashMap<>();
    /**
     * Set in onDestroyView so that the next configViews triggers a fresh onRefresh on the
     * recreated view.
     */
    public boolean mHasRecycled = false;

    /**
     * Reloaded from PreferenceStore under "BOOKSHOP_TAGS_TYPE" + sex before each request.
     */
    public String key;

    /**
     * Pool borrowed from a BookShopFragment parent; it stays null under any other parent, and the
     * pool methods return early in that case.
     */
    public RecycledViewPool mRecycledViewPool;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ellafen;
    }

    /**
     * Reads the Bundle written by the four-argument newInstance and registers for the EventBus
     * subscriptions below.
     */
    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        sex = bundle.getString("sex");
        type = bundle.getInt("type");
        title = bundle.getString("title");
        EventBus.getDefault().register(this);
    }

    /**
     * Records type + sex once; a duplicate key leaves the map unchanged.
     */
    @Override
    public void setCreateHolderStatus() {
        if (mHolderLog.containsKey(type + sex))
            return;
        mHolderLog.put(type + sex, type + sex);
    }

    private boolean isAudioTab() {
        return type == 6;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public void configViews() {
        // Sharing the parent's pool lets sibling tabs reuse row views; with no BookShopFragment
        // parent the recycler keeps its own pool.
        Fragment fragment = getParentFragment();
        if (fragment instanceof BookShopFragment) {
            mRecycledViewPool = ((BookShopFragment) fragment).getRecycledViewPool();
            mRecycler.setRecycledViewPool(mRecycledViewPool);
        }
        // Example: type 4 or type 6 gives false and any other type gives true; the value goes to
        // initAdapter as its third argument.
        boolean isLoadPadding = type != 4 && !isAudioTab();
        initAdapter(EllaFenListAdapter.class, true, isLoadPadding);
        ((EllaFenListAdapter) mAdapter).type = type;
        // A refresh offset of 128dp, converted to pixels for this screen's density.
        mPtrLayout.setRefreshOffset(false, DensityUtils.dp2px(mContext, 128.0F));
        mRecycler.setNestedScrollingEnabled(false);
        final EllaFenListAdapter mAdapter = (EllaFenListAdapter) this.mAdapter;
        // There is one player view for the whole activity, so these callbacks hand it between rows
        // and default_container as rows scroll in and out.
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder viewHolder = mRecycler.getChildViewHolder(view);
                if (viewHolder instanceof VideoViewHolder) {
                    // A video row coming on screen is marked attached, resumed, taken out of full
                    // screen and given the player back.
                    videoViewHolder = (VideoViewHolder) viewHolder;
                    videoViewHolder.setAttached(true);
                    videoViewHolder.resume();
                    videoViewHolder.openFullScreen = false;
                    videoViewHolder.resetVideoContainer();
                } else if (viewHolder instanceof EllaFenListAdapter.BookShopNewBannerViewHolder) {
                    // The banner's running state follows the fragment's visibility, and the
                    // callback fires only at the top of the list so the host color matches the
                    // banner actually on screen.
                    bannerViewHolder = (EllaFenListAdapter.BookShopNewBannerViewHolder) viewHolder;
                    bannerViewHolder.setBannerStatus(getUserVisibleHint());
                    if (mOnBannerChangedListener != null && getUserVisibleHint() && EllaFenFragment.this.getFirstVisibleItemPosition() == 0) {
                        mOnBannerChangedListener.onChanged(bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()), getCurrBannerThemeColor(), EllaFenFragment.this.getFirstVisibleItemPosition());
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder viewHolder = mRecycler.getChildViewHolder(view);
                // A detaching video row is paused and the player is moved to default_container so
                // it is not left inside a recycled row.
                if (viewHolder instanceof VideoViewHolder) {
                    videoViewHolder = (VideoViewHolder) viewHolder;
                    videoViewHolder.pause();
                    videoViewHolder.setAttached(false);
                    MainActivity.getPlayerView().attachToContainer(default_container, false);
                } else if (viewHolder instanceof EllaFenListAdapter.BookShopNewBannerViewHolder) {
                    ((EllaFenListAdapter.BookShopNewBannerViewHolder) viewHolder).setBannerStatus(false);
                }
            }
        });

        // In teenager mode no scroll or banner-change listeners are added, so the callback is fed
        // only by attach events and showVerticalRecommendList.
        if (!MainActivity.getTeenagerMode()) {
            mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Runs on every scroll step while visible; the first visible position tells
                    // the host whether the banner is still at the top, and getCurrBannerThemeColor
                    // returns white once it is above 0.
                    if (getUserVisibleHint() && mOnBannerChangedListener != null) {
                        if (bannerViewHolder == null) return;
                        mOnBannerChangedListener.onChanged(bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()), getCurrBannerThemeColor(), EllaFenFragment.this.getFirstVisibleItemPosition());
                    }
                }
            });
            // Banner page changes from the adapter are forwarded only at position 0 while the page
            // is visible.
            mAdapter.setOnBannerChangedListener((book, i) -> {
                if (mOnBannerChangedListener != null && getFirstVisibleItemPosition() == 0 && getUserVisibleHint()) {
                    mOnBannerChangedListener.onChanged(book, i, getFirstVisibleItemPosition());
                }
            });
        }

        mAdapter.setSex(sex);

        // After onDestroyView emptied and dropped the adapter, the recreated view reloads from
        // page 1.
        if (mHasRecycled) {
            mHasRecycled = false;
            onRefresh();
        }
    }

    /**
     * isSwitchBg true means the page is going to the background. The method returns early without
     * an adapter, a player or a video row, or when that row is detached. On the way back (false)
     * the row first tries to reclaim the player: if resetVideoContainer returns false the player
     * is parked in default_container, otherwise setOnBackground receives isSwitchBg.
     */
    public void setVideoPlayerBg(boolean isSwitchBg) {
        if (mAdapter == null || MainActivity.getPlayerView() == null || videoViewHolder == null) return;
        if (!videoViewHolder.isAttached()) return;
        boolean isDefaultContainer = true;
        if (!isSwitchBg) {
            isDefaultContainer = videoViewHolder.resetVideoContainer();
            videoViewHolder.openFullScreen = false;
        }
        if (isDefaultContainer) {
            MainActivity.getPlayerView().setOnBackground(isSwitchBg);
        } else {
            MainActivity.getPlayerView().attachToContainer(default_container, false);
        }
    }

    /**
     * The player is reclaimed only when the host is MainActivity, its current tab is 1 and this
     * page is the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getSupportActivity() instanceof MainActivity) {
            if (((MainActivity) getSupportActivity()).getCurrentTab() == 1 && getUserVisibleHint()) {
                setVideoPlayerBg(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setVideoPlayerBg(true);
    }

    /**
     * An invisible page pushes the player to the background and a visible one reclaims it; the
     * banner follows the same flag, and type 6 reports "albumchannel_page" each time it becomes
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVideoPlayerBg(!isVisibleToUser);
        if (bannerViewHolder != null) {
            bannerViewHolder.setBannerStatus(isVisibleToUser);
        }

        if (isVisibleToUser && isAudioTab()) {
            AnalyticsReporter.reportPageView("albumchannel_page");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVideoPlayerBg(hidden);
    }

    /**
     * Skips work when type + judgement is already logged or there is no shared pool. Otherwise
     * view type 10 is capped at ten only while it holds fewer than ten recycled views, and view
     * type 0 is capped at zero so its views are never pooled.
     */
    @Override
    public void configRecyclerViewPool(int type, String judgement) {
        if (mHolderLog.containsKey(type + judgement))
            return;
        if (mRecycledViewPool == null) return;
        if (mRecycledViewPool.getRecycledViewCount(10) < 10)
            mRecycledViewPool.setMaxRecycledViews(10, 10);
        mRecycledViewPool.setMaxRecycledViews(0, 0);
    }

    /**
     * Pre-creates one holder of viewType and puts it in the shared pool for the first layout to
     * reuse; it is skipped once setCreateHolderStatus has logged type + sex, and nothing is pooled
     * if the pool or the holder is null.
     */
    @Override
    public void createHolderByViewType(int viewType) {
        if (mHolderLog.containsKey(this.type + sex))
            return;
        BaseViewHolder viewHolder = mAdapter.createViewHolder(mRecycler, viewType);
        if (mRecycledViewPool != null && viewHolder != null)
            mRecycledViewPool.putRecycledView(viewHolder);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Loads the first time the page becomes visible with an empty list; the isRefresh guard in
     * onRefresh stops repeats while a request is pending.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }

    }

    public void checkStatusBar() {
    }

    /**
     * Acts only when the toolbar's parent has a background, so repeated calls do nothing until
     * setStatusDark sets one again; it then clears the background, turns the tabs and indicator
     * white and swaps the search icon.
     */
    private void setStatusLight(Fragment shopFragment) {
        if (shopFragment instanceof BookShopFragment) {
            BookShopFragment fragment = (BookShopFragment) shopFragment;
            RelativeLayout toolbarParent = (RelativeLayout) fragment.mCommonToolbar.getParent();
            if (toolbarParent.getBackground() != null) {
                // BuildUtils.isModernSystem selects the StatusBarUtils path; otherwise decor view
                // flags lay the content out under a stable, fullscreen status bar.
                if (BuildUtils.isModernSystem()) {
                    StatusBarUtils.setStatusBarMode(getActivity(), false);
                } else {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                toolbarParent.setBackground(null);
                fragment.setMenuItemSearchIcon(R.drawable.btn_search_selector);
                fragment.setTabLayoutColor(Color.WHITE, Color.WHITE);
                fragment.setTabLayoutIndicatorColor(Color.WHITE);
            }
        }
    }

    /**
     * Counterpart of setStatusLight that acts only when the toolbar parent has no background: it
     * paints it white, turns the tabs black and uses the main color for the indicator.
     */
    private void setStatusDark(Fragment shopFragment) {
        if (shopFragment instanceof BookShopFragment) {
            BookShopFragment fragment = (BookShopFragment) shopFragment;
            RelativeLayout toolbarParent = (RelativeLayout) fragment.mCommonToolbar.getParent();
            if (toolbarParent.getBackground() == null) {
                toolbarParent.setBackgroundColor(getResources().getColor(R.color.white));
                if (BuildUtils.isModernSystem()) {
                    StatusBarUtils.setStatusBarMode(getActivity(), true);
                } else {
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status bar icons so they stay
                    // visible over the white toolbar.
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                fragment.setMenuItemSearchIcon(R.drawable.book_search_icon);
                fragment.setTabLayoutColor(Color.BLACK, Color.BLACK);
                fragment.setTabLayoutIndicatorColor(getResources().getColor(R.color.main));
            }
        }
    }

    /**
     * Stops event delivery and adapter timers, empties the adapter and releases the pool, video
     * row and context. While mAdapter is null, onRefresh returns early, and mHasRecycled makes
     * configViews reload once a new adapter exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ((EllaFenListAdapter) mAdapter).cancelAllTimers();
        mAdapter.clear();
        mAdapter = null;
        mRecycledViewPool.clear();
        mRecycledViewPool = null;
        mRecycler.setRecycledViewPool(null);
        videoViewHolder = null;
        mContext = null;
        mHasRecycled = true;
    }


    public void gotoTop() {
        if (mRecycler != null) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Both guards return before isRefresh or page change, so a skipped refresh leaves the
        // paging state as it was.
        if (mAdapter == null) return;
        if (isRefresh) return;
        if (mAdapter.getCount() > 0) {
            // Stores the refresh time under the key TAG + "PAGE" + page, for example
            // "EllaFenFragmentPAGE1".
            PreferenceStore.getInstance().putLong(TAG + "PAGE" + page, System.currentTimeMillis());
            ((EllaFenListAdapter) mAdapter).setInit(false);
        }
        key = PreferenceStore.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);
        isRefresh = true;
        page = 1;
        // A video row held by the adapter is rewound to zero and restarted so the refreshed page
        // plays its clip from the beginning.
        if (mAdapter != null) {
            if (((EllaFenListAdapter) mAdapter).videoViewHolder != null){
                ((EllaFenListAdapter) mAdapter).videoViewHolder.mStart = 0;
                MainActivity.getPlayerView().seekTo(0L);
                if (! MainActivity.getPlayerView().isPlaying())
                    MainActivity.getPlayerView().start();
            }

        }
        // complete and showError are the methods that clear isRefresh again after this request.
        mPresenter.getVerticalRecommendList("17K", page, type, sex);
    }

    /**
     * Pre-increments page, e.g. 1 becomes 2 before the call, and has no isRefresh guard; showError
     * steps page back so a retry asks for the same page.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();

        key = PreferenceStore.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);
        mPresenter.getVerticalRecommendList("17K", ++page, type, sex);
    }


    @Override
    public void complete() {
        isLoadFinish = true;
        isRefresh = false;
        setRefreshing(false);
    }

    /**
     * Stores the time under the same TAG + "PAGE" + page key onRefresh uses, before page is
     * decremented. Example: a failed load of page 3 writes "EllaFenFragmentPAGE3" and leaves page
     * at 2, while a failed refresh at page 1 leaves 0, so the next onLoadMore asks for page 1
     * again.
     */
    @Override
    public void showError(Exception e) {
        isLoadFinish = true;
        PreferenceStore.getInstance().putLong(TAG + "PAGE" + page, System.currentTimeMillis());
        loaddingError();
        setRefreshing(false);
        isRefresh = false;
        if (page > 0) page -= 1;
    }

    @Override
    public void showVerticalRecommendList(EllaFenData recommendDatas) {
        // A null response or null data list changes nothing here.
        if (recommendDatas == null || recommendDatas.data == null) return;
        // Page 1 replaces the current rows instead of appending to them.
        if (page == 1 && mAdapter.getCount() != 0) {
            mAdapter.clear();
        }
        List<EllaFenData.EllaFenItem> list = new ArrayList<>();
        for (EllaFenData.EllaFenItem item : recommendDatas.data) {
            // With a channel, a logged-out session gives false and a logged-in one gives true only
            // when ChannelUtils.isUserLoggedIn is false; without a channel it is the negation of
            // ChannelUtils.isUserLoggedIn.
            boolean channelHasUserInfo;
            if (ChannelUtils.hasChannel()) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    channelHasUserInfo = false;
                } else {
                    if (ChannelUtils.isUserLoggedIn()) {
                        channelHasUserInfo = false;
                    } else {
                        channelHasUserInfo = true;
                    }
                }
            } else {
                channelHasUserInfo = !ChannelUtils.isUserLoggedIn();
            }

            // items of these types are only shown when channelHasUserInfo holds
            if (item.type == 13
                    || item.type == 158 || item.type == 159) {
                if (channelHasUserInfo) {
                    list.add(item);
                }
            } else {
                list.add(item);
            }
            // Items that map to view type 0 with a non-empty list report their first book while
            // the page is visible, whether or not the item was added above. A blank or unparsable
            // backgroundColor keeps color_bdc9d8, since Color.parseColor throws on bad input.
            if (EllaFenListAdapter.getViewTypeByType(item.type) == 0) {
                if (item.lists != null && item.lists.size() > 0) {
                    if (mOnBannerChangedListener != null && getUserVisibleHint()) {
                        int mColor = ReaderApplication.getInstance().getResources().getColor(R.color.color_bdc9d8);
                        try {
                            if (!TextUtils.isEmpty(item.lists.get(0).backgroundColor)) {
                                mColor = Color.parseColor(item.lists.get(0).backgroundColor);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mOnBannerChangedListener.onChanged(item.lists.get(0), mColor, EllaFenFragment.this.getFirstVisibleItemPosition());
                    }
                }
            }
        }
        mAdapter.addAll(list);
        // Ads load 500 ms after the rows are added; any exception from loadAD is caught and
        // printed so the list itself is unaffected.
        parentView.postDelayed(new BaseRunnable(new RunnableInterface() {
            @Override
            public void doSomething() {
                try {
                    ((EllaFenListAdapter) mAdapter).loadAD();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), 500L);

    }

    /**
     * A null or empty result list leaves every row untouched; each call adds to whatever books
     * earlier calls appended.
     */
    @Override
    public void showDailyPkInfo(DailyPkResult result) {
        List<EllaFenData.EllaFenItem> allData = mAdapter.getAllData();
        for (int i = 0; allData != null && allData.size() > 0 && i < allData.size(); i++) {
            // Daily PK books are appended to every TYPE_DAILY_PK row, and each of those rows is
            // redrawn.
            if (allData.get(i).type == EllaFenListAdapter.TYPE_DAILY_PK) {
                List<EllaFenData.Book> lists = result.getTransData();
                if (lists != null && lists.size() > 0) {
                    allData.get(i).lists.addAll(lists);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Hands this fragment to the component for field injection.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Prefixing "" turns a null title into the text "null" rather than a null value.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", "" + title);
        return properties;
    }

    /**
     * Past the first row the result is white. At the top it parses the current banner book's
     * backgroundColor, falling back to color_bdc9d8 when there is no banner holder, the color is
     * null, or parsing or the list lookup throws, as an empty string does.
     */
    public int getCurrBannerThemeColor() {
        int mColor;
        if (getFirstVisibleItemPosition() > 0) {
            mColor = ReaderApplication.getInstance().getResources().getColor(R.color.white);
        } else {
            mColor = ReaderApplication.getInstance().getResources().getColor(R.color.color_bdc9d8);
            if (bannerViewHolder != null) {
                try {
                    if (bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()).backgroundColor != null) {
                        mColor = Color.parseColor(bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()).backgroundColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mColor;
    }

    /**
     * Returns 0 without a recycler or a LinearLayoutManager; with no children LinearLayoutManager
     * gives RecyclerView.NO_POSITION (-1), which getCurrBannerThemeColor treats like the top of
     * the list.
     */
    public int getFirstVisibleItemPosition() {
        if (mRecycler != null && mRecycler.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mRecycler.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return 0;
    }


    /**
     * Redraws only the tags row, passing the "tags" payload so the adapter can bind just that
     * part.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLabelUserInfo(RefreshUserIconEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(((EllaFenListAdapter) mAdapter).getTagsPosition(), "tags");
        }
    }

    /**
     * Adds the event's unread count to the shared AppConfig counter on the main thread; a null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent event) {
        if (event != null) {
            AppConfig.unreadMessageCount += event.unreadMsgNum;
        }
    }


    /**
     * Receives the banner book, its theme color and the first visible position; a position above 0
     * means the list is scrolled past the banner.
     */
    public interface OnColorChangedCallBack {
        void onChanged(EllaFenData.Book book, int mColor, int pos);
    }

    public OnColorChangedCallBack mOnBannerChangedListener;
    /**
     * Last banner row to attach; it is kept after the row detaches, so scroll callbacks keep
     * reading its current item.
     */
    public EllaFenListAdapter.BookShopNewBannerViewHolder bannerViewHolder;


    public void setOnBannerChangedListener(OnColorChangedCallBack mOnBannerChangedListener) {
        this.mOnBannerChangedListener = mOnBannerChangedListener;
    }


    public void unSubscribe() {
        if (!subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

}

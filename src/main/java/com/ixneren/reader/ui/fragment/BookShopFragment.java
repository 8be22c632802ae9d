/*
 * Hosts the bookstore page: a sliding tab strip bound to a ViewPager whose pages are
 * EllaFenFragment channels, or a single BookListFragment in teenager mode. configViews builds the
 * mTitles and fragments lists side by side, installs the adapter and tab strip, and recolors the
 * top bar from the selected page's banner color whenever a page is selected. ChangeTabEvent
 * messages from EventBus select a page, or park the index in mCurrentIndex while the pager has no
 * children and the fragment is not resumed. On resume, addTab can rebuild the five channels once,
 * adding a leading "嗨读" tab and a web-view tab from remote config. The adapter and the tab strip
 * both index mTitles and fragments by position, so the two lists must keep the same length and
 * order.
 */
package com.ixneren.reader.ui.fragment;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util.DateUtil;
import app.util2.AppConstants2;
import app.util2.DensityUtils;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.EllaFenData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.fragment.module.BookshelfWebViewModule;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShopFragment extends BaseFragment{

    @Bind(R.id.tabs)
    public SlidingTabLayout tabLayout;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.rl_top)
    public View rl_top;
    @Bind(R.id.fl_top_bg)
    public View fl_top_bg;
    @Bind(R.id.divide_line)
    public View divide_line;
    /**
     * Page index from a ChangeTabEvent that arrived before the pager could take it; configViews
     * applies it and then resets it to 0.
     */
    public int mCurrentIndex;
    public ArrayList<Fragment> fragments;
    public List<String> mTitles;
    public FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Added to every adapter item id; changeId raises it so the FragmentPagerAdapter treats
     * rebuilt pages as new items rather than reusing fragments stored under the old ids.
     */
    public long baseId = 0;
    /**
     * Selected page index as recorded by onPageSelected and addTab; onRefresh and isAudioTab read
     * it to find the current child.
     */
    public int mCurrentTab;
    /**
     * Copy of the pending index taken in configViews before mCurrentIndex is reset; addTab uses it
     * to restore the selection after a rebuild.
     */
    public int mCurrentIndexCache;

    /**
     * Shared view pool handed out through getRecycledViewPool and cleared in onDestroyView.
     */
    public RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * Last value seen for "recommend_switch"; onResume compares it with the stored value to decide
     * whether to refresh.
     */
    public boolean showRecommendBooks = true;
    public MenuItem mMenuItemSearch;
    public boolean isTeenagerMode = false;

    @Override
    public void attachView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshop;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initDatas() {
        // Paired with the unregister in onDestroyView. changeTab is a sticky subscriber, so a
        // ChangeTabEvent posted earlier is delivered here; its viewPager null check covers
        // delivery before views are bound.
        EventBus.getDefault().register(this);
        showRecommendBooks = PreferenceStore.getInstance().getBoolean("recommend_switch",true);
    }

    @Override
    public void configViews() {
        mCurrentTab = 0;
        mCommonToolbar.inflateMenu(R.menu.well_chosen);
        mMenuItemSearch = mCommonToolbar.getMenu().findItem(R.id.action_search);
        // A search tap opens SearchActivity in mode 2 on the audio channel and mode 0 elsewhere,
        // and the listener returns false, so the click is reported as unhandled.
        mCommonToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_search) {
                boolean isAudioTab = isAudioTab();
                SearchActivity.startActivity(mContext, isAudioTab ? 2 : 0, "");
                AnalyticsReporter.getInstance().trackEvent("searchClick", new JsonObject());
                if (isAudioTab) {
                    ButtonClickEvent buttonClickEvent = new ButtonClickEvent("听书", "听书搜索");
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", buttonClickEvent);
                }
            }
            SensorsDataAutoTrackHelper.trackMenuItem(BookShopFragment.this, item);
            return false;
        });
        mRecycledViewPool = new RecyclerView.RecycledViewPool();
        isTeenagerMode = MainActivity.getTeenagerMode();
        mTitles = new ArrayList<>();
        // Teenager mode shows a single "书城" title with a BookListFragment and centers the tab
        // strip; every other mode gets five channels whose types are 1, 3, 3, 6 and 4.
        if (isTeenagerMode) {
            mTitles.add("书城");
        } else {
            mTitles.add("精选");
            mTitles.add("男生");
            mTitles.add("女生");
            mTitles.add("听书");
            mTitles.add("出版");
        }
        fragments = new ArrayList<>();
        if (isTeenagerMode) {
            fragments.add(BookListFragment.newInstance("1", "1","0"));
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tabLayout.setLayoutParams(param);
        } else {
            // Each channel's callback goes to the three-argument changeBgColor, which takes its
            // second argument as the background color.
            fragments.add(EllaFenFragment.newInstance(1, null, "精选", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
            fragments.add(EllaFenFragment.newInstance(3, "man", "男生", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
            fragments.add(EllaFenFragment.newInstance(3, "wom", "女生", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
            fragments.add(EllaFenFragment.newInstance(6, null, "听书", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
            fragments.add(EllaFenFragment.newInstance(4, null, "出版", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        // The top bar is 42dp converted to pixels plus the status-bar height, so its content sits
        // below the status bar.
        lp.height = DensityUtils.dp2px(getApplicationContext(),42.0f) + ScreenUtils.getStatusBarHeight(getApplicationContext());
        rl_top.setLayoutParams(lp);
        initViewPagerAdapter();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // In teenager mode page changes are ignored, so mCurrentTab stays at 0.
                if (isTeenagerMode) return;
                mCurrentTab = position;
                int bgColor;
                if (fragments.get(position) instanceof EllaFenFragment){
                    bgColor = ((EllaFenFragment) fragments.get(position)).getCurrBannerThemeColor();
                }else {
                    bgColor = ReaderApplication.getInstance().getResources().getColor(R.color.white);
                }
                // Counts as "at top" only for a EllaFenFragment whose first visible item is 0
                // or below, including -1 when nothing is laid out.
                boolean isAllGone = (fragments.get(position) instanceof EllaFenFragment) && ((EllaFenFragment) fragments.get(position)).getFirstVisibleItemPosition() <= 0;
                changeBgColor(bgColor,isAllGone);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        initTab(0);
        if (!isTeenagerMode) {
            // When the stored home tab is 3, this posts a tab change. If changeTab runs at once
            // while the pager has no children and the fragment is not yet resumed, it stores the
            // target in mCurrentIndex, and the next line applies it.
            if (PreferenceStore.getInstance().getInt(AppConstants2.HOME_TAB_KEY, 0) == 3) {
                EventBus.getDefault().post(new ChangeTabEvent(2, 2));
            }
            viewPager.setCurrentItem(mCurrentIndex);
            mCurrentIndexCache = mCurrentIndex;
        }else {
            changeBgColor(getResources().getColor(R.color.white),false);
        }
        // Reset so that a stale index is not reapplied later; mCurrentIndexCache keeps the value.
        mCurrentIndex = 0;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return mRecycledViewPool;
    }

    private void handleBootConfig() {
        // The stored boot config is read, and when its store flag is "1" with a target path, the
        // flag is set to "0" and saved before navigating. The target therefore opens only once for
        // that stored config.
        String json = PreferenceStore.getInstance().getString("BOOT_CONFIG");
        if (TextUtils.isEmpty(json)) return;
        Gson gson = new Gson();
        BootConfigData configData = gson.fromJson(json, BootConfigData.class);
        if (configData.data != null) {
            if ("1".equals(configData.data.isBookStoreConfig)
                    && configData.data.bookStoreConfigKpath != null) {
                configData.data.isBookStoreConfig = "0";
                PreferenceStore.getInstance().putString("BOOT_CONFIG", gson.toJson(configData));
                TypeParse.parseTarget(mContext, configData.data.bookStoreConfigKpath);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeTab(ChangeTabEvent event) {
        // Removing the sticky event consumes it, so it is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        // When the new-book tab is open it occupies index 0, so every target shifts right by one:
        // a secondIndex of 2 becomes 3.
        if (MainActivity.sCommonConfigData.isNewBookTabOpened()) {
            event.secondIndex += 1;
        }
        if ( viewPager != null) {
            // A pager with no children can only take the index directly once the fragment is
            // resumed; otherwise the index waits in mCurrentIndex.
            if (viewPager.getChildCount() == 0) {
                if (isResumed()) {
                    viewPager.setCurrentItem(event.secondIndex);
                } else {
                    mCurrentIndex = event.secondIndex;
                }
            } else {
                viewPager.setCurrentItem(event.secondIndex);
            }
        }
    }

    private void initTab(int currentIndex) {
        // The tab strip needs a String array in the same order as the adapter's pages;
        // setViewPager then binds the strip to the pager.
        String[] strings = new String[mTitles.size()];
        for (int i = 0; i < mTitles.size(); i++) {
            strings[i] = mTitles.get(i);
        }
        tabLayout.setViewPager(viewPager, strings);
        tabLayout.setIndicatorWidthEqualTitle(true);
        tabLayout.setIndicatorCornerRadius(5f);
        tabLayout.setTabPadding(DensityUtils.dp2px(mContext, 4.0f));
        switchTitleViewTextSize(currentIndex);
        // Selecting a tab enlarges its title; in teenager mode the sizes are left alone.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (isTeenagerMode) return;
                switchTitleViewTextSize(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecycledViewPool != null) {
            // The pool is emptied and dropped along with the views that used it.
            mRecycledViewPool.clear();
            mRecycledViewPool = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新当前选中的子页面
     */
    public void onRefresh() {
        if (fragments != null) {
            // mCurrentTab picks the child, and the refresh is forwarded to it by its concrete
            // type.
            Fragment mCurrentFragment = fragments.get(mCurrentTab);
            if (mCurrentFragment instanceof  EllaFenFragment) {
                ((EllaFenFragment) mCurrentFragment).onRefresh();
            } else if ((mCurrentFragment instanceof BookListFragment)) {
                ((BookListFragment) mCurrentFragment).onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // addTab runs first so remote-config tabs exist before any boot-config navigation or
        // refresh.
        addTab();
        handleBootConfig();
        // A change of the recommend switch since the last check refreshes the current page, and
        // the new value is then remembered.
        if (showRecommendBooks != PreferenceStore.getInstance().getBoolean("recommend_switch",true)) {
            onRefresh();
            showRecommendBooks = PreferenceStore.getInstance().getBoolean("recommend_switch",true);
        }
    }

    private void initViewPagerAdapter() {
        // The offscreen limit equals the page count, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(fragments.size());
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are offset by baseId; with baseId 8, page 0 has id 8.
                return baseId + position;
            }

        };
        viewPager.setAdapter(fragmentPagerAdapter);
    }

    public void changeId(int plus) {
        if (fragmentPagerAdapter != null) {
            // baseId grows by the current page count plus the argument. In addTab this runs after
            // the rebuild: with 7 pages and plus 1, baseId goes from 0 to 8, so the new ids 8 to
            // 14 cannot clash with the old ids 0 to 4.
            baseId += fragmentPagerAdapter.getCount() + plus;
        }
    }

    private void switchTitleViewTextSize(int currentIndex) {
        // The selected title uses size 18 and the others 14. Any exception while fetching title
        // views, such as fewer tabs than fragments, is caught and printed.
        if (isTeenagerMode) return;
        if (fragments == null) {
            return;
        }
        try {
            for (int i = 0; i < fragments.size(); i++) {
                tabLayout.getTitleView(i).setTextSize(currentIndex == i ? 18 : 14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addTab() {
        if (isTeenagerMode) return;
        boolean hasNewBookTab = false, hasRecommendTop = false;
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null) {
            CommonConfigData.DataBean.BookshopEntry storeRecommendTop = MainActivity.sCommonConfigData.data.storeRecommendTop;
            if (storeRecommendTop != null) {
                // The recommend tab is active only strictly between its start and end times; if
                // either time fails to parse, it stays off.
                long now = System.currentTimeMillis();
                try {
                    long start = DateUtil.parseDateTimeThrows(storeRecommendTop.startTime);
                    long end = DateUtil.parseDateTimeThrows(storeRecommendTop.endTime);
                    if (now > start && now < end) {
                        hasRecommendTop = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            hasNewBookTab = MainActivity.sCommonConfigData.isNewBookTabOpened();
        }
        // The rebuild runs only on the original five-channel list. Afterwards the list holds 6 or
        // 7 fragments, so later resumes return here and the rebuild happens at most once.
        if (fragments == null || fragments.size() != 5) {
            return;
        }
        if (!hasNewBookTab && ! hasRecommendTop) {
            return;
        }
        // The old five pages are removed through the adapter before the list is cleared, so the
        // pager does not keep detached fragments.
        for (int i = 0; i < 5; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                fragmentPagerAdapter.destroyItem(viewPager, i, fragment);
                fragmentPagerAdapter.finishUpdate(viewPager);
            }
        }
        fragments.clear();
        fragments.add(EllaFenFragment.newInstance(1, null, "精选", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
        fragments.add(EllaFenFragment.newInstance(3, "man", "男生", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
        fragments.add(EllaFenFragment.newInstance(3, "wom", "女生", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
        fragments.add(EllaFenFragment.newInstance(6, null, "听书", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
        fragments.add(EllaFenFragment.newInstance(4, null, "出版", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition)));
        if (hasRecommendTop) {
            BookshelfWebViewModule webViewFragment = new BookshelfWebViewModule();
            webViewFragment.setTitle(MainActivity.sCommonConfigData.data.storeRecommendTop.title);
            webViewFragment.setUrl(MainActivity.sCommonConfigData.data.storeRecommendTop.url);
            // The web tab goes in at index 1 and the new-book tab at index 0, giving 嗨读, 精选, web,
            // 男生, and so on. mTitles gets the same inserts to stay aligned.
            fragments.add(1, webViewFragment);
            mTitles.add(1, MainActivity.sCommonConfigData.data.storeRecommendTop.title);
        }
        if (hasNewBookTab) {
            EllaFenFragment fragment = EllaFenFragment.newInstance(5, null, "嗨读", (t, position, firstVisibleItemPosition) -> changeBgColor(t, position, firstVisibleItemPosition));
            fragments.add(0, fragment);
            mTitles.add(0, "嗨读");
        }
        // The ids must change before notifyDataSetChanged and setAdapter, so that getItemId
        // returns ids the adapter has not used yet.
        changeId(1);
        fragmentPagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(fragmentPagerAdapter);
        // With the new-book tab in front, 精选 moves to index 1, which is the title enlarged here
        // and the default page below.
        initTab(hasNewBookTab ? 1 : 0);
        if (MainActivity.sCommonConfigData.isNewBookTabOpened()) {
            viewPager.setCurrentItem(mCurrentIndexCache != 0 ? mCurrentIndexCache : 1);
        }
        mCurrentTab = viewPager.getCurrentItem();
        // The offscreen limit is updated to the larger page count.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * The book argument is unused. position is passed on as the background color, and the header
     * counts as at the top when the first visible item is 0 or below.
     */
    private void changeBgColor(EllaFenData.Book book,int position,int firstVisibleItemPosition) {
        if (isTeenagerMode) return;
        changeBgColor(position,firstVisibleItemPosition <=0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragments == null) return;
        // Each EllaFenFragment whose user-visible hint is set learns whether this fragment is now
        // hidden through setVideoPlayerBg.
        for (Fragment fragment : fragments) {
            if (fragment instanceof EllaFenFragment) {
                if (fragment.getUserVisibleHint()) {
                    ((EllaFenFragment) fragment).setVideoPlayerBg(hidden);
                }
            }
        }
    }

    public void setTabLayoutIndicatorColor(int color){
        tabLayout.setIndicatorColor(color);
    }

    public void setTabLayoutColor(int unselect,int select){
        tabLayout.setTextSelectColor(select);
        tabLayout.setTextUnselectColor(unselect);
    }

    public void setMenuItemSearchIcon(int res){
        if (mMenuItemSearch != null) {
            mMenuItemSearch.setIcon(res);
        }
    }

    /**
     * At the top, the tab text, indicator and search icon turn white and the divider is hidden;
     * otherwise they use black_4A4A4A and the divider shows. Title sizes are then reapplied for
     * the current page.
     */
    private void changeBgColor(int color,boolean isAllGone){
        int tabSelectColor,tabUnSelectColor,indicatorColor;
        tabSelectColor = ReaderApplication.getInstance().getResources().getColor(isAllGone ? R.color.white : R.color.black_4A4A4A);
        tabUnSelectColor = ReaderApplication.getInstance().getResources().getColor(isAllGone ? R.color.white : R.color.black_4A4A4A);
        indicatorColor = ReaderApplication.getInstance().getResources().getColor(!isAllGone ? R.color.black_4A4A4A : R.color.white);
        setTabLayoutIndicatorColor(indicatorColor);
        setTabLayoutColor(tabUnSelectColor,tabSelectColor);
        setMenuItemSearchIcon(isAllGone ? R.drawable.menu_search_white : R.drawable.menu_search);
        fl_top_bg.setBackgroundColor(color);
        switchTitleViewTextSize(viewPager.getCurrentItem());
        divide_line.setVisibility(isAllGone ? View.GONE : View.VISIBLE);
    }

    private boolean isAudioTab() {
        boolean isAudioTab = false;
        // Bounds check guards against mCurrentTab pointing past a shorter list. Only a
        // EllaFenFragment of type 6 counts as audio.
        if (mCurrentTab < fragments.size()) {
            Fragment currentFragment = fragments.get(mCurrentTab);
            if (currentFragment instanceof  EllaFenFragment)
            isAudioTab = ((EllaFenFragment)currentFragment).type
                    == 6;
        }
        return isAudioTab;
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns the result of the superclass and reports the item to the Sensors tracker.
        item.getItemId();
        boolean isSelected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return isSelected;
    }
}

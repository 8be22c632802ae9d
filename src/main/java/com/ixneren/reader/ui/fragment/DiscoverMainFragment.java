/*
 * Hosts the discover screen: a scrolling banner above a tab strip and a pager of child pages, all
 * wrapped in a pull-to-refresh layout. configViews builds two parallel lists, page fragments and
 * their titles, and feeds them to both the pager adapter and the indicator adapter, so the two
 * lists must stay the same length and order. The injected presenter loads banner data and calls
 * back into showBanner, showError or complete, each of which stops the refresh spinner. An
 * event-bus subscription, registered in initDatas and removed in onDestroy, lets other screens
 * switch the selected page.
 */
package com.ixneren.reader.ui.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util.DisplayUtil;
import app.util2.BuildUtils;
import app.util2.ClickThrottles;
import app.util2.MessageUtils;
import app.util2.NetworkUtils;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;
import app.swipe.reveal.AppBarStateListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.DiscoverBanner;
import com.ixneren.reader.model.DiscoverData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.adapter.DiscoverImageHolderView;
import com.ixneren.reader.ui.contract.DiscoverMainContract;
import com.ixneren.reader.ui.presenter.DiscoverMainPresenter;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.indicator.ScaleTransitionPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.lordalio.config.ADConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

public class DiscoverMainFragment extends BaseFragment implements DiscoverMainContract.View {

    public static final String TAG = "DiscoverMainFragment";

    @Bind(R.id.iv_write_post)
    public ImageView mIvCreatePost;
    @Bind(R.id.main_content)
    public CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @Bind(R.id.banner)
    public CustomBanner mBanner;
    @Bind(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;

    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Presenter注入
     */
    @Inject
    public DiscoverMainPresenter mPresenter;

    /**
     * Kept as a field so addTab can notify the pager after the page list changes.
     */
    public FragmentPagerAdapter mFragmentPagerAdapter;
    public int mCurrentTab;
    /**
     * Parallel to tags: index i is the page whose title is tags[i]; index 0 is always the
     * good-books page.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> tags;
    /**
     * Kept as a field so addTab can redraw the tab strip together with the pager.
     */
    public CommonNavigatorAdapter mCommonNavigatorAdapter;

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    /**
     * Brings the page list in line with the current game-center setting after configViews has run;
     * before that fragments is null and nothing happens. Only sizes 1 and 2 are handled, with the
     * game page always at index 1, so calling it repeatedly with an unchanged setting does
     * nothing. Both adapters are notified so the indicator and the pager show the same pages.
     */
    public synchronized void addTab(){
        if(fragments== null) return;
        if(canShowGameCenter() && fragments.size()== 1){
            fragments.add(new DisCoverGameCenterFragment());
            tags.add(getResources().getString(R.string.discover_fg_game));
            mFragmentPagerAdapter.notifyDataSetChanged();
            mCommonNavigatorAdapter.notifyDataSetChanged();
        }else if(!canShowGameCenter() && fragments.size()== 2){
            fragments.remove(1);
            tags.remove(1);
            mFragmentPagerAdapter.notifyDataSetChanged();
            mCommonNavigatorAdapter.notifyDataSetChanged();
        }
    }

    private boolean canShowGameCenter() {
        return !ADConfig.is17WanGameFiltered();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event) {
        // Only events whose index is 3 are handled here; secondIndex is used directly as the pager
        // position.
        if (event.index == 3) {
            viewPager.setCurrentItem(event.secondIndex);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        mySwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // Scales a 190-unit height from a 720-unit-wide reference to the real screen width, e.g. a
        // 1080 px wide screen gives 1080 / 720.0 * 190 = 285 px.
        int bannerHeight = (int) ((float) (ScreenUtils.getScreenWidth(mContext) / 720.0) * 190);
        mBanner.setMinimumHeight(bannerHeight);

        // Starts the banner request first; its result arrives later through showBanner or
        // showError.
        mPresenter.getBannerData();
        tags = new ArrayList<>();
        tags.add(getResources().getString(R.string.discover_fg_sail));

        fragments = new ArrayList<>();
        fragments.add(new DiscoverGoodBooksFragment());
        if(canShowGameCenter() ){
            fragments.add(new DisCoverGameCenterFragment());
            tags.add(getResources().getString(R.string.discover_fg_game));
        }
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts titles rather than fragments; the null check covers the navigator being
                // queried before tags exists.
                return tags == null ? 0 : tags.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#ff4a42"), Color.parseColor("#ff4a42"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tags.get(index));
                titleView.setTextSize(16);
                // With 2 to 5 pages the titles share the screen width evenly, e.g. two pages on a
                // 1080 px screen get 540 px each; a single page keeps its natural width.
                if (fragments.size() > 1 && fragments.size() < 6) {
                    titleView.setWidth(ScreenUtils.getScreenWidth(mContext) / fragments.size());
                }
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_33));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.main));
                titleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // A limit of 4 on either side is more than the two pages ever present, so the pager keeps
        // every page alive instead of rebuilding it on swipe.
        viewPager.setOffscreenPageLimit(4);

        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return tags.get(position);
            }
        };

        viewPager.setAdapter(mFragmentPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Without a network the spinner is stopped at once and a message shown; otherwise the
        // banner is refetched and only the page now on screen is told to refresh, chosen by its
        // concrete type. A page of any other type gets no refresh, and the spinner is then stopped
        // only by the banner callback.
        mySwipeRefreshLayout.setOnRefreshListener(() -> {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                mySwipeRefreshLayout.setRefreshing(false);
                mySwipeRefreshLayout.requestFocus();
                MessageUtils.showMessageInActivity(TAG, getResources().getString(R.string.network_unusable));
            } else {

                mPresenter.getBannerData();
                Fragment currentFragment = fragments.get(viewPager.getCurrentItem());


                if (currentFragment instanceof DiscoverForumFragment) {
                    ((DiscoverForumFragment) currentFragment).onRefresh();
                } else if (currentFragment instanceof DiscoverAttentionFragment) {
                    ((DiscoverAttentionFragment) currentFragment).onRefresh();
                } else if (currentFragment instanceof DiscoverGoodBooksFragment) {
                    ((DiscoverGoodBooksFragment) currentFragment).onRefresh();
                } else if (currentFragment instanceof DisCoverGameCenterFragment) {
                    ((DisCoverGameCenterFragment)currentFragment).onRefresh();
                }
            }
        });

        // Pull-to-refresh is allowed only while the app bar is fully expanded, so a downward drag
        // in a collapsed state scrolls the header instead of starting a refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    mySwipeRefreshLayout.requestFocus();
                    mySwipeRefreshLayout.setEnabled(true);
                } else {
                    mySwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(DisplayUtil.dpToPx(mContext, 60), DisplayUtil.dpToPx(mContext, 60));
        // Puts the post button's left edge at four fifths of the screen width, e.g. 864 px on a
        // 1080 px screen.
        layoutParams.leftMargin = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        // Places the button three fifths of the way down the height left after 262dp, then shifts
        // it down by 146dp; e.g. with height 1920 px and 3 px per dp: (1920 - 786) * 3 / 5 + 438 =
        // 680 + 438 = 1118 px.
        layoutParams.topMargin = (ScreenUtils.getScreenHeight(mContext) - DisplayUtil.dpToPx(mContext, 262)) * 3 / 5 + DisplayUtil.dpToPx(mContext, 146);
        mIvCreatePost.setLayoutParams(layoutParams);
        // Throttled so quick repeated taps open the post editor only once; the current user id is
        // passed as a string.
        ClickThrottles.throttleClick(mIvCreatePost, view -> {
            CreatePostActivity.start(mContext, 0, 2, 1, "" + UserSession.getInstance().getUserId());
        });
        // The button is laid out and wired but then hidden, so it stays invisible until other code
        // sets it visible.
        mIvCreatePost.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_discover;
    }

    @Override
    public void initDatas() {
        // Registration here pairs with the unregister in onDestroy; changeTab receives events only
        // in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is injected via setupActivityComponent and may still be null if that step
        // did not run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the banner's placeholder background with the loaded pages and ends any running
     * refresh.
     */
    @Override
    public void showBanner(DiscoverData data) {
        mBanner.setBackground(null);
        mBanner.setPages(DiscoverImageHolderView::new, data.data)
                .setOnItemClickListener((postion) -> {
                    // Positions are zero-based, so the reported label is one-based, e.g. a tap on
                    // the first slide sends "lunbo1".
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("faxian", "lunbo" + (postion + 1)));
                    DiscoverBanner discoverBanner = data.data.get(postion);
                    // A non-empty target string is dispatched by TypeParse; only when it is empty
                    // does the tap fall back to opening the book detail page by bookId.
                    if (!TextUtils.isEmpty(data.data.get(postion).target)) {
                        TypeParse.parseTarget(mContext, data.data.get(postion).target);
                    } else {
                        BookDetailActivity.startActivity(mContext, discoverBanner.bookId + "", discoverBanner.bookName, 1);
                    }

                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)


                //设置指示器图片
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

        mySwipeRefreshLayout.setRefreshing(false);
        mySwipeRefreshLayout.requestFocus();

    }

    @Override
    public void showError(Exception e) {
        mySwipeRefreshLayout.setRefreshing(false);   //刷新完成
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host activity is always MainActivity; the status bar is changed only while
        // that activity's current tab is 2, so resuming behind another tab leaves it alone.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getCurrentTab() != 2) return;
        // Custom ROMs get a dark-icon-free status bar through StatusBarUtils; other devices let
        // content draw under the status bar with a stable layout.
        if (BuildUtils.isCustomRom()) {
            StatusBarUtils.setLightStatusBar(getActivity(), false);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}

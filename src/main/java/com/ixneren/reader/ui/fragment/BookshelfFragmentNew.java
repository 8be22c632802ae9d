/*
 * Builds the bookshelf tab's top bar and a one-page ViewPager holding a BookshelfListModule, and
 * keeps the bar's background in step with that list's scrolling. configViews first calls initTab,
 * which fills the title and page lists, sizes the bar, binds a MagicIndicator navigator to the
 * pager and hooks page changes. It then wires throttled taps for the more, search and sign-in
 * buttons. initDatas registers with EventBus and onDestroyView unregisters; the handlers switch
 * pages, refresh sign-in data or the list, and after a login end delete non-local books from the
 * database before reloading.
 */
package com.ixneren.reader.ui.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.analytics.AnalyticsReporter;
import app.util2.BuildUtils;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DpUtils;
import app.util2.MenuUtils;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util.DisplayUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.support.UserSignEvent;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.fragment.module.BookshelfListModule;
import com.ixneren.reader.view.indicator.ScaleTransitionPagerTitleView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;

public class BookshelfFragmentNew extends BaseFragment {

    @Bind(R.id.rl_bookshelf_top)
    public RelativeLayout rl_bookshelf_top;
    //阴影
    @Bind(R.id.topbar_bottom_divide)
    public View topbar_bottom_divide;
    //标题
    @Bind(R.id.tv_title)
    public TextView tv_title;
    //更多
    @Bind(R.id.iv_more)
    public ImageView iv_more;
    //搜索
    @Bind(R.id.iv_search)
    public ImageView iv_search;
    //每日签到
    @Bind(R.id.iv_sign)
    public ImageView iv_sign;
    //标签容器
    @Bind(R.id.tablayout1)
    public MagicIndicator tabLayout;
    //图书容器
    @Bind(R.id.viewPager2)
    public ViewPager mViewPager;

    /**
     * Created on the first tap of the more button and reused, so every later tap toggles the same
     * window.
     */
    public PopupWindow mMenuPopupWindow;
    /**
     * Index i here labels page i of mViewList; both adapters read the two lists at call time, so
     * they must stay the same length.
     */
    public List<String> mTitleList;
    public List<Fragment> mViewList;
    public BookshelfListModule mBookshelfListModule;
    /**
     * Read from MainActivity once per initTab and used again by resetTopBarBg on each page change.
     */
    public boolean isTeenagerMode;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Needs the bound views, so it runs from configViews; the pager, navigator and page listener
     * are all set up here in that order.
     */
    private void initTab() {
        isTeenagerMode = MainActivity.getTeenagerMode();
        mTitleList = new ArrayList<>();
        mViewList = new ArrayList<>();
        if (isTeenagerMode) {
            mTitleList.add("青少年模式");
        } else {
            // Normal mode has a single tab whose title is empty, so no tab text shows.
            mTitleList.add("");
        }

        mBookshelfListModule = new BookshelfListModule();
        // The list reports its scroll offset; the bar follows it only while page 0 is showing, so
        // hidden scrolls leave the bar alone.
        mBookshelfListModule.setScrollCallBack(dy -> {
            if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
                setTopBarBg(dy);
            }
        });

        // The bar's height is 42dp plus the status bar, e.g. 126px at density 3 plus a 24px status
        // bar gives 150px, leaving 42dp below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_bookshelf_top.getLayoutParams();
        int height = DensityUtils.dpToPx(getApplicationContext(), 42.0F);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getApplicationContext());
        params.height = height + statusBarHeight;
        rl_bookshelf_top.setLayoutParams(params);

        if (isTeenagerMode) {
            //重新居中
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            // Centres the single teenager-mode title in the bar.
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tabLayout.setLayoutParams(params2);
        }

        mViewList.add(mBookshelfListModule);

        // Count and pages come straight from mViewList and titles from mTitleList.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while mTitleList is still null, before initTab has filled it.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mTitleList.get(i));
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Titles are drawn in the normal colour and change to the selected colour when
                // their page is selected.
                titleView.setNormalColor(Color.parseColor("#4a4a4a"));
                titleView.setSelectedColor(Color.parseColor("#46515E"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping title i jumps the pager to page i; the next call reports the tap
                        // to the Sensors analytics helper.
                        mViewPager.setCurrentItem(i);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null means no indicator line is drawn under the titles.
                return null;
            }
        });

        tabLayout.setNavigator(navigator);
        // Forwards the pager's scroll and selection to the indicator so its titles follow the
        // current page.
        ViewPagerHelper.bind(tabLayout, mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                boolean isBookShelf = (index == 0);
                // Page 0 shows the more icon, other pages the attention icon, matching the iv_more
                // handler in configViews that opens AttentionActivity off page 0.
                iv_more.setImageResource(isBookShelf ? R.drawable.ic_more : R.drawable.icon_my_attention);
                resetTopBarBg(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Teenager mode always gets the solid bar (1 is positive); otherwise page 0 restores the
     * list's own top-bar status and other pages stay solid.
     */
    private void resetTopBarBg(int index) {
        if (isTeenagerMode) {
            setTopBarBg(1);
            return;
        }

        if (index == 0) {
            setTopBarBg(mBookshelfListModule.getCurrentTopBarStatus());
        } else {
            setTopBarBg(1);
        }
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event) {
        // Only events with index 1 act; secondIndex chooses the pager page.
        if (event.index == 1) {
            mViewPager.setCurrentItem(event.secondIndex);
        }
    }

    /**
     * 设置TabLayout中各标签的宽度与间距
     */
    private void setTabLayoutWidth(final TabLayout tabLayout) {
        // Posting defers the work until the TabLayout has been laid out, so text widths are known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the private mTextView and mIconView fields of each tab view by
                    // reflection; a missing field is caught and logged, and that stops the
                    // remaining tabs.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = DisplayUtil.dpToPx(tabLayout.getContext(), 10);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setTextSize(17);
                        mTextView.setIncludeFontPadding(false);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) measures with UNSPECIFIED in both directions, giving
                            // the text's natural width when layout has not set one.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is as wide as its text with 10dp on both sides, so neighbouring
                        // texts are 20dp apart.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;

                        tabView.setLayoutParams(params);
                        Field mImageViewField = tabView.getClass().getDeclaredField("mIconView");
                        if (mImageViewField != null) {
                            mImageViewField.setAccessible(true);
                            ImageView mImageView = (ImageView) mImageViewField.get(tabView);
                            if (mImageView != null) {
                                ViewGroup.LayoutParams params2 = mImageView.getLayoutParams();
                                if (params2 instanceof LinearLayout.LayoutParams) {
                                    ((LinearLayout.LayoutParams) params2).leftMargin = DensityUtils.dpToPx(getApplicationContext(), 5);
                                    ((LinearLayout.LayoutParams) params2).rightMargin = DensityUtils.dpToPx(getApplicationContext(), 5);
                                    mImageView.setLayoutParams(params2);
                                }
                            }
                        }
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    Logger.e(e, "");
                } catch (IllegalAccessException e) {
                    Logger.e(e, "");
                }
            }
        });
    }

    @Override
    public void configViews() {
        initTab();
        //设置更多
        ClickThrottles.throttleClick(iv_more, o -> {
            // On page 0 the button toggles the bookshelf menu; on any other page it opens the
            // attention screen.
            if (mViewPager.getCurrentItem() == 0) {
                switchMoreMenu();
            } else {
                AttentionActivity.startActivity(mContext, 0);
            }
        });
        //设置搜索
        ClickThrottles.throttleClick(iv_search, o -> {
            SearchActivity.startActivity(mContext, "");
            // Each search tap reports two analytics events.
            AnalyticsReporter.getInstance().trackEvent("searchClick", new JsonObject());
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("听书", "听书搜索"));
        });
        //签到
        ClickThrottles.throttleClick(iv_sign, o -> {
            // The tap only posts UserSignEvent; any handling happens in that event's subscribers.
            EventBus.getDefault().post(new UserSignEvent());
        });
    }

    private void switchUserSignStatus(boolean isLogout) {

    }

    private void switchMoreMenu() {
        if (mMenuPopupWindow == null) {
            mMenuPopupWindow = MenuUtils.createBookshelfMenu(getSupportActivity());
        }
        if (mMenuPopupWindow.isShowing()) {
            mMenuPopupWindow.dismiss();
        } else {
            // Drops the menu below the top bar, shifted by the menu X offset and raised 5dp so it
            // overlaps the bar's bottom edge.
            mMenuPopupWindow.showAsDropDown(rl_bookshelf_top,
                    DpUtils.getMenuXOffset(),
                    -(int) (DpUtils.dpToPx(5.0F)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is MainActivity; when another main tab is current it returns before
        // touching the status bar or refreshing.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getCurrentTab() != 0) {
            return;
        }
        // MIUI and Flyme go through StatusBarUtils; other systems draw under the status bar with
        // dark (light-mode) status bar icons.
        if (BuildUtils.isMiuiOrFlyme()) {
            StatusBarUtils.setStatusBarDarkMode(getActivity(), true);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (mBookshelfListModule != null) {
            // Reloads the list as not logged out on every resume, then refreshes its sign-in
            // display.
            mBookshelfListModule.refresh(false, true);
            mBookshelfListModule.showUserSign();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initDatas.
        EventBus.getDefault().unregister(this);
    }

    public void refreshUserBookshelf(boolean isLogout) {
        // Unlike refreshSignInfo this has no null check, so initTab must have run first.
        mBookshelfListModule.refresh(isLogout, false);
    }

    public void refreshSignInfo() {
        if (mBookshelfListModule != null) {
            mBookshelfListModule.refreshUserSign();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        refreshSignInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        // Only acts while resumed; a paused fragment gets the same refresh from onResume when it
        // returns.
        if (isResumed() && mBookshelfListModule != null) {
            mBookshelfListModule.refresh(event.isLogout, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent event) {
        // Loads every BookShelf row, deletes the non-local ones one by one while keeping local
        // books, then reloads the list as logged out; the work runs on the main thread.
        List<BookShelf> dbBooks = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder().build().list();
        if (dbBooks != null) {
            for (BookShelf book : dbBooks) {
                if (!book.getIsLocalBook()) {
                    ReaderApplication.getInstance().getDaoSession().getBookShelfDao().delete(book);
                }
            }
        }
        refreshUserBookshelf(true);
    }

    /**
     * Any positive dy gives a white bar with its bottom divider; zero or negative gives a
     * transparent bar without the divider.
     */
    public void setTopBarBg(int dy) {
        if (dy > 0) {
            rl_bookshelf_top.setBackgroundResource(R.color.white);
            topbar_bottom_divide.setVisibility(View.VISIBLE);
        } else {
            topbar_bottom_divide.setVisibility(View.GONE);
            rl_bookshelf_top.setBackground(null);
        }
    }
}

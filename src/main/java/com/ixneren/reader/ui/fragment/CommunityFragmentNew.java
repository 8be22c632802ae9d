/*
 * Hosts a two-tab pager with a community list and an attention list under a custom top bar,
 * linking a MagicIndicator title strip to the ViewPager. Page selection keeps isCommunity in step
 * with the visible tab. That flag decides what the search button opens and whether the more button
 * is shown. An EventBus ChangeCommunityTabEvent jumps back to the first tab, and the back button
 * finishes the hosting activity.
 */
package com.ixneren.reader.ui.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeCommunityTabEvent;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.view.indicator.ScaleTransitionPagerTitleView;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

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

import app.analytics.AnalyticsReporter;

public class CommunityFragmentNew extends BaseFragment {
    @Bind(R.id.iv_more)
    public ImageView iv_more;
    @Bind(R.id.iv_search)
    public ImageView iv_search;
    /**
     * mViewList and mTitleList are parallel lists: index 0 is the community page titled "社区",
     * index 1 the attention page titled "关注". Both the pager and the title adapters read them by
     * position.
     */
    public List<Fragment> mViewList;
    public List<String> mTitleList;

    @Bind(R.id.viewPager2)
    public ViewPager mViewPager;
    @Bind(R.id.tablayout1)
    public MagicIndicator tabLayout;
    @Bind(R.id.topbar_bottom_divide)
    public View topbar_bottom_divide;
    @Bind(R.id.rl_bookshelf_top)
    public RelativeLayout rl_bookshelf_top;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    /**
     * True while page 0 is shown; it starts true because a ViewPager opens on item 0.
     */
    public boolean isCommunity=true;

    public PopupWindow mMenuPopupWindow;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_community_new;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {

    }

    @Override
    public void configViews() {
        initTab();
        // Only opens AttentionActivity when the second tab is showing; on the first tab the tap
        // does nothing.
        ClickThrottles.throttleClick(iv_more, o -> {
            if (mViewPager.getCurrentItem() != 0) {
                AttentionActivity.startActivity(mContext, 0);
            }
        });

        ClickThrottles.throttleClick(iv_search, o -> {
            // On the community tab, search opens with mode 3; on the other tab it opens the plain
            // search and sends two analytics events.
            if (isCommunity) {
                SearchActivity.startActivity(mContext, 3,"");
            }else {
                SearchActivity.startActivity(mContext,"");
                AnalyticsReporter.getInstance().trackEvent("searchClick", new JsonObject());
                AnalyticsReporter.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("听书","听书搜索"));
            }
        });
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化标题
     */
    private void initTab() {
        mTitleList = new ArrayList<>();
        mViewList = new ArrayList<>();
        mTitleList.add("社区");
        mTitleList.add("关注");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_bookshelf_top.getLayoutParams();
        // The top bar is 42dp plus the status bar height, so its content sits below the status
        // bar. For example, 42dp at density 3 is 126px, and with a 72px status bar the bar is
        // 198px tall.
        layoutParams.height= DensityUtils.dpToPx(getApplicationContext(),42.0F)+ScreenUtils.getStatusBarHeight(getApplicationContext());
        rl_bookshelf_top.setLayoutParams(layoutParams);
        // New page fragments are created on each call, and the adapter below serves them from
        // mViewList by position.
        CommunityFragment communityFragment = new CommunityFragment();
        mViewList.add(communityFragment);
        BookShelfAttentionFragment bookShelfAttentionFragment = new BookShelfAttentionFragment();
        mViewList.add(bookShelfAttentionFragment);
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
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
        CommonNavigator commonNavigator = new CommonNavigator(this.mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the title list has not been built.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is size 18 and bold, with separate normal and selected colors;
                // tapping it moves the pager to that index.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setNormalColor(Color.parseColor("#4a4a4a"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#46515E"));
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip without an indicator drawn under the selected
                // title.
                return null;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // Binding makes the strip follow the pager's scrolling and selection.
        ViewPagerHelper.bind(tabLayout, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Position 0 is the community tab; the more button is hidden there and shown on
                // the attention tab.
                isCommunity = position == 0;
                iv_more.setVisibility(isCommunity ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommunityTabEvent(ChangeCommunityTabEvent event){
        // The null check covers events that arrive while the pager field is not set.
        if(null != mViewPager){
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.iv_back)
    public void closeActivity(){
        // Finishes only when the fragment's context is an Activity; otherwise the back tap has no
        // effect.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}

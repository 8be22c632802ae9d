/*
 * Shows a book's comments in two swipeable tabs, all comments and selected comments, each a
 * CommenListFragment built for the book id read from the launching Intent. configViews builds the
 * fragments from bid, so it relies on initDatas having set bid first. A MagicIndicator title strip
 * is bound to the ViewPager so tab taps and swipes stay in step. The write-comment button opens
 * the comment editor with request code 203, and when it returns, onActivityResult jumps to the
 * first tab and refreshes its list.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.CommenListFragment;
import com.ixneren.reader.view.indicator.ScaleTransitionPagerTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;

/**
 * 类描述:书籍评论区
 */
public class BookCommentArea1Activity extends BaseActivity {
    /**
     * Intent extra key under which startActivity stores the book id and initDatas reads it back.
     */
    public static final String INTENT_ID = "bid";
    public long bid;
    /**
     * Holds the two pages in tab order, index 0 for "all" and 1 for "prime"; instantiateItem
     * replaces entries with the instances the FragmentManager actually shows, so later calls reach
     * the visible fragment.
     */
    public ArrayList<Fragment> fragments;

    public static void startActivity(Context context, long bid) {
        context.startActivity(new Intent(context, BookCommentArea1Activity.class)
                .putExtra(INTENT_ID, bid));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookcomment_area;
    }

    @Override
    public void initDatas() {
        // Falls back to 0 when the extra is absent, so the fragments would then query book id 0.
        bid = getIntent().getLongExtra(INTENT_ID, 0);
    }

    @Override
    public void configViews() {
        fragments = new ArrayList<>();
        fragments.add(CommenListFragment.newInstance(bid,"all",1));
        fragments.add(CommenListFragment.newInstance(bid,"prime",2));

        final String[] mDataList = {"全部评论", "精选评论"};
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mDataList is a fixed two-element array here, so this always yields 2.
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator bezierPagerIndicator = new BezierPagerIndicator(context);
                bezierPagerIndicator.setColors(Color.parseColor("#ff4a42"), Color.parseColor("#ff4a42"));
                return bezierPagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setTextSize(18f);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_33));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.main));

                // Tapping a title switches the pager; ViewPagerHelper then moves the indicator to
                // match.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Keeps both pages alive while switching tabs, so neither list is rebuilt or reloaded on
        // every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager can hand back a restored
                // fragment without calling getItem; storing it keeps fragments pointing at the
                // attached instance instead of a detached one.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mDataList[position];
            }

            @Override
            public int getCount() {
                // Hard-coded page count that must match the sizes of fragments and mDataList, or
                // getItem and getPageTitle go out of bounds.
                return 2;
            }
        });
        // Every callback is empty, so page changes trigger no extra work beyond the indicator
        // binding.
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
        // The throttle drops rapid repeat taps so only one editor is launched; request code 203 is
        // the value onActivityResult checks.
        ClickThrottles.throttleClick(tv_write_comment, (v -> {
            CommentBookActivity.startActivityForResult(BookCommentArea1Activity.this, 1, bid, 0, 203);
        }));
        ClickThrottles.throttleClick(iv_left, (v -> {
            BookCommentArea1Activity.this.finish();
        }));
    }

    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.tv_write_comment)
    public TextView tv_write_comment;
    @Bind(R.id.iv_left)
    public View iv_left;


    @Override
    public void initToolBar() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks only the request code and not resultCode, so the list refreshes even when the
        // editor was cancelled.
        if (requestCode == 203) {
            // Moves to the "all" tab, the one refreshed below, so the user sees the reloaded list.
            if (viewPager.getCurrentItem() == 1) {
                viewPager.setCurrentItem(0);
            }
            // The instanceof check skips the refresh if the slot holds some other fragment type.
            Fragment fragment = fragments.get(0);
            if (fragment instanceof CommenListFragment) {
                ((CommenListFragment) fragment).onRefresh();
            }
        }
    }
}

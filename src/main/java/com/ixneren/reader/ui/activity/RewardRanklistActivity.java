/*
 * Shows a book's reward leaderboard as three tabbed pages titled 周榜, 月榜 and 总榜, each a
 * RewardRankListFragment for the same book. configViews reads the book id, title and index from
 * the intent. It then parses the id to a long, builds the pages and wires a TabLayout to the
 * ViewPager. initToolBar sets the fixed heading 红包榜.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.RewardRankListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RewardRanklistActivity extends BaseActivity {


    /**
     * Keys used by startActivity; the book id travels as a string and is parsed in configViews.
     */
    public static final String INTENT_ID = "bookId";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_INDEX = "index";
    public String bookId;
    public int index;
    public String title;


    public static void startActivity(Context context, String bookId, String title, int index) {
        context.startActivity(new Intent(context, RewardRanklistActivity.class).putExtra(INTENT_ID, bookId).putExtra(INTENT_TITLE, title).putExtra(INTENT_INDEX, index));
    }

    @Bind(R.id.tabs)
    public TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    public List<String> mTitleList = new ArrayList<>();
    public List<Fragment> mViewList = new ArrayList<>();
    public LayoutInflater mInflater;
    public View view1;
    public View view2;
    public FragmentPagerAdapter mAdapter;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void configViews() {
        bookId = getIntent().getStringExtra(INTENT_ID);
        title = getIntent().getStringExtra(INTENT_TITLE);
        index = getIntent().getIntExtra(INTENT_INDEX, 0);
        // The extra must be a decimal long; a null or non-numeric value makes parseLong throw, and
        // the screen cannot be built.
        long bookid = Long.parseLong(bookId);
        // The third argument, 0, 1 or 2, differs per page and lines up by position with the three
        // titles added below; the middle 1 is the same for every page.
        mViewList.add(RewardRankListFragment.newInstance(bookid, 1, 0));
        mViewList.add(RewardRankListFragment.newInstance(bookid, 1, 1));
        mViewList.add(RewardRankListFragment.newInstance(bookid, 1, 2));
        // A limit of 3 keeps all three pages alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);

        // Pages and titles are read by the same position, so mViewList and mTitleList must keep
        // the same order and size.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {

                return mViewList.size();
            }
        };

        mTitleList.add("周榜");
        mTitleList.add("月榜");
        mTitleList.add("总榜");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // setupWithViewPager rebuilds the tab row from the adapter, giving one tab per page titled
        // from mTitleList and replacing the tabs added by hand above.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("红包榜");
    }

    @Override
    public int getLayoutId() {
        // Reuses the ranking layout, which provides the tabs, viewPager and tv_title views bound
        // above.
        return R.layout.activity_ranklist;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}

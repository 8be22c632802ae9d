/*
 * Shows a ranking screen for one book as tabbed fragment pages. startActivity passes book id,
 * title and index extras. configViews parses the book id to a long and builds three
 * FansRankListFragment pages for that id. It wires them to mViewPager through an inline
 * FragmentPagerAdapter whose page titles come from mTitleList, then links the tab layout to the
 * pager.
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
import com.ixneren.reader.ui.fragment.FansRankListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FansRanklistActivity extends BaseActivity {

    public static final String INTENT_ID = "bookId";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_INDEX = "index";
    /**
     * bookId must hold a decimal number, because Long.parseLong in configViews throws
     * NumberFormatException for null or non-numeric text.
     */
    public String bookId;
    public String title;
    public int index;
    /**
     * mTitleList and mViewList are read by position in the adapter, so both need an entry for each
     * page index below getCount.
     */
    public List<String> mTitleList = new ArrayList<>();
    public List<Fragment> mViewList = new ArrayList<>();
    public FragmentPagerAdapter mAdapter;
    public View view1;
    public View view2;
    public LayoutInflater mInflater;

    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.tabs)
    public TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;

    public static void startActivity(Context context, String bookId, String title, int index) {
        Intent intent = new Intent(context, FansRanklistActivity.class);
        intent.putExtra(INTENT_ID, bookId);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranklist;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void configViews() {
        bookId = getIntent().getStringExtra(INTENT_ID);
        title = getIntent().getStringExtra(INTENT_TITLE);
        index = getIntent().getIntExtra(INTENT_INDEX, 0);
        // A missing extra leaves bookId null and this call throws, so the screen cannot open
        // without a numeric id.
        long id = Long.parseLong(bookId);

        mViewList.add(FansRankListFragment.newInstance(id));
        mViewList.add(FansRankListFragment.newInstance(id));
        mViewList.add(FansRankListFragment.newInstance(id));
        // getCount follows mViewList only; getPageTitle would throw IndexOutOfBoundsException if
        // mTitleList held fewer entries.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        };
        // Titles are added after the adapter is built but before setupWithViewPager, which reads
        // them through getPageTitle.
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
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the tabs added by hand
        // above with one tab per page, titled from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("红包榜");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initDatas() {

    }

}

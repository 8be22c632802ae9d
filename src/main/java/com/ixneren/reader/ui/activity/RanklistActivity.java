/*
 * Shows one ranking type as four tabbed pages, one RankListMaleFragment per site, with tab titles
 * and site ids read from the rank_type and rank_site array resources. startActivity packs the
 * ranking type, title and optional site into the intent. initDatas unpacks them and loads both
 * arrays, which configViews then indexes, so initDatas must run first. When a site was requested,
 * the pager opens on the tab whose site id matches it.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.RankListMaleFragment;
import com.ixneren.reader.ui.presenter.RankListPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RanklistActivity extends BaseActivity {


    /**
     * Intent keys; a missing type defaults to 1 and a missing site to -1, which means no preferred
     * tab.
     */
    public static final String INTENT_ID = "type";
    public static final String INTENT_TITLE = "title";
    public static final String SITE = "site";
    public int type;
    public int mSite;
    public String mTitle;


    public static void startActivity(Context context, int type, String title) {
        context.startActivity(new Intent(context, RanklistActivity.class).putExtra(INTENT_ID, type).putExtra(INTENT_TITLE, title));
    }

    public static void startActivity(Context context, int type, String title, int site) {
        context.startActivity(new Intent(context, RanklistActivity.class).putExtra(INTENT_ID, type).putExtra(INTENT_TITLE, title).putExtra(SITE, site));
    }

    @Bind(R.id.tabs)
    public TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    public List<Fragment> mViewList = new ArrayList<>();
    @Inject
    public RankListPresenter rankListPresenter;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void configViews() {
        // Indexes 0 to 3 require rank_site and rank_type to hold at least four entries each.
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[0], 1, -1));
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[1], 1, -1));
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[2], 1, -1));
        mViewList.add(RankListMaleFragment.newInstance(type, mSites[3], 1, -1));
        // With a limit of 4, every one of the four pages stays alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(4);

        // The adapter serves the prebuilt fragments by position and takes titles from the resource
        // array, so mTitleList and mViewList must line up index for index.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList[position];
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
        // setupWithViewPager below repopulates the TabLayout from the adapter's page titles,
        // replacing these hand-added tabs.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[2]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList[3]));
        mViewPager.setAdapter(adapter);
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
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // If mSite equals mSites[2], the loop ends with selectIndex 2 and the third tab opens; an
        // unmatched site leaves tab 0, and with duplicate ids the last match wins.
        if (mSite != -1) {
            int selectIndex = 0;
            // The loop runs over mTitleList.length but reads mSites[i], so rank_site must be at
            // least as long as rank_type.
            for (int i = 0; i < mTitleList.length; i++) {
                if (mSite == mSites[i]) {
                    selectIndex = i;
                }
            }
            mViewPager.setCurrentItem(selectIndex);
        }

    }

    public String[] mTitleList;
    public int[] mSites;

    @Override
    public void initDatas() {
        type = getIntent().getIntExtra(INTENT_ID, 1);
        mSite = getIntent().getIntExtra(SITE, -1);
        mTitle = getIntent().getStringExtra(INTENT_TITLE);
        tv_title.setText(mTitle);
        mTitleList = getResources().getStringArray(R.array.rank_type);
        mSites = getResources().getIntArray(R.array.rank_site);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranklist;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection fills rankListPresenter, which is detached in onDestroy.
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankListPresenter != null) {
            rankListPresenter.detachView();
        }
    }

}

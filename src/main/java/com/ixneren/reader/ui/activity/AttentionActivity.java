/*
 * Shows four tabs over a ViewPager whose pages are AttentionFragment instances. initDatas reads
 * the starting tab from the intent and builds the fragments. configViews then adds the tabs,
 * attaches the pager adapter and selects that tab, so mFragments must be filled before the pager
 * asks for a page. The titles array and the fragment list are matched by index.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.AttentionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AttentionActivity extends BaseActivity {
    public static final String TYPE = "type";
    public int mType;
    /**
     * Order must match the fragments added in initDatas, because both are indexed by the same page
     * position.
     */
    public String[] mTitles = {"圈子", "用户", "话题", "书单"};
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    @Bind(android.R.id.tabs)
    public TabLayout mTabs;
    @Bind(R.id.viewpager)
    public ViewPager mViewpager;

    /**
     * type is the index of the tab to open, 0 to 3.
     */
    public static void startActivity(final Context context, final int type) {
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_attention;
    }

    @Override
    public void configViews() {
        // TabLayout.setupWithViewPager later rebuilds the tabs from the adapter's page titles,
        // which are these same four strings.
        mTabs.addTab(mTabs.newTab().setText(mTitles[0]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[1]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[2]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[3]));

        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // getCount uses mTitles.length, so mFragments needs at least as many entries, or
                // this throws IndexOutOfBoundsException.
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });

        mTabs.setupWithViewPager(mViewpager);
        // ViewPager limits the index to the valid page range, so for example a type of 7 selects
        // the last tab.
        mViewpager.setCurrentItem(mType);
        // A limit of 4 with four pages keeps every page alive once it has been created.
        mViewpager.setOffscreenPageLimit(mTabs.getTabCount());
    }

    @Override
    public void initDatas() {
        // Reads the extra by the literal "type", which is the same key as TYPE. If it is missing
        // the default is 0, the first tab.
        mType = getIntent().getIntExtra("type", 0);
        mFragments.add(AttentionFragment.instance("group"));
        mFragments.add(AttentionFragment.instance("user"));
        mFragments.add(AttentionFragment.instance("topic"));
        mFragments.add(AttentionFragment.instance("list"));
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("关注/收藏");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

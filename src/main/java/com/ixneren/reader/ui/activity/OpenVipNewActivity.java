/*
 * Membership purchase screen built as tabs over a ViewPager. It always has a monthly tab and adds
 * a super tab only when the shared config marks superMonth active. configViews reads
 * MainActivity.sCommonConfigData, builds matching title and fragment lists, attaches them through
 * a FragmentPagerAdapter and picks the starting page from the config's default tab.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.ui.task.DeviceUserTask;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.ui.fragment.OpenVipFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OpenVipNewActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    public TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    public ViewPager mViewPager;
    @Bind(R.id.tv_springsale_title)
    public TextView mTvSpringSale;
    /**
     * Filled from monthDefaultTab. A value of 1 opens the super tab when it exists, and any other
     * value opens the monthly tab.
     */
    public int mDefaultTab;

    public int mProductType;

    public static void start(Context context, int productType) {
        ImageHelper.runAfterTasks(context, () -> {
            Intent intent = new Intent(context, OpenVipNewActivity.class);
            intent.putExtra("productType", productType);
            context.startActivity(intent);
        }, new PreLoginTask(context, 3), new UserInfoTask(context, true), new DeviceUserTask(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_openvip_new;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }


    @Override
    public void initDatas() {
        mProductType = getIntent().getIntExtra("productType", 2);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {
        mTabLayout.setSelectedTabIndicatorHeight(0);
        boolean tabCache = false;
        // With no config or no data, only the monthly tab is built, no tag text is set and
        // mDefaultTab stays 0.
        if (MainActivity.sCommonConfigData != null && MainActivity.sCommonConfigData.data != null) {
            if (MainActivity.sCommonConfigData.data.superMonth != null) {
                CommonConfigData.DataBean.SuperVipEntry superMonth = MainActivity.sCommonConfigData.data.superMonth;
                // A status of "1" enables the super tab. The tag text shows only when isTag is
                // also "1", and it is hidden otherwise.
                tabCache = ("1".equals(superMonth.status));
                if (tabCache && ("1".equals(superMonth.isTag))) {
                    mTvSpringSale.setVisibility(View.VISIBLE);
                    mTvSpringSale.setText(superMonth.tag);
                } else {
                    mTvSpringSale.setVisibility(View.GONE);
                }
            }
            if (MainActivity.sCommonConfigData.data.monthDefaultTab != null) {
                mDefaultTab = MainActivity.sCommonConfigData.data.monthDefaultTab.defaultTab;
            }
        }
        List<String> titles = new ArrayList<>();
        titles.add("包月会员");
        if (tabCache) {
            titles.add("超级会员");
        } else {
            // With a single tab, selected and unselected text share one color.
            mTabLayout.setTabTextColors(Color.BLACK, Color.BLACK);
        }
        // Arguments 1 and 2 line up with the titles in order. The adapter counts fragments but
        // reads titles by the same position, so both lists must grow together.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OpenVipFragment.newInstance(1));
        if (tabCache) {
            fragments.add(OpenVipFragment.newInstance(2));
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return titles.get(position);
            }

        });
        mTabLayout.setupWithViewPager(mViewPager);
        // For example, with the super tab enabled and default tab 1, page 1 opens. With it
        // disabled, page 0 opens even if defaultTab is 1, because page 1 does not exist.
        if (tabCache) {
            if (mDefaultTab == 1) {
                mViewPager.setCurrentItem(1);
            } else {
                mViewPager.setCurrentItem(0);
            }
        } else {
            mViewPager.setCurrentItem(0);
        }

    }

}

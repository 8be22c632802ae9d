/*
 * Shows purchase records in two tabs, single books and subscriptions, each a
 * PurchaseBookRecordsFragment created with its own type string. The tabs take their titles from
 * the pager adapter. A ChildView toggle appears only on the subscription tab and switches that
 * fragment between e-book and audiobook records.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.PurchaseBookRecordsFragment;
import com.ixneren.reader.view.ChildView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录
 */
public class PurchaseBookRecordsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(android.R.id.tabs)
    public TabLayout mTabs;
    @Bind(R.id.recyclerView)
    public ViewPager mViewPager;
    @Bind(R.id.cv_type)
    public ChildView cv_type;

    /**
     * Kept as a field so the toggle listener can reach the subscription fragment after the pager
     * has taken it.
     */
    public PurchaseBookRecordsFragment subscribeRecordsFragment;//订阅作品记录

    public static void start(Context context) {
        context.startActivity(new Intent(context, PurchaseBookRecordsActivity.class));
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_purchasebookrecords;
    }

    @Override
    public void configViews() {
        ClickThrottles.throttleClick(iv_back, o -> onBackPressed());
        mViewPager.setOffscreenPageLimit(4);

        String[] titles = {"单本作品", "订阅作品"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PurchaseBookRecordsFragment.getInstance("single-books"));
        subscribeRecordsFragment = PurchaseBookRecordsFragment.getInstance("subscribe-books");//订阅
        fragments.add(subscribeRecordsFragment);
        // This second call replaces the earlier 4, so the limit in effect is 2, which keeps both
        // tabs alive.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments made above, in the same order as titles, so index 0 is
                // single books and index 1 is subscriptions.
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int index = position;
                // Only page 1, the subscription tab, shows the toggle. onPageSelected isn't called
                // for the page shown at start, so the first visibility comes from the layout.
                cv_type.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab labels come from getPageTitle, so they follow the titles array.
        mTabs.setupWithViewPager(mViewPager);
        List<String> strings = new ArrayList<>();
        strings.add("电子书");
        strings.add("听书");
        cv_type.setData(strings);
        cv_type.setOnSelectListener((leftIndex,rightIndex,text)->{
            // rightIndex 1 is the second entry, "听书", so choosing it calls setAudioType(true) and
            // choosing "电子书" calls setAudioType(false).
            subscribeRecordsFragment.setAudioType(rightIndex==1);
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Hosts honor pages in a ViewPager linked to a TabLayout, with one HonorFansFragment built for the
 * book id from the intent. initDatas reads bookId and defaultTabId, then configViews builds the
 * pager and selects that tab. A page listener keeps mTabIndex current so that gotoHelp can choose
 * the help page's tab parameter.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentStatePagerAdapter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.HonorFansFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HonorActivity extends BaseActivity {
    /**
     * Base address of the rules page; gotoHelp formats its own copy with a tab query.
     */
    public static final String HONOR_RULE_URL = "http://h5.reader.example/app/react/rongyu.html";
    @Bind(R.id.honor_vp)
    public ViewPager honorVp;
    @Bind(android.R.id.tabs)
    public TabLayout mTabs;
    public List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * initDatas replaces this default; getStringExtra returns null when the extra is missing.
     */
    public String bookId = "0";
    public int mTabIndex = 0;

    public static void start(Context context, String s, int i) {
        Intent intent = new Intent(context, HonorActivity.class);
        intent.putExtra("bookId", s);
        intent.putExtra("defaultTabId", i);
        context.startActivity(intent);
    }

    @Override
    public void configViews() {
        // A height of zero hides the underline under the selected tab.
        mTabs.setSelectedTabIndicatorHeight(0);
        fragmentList.add(HonorFansFragment.newInstance(bookId));
        honorVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return HonorActivity.this.fragmentList.size();
            }

            @Override
            public Fragment getItem(int i) {
                return (Fragment) HonorActivity.this.fragmentList.get(i);
            }

            @Override
            public CharSequence getPageTitle(int i) {
                // Every page shows the same title string, whatever its index.
                return HonorActivity.this.getResources().getString(R.string.honor_fans);
            }
        });
        honorVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                HonorActivity.this.mTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        // Called after the adapter is set, so the tabs are built from getCount and getPageTitle.
        mTabs.setupWithViewPager(honorVp);
        // ViewPager clamps an index past the last page to that page.
        honorVp.setCurrentItem(mTabIndex);
    }

    @OnClick(R.id.tv_help)
    public void gotoHelp() {
        WebViewActivity.startActivity(mContext,
                String.format("http://h5.reader.example/app/react/rongyu.html?tab=%s", Integer.valueOf(mTabIndex != 0 ? 2 : 1)));
    }

    @Override
    public void initDatas() {
        bookId = getIntent().getStringExtra("bookId");
        mTabIndex = getIntent().getIntExtra("defaultTabId", 0);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @OnClick(R.id.iv_back)
    public void onBackIconClicked() {
        onBackPressed();
    }

    public static void start(Context context, String s) {
        // Opens on the first tab.
        start(context, s, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_honor;
    }

    @Override
    public void setupActivityComponent(AppComponent component) {}
}

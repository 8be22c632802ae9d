/*
 * Shows two web-page tabs in a ViewPager linked to a TabLayout, each page a
 * MonthPaymentPrivilegeFragment built from a fixed page address. configViews builds matching title
 * and fragment lists, picks the second page's address using the shared config held in
 * MainActivity, and then wires up the adapter and the tabs. startActivity is the entry point.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.MonthPaymentPrivilegeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 包月VIP页面
 * 包含包月会员和超级会员特权页面fragment
 */
public class MemberPrivilegeActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    public TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    public ViewPager mViewPager;

    public static void startActivity(Context context){
        Intent intent = new Intent(context,MemberPrivilegeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_privilege;
    }

    @Override
    public void initToolBar() {
        // The toolbar title is cleared, so the tabs act as the page heading.
        mCommonToolbar.setTitle("");
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        // A height of zero hides the underline under the selected tab.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        final List<String> titles = new ArrayList<>();
        titles.add("包月会员");
        titles.add("超级会员");
        final List<Fragment> fragments = new ArrayList<>();
        String vipUrl = "https://h5.bookapp.example/app/vip_member/supermember.html";
        // Either config level may be null before the shared config has loaded. The query flag is
        // appended only when superMonth.status equals the string "1"; otherwise the second page
        // gets the plain address.
        if(MainActivity.sCommonConfigData!=null && MainActivity.sCommonConfigData.data!=null){
            if(MainActivity.sCommonConfigData.data.superMonth!=null && "1".equals(MainActivity.sCommonConfigData.data.superMonth.status)){
                vipUrl += "?show=1";
            }
        }
        fragments.add(MonthPaymentPrivilegeFragment.newInstance("https://h5.bookapp.example/app/vip_member/member.html"));
        fragments.add(MonthPaymentPrivilegeFragment.newInstance(vipUrl));
        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order.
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
        // The TabLayout's first child is taken as the LinearLayout that holds the tab views, so
        // dividers with 8 px padding can be drawn between the tabs.
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.tablayout_divide));
        tabStrip.setDividerPadding(8);
        // The tabs are linked after the adapter is set, so they are created from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

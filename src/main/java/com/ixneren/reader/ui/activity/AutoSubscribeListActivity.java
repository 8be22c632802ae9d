/*
 * Shows the auto-subscribe settings as two swipeable tabs, each backed by an
 * AutoSubscribeListFragment built with false or true. The launch goes through
 * ImageHelper.runAfterLogin, and configViews builds the fragments, the tab dividers and the pager.
 * When the screen is destroyed, it posts a RefreshSettingActivityEvent so that listeners can
 * refresh.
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

import app.util2.ImageHelper;
import app.util2.DensityUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.RefreshSettingActivityEvent;
import com.ixneren.reader.ui.fragment.AutoSubscribeListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AutoSubscribeListActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(android.R.id.tabs)
    public TabLayout tabLayout;

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public static void startActivity(Context context) {
        // Passes the launch to ImageHelper.runAfterLogin instead of starting the activity
        // directly.
        ImageHelper.runAfterLogin(context, () -> {
            context.startActivity(new Intent(context, AutoSubscribeListActivity.class));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_autosubscribe_list;
    }

    @Override
    public void configViews() {
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Clearing first keeps the list at exactly two fragments if configViews runs again.
        fragments.clear();
        fragments.add(AutoSubscribeListFragment.Companion.newInstance(false));
        fragments.add(AutoSubscribeListFragment.Companion.newInstance(true));
        // The TabLayout's first child is the strip that holds the tabs, so dividers set on it
        // appear between the tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divide_p));
        linearLayout.setDividerPadding(DensityUtils.dp2px(this, 10.0F));
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // Titles follow the order the fragments were added: position 0 is the false
                // fragment and position 1 is the true one. Any other position gets an empty title.
                switch (position) {
                    case 0:
                        return "电子书";
                    case 1:
                        return "听书";
                }
                return "";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("自动订阅");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted after super.onDestroy, telling subscribers that settings may have
        // changed.
        EventBus.getDefault().post(new RefreshSettingActivityEvent());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}

/*
 * Records screen with three tabs: subscription records, plus ConsumeRecordFragment for item
 * records and for membership spending, created with "5" and "3". Both the month picker and page
 * changes post a DateChangeEvent with the chosen year and month over EventBus. mYear and mMonth
 * start at the current month and only the picker changes them.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util.DateUtils2;
import app.util2.DensityUtils;
import app.ui.dialog.TimePickerDialog2;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.DateChangeEvent;
import com.ixneren.reader.ui.fragment.ConsumeRecordFragment;
import com.ixneren.reader.ui.fragment.SubscribeRecordFragment;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderAndConsumeRecordActivity extends BaseActivity {

    public ArrayList<Fragment> fragments;

    @Bind(R.id.viewPager)
    public ViewPager viewPager;

    @Bind(android.R.id.tabs)
    public TabLayout tabLayout;

    public int mYear = DateUtils2.getCurrentYear();
    public int mMonth = DateUtils2.currentMonth();
    /**
     * Tab code "1", "2" or "3" for pages 0, 1 and 2, set in onPageSelected.
     */
    public String mType = "1";

    @Bind(R.id.tv_data)
    public TextView mTvDate;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderAndConsumeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void configViews() {
        tabLayout.setSelectedTabIndicatorHeight(0);
        fragments = new ArrayList<>();
        //订阅记录
        fragments.add(new SubscribeRecordFragment());
        //道具记录
        fragments.add(ConsumeRecordFragment.getInstance("5"));
        //会员消费记录
        fragments.add(ConsumeRecordFragment.getInstance("3"));
        // The header text is built from the year_month format string with the year and month as
        // its two arguments.
        mTvDate.setText(String.format(getResources().getString(R.string.year_month), mYear, mMonth));
        // 设置tab间的分隔线
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divide_p));
        tabStrip.setDividerPadding(DensityUtils.dip2px(this, 10.0F));
        // A limit of 3 covers every page of the three, so none is destroyed when switching.
        viewPager.setOffscreenPageLimit(3);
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
                String title;
                // Positions past 2 get an empty title.
                switch (position) {
                    case 0:
                        title = "订阅记录";
                        break;
                    case 1:
                        title = "道具记录";
                        break;
                    case 2:
                        title = "会员消费";
                        break;
                    default:
                        title = "";
                        break;
                }
                return title;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    mType = "1";
                } else if(position == 1){
                    mType = "2";
                } else {
                    mType = "3";
                }
                // Each page change re-sends the current year and month, even when they have not
                // changed.
                EventBus.getDefault().post(new DateChangeEvent(mYear, mMonth));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setupWithViewPager(viewPager);

        ClickThrottles.throttleClick(mTvDate, view -> {
            TimePickerDialog2.TimePickerDialogBuilder builder = new TimePickerDialog2.TimePickerDialogBuilder(mContext);
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            builder.setPositiveButton("确定", (dialog, year, month) -> {
                // The picker returns a year index counted from 2017 and a zero-based month, so
                // year index i becomes 2017 + i and month index 0 becomes month 1.
                mYear = year + 2017;
                mMonth = month + 1;
                mTvDate.setText(String.format(getResources().getString(R.string.year_month), mYear, mMonth));
                EventBus.getDefault().post(new DateChangeEvent(mYear, mMonth));
                dialog.dismiss();
            });
            // The picker always opens at the current year and month, not at the last chosen one,
            // using the same offsets in reverse.
            builder.setSelectedIndex(DateUtils2.getCurrentYear() - 2017, DateUtils2.currentMonth() - 1);
            builder.setMode(1);
            builder.create().show();
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_and_consume_record;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("消费记录");
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}

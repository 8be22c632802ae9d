package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app内通知消息中心
 */
@Deprecated
public class MessageCenterActivity extends BaseActivity {

    @Bind(R.id.tv_gong_gao_count)
    public TextView mTvGongGaoCount;
    @Bind(R.id.tv_tong_zhi_count)
    public TextView mTvTongZhiCount;
    @Bind(R.id.tv_mark_all_read)
    public TextView mTvMarkAllRead;
    @Bind(R.id.iv_left)
    public ImageView mIvBack;
    @Bind(R.id.tv_gong_gao)
    public TextView mTvGongGao;
    @Bind(R.id.tv_tong_zhi)
    public TextView mTvTongZhi;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;

    public MessageCenterFragment mFragmentGG;
    public MessageCenterFragment mFragmentMSG;


    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, MessageCenterActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_messagecenter;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void configViews() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fragments = new ArrayList<>();
        // The types 1 and 4 must match the values setTabTextStatus gives mCurrentType, because
        // mark-all-read picks its fragment by that type.
        mFragmentGG = MessageCenterFragment.newInstance(1);
        mFragmentMSG = MessageCenterFragment.newInstance(4);
        fragments.add(mFragmentGG);
        fragments.add(mFragmentMSG);
        final String[] mDataList = {"公告", "通知"};
        // A limit of 2 keeps both pages alive while the other is shown.
        viewPager.setOffscreenPageLimit(mDataList.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mDataList[0];
            }

            @Override
            public int getCount() {
                return mDataList.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is half the screen wide (see below), so it moves half as many
                // pixels as the swipe. On a 1080 px screen, page 0 swiped 540 px puts it at 270.
                // It updates only while the offset is above zero.
                if (positionOffsetPixels > 0) {
                    //滚动标题栏指示条
                    titleIndexView.setTranslationX(position * titleIndexView.getWidth() + (positionOffsetPixels / 2f));
                }
            }

            @Override
            public void onPageSelected(int position) {
                setTabTextStatus(position);
                setAllReadTextStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Initial state: first tab selected, type 1.
        setTabTextStatus(0);
        // Half the screen width, so one indicator covers one of the two tabs; this is also what
        // the translation in onPageScrolled relies on.
        titleIndexView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 2, DensityUtils.dip2px(this, 2.0F)));
        //全部标为已读
        ClickThrottles.throttleClick(mTvMarkAllRead, view -> {
            // mCurrentType is kept in step with the page by setTabTextStatus.
            if (mCurrentType == 1)
                mFragmentGG.markAllRead(mCurrentType);
            else
                mFragmentMSG.markAllRead(mCurrentType);
        });

        //公告
        ClickThrottles.throttleClick(mLlGongGao, view -> viewPager.setCurrentItem(0));
        //通知
        ClickThrottles.throttleClick(mLlTongZhi, view -> viewPager.setCurrentItem(1));
    }

    /**
     * Only 1 or 4; setTabTextStatus keeps it in step with the visible page.
     */
    public int mCurrentType = 1; //默认

    private void setTabTextStatus(int position) {
        if (position == 0) {
            mTvGongGao.setSelected(true);
            mTvTongZhi.setSelected(false);
            mCurrentType = 1;
        } else {
            mTvGongGao.setSelected(false);
            mTvTongZhi.setSelected(true);
            mCurrentType = 4;
        }
    }

    /**
     * Mark-all-read is shown only when the visible tab has unread items.
     */
    private void setAllReadTextStatus(int currentItem) {
        if (currentItem == 0) {
            //公告
            if (AppConstants2.UNREAD_ANNOUNCEMENT_COUNT > 0) {
                mTvMarkAllRead.setVisibility(View.VISIBLE);
            } else {
                mTvMarkAllRead.setVisibility(View.GONE);
            }
        } else {
            //通知
            if (AppConstants2.UNREAD_NOTICE_COUNT > 0) {
                mTvMarkAllRead.setVisibility(View.VISIBLE);
            } else {
                mTvMarkAllRead.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event argument is not read, so null just forces a refresh from the shared counts.
        updateUnreadMsgStatus(null);
    }

    //接收更新未读数量事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent updateMyMessageEvent) {
        //更新 未读标识
        if (AppConstants2.UNREAD_ANNOUNCEMENT_COUNT > 0) {
            mTvGongGaoCount.setVisibility(View.VISIBLE);
            // Counts above 99 are shown as "99+".
            mTvGongGaoCount.setText(AppConstants2.UNREAD_ANNOUNCEMENT_COUNT > 99 ? "99+" : AppConstants2.UNREAD_ANNOUNCEMENT_COUNT + "");
        } else {
            mTvGongGaoCount.setVisibility(View.GONE);
        }

        if (AppConstants2.UNREAD_NOTICE_COUNT > 0) {
            mTvTongZhiCount.setVisibility(View.VISIBLE);
            mTvTongZhiCount.setText(AppConstants2.UNREAD_NOTICE_COUNT > 99 ? "99+" : AppConstants2.UNREAD_NOTICE_COUNT + "");
        } else {
            mTvTongZhiCount.setVisibility(View.GONE);
        }

        // The counts may have changed, so the mark-all-read button is refreshed for the visible
        // page.
        setAllReadTextStatus(viewPager.getCurrentItem());

    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
    @Bind(R.id.title_index_view)
    public View titleIndexView;
    @Bind(R.id.ll_gong_gao)
    public LinearLayout mLlGongGao;
    @Bind(R.id.ll_tong_zhi)
    public LinearLayout mLlTongZhi;

}

/*
 * Presents a task center with three pages (daily, weekly and achievement fragments), switched by
 * tab clicks or swipes, with an indicator a third of the screen wide following the scroll.
 * configViews either shows a new-user panel and stops, or hides it and rebuilds the fragment list,
 * adapter and page listener. It runs again when a FinishedNewUserTaskEvent or RefreshUserIconEvent
 * arrives on the main thread, so every step in it must tolerate repetition. mCurrentIndex is
 * shared by the page listener, the saved-state bundle under "CurrentIndex", restoreState and
 * configViews, which reopens that page when it is above zero.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentStatePagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import app.analytics.AnalyticsReporter;
import app.util2.DensityUtils;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.FinishedNewUserTaskEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.fragment.TaskAchievementFragment;
import com.ixneren.reader.ui.fragment.TaskDailyFragment;
import com.ixneren.reader.ui.fragment.TaskWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskActivity extends BaseActivity {
    /**
     * Holds the three pages in tab order, matching the indices 0, 1 and 2 used by the tabs and
     * onPageSelected.
     */
    public List<BaseFragment> fragmentList = new ArrayList<>();
    @Bind(R.id.task_day_tv)
    public TextView taskDayTv;
    @Bind(R.id.task_week_tv)
    public TextView taskWeekTv;
    @Bind(R.id.task_grow_tv)
    public TextView taskGrowTv;
    @Bind(R.id.title_index_view)
    public View titleIndexView;
    @Bind(R.id.task_vp)
    public ViewPager viewPager;
    @Bind(R.id.fl_new_user_task)
    public FrameLayout mFlNewUserTask;

    public int mCurrentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public static void start(Context context) {
        Intent i=new Intent(context,TaskActivity.class);
        context.startActivity(i);
    }

    @Override
    public void configViews() {
        boolean hasFinished = PreferenceStore.getInstance().getBoolean("finished_new_user_task");
        // While the user is not logged in, or a real new user has not finished the task, only the
        // panel is shown and the pager is not built.
        if (!ReaderApplication.getInstance().isLoggedIn() || (MainActivity.isRealNewUser() && !hasFinished)) {
            mFlNewUserTask.setVisibility(View.VISIBLE);
            return;
        }
        mFlNewUserTask.setVisibility(View.GONE);

        // Cleared first because configViews can run again; without this, a second run would leave
        // six fragments.
        fragmentList.clear();
        TaskDailyFragment taskDailyFragment = TaskDailyFragment.newInstance();
        fragmentList.add(taskDailyFragment);
        TaskWeekFragment taskWeekFragment = TaskWeekFragment.newInstance();
        fragmentList.add(taskWeekFragment);
        TaskAchievementFragment taskAchievementFragment = TaskAchievementFragment.newInstance();
        fragmentList.add(taskAchievementFragment);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive once
        // created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });

        // Drops the listener added by an earlier run so that page events are not handled twice.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is a third of the screen wide, so dragging a full-width page
                // moves it a third as far. For example, with a 360 px indicator, half a swipe
                // from page 0 is 540 px of offset, giving a translation of 180. A zero offset
                // places it under the current tab.
                titleIndexView.setTranslationX((position * titleIndexView.getWidth() + positionOffsetPixels / 3.0f));
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                taskDayTv.setSelected(position == 0);
                taskWeekTv.setSelected(position == 1);
                taskGrowTv.setSelected(position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sized to a third of the screen width and 1 dp tall, the width that the formula in
        // onPageScrolled depends on.
        titleIndexView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 3, DensityUtils.dpToPx(this, 1)));
        // The day tab starts selected; later page changes update all three tabs through
        // onPageSelected.
        taskDayTv.setSelected(true);
        // Reopens a saved page; moving to a different page triggers onPageSelected, which restores
        // the tab selection too.
        if (mCurrentIndex > 0) {
            viewPager.setCurrentItem(mCurrentIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishedNewUserTaskEvent(FinishedNewUserTaskEvent event) {
        configViews();
    }

    @OnClick(value = {R.id.task_day_tv, R.id.task_week_tv, R.id.task_grow_tv})
    public void onViewClicked(View view) {
        // Each tab reports an analytics event, then moves the pager; the page listener updates
        // mCurrentIndex and the tab states.
        switch (view.getId()) {
            case R.id.task_day_tv:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "每日任务"));
                viewPager.setCurrentItem(0);
                break;
            case R.id.task_week_tv:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "每周任务"));
                viewPager.setCurrentItem(1);
                break;
            case R.id.task_grow_tv:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("任务中心", "成就任务"));
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page so that restoreState can bring it back after the activity is recreated.
        if (outState != null) {
            outState.putInt("CurrentIndex", mCurrentIndex);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent, which configViews treats as the first page.
            mCurrentIndex = savedInstanceState.getInt("CurrentIndex");
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("任务中心");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        // 更新用户信息
        configViews();
    }
}

/*
 * Shows the sign-in center: a refreshable list of sign-in reward entries. onRefresh asks the
 * presenter for sign data, and showSignData rebuilds the list. It clears the entries, adds a
 * header once (sign count, SignInfoView and a reward-video task) and a footer with the rules and a
 * link to the task screen, then appends the award entries. Tapping an entry may request a reward
 * claim; a successful claim shows a toast and reloads. EventBus refresh events also reload.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.util2.RewardVideoHelper;
import app.util2.ClickThrottles;
import app.util2.PreferenceStore;
import app.util2.DialogHelper;
import app.util2.MessageUtils;
import app.analytics.AnalyticsReporter;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignResult;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.support.RefreshSignDetailEvent;
import com.ixneren.reader.support.RefreshSignInfoEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.adapter.SignRewardListAdapter;
import com.ixneren.reader.ui.contract.SignDetailNewUserContract;
import com.ixneren.reader.ui.presenter.SignDetailNewUserPresnter;
import com.ixneren.reader.view.SignInfoView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * List items are the award entries from the sign data; the header and footer are added separately
 * by showSignData.
 */
public class SignDetailNewUserActivity extends BaseRVActivity<NewUserSignResult.DataBean.AwardStrBean>
        implements SignDetailNewUserContract.View {
    @Inject
    public SignDetailNewUserPresnter mPresenter;

    /**
     * These header views are assigned only inside the header's onBindView, so they stay null until
     * the header has been bound once.
     */
    public View cl_task_video;
    public TextView tv_task_title;
    public Group group_video_task;

    public static void statActivity(Context context) {
        Intent intent = new Intent(context, SignDetailNewUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preference_setting;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("签到中心");
    }

    @Override
    public void configViews() {
        initAdapter(SignRewardListAdapter.class, true, false);
        mRecyclerView.setItemDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow), 1, 15, 0);
        // The first load starts here, as part of configuring the views.
        onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onItemClick(int position) {
        NewUserSignResult.DataBean.AwardStrBean awardStrBean = mAdapter.getItem(position);
        // Only entries whose statusX equals 1 send a claim with their key; tapping any other entry
        // does nothing.
        if (awardStrBean.statusX == 1) {
            mPresenter.getSignAward(awardStrBean.key);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base refresh runs first; complete and showError later stop the refresh indicator.
        mPresenter.getSignData();
    }

    @Override
    public void showSignData(NewUserSignResult result) {
        // Clearing before addAll keeps a repeated refresh from duplicating entries.
        if (mAdapter.getCount() > 0) {
            mAdapter.clear();
        }
        // The header is created once, and its creator closes over the result passed on this first
        // call. Later refreshes update the task title and enabled state through the fields in the
        // block below.
        if (mAdapter.getHeaderCount() == 0) {
            mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View headView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_head_new, parent, false);
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {
                    SignInfoView signInfoView = headerView.findViewById(R.id.signInfoView);
                    TextView textView = headerView.findViewById(R.id.tv_sign_count);
                    tv_task_title = headerView.findViewById(R.id.tv_task_title);
                    cl_task_video = headerView.findViewById(R.id.cl_task_video);
                    group_video_task = headerView.findViewById(R.id.group_video_task);
                    // Does nothing when the task reports a count of zero or less. Otherwise it
                    // stores "new" under VIDEO_TASK_TYPE, plays the reward video and reports an
                    // AD_Video event with the sign-in position.
                    ClickThrottles.throttleClick(cl_task_video, v -> {
                        UserSignBean.VideoTask videoTask = result.data.video;
                        if (videoTask != null && videoTask.count <= 0) {
                            return;
                        }
                        PreferenceStore.getInstance().putString("VIDEO_TASK_TYPE", "new");
                        RewardVideoHelper.playRewardVideo(mContext);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ad_position", "签到");
                        AnalyticsReporter.getInstance().trackJsonEvent("AD_Video", jsonObject);
                    });
                    textView.setText(String.valueOf(result.data.sign_num));
                    signInfoView.setData(result.data.d_str);
                    final UserSignBean.VideoTask videoTask = result.data.video;
                    if (videoTask != null) {
                        if (videoTask.count <= 0) {
                            cl_task_video.setEnabled(false);
                        } else {
                            cl_task_video.setEnabled(true);
                        }
                        String videoTip = result.data.video.tips;
                        // The task group is made visible only for non-empty tips.
                        if (!TextUtils.isEmpty(videoTip)) {
                            group_video_task.setVisibility(View.VISIBLE);
                            tv_task_title.setText(videoTip);
                        }
                    }
                }
            });
            // Scrolls back to the top so the newly added header is in view.
            mRecyclerView.scrollToPosition(0);
        }
        // Non-null only after the header has been bound, so the first load is handled by
        // onBindView and later loads by this block.
        if (tv_task_title != null) {
            UserSignBean.VideoTask videoTask = result.data.video;
            if (videoTask != null) {
                tv_task_title.setText(videoTask.tips);
            }
            if (cl_task_video != null && videoTask != null) {
                if (result.data.video.count <= 0) {
                    cl_task_video.setEnabled(false);
                } else {
                    cl_task_video.setEnabled(true);
                }
            }
        }
        // Adds the rules footer only while exactly one footer exists, so a later refresh, which
        // finds two, does not add another.
        if (mAdapter.getFooterCount() == 1) {
            mAdapter.addFooter(new BaseRecyclerAdapter.HeaderViewCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View footView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_foot_new, parent, false);
                    TextView textView = footView.findViewById(R.id.tv_new_user_sign_rule);
                    View clTask = footView.findViewById(R.id.cl_task);
                    if (result.data.rules != null) {
                        textView.setText(result.data.rules);
                    }
                    // The footer's task area opens TaskActivity.
                    ClickThrottles.throttleClick(clTask, v -> TaskActivity.start(mContext));
                    return footView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
        mAdapter.addAll(result.data.award_str);
        // When is_sign equals 0, the success dialog is shown and a RefreshUserInfoEvent lets other
        // screens reload user data.
        if (result.data.is_sign == 0) {
            openSignSuccDialog(result);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
        }
    }


    @Override
    public void showSignAwardData(BaseBean baseBean) {
        MessageUtils.showMessage("领取成功");
        // Reloading updates the claimed entry's status in the list.
        onRefresh();
    }

    private void openSignSuccDialog(final NewUserSignResult result) {
        String txt = "签到成功";
        String sign_str = result.data.sign_str;
        // Falls back to the default text when sign_str is null or empty.
        if (sign_str != null && !TextUtils.isEmpty(sign_str)) {
            txt = result.data.sign_str;
        }
        DialogHelper.showConfirmDialog(this, "签到通知", txt, "确定", (DialogInterface.OnClickListener) (di, i) -> {
            SensorsDataAutoTrackHelper.trackDialog(di, i);
        }, null, null);
    }

    @Override
    public void showError(Exception e) {
        // Stops the pull-to-refresh indicator on failure, the same as complete does on success.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSignInfoEvent(RefreshSignInfoEvent event) {
        // Both refresh events trigger a full reload through onRefresh.
        this.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSignDetail(RefreshSignDetailEvent event) {
        this.onRefresh();
    }
}

/*
 * Shows the user's hobby channels in a refreshable list built on BaseRVActivity. configViews
 * creates the adapter and calls onRefresh, which asks the presenter for the hobbies; results come
 * back through showUserHobbies and failures through showError. A label chosen in the list arrives
 * as PreferenceSetEvent and is sent to the presenter. On success the activity broadcasts
 * RefreshPreferenceSettingEvent and shows a message.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.util2.DensityUtils;
import app.util2.MessageUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.support.PreferenceSetEvent;
import com.ixneren.reader.support.RefreshPreferenceSettingEvent;
import com.ixneren.reader.ui.adapter.PreferenceListAdapter;
import com.ixneren.reader.ui.contract.PreferenceContract;
import com.ixneren.reader.ui.presenter.PreferencePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户选择偏好页面
 */
public class PreferenceSettingActivity extends BaseRVActivity<List<UserHobbyRequest.DataBean.ChannelBean>> implements PreferenceContract.View {


    @Inject
    public PreferencePresenter mPresenter;

    public static void statActivity(Context mContext) {
        Intent intent = new Intent(mContext, PreferenceSettingActivity.class);
        mContext.startActivity(intent);
    }

    /*
    初始化toolbar
    * */
    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("偏好设置");
    }

    /*当listView完成数据装载时*/
    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preference_setting;
    }

    /*配置views*/
    @Override
    public void configViews() {
        // onRefresh at the end of this method calls the presenter, so the presenter must already
        // be injected when configViews runs.
        initAdapter(PreferenceListAdapter.class, true, false);
        // The divider is 10 dp, converted to pixels for this device.
        mRecyclerView.addDivider(ContextCompat.getColor(this, R.color.common_divider_narrow),
                DensityUtils.dp2px(mContext, 10.0F), 0, 0);
        onRefresh();
    }

    /*配置数据*/
    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    /*注入Activity*/
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /*点击item*/
    @Override
    public void onItemClick(int position) {
    }


    /*获取书籍第一次加载的列表*/
    @Override
    public void showUserHobbies(UserHobbyRequest hobbies) {
        // The header is added only when none exists, so repeated refreshes don't stack headers.
        // The scroll back to the top happens only on that first load.
        if (mAdapter.getHeaderCount() == 0) {
            mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.head_preference_list, parent, false);
                    return itemView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
            mRecyclerView.scrollToPosition(0);//滚动到首位
        }
        // Appends the channels to the list through the base class; hobbies.data is read with no
        // null check.
        addData(hobbies.data.channel);
    }

    /*向服务端请求数据*/
    @Override
    public void onRefresh() {
        // The base refresh runs first, then the new request is made; its result returns in
        // showUserHobbies.
        super.onRefresh();
        mPresenter.getUserHobbies();
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPreferenceSetEvent(PreferenceSetEvent event) {
        // Passes the chosen label id to the presenter, whose reply comes back in
        // onSetedPreference.
        mPresenter.setPreference(event.labelId);
    }


    /*返回结果*/
    @Override
    public void onSetedPreference(SetPreferenceResult setPreferenceResult) {
        // Tells other subscribers that the preference changed so they can reload.
        EventBus.getDefault().post(new RefreshPreferenceSettingEvent());
        MessageUtils.showMessage("设置成功");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

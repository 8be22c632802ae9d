/*
 * Shows whether teenager mode is on, read from the "TEENAGERMODE" preference (false when unset),
 * and opens PwdSettingActivity either to switch the mode (false) or to change the password (true).
 * switchViews redraws the screen from that preference on setup and whenever a
 * TeenagerModeChangedEvent arrives. The event also sets flags so that onResume shows one toast: a
 * password message when isChangePwd is set, otherwise the mode state read again from the
 * preference.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.TeenagerModeChangedEvent;
import com.ixneren.reader.view.roundwidget.RoundTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenageModeActivity extends BaseActivity {
    @Bind(R.id.iv_ic)
    public ImageView iv_ic;
    @Bind(R.id.tv_switch_mode)
    public RoundTextView tv_switch_mode;
    @Bind(R.id.tv_change_pwd)
    public RoundTextView tv_change_pwd;
    @Bind(R.id.tv_teenage_mode_status)
    public TextView tv_teenage_mode_status;
    @Bind(R.id.ll_open_tips)
    public LinearLayout ll_open_tips;

    /**
     * Set by the event handler and cleared in onResume, so any number of events before the next
     * resume produce a single toast.
     */
    public boolean mNeedShowToast = false;
    public boolean isChangePwd = false;

    public static void start(Context context){
        Intent intent=new Intent(context,TeenageModeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_teenage_mode;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {
        switchViews();
        ClickThrottles.throttleClick(tv_switch_mode, view -> {
            PwdSettingActivity.start(TeenageModeActivity.this, false);
        });
        ClickThrottles.throttleClick(tv_change_pwd, view -> {
            PwdSettingActivity.start(TeenageModeActivity.this, true);
        });
    }


    @Override
    public void initDatas() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeenagerModeChange(TeenagerModeChangedEvent event){
        switchViews();
        mNeedShowToast = true;
        isChangePwd = event.isChangePwd;
    }
    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("青少年模式");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toast waits for onResume so it appears once this screen is in front again; the flag
        // is reset first so later resumes do not repeat it.
        if(mNeedShowToast){
            mNeedShowToast = false;
            if(isChangePwd)
                MessageUtils.showMessageInActivity(TeenageModeActivity.class.getName(),"密码修改成功");
            else {
                boolean isTeenageMode = PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false);
                MessageUtils.showMessageInActivity(TeenageModeActivity.class.getName(), isTeenageMode ? "青少年模式已开启" : "青少年模式已关闭");
            }
        }
    }

    private void switchViews(){
        boolean isTeenageMode = PreferenceStore.getInstance().getBoolean("TEENAGERMODE", false);
        // When the mode is on, the tips and icon are hidden and the change-password button is
        // shown; when it is off, the reverse.
        ll_open_tips.setVisibility(isTeenageMode?View.GONE:View.VISIBLE);
        tv_teenage_mode_status.setText(isTeenageMode?"青少年模式已开启":"青少年模式未开启");
        tv_change_pwd.setVisibility(isTeenageMode?View.VISIBLE:View.GONE);
        iv_ic.setVisibility(isTeenageMode?View.GONE:View.VISIBLE);
        tv_switch_mode.setText(isTeenageMode?"关闭青少年模式":"开启青少年模式");
    }

}

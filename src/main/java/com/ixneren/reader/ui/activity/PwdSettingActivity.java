/*
 * Lets the user set, confirm or enter a password of four or more digits to switch teenager mode,
 * or change that password when started with the edit flag. The current step is tracked by which of
 * mPwdStr and mOldPwd are non-empty, so the action button, onBackPressed and the presenter
 * callbacks all read the same two fields to know where the user is. Each submission goes to
 * TeenagerSettingPresenter, whose callbacks either reset the page to its first step or call close.
 * For a mode switch, close flips the static mode flag in MainActivity, persists it and posts
 * TeenagerModeChangedEvent.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.PreferenceStore;
import app.util2.MessageUtils;
import app.util2.KeyboardUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TeenagerModeSetting;
import com.ixneren.reader.support.TeenagerModeChangedEvent;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.ixneren.reader.ui.activity.audiodetail.SmallPlayerManager;
import com.ixneren.reader.ui.contract.TeenagerModeContract;
import com.ixneren.reader.ui.presenter.TeenagerSettingPresenter;
import com.ixneren.reader.view.pwd.PwdInputView;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PwdSettingActivity extends BaseActivity
        implements TeenagerModeContract.View {

    @Bind(R.id.tv_open_tips)
    public TextView tv_open_tips;
    @Bind(R.id.piv_pwd)
    public PwdInputView piv_pwd;
    @Bind(R.id.tv_input_tips)
    public TextView tv_input_tips;
    @Bind(R.id.tv_forget_pwd)
    public TextView tv_forget_pwd;
    @Bind(R.id.tv_action)
    public RoundTextView tv_action;
    @Bind(R.id.tv_action_desc)
    public TextView tv_action_desc;
    @Inject
    public TeenagerSettingPresenter mPresenter;

    /**
     * First entry of a new password, held until the confirmation entry is compared against it;
     * empty means the first entry has not been made yet.
     */
    public String mPwdStr = "";
    /**
     * Old password typed in the edit flow; non-empty means the check step has been handed to the
     * presenter and the page has moved on.
     */
    public String mOldPwd = "";
    /**
     * True for the change-password flow, false for turning teenager mode on or off; set from the
     * "edit" extra.
     */
    public boolean editPwd = false;

    /**
     * Callers choose the flow here; the flag travels as the "edit" extra that initDatas reads.
     */
    public static void start(Context context, boolean editPwd) {
        context.startActivity(new Intent(context, PwdSettingActivity.class)
                .putExtra("edit", editPwd));
    }

    @Override
    public void configViews() {
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pwd_setting;
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        // Must be read before resetOriginalPage, since every label and visibility it sets branches
        // on this flag.
        editPwd = getIntent().getBooleanExtra("edit", false);
        resetOriginalPage();
        // Stays disabled until the change listener sees at least four characters.
        tv_action.setEnabled(false);

        // Below four characters the button is grey and disabled: three digits leave it grey, the
        // fourth turns it main red and enables it, and deleting one greys it again.
        piv_pwd.setOnChangedListener(pwd -> {
            tv_action.getDelegate()
                    .setBackgroundColor((pwd.length() < 4 ? Color.parseColor("#CFCFCF") :
                            getResources().getColor(R.color.main_red)));
            tv_action.setEnabled(pwd.length() >= 4);
        });

        ClickThrottles.throttleClick(tv_action, v -> {

            // Repeats the length rule in case a click arrives while the content is shorter than
            // four.
            if (piv_pwd.getContent().length() < 4) {
                return;
            }

            if (!editPwd) {// 设置密码
                openTeenagerMode();
            } else {// 修改密码
                changePwd();
            }
        });

        ClickThrottles.throttleClick(tv_forget_pwd, v -> {

            // The forgot-password link opens a web page rather than a native screen.
            WebViewActivity.startActivity(this, "https://h5.novel.example/app/appeal/index.html");
        });
    }

    // 打开青少年模式
    private void openTeenagerMode() {
        // Serves both mode directions; which step runs depends on mPwdStr and on whether teenager
        // mode is already on.
        String pwdStr = piv_pwd.getContent();
        if (TextUtils.isEmpty(mPwdStr)) {// 第一次密码输入
            if (MainActivity.getTeenagerMode()) {// 已处于青少年模式，校验密码后关闭
                showDialog();
                // Turning the mode off needs only one entry, so the password goes to the presenter
                // with no confirmation step.
                mPresenter.switchTeenagerMode(pwdStr, 0);
            } else {// 青少年模式打开
                mPwdStr = pwdStr;
                piv_pwd.clear();
                confirmPwd();
            }
        } else {// 密码确认
            if (pwdStr.equals(mPwdStr)) {
                showDialog();
                // Audio playback is stopped before the request to turn the mode on is sent.
                resetAudioPlayer();
                mPresenter.switchTeenagerMode(mPwdStr, 1);
            } else {
                MessageUtils.showMessage("两次密码输入不一致");
                // mPwdStr is kept, so the user retypes only the confirmation, not the first entry.
                piv_pwd.clear();
            }
        }
    }

    // 更改密码
    private void changePwd() {
        String pwdStr = piv_pwd.getContent();
        // Three steps run in order: old password, new password, confirmation. Whether mOldPwd and
        // mPwdStr are empty selects which step this click belongs to.
        if (TextUtils.isEmpty(mOldPwd)) {// 第一次输入原密码，判断正确性
            // Stored before the check returns, so later clicks and onBackPressed treat the
            // old-password step as done.
            mOldPwd = pwdStr;
            showDialog();
            mPresenter.checkPwd(mOldPwd);
        } else {
            if (TextUtils.isEmpty(mPwdStr)) {// 输入新密码
                mPwdStr = pwdStr;
                piv_pwd.clear();
                confirmPwd();
            } else {// 确认新密码
                if (mPwdStr.equals(pwdStr)) {
                    showDialog();
                    mPresenter.changePwd(mPwdStr, mOldPwd);
                } else {
                    MessageUtils.showMessage("两次密码输入不一致");
                    // Unlike the opening flow, a mismatch discards the first new entry and returns
                    // to the new-password step.
                    mPwdStr = "";
                    piv_pwd.clear();
                    inputNewPwdForEdit();
                }
            }

        }
    }

    /**
     * Closes the small floating player and resets the shared player instance.
     */
    private void resetAudioPlayer() {
        SmallPlayerManager.getInstance().closeSmallPlayer();
        PlayerManager.Companion.getInstance().reset();
    }

    @SuppressLint("SetTextI18n")
    private void resetOriginalPage() {
        // Returns to the first step by clearing both stored passwords and the input. With editPwd
        // the page reads as a password change; otherwise it asks for the password if teenager mode
        // is on, or shows the opening tips and a next button if it is off.
        mPwdStr = "";
        mOldPwd = "";
        piv_pwd.clear();
        tv_title.setText(editPwd ? "修改密码" : (MainActivity.getTeenagerMode() ? "输入密码" : "设置密码"));
        tv_action_desc.setText(editPwd ? "修改密码" : (MainActivity.getTeenagerMode() ? "输入密码" : "设置密码"));
        tv_open_tips.setVisibility(!editPwd && !MainActivity.getTeenagerMode() ? View.VISIBLE : View.GONE);
        tv_action.setText(!editPwd && !MainActivity.getTeenagerMode() ? "下一步" : "确定");
        tv_input_tips.setVisibility(editPwd ? View.VISIBLE : View.GONE);
        tv_forget_pwd.setVisibility(editPwd ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the labels to the confirmation step; the caller clears the input itself.
     */
    private void confirmPwd() {
        tv_action_desc.setText("确认密码");
        tv_action.setText("确定");
        tv_title.setText("");
    }

    @SuppressLint("SetTextI18n")
    private void inputNewPwdForEdit() {
        // Labels for the new-password step of the edit flow; the old-password tips and the forgot
        // link stay hidden from here on.
        tv_action_desc.setText("输入新密码");
        tv_title.setText("修改密码");
        tv_action.setText("下一步");
        tv_input_tips.setVisibility(View.GONE);
        tv_forget_pwd.setVisibility(View.GONE);
    }

    private void close() {
        // Only a mode switch changes the global flag: the previous value is kept in
        // sIsTeenagerModeBeforeChanged and the new one is stored under TEENAGERMODE. A password
        // change leaves the mode as it is.
        if (!editPwd) {
            MainActivity.sIsTeenagerModeBeforeChanged = MainActivity.sIsTeenagerMode;
            MainActivity.sIsTeenagerMode = !MainActivity.sIsTeenagerMode;
            PreferenceStore.getInstance().putBoolean("TEENAGERMODE",
                    MainActivity.sIsTeenagerMode);
        }

        // The event carries editPwd so subscribers can tell a password change from a mode switch.
        EventBus.getDefault().post(new TeenagerModeChangedEvent(editPwd));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the input focusable and shows the keyboard each time the screen comes back to the
        // front.
        piv_pwd.getInputView().setFocusable(true);
        piv_pwd.getInputView().setFocusableInTouchMode(true);
        piv_pwd.getInputView().requestFocus();
        KeyboardUtils.showSoftInput(this, piv_pwd.getInputView());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        // Any request error sends the user back to the first step with all entries cleared.
        hideDialog();
        resetOriginalPage();
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void switchTeenagerMode(TeenagerModeSetting.DataBean data, String msg) {
        hideDialog();

        // A non-null data object counts as success; otherwise the server message is shown and the
        // page restarts.
        if (data != null) {
            close();
        } else {
            MessageUtils.showMessage(msg);
            resetOriginalPage();
        }
    }

    @Override
    public void changePwd(boolean success, String msg) {
        hideDialog();
        if (success) {
            close();
        } else {
            MessageUtils.showMessage(msg);
            resetOriginalPage();
        }
    }

    @Override
    public void checkOldPwd(boolean canChangePwd, String msg) {
        // Once the check returns, the old password is cleared from the input and the page moves to
        // the new-password step.
        hideDialog();
        piv_pwd.clear();
        inputNewPwdForEdit();
    }

    @Override
    public void onBackPressed() {

        // Back steps one stage at a time. In the edit flow it goes from confirmation to new
        // password, from new password to the start, and leaves the screen only from the first
        // step. In the opening flow a stored first entry resets the page before back can leave.
        if (editPwd) {
            if (TextUtils.isEmpty(mOldPwd)) {
                super.onBackPressed();
            } else {
                if (TextUtils.isEmpty(mPwdStr)) {
                    resetOriginalPage();
                } else {
                    mPwdStr = "";
                    inputNewPwdForEdit();
                }
            }
        } else {
            if (TextUtils.isEmpty(mPwdStr)) {
                super.onBackPressed();
            } else {
                resetOriginalPage();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button goes through onBackPressed, so it steps back the same way the
        // system back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        // If the superclass handler throws, the item is still tracked and true is returned as
        // handled.
        boolean retValue;
        try {
            retValue = super.onOptionsItemSelected(item);
        } catch (Exception e) {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return retValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

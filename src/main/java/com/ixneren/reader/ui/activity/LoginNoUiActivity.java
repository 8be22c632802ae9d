/*
 * Logs in silently on launch and closes itself, drawing a transparent full-screen window with no
 * visible interface. configViews chooses credentials from PreferenceStore, and LoginPresenter
 * reports back through loginSuccess, loginFail or showError. On success it saves the login model,
 * raises the main-screen tip flags and posts user-refresh and login-end events. It then reports
 * either a registration or a login to analytics depending on newFlag, resumes the image task chain
 * and finishes. A failed login, an error or the back key all close the screen without a
 * transition.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.util2.ImageHelper;
import app.util2.ActivityStackManager;
import app.util2.PreferenceStore;
import app.util2.StatusBarUtils;
import app.util2.MessageUtils;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.ui.presenter.LoginPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginNoUiActivity extends BaseActivity implements LoginContract.View {

    public static final String HAS_NEXT_ACTION = "HAS_NEXT_ACTION";
    @Inject
    public LoginPresenter mPresenter;
    //是否有下一个执行动作
    public boolean mHasNextAction;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        // Sets full screen, then clears that flag again. The light-status-bar and
        // layout-fullscreen flags then let the content draw behind the transparent status bar with
        // dark icons.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        isNeedSetStatusBar = false;
        return R.layout.activity_no_ui;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        // Defaults to false when the caller did not pass the extra.
        mHasNextAction = getIntent().getBooleanExtra(HAS_NEXT_ACTION, false);
    }

    @Override
    public void configViews() {

        mPresenter.attachView(this);
        PreferenceStore ue = PreferenceStore.getInstance();

        //普通用户
        String regularUserName = ue.getString("USER_NAME");
        String regularUserPwd = ue.getString("USER_PSW");

        //匿名用户
        String anonymousUserName = ue.getString("ANONYMOUS_USER_NAME");
        String anonymousUserPsw = ue.getString("ANONYMOUS_USER_PSW");

        // The regular account is used only when both name and password are non-empty. Otherwise
        // the anonymous pair is tried under the same rule, and null credentials are passed when
        // neither pair is complete.
        if (!TextUtils.isEmpty(regularUserName) && !TextUtils.isEmpty(regularUserPwd)) {
            mPresenter.login(regularUserName, regularUserPwd);
        } else if (!TextUtils.isEmpty(anonymousUserName) && !TextUtils.isEmpty(anonymousUserPsw)) {
            mPresenter.login(anonymousUserName, anonymousUserPsw);
        } else {
            mPresenter.login(null, null);
        }

    }

    @Override
    public void loginSuccess(UserLoginModel model) {
        PreferenceStore ue = PreferenceStore.getInstance();
        ue.putBoolean("MAIN_SHOW_TIP1", true);
        ue.putBoolean("MAIN_SHOW_TIP2", true);
        //登录成功 保存模型
        UserSession.getInstance().saveLoginModel(model, this);

        EventBus.getDefault().post(new RefreshUserInfoEvent());
        EventBus.getDefault().post(new LoginEndEvent());

        // A newFlag of 1 is reported as a registration and also posts a RegisterEvent; any other
        // value is reported as a login.
        if (model.data.newFlag == 1) {
            AnalyticsReporter.getInstance().trackRegisterSuccess();
            EventBus.getDefault().post(new RegisterEvent(3));
        } else {
            AnalyticsReporter.getInstance().trackLoginSuccess();
        }
        ImageHelper.resumeTaskChain();
        // The transition is suppressed only when the caller asked for a next action.
        if (mHasNextAction) {
            overridePendingTransition(0, 0);
        }
        finish();
    }

    @Override
    public void showSmsCode(BaseBean model) {

    }

    @Override
    public void loginFail(ApiException exception) {
        // The message is addressed to the class name of the activity directly below this one in
        // the stack, because this screen closes immediately afterwards.
        MessageUtils.showMessageInActivity(ActivityStackManager.getInstance().getSecondTopActivity().getClass().getName(), "网络不给力，请稍后再试");
        close();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Exception e) {
        close();
    }

    /**
     * Finishes with no exit animation; every failure path and the back key go through here.
     */
    private void close() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public static void startActivity(Context cxt, boolean hasNextAction) {
        Intent intent = new Intent(cxt, LoginNoUiActivity.class);
        intent.putExtra(HAS_NEXT_ACTION, hasNextAction);
        // The application context is not an Activity, so the launch needs FLAG_ACTIVITY_NEW_TASK.
        // From an Activity, the enter animation is turned off instead.
        if (cxt instanceof ReaderApplication) {
            cxt.startActivity((intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        } else {
            cxt.startActivity(intent);
            if (cxt instanceof Activity)
                ((Activity) cxt).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that was attached in configViews.
        mPresenter.detachView();
    }
}

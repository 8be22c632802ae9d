/*
 * Deprecated entry screen that starts third-party logins through SnsLoginHelper and links to phone
 * or account login and to the bookshop. It implements the login view contract, but those callbacks
 * only hide the progress dialog. The end of a login arrives as a LoginEndEvent on the main thread,
 * which either finishes this screen or first launches MainActivity and closes this screen after a
 * delay. The injected presenter is attached in initDatas, detached in onDestroy, and also holds
 * the delayed-close subscription. Results from the social SDK come back through onActivityResult,
 * which forwards them to UMShareAPI.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Bind;

import app.util2.ActivityStackManager;
import app.util2.CacheRx;
import app.util2.ClickThrottles;
import app.login.sns.SnsLoginHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.elsatia.pay.UnitPay;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入登录注册
 */
@Deprecated
public class PreLoginActivity extends BaseFullScreenActivity implements LoginContract.View {

    @Bind(R.id.ll_huawei_login)
    public LinearLayout mLlHuaweiLogin;
    @Bind(R.id.ll_qq_login)
    public LinearLayout mLlQqLogin;
    @Bind(R.id.ll_wechat_login)
    public LinearLayout mLlWechatLogin;
    @Bind(R.id.ll_mobile_login)
    public LinearLayout mLlMobileLogin;
    @Bind(R.id.tv_login_other)
    public TextView mTvLoginOther;
    @Bind(R.id.group_other)
    public Group mGroupOther;
    @Bind(R.id.tv_pre_login_title)
    public TextView mTvPreLoginTitle;
    @Bind(R.id.tv_to_bookshop)
    public TextView mTvToBookshop;

    @Inject
    public LoginPresenter mPresenter;

    public int defultSnsType = 0;

    public static void start(Context context) {
        // This does not open this screen; it opens LoginActivity with the same arguments as the
        // mobile-login row.
        LoginActivity.startActivity(context, 3, 0);
    }

    @Override
    public void configViews() {
        // The flag is set before the base configViews runs.
        isLightStatusBar = true;
        super.configViews();
        // The Huawei row is only made visible on the Huawei channel, after UnitPay is initialised
        // with the array {4}.
        if (MainActivity.isHuaWeiChannel(mContext)) {
            UnitPay.init(this, new int[]{4});
            mLlHuaweiLogin.setVisibility(View.VISIBLE);
        }
        // For a logged-in user, the other login methods are hidden.
        if (ReaderApplication.getInstance().isLoggedIn()) {
            mGroupOther.setVisibility(View.GONE);
        }
        setSwipeBackEnable(false);
        // Each throttled click creates a fresh SnsLoginHelper. The row picks the number passed to
        // startLogin: 1 for QQ, 2 for WeChat, 6 for Huawei, and 3 for the Weibo icon in the popup.
        ClickThrottles.throttleClick(mLlQqLogin, click -> new SnsLoginHelper(PreLoginActivity.this).startLogin(1));
        ClickThrottles.throttleClick(mLlWechatLogin, click -> new SnsLoginHelper(PreLoginActivity.this).startLogin(2));
        ClickThrottles.throttleClick(mLlHuaweiLogin, click -> new SnsLoginHelper(PreLoginActivity.this).startLogin(6));
        ClickThrottles.throttleClick(mTvLoginOther, click -> loginOther());
        ClickThrottles.throttleClick(mLlMobileLogin, click -> LoginActivity.startActivity(mContext, 3, 0));
        ClickThrottles.throttleClick(mTvToBookshop, click -> LoginNoUiActivity.startActivity(mContext, true));
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    /**
     * Left empty; this screen reacts to a finished login in onGetLoginEndEvent instead.
     */
    @Override
    public void loginSuccess(UserLoginModel model) {
    }

    /**
     * loginFail, complete and showError all only dismiss the progress dialog.
     */
    @Override
    public void loginFail(ApiException e) {
        hideDialog();
    }

    @Override
    public void showSmsCode(BaseBean model) {
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }


    //弹窗显示其他登录方式（微博、账号）
    private void loginOther() {
        // The view is inflated with no parent because the PopupWindow hosts it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_login_other, null, false);
        View ivWeiboLogin = contentView.findViewById(R.id.iv_weibo_login);
        View ivAcountLogin = contentView.findViewById(R.id.iv_acount_login);
        ClickThrottles.throttleClick(ivWeiboLogin, view -> new SnsLoginHelper(this).startLogin(3));
        ClickThrottles.throttleClick(ivAcountLogin, view -> LoginActivity.startActivity(mContext, 3, 1));

        // A focusable popup with a background drawable set, together with outside-touchable, lets
        // a tap outside or the back key dismiss it.
        PopupWindow loginOtherPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        loginOtherPopupWindow.setOutsideTouchable(true);
        loginOtherPopupWindow.setTouchable(true);
        loginOtherPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored to the bottom of the content view and shifted by the content
        // view's screen top. If that top is at y=72, the y offset passed is -72.
        int location[] = new int[2];
        View parent = getWindow().getDecorView().findViewById(android.R.id.content);
        parent.getLocationOnScreen(location);
        // The window is dimmed to 0.6 while the popup shows, and the dismiss listener restores it
        // to 1.
        backgroundAlpha(this, 0.6f);
        loginOtherPopupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        loginOtherPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(PreLoginActivity.this, 1f);
            }
        });
    }

    /**
     * This sets the window's alpha attribute and adds FLAG_DIM_BEHIND. The flag is added on every
     * call and never cleared; only the alpha is restored.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_prelogin;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so the social login SDK receives its authorization callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(LoginEndEvent event) {
        // If MainActivity is already in the activity stack, closing this screen is enough.
        if (ActivityStackManager.getInstance().getActivity(MainActivity.class) != null) {
            finish();
        } else {
            // Otherwise MainActivity is started first. A 2000 ms main-thread timer then finishes
            // this screen and PreferenceSelectionActivity.
            MainActivity.startActivity(this, true);
            //延迟2秒关闭本页面
            DisposableObserver disposable = CacheRx.subscribeWithCache(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    finish();
                    ActivityStackManager.getInstance().finishActivity(PreferenceSelectionActivity.class);
                }
            });
            // The timer's disposable is handed to the presenter's subscriptions.
            mPresenter.addSubscrebe(disposable);
        }
    }
}

/*
 * Holds an invisible, animation-free screen open while account information loads, then closes it.
 * A one-shot RxJava countdown polls MainActivity.sAcountInfoResult every 500 ms, up to ten times.
 * When the value is present, or the ten ticks run out, the screen closes. A RefreshUserIconEvent
 * or the back key closes it early as well. Every exit goes through close(), which stops the
 * countdown before finishing, so no tick can reach a finished activity.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.util2.ImageHelper;
import app.util2.CacheRx;
import app.util2.StatusBarUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.RefreshUserIconEvent;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoGetProgressNoUiActivity extends BaseActivity {
    public static final String HAS_NEXT_ACTION = "HAS_NEXT_ACTION";
    public boolean mHasNextAction;
    public boolean isLogin;
    public DisposableObserver<Long> subscribe;

    /**
     * Starts the screen and stores hasNextAction in the intent, which initDatas reads back into
     * mHasNextAction.
     */
    public static void startActivity(Context context, boolean hasNextAction) {
        Intent intent = new Intent(context, UserInfoGetProgressNoUiActivity.class);
        intent.putExtra(HAS_NEXT_ACTION, hasNextAction);
        // An Application context is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        if (context instanceof ReaderApplication) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startActivity(intent);
            // Only an Activity can override its transition; passing 0, 0 removes the enter
            // animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Sets FLAG_FULLSCREEN and then clears it again through the attributes. The window ends up
        // drawing under a transparent, light-icon status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setStatusBarColor(this, 0);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        isNeedSetStatusBar = false;
        return R.layout.activity_no_ui;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initDatas() {
        mHasNextAction = getIntent().getBooleanExtra(HAS_NEXT_ACTION, false);
    }

    @Override
    public void configViews() {
        isLogin = false;
        // interval emits 0, 1, 2 and so on, and take(10) stops after ten ticks, about five
        // seconds. The map turns each tick into a count of 10 down to 1: tick 0 becomes 10 and
        // tick 9 becomes 1.
        subscribe = CacheRx.subscribeWithCache(Observable
                .interval(500, TimeUnit.MILLISECONDS)
                .take(10)
                .map(aLong -> 10 - aLong), new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // Calling onComplete here ends the wait early. close() then disposes the observer,
                // so no more ticks arrive.
                if (MainActivity.sAcountInfoResult != null) {
                    ImageHelper.resumeTaskChain();
                    onComplete();
                }
                System.out.println(aLong);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
                if (!isLogin) {
                    close();
                }
            }
        });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshUserIconEvent(RefreshUserIconEvent event) {
        ImageHelper.resumeTaskChain();
        close();
    }

    private void close() {
        // Disposes before finish so that the countdown cannot call back into a finished activity.
        subscribe.dispose();
        finish();
        overridePendingTransition(0, 0);
    }
}

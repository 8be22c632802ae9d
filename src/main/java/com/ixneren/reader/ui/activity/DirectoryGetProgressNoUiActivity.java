/*
 * Shows an empty screen with no transition animation that waits up to about five seconds for the
 * user to be logged in, then closes itself. configViews starts a 500 ms interval. On each tick it
 * checks the stored login flag and MainActivity.sAcountInfoResult. On the first tick where the
 * flag is true and the result is non-null, it resumes ImageHelper's task chain and closes. If all
 * ten ticks pass without that, onComplete closes it instead.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.util2.ImageHelper;
import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.util2.StatusBarUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class DirectoryGetProgressNoUiActivity extends BaseActivity {

    public static final String HAS_NEXT_ACTION = "HAS_NEXT_ACTION";
    public boolean mHasNextAction;
    /**
     * Set once login is seen, so onComplete knows the screen has already been closed by onNext.
     */
    public boolean isLogin;
   public DisposableObserver subscribe;

    /**
     * Disposing first stops any further onNext or onComplete calls, so close cannot run twice from
     * the interval. The zero transition removes the exit animation.
     */
    private void close() {
        subscribe.dispose();
        finish();
        overridePendingTransition(0, 0);
    }

    public static void startActivity(Context context, boolean hasNext) {
        Intent intent = new Intent(context, DirectoryGetProgressNoUiActivity.class);
        intent.putExtra(HAS_NEXT_ACTION, hasNext);
        // An application context is not an activity, so it needs FLAG_ACTIVITY_NEW_TASK to start
        // one. It also has no transition to suppress.
        if (context instanceof ReaderApplication) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void configViews() {
        isLogin = false;
        // Polls the login state every 500 ms, at most 10 times, then closes
        subscribe = CacheRx.subscribeWithCache(Observable.interval(500, TimeUnit.MILLISECONDS)
                .take(10)
                .map(aLong -> 10 - aLong),new DisposableObserver<Long>() {
            @Override
            public void onComplete() {
                if (!isLogin) {
                    close();
                }
            }

            @Override
            public void onNext(Long aLong) {
                if (PreferenceStore.getInstance().getBoolean("READ_UI_USER_IS_LOGIN") && null != MainActivity.sAcountInfoResult) {
                    ImageHelper.resumeTaskChain();
                    isLogin = true;

                    close();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        // Sets fullscreen and then clears that flag again, leaving only layout-fullscreen with a
        // transparent, light status bar drawn over the content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setStatusBarColor(this, 0);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        isNeedSetStatusBar = false;
        return R.layout.activity_no_ui;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        // Defaults to false when the caller gave no extra.
        mHasNextAction = getIntent().getBooleanExtra(HAS_NEXT_ACTION, false);
    }

    @Override
    public void onBackPressed() {
        // Back also stops the polling before finishing.
        close();
    }
}

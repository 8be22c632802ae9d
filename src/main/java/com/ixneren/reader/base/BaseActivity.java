/*
 * Base for the reader's activities. onCreate installs a view factory that restyles
 * default-typeface text, then sets the content from a data binding or a layout id and applies the
 * status bar settings. It then binds views and calls the subclass hooks setupActivityComponent,
 * initToolBar, initDatas, restoreState and configViews in that order. The class also tracks resume
 * state and offers helpers for status bar and view visibility.
 */
package com.ixneren.reader.base;

import androidx.annotation.DrawableRes;
import androidx.core.view.LayoutInflaterCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import app.util2.BuildUtils;
import app.util2.PreferenceStore;
import app.util2.StatusBarUtils;
import app.swipe.back.SwipeBackManager;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.CrashHandler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public Context mContext;
    public ViewDataBinding dataBinding;
    public View decodeView;
    public boolean isLoadFinish;
    public boolean mNowMode;
    public boolean networkAvailable; //网络是否可用

    public int mDefaultFragmentBackground = 0;

    public int getDefaultFragmentBackground() {
        return mDefaultFragmentBackground;
    }

    public void setDefaultFragmentBackground(@DrawableRes int drawableRes) {
        this.mDefaultFragmentBackground = drawableRes;
    }

    public Toolbar mCommonToolbar;

    public TextView tv_title;

    public boolean isResumed;
    public int mThemeId;

    /**
     * 清除窗口和DecorView的默认背景
     */
    public void onActivityCreate() {
        // ColorDrawable(0) is a fully transparent color. The decor view's own background is then
        // removed as well.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //默认字体的TextView改用SANS_SERIF并加大字间距
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Installed before super.onCreate because an inflater accepts only one factory, and
        // AppCompat sets its own during onCreate only when none is present. This factory forwards
        // to getDelegate().createView so AppCompat's widget substitution still happens.
        LayoutInflaterCompat.setFactory2(layoutInflater, new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(String s, Context context, AttributeSet attributeSet) {
                return null;
            }

            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

                // A null result goes back to the inflater, which then builds the view itself
                // without this restyling.
                View textView = getDelegate().createView(parent, name, context, attrs);
                if (textView != null && textView instanceof TextView) {
                    Typeface typeface = ((TextView) textView).getTypeface();
                    // This is a reference comparison, so only views holding exactly the
                    // Typeface.DEFAULT instance are changed. Any other typeface instance is kept.
                    if (typeface == Typeface.DEFAULT) {
                        ((TextView) textView).setTypeface(Typeface.SANS_SERIF);

                        // setLetterSpacing exists only from API 21.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ((TextView) textView).setLetterSpacing(0.03f);
                        }
                    }
                }
                return textView;
            }
        });


        super.onCreate(savedInstanceState);
        dataBinding = getDataBinding();
        // getDataBinding returns null unless a subclass overrides it, and in that case getLayoutId
        // supplies the layout.
        if (dataBinding != null) {
            setContentView(dataBinding.getRoot());
        } else {
            setContentView(getLayoutId());
        }

        if (isNeedSetStatusBar) {
            // statusBarColor is an ARGB int, so the default Color.BLACK (0xFF000000) is negative
            // and matches neither branch. The same holds for any color with alpha above 0x7F. Only
            // exactly 0 takes the transparent path.
            if (statusBarColor > 0) {
                //设置状态栏颜色
                StatusBarUtils.setStatusBarColor(this, statusBarColor);
            } else if (statusBarColor == 0) {
                StatusBarUtils.setTransparent(this);
            }
        }
        StatusBarUtils.setLightMode(this, true);

        if (BuildUtils.isLightStatusBarSupported()) {
            // setSystemUiVisibility replaces every system UI flag with this single one rather than
            // adding to them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        onActivityCreate();
        mContext = this;
        networkAvailable = CrashHandler.getInstance().isNetworkAvailable(ReaderApplication.getInstance());


        // Binding comes before the hooks below so that @Bind fields, including a subclass's, are
        // filled when initDatas and configViews run.
        ButterKnife.bind(BaseActivity.this);
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        mCommonToolbar = ButterKnife.findById(this, R.id.toolbar);
        tv_title = ButterKnife.findById(this, R.id.tv_title);
        // If the layout has no view with id toolbar, initToolBar is skipped and no support action
        // bar is set.
        if (mCommonToolbar != null) {

            initToolBar();
            setSupportActionBar(mCommonToolbar);

        }
        initDatas();
        // Saved state is restored after initDatas and before configViews, so views can be
        // configured from the restored values.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        configViews();
        if (isSwipeEnabled) {
            SwipeBackManager.getInstance().addActivity(this);
        }
        // This is a snapshot of the isNight preference taken at creation. The shown code never
        // refreshes it.
        mNowMode = PreferenceStore.getInstance().getBoolean("isNight");
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        dismissDialog();
        setContentView(R.layout.view_null);
    }

    public abstract void initToolBar();

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity. Every return path records the item with trackMenuItem
        // exactly once.
        if ( id == android.R.id.home) {
            finish();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean isSuper = false;
        // An exception from the superclass handler is swallowed, and the item is reported as
        // handled.
        try {
            isSuper = super.onOptionsItemSelected(item);
        } catch (Exception e) {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return isSuper     ;
    }

    /**
     * 初始化页面配置
     */
    public abstract void configViews();

    /**
     * 这个Activity 是否允许进行滑动返回
     */
    public boolean isSwipeEnabled = false;

    public boolean swipeBackPriority() {
        // True while the fragment back stack holds zero or one entry.
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.isSwipeEnabled = enable;
    }

    /**
     * 页面数据初始化
     */
    public abstract void initDatas();

    /**
     * 获取布局文件的id
     *
     * @return id
     */
    public abstract int getLayoutId();

    public ViewDataBinding getDataBinding() {
        return null;
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    public int statusBarColor = Color.BLACK;
    public View statusBarView = null;//状态栏
    /**
     * These three fields are read in onCreate, so a subclass must set them in its initializers or
     * before calling super.onCreate.
     */
    public boolean isNeedSetStatusBar = true;

    //隐藏状态栏
    public void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // OR sets only the fullscreen bit, and showStatusBar clears it with AND NOT, so all other
        // window flags are kept.
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    //显示状态栏
    public void showStatusBar() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags = attr.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(statusBarColor);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public void visible(View... views) {
        // Null or empty arrays do nothing, and null entries are skipped. gone follows the same
        // rules.
        if (views == null || views.length <= 0) {
            return;
        }

        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public void gone(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }

        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    public boolean isVisible(View v) {

        // v must be non-null. INVISIBLE and GONE both give false.
        return v.getVisibility() == View.VISIBLE;

    }




    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }


}

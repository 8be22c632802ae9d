/*
 * Lays the toolbar under a transparent status bar. configViews makes the toolbar taller by the
 * status bar height and pads its top by the same amount, then switches to full-screen layout.
 */
package com.ixneren.reader.base;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import app.util2.StatusBarUtils;

import com.ixneren.reader.R;

import app.util2.ScreenUtils;

public abstract class BaseFullScreenActivity extends BaseActivity {

    public boolean isLightStatusBar = false;

    @Override
    public void configViews() {
        if (mCommonToolbar != null) {
            //Toolbar高度加上状态栏高度，并用顶部内边距让出状态栏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            // The cast requires MarginLayoutParams, and the height is set on the live params
            // object. Example: a 168px action bar plus a 72px status bar gives 240px, with 72px
            // top padding.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCommonToolbar.getLayoutParams();
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
            layoutParams.height = (int) (getResources().getDimension(typedValue.resourceId) + statusBarHeight);
            mCommonToolbar.setPadding(0, statusBarHeight, 0, 0);


        }
        StatusBarUtils.setStatusBarColor(this, 0);
        // This replaces all system UI flags, which clears the light status bar flag set in
        // BaseActivity.onCreate. Light mode is requested again only when isLightStatusBar is true.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (isLightStatusBar) {
            StatusBarUtils.setLightMode(this, true);
        }

    }
}

/*
 * Test screen that turns a full-screen window's status bar on and off. The layout step sets
 * FLAG_FULLSCREEN and clears isNeedSetStatusBar. configViews then builds a status bar view and
 * shows it. The open and close handlers hide the bar or show it again, and finish clears the
 * full-screen flag before the activity leaves.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.util2.StatusBarUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

@Deprecated
public class TestActivity extends BaseActivity {
    public final String TAG = TestActivity.class.getSimpleName();
    public static final String INTENT_ID = "bookId";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_INDEX = "index";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        // Both the flag and the window setting are applied inside getLayoutId, so they are in
        // place by the time the layout id is returned.
        isNeedSetStatusBar = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_test;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    public String bookId;
    public String title;
    public int index;

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        // Kept in the inherited decodeView field because close reuses it to reapply the layout
        // flag.
        decodeView = getWindow().getDecorView();
        statusBarColor = 0xcc000000;
        // statusBarColor and the created view get the same value, so the shown bar and the stored
        // colour match.
        statusBarView = StatusBarUtils.createStatusBarView(this, 0xcc000000);
        showStatusBar();
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the content lay out under the status bar area
        // instead of below it.
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("");
    }


    /**
     * The single View parameter matches the signature Android needs for a click handler named in a
     * layout's onClick attribute.
     */
    public void open(View view) {
        hideStatusBar();
    }


    public void close(View view) {
        showStatusBar();
        // Reapplies the layout flag after showing the bar, in the same order configViews uses at
        // startup.
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void finish() {
        // The full-screen flag is cleared before super.finish, so the window leaves full-screen as
        // the activity closes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.finish();
    }

}

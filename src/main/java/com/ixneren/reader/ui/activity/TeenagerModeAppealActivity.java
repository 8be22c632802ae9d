/*
 * Shows the teenager-mode appeal screen, where a tap on the appeal row opens the appeal web page
 * in WebViewActivity, with repeat taps throttled by ClickThrottles.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * Desc: 青少年申述界面
 */
public class TeenagerModeAppealActivity extends BaseActivity {

    @Bind(R.id.rl_appeal)
    public RelativeLayout rl_appeal;

    public static void start(Context context) {
        Intent intent = new Intent(context, TeenagerModeAppealActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        // The lambda passes this activity as the context for WebViewActivity, and the throttle
        // wrapper keeps quick repeat taps from stacking several web pages.
        ClickThrottles.throttleClick(rl_appeal, o -> WebViewActivity.startActivity(this, "https://h5.novel.example/app/appeal/index.html"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_teenager_mode_appeal;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
        // Blanks the toolbar's own title so the heading text comes only from tv_title.
        mCommonToolbar.setTitle("");
        tv_title.setText("青少年模式申诉");
    }
}

/*
 * Whatever the incoming intent holds, this screen starts FlashActivity and finishes at once, so it
 * never stays on the back stack and passes none of the intent's data on.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixneren.reader.ui.AnalyticsSupportedActivity;

/**
 * 中间跳转类
 */
public class WebBridgeActivity extends AnalyticsSupportedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent tIntent = getIntent();
        tIntent.getScheme();
        tIntent.getData();
        // 始终跳转到启动页
        Intent sendIntent = new Intent(this, FlashActivity.class);
        startActivity(sendIntent);
        finish();

    }
}

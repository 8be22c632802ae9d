/*
 * A plain Activity that shows a phone-binding prompt: the message comes from the "content" extra,
 * or SECURITE_NEED when that extra is empty. Confirming opens BindMobileActivity and closes this
 * screen; cancelling only closes it.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CommonDialogActivity extends Activity {


    public TextView tv_updateContent, tv_updateCancel, tv_update;

    /**
     * Prompt texts; SECURITE_NEED is also the fallback when no content is given.
     */
    public static final String COMMENT_NEED = "根据相关网络安全条例，发布评论需绑定你的手机号";
    public static final String SECURITE_NEED = "为了您的账号安全，\n建议您进行手机号验证";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_dialog);
        // init() runs after setContentView because findViewById needs the inflated layout.
        init();
        String content = getIntent().getStringExtra("content");
        // Both a null and an empty extra fall back to SECURITE_NEED.
        if (TextUtils.isEmpty(content)) {
            tv_updateContent.setText(SECURITE_NEED);
        } else {
            tv_updateContent.setText(content);
        }
        ClickThrottles.throttleClick(tv_update, v -> {
            BindMobileActivity.startActivity(this);
            // Finishing after the launch takes this prompt off the back stack.
            finish();
        });
        ClickThrottles.throttleClick(tv_updateCancel,v->{
            finish();
        });
    }

    private void init() {
        tv_updateContent = findViewById(R.id.tv_updateContent);
        tv_updateCancel = findViewById(R.id.tv_updateCancel);
        tv_update = findViewById(R.id.tv_update);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}

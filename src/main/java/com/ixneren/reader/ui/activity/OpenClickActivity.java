/*
 * Opens when a push notification from a vendor channel is tapped. It reads the push JSON, reports
 * the open to JPush and routes the user onward. If SFUtils finds its config in the extras, that
 * config handles the navigation. Otherwise the extras are parsed into a PushBean, its task id is
 * stored and posted as an event, and MainActivity is started with the bean attached.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util2.ConfigStore;

import cn.jpush.android.api.JPushInterface;

import com.ixneren.reader.model.PushBean;
import com.ixneren.reader.receive.SFUtils;
import com.ixneren.reader.support.PushOpenedEvent;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/**
 * @describe 极光推送
 */

public class OpenClickActivity extends Activity {
    public static final String KEY_MSGID = "msg_id";
    public static final String KEY_WHICH_PUSH_SDK = "rom_type";
    public static final String KEY_TITLE = "n_title";
    public static final String KEY_CONTENT = "n_content";
    public static final String KEY_EXTRAS = "n_extras";
    public static final String TAG = "OpenClickActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    private void handleOpenClick() {
        Logger.e(TAG,"厂商通道");
        // The payload comes from the intent's data URI first; the "JMessageExtra" extra is used
        // only when that is absent or empty.
        String data = getIntent().getData() != null ? getIntent().getData().toString() : null;
        if (TextUtils.isEmpty(data)) {
            if (getIntent().getExtras() != null) {
                data = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg_id = jsonObject.optString(KEY_MSGID);
            // A missing rom_type yields 0, which is passed on as a byte.
            byte type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String jTitle = jsonObject.optString(KEY_TITLE);
            String jContent = jsonObject.optString(KEY_CONTENT);
            String jExtras = jsonObject.optString(KEY_EXTRAS);
            JPushInterface.reportNotificationOpened(this, msg_id, type);
            //读取sf配置
            String sfConfig = SFUtils.readSFConfig(jExtras);
            // The SF config takes precedence, so MainActivity is not started on this path.
            if (!TextUtils.isEmpty(sfConfig)) {
                //sf 跳推送通知
                SFUtils.trackAppOpenNotification(this, sfConfig, String.valueOf(msg_id), jTitle, jContent);
                SFUtils.handleSFConfig(this, sfConfig);
                finish();
                return;
            }
            if (!TextUtils.isEmpty(jExtras)) {
                Intent intent = new Intent();
                // If parsing throws, the error is logged and MainActivity still starts, without
                // the "push" extra when fromJson itself failed.
                try {
                    PushBean push = new Gson().fromJson(jExtras, PushBean.class);
                    intent.putExtra("push", push);
                    ConfigStore.getInstance().put("PUSH_OPENED", push.k17_data.pushTaskId);
                    EventBus.getDefault().post(new PushOpenedEvent(push.k17_data.pushTaskId));
                } catch (Exception e) {
                    Logger.e(e, "");
                }
                // MainActivity is named by a string, so renaming that class breaks this launch
                // without a compile error.
                ComponentName componentName = new ComponentName(this.getPackageName(), "com.ixneren.reader.ui.activity.MainActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(componentName);
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a vendor code to a channel name; any code not listed, including 0, gives "jpush".
     */
    private String getPushSDKName(byte code) {
        String tp = "jpush";
        switch (code) {
            case 1: {
                tp = "xiaomi";
            }
            break;
            case 2: {
                tp = "huawei";
            }
            break;
            case 3: {
                tp = "meizu";
            }
            break;
            case 4: {
                tp = "oppo";
            }
            break;
            case 8: {
                tp = "fcm";
            }
            break;
            case 5: {
                tp = "vivo";
            }
            break;
        }

        return tp;
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}

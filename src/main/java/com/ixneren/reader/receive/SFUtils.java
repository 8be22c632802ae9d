package com.ixneren.reader.receive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Pushes sent by Sensors Focus carry their landing in the "sf_data" entry of the notification's
 * extras: an opened notification is tracked and leads to that landing (a link, or the app).
 */
public class SFUtils {

    public static final String SF_DATA = "sf_data";

    /**
     * The sf_data entry of the extras, or null when there is none.
     */
    public static String readSFConfig(String extras) {
        if (TextUtils.isEmpty(extras)) {
            return null;
        }
        try {
            String sfData = new JSONObject(extras).optString(SF_DATA);
            return TextUtils.isEmpty(sfData) ? null : sfData;
        } catch (Exception e) {
            Logger.e(e, "push extras");
            return null;
        }
    }

    public static void trackAppOpenNotification(Context context, String sfData, String msgId, String title, String content) {
        try {
            JSONObject sf = new JSONObject(sfData);
            JSONObject properties = new JSONObject();
            properties.put("$sf_msg_title", title);
            properties.put("$sf_msg_content", content);
            properties.put("$sf_msg_id", msgId);
            properties.put("$sf_plan_id", sf.optString("sf_plan_id"));
            properties.put("$sf_link_url", sf.optString("sf_link_url"));
            SensorsDataAPI api = SensorsDataAPI.sharedInstance(context);
            if (api != null) {
                api.track("AppOpenNotification", properties);
            }
        } catch (Exception e) {
            Logger.e(e, "push tracking");
        }
    }

    /**
     * A "LINK" landing opens its URL; every other landing opens the app.
     */
    public static void handleSFConfig(Context context, String sfData) {
        Intent intent = null;
        try {
            JSONObject sf = new JSONObject(sfData);
            String url = sf.optString("sf_link_url");
            if ("LINK".equals(sf.optString("sf_landing_type")) && !TextUtils.isEmpty(url)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } catch (Exception e) {
            Logger.e(e, "push landing");
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

/*
 * Loads rewarded-video ads and asks before playing on a mobile network. An ad id picks a placement
 * location, and the location picks a channel, key and app id. A stored boot config can override
 * the key. Loading sends an impression event, and ShowDialogEvent values are posted on the
 * EventBus as loading starts and ends. Entry points go through playWithNetworkCheck, which loads
 * directly, asks first, or shows an error, depending on the network type.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.AnalyticsReporter;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.support.ShowDialogEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.google.gson.Gson;
import com.lordalio.config.ADConfig;
import com.lordalio.config.ADSwitcher;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADListenerAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoHelper {

    /**
     * Any id not listed here falls back to the sign location.
     */
    public static String locationForAdId(String adId) {
        String location = "location_vedio_sign";
        switch (adId) {
            case "1010634":
                location = "location_vedio_sign";
                break;
            case "1010636":
                location = "location_vedio_reader";
                break;
            case "1010635":
                location = "location_vedio_gift";
                break;
        }
        return location;
    }

    /**
     * args[0] is read as the ad id if it is a String, and args[1] as a task id if it is an
     * Integer. Other or extra values are ignored.
     */
    public static void loadRewardVideo(final Context context, Object... args) {
        if (!ADConfig.getShowAD(context)) {
            return;
        }
        String adId = null;
        int taskId = 0;
        if (args.length > 0 && args[0] instanceof String) {
            adId = (String) args[0];
        }
        if (args.length > 1 && args[1] instanceof Integer) {
            taskId = ((Integer) args[1]).intValue();
        }
        String location = locationForAdId(adId);
        final String channel = ADSwitcher.getChannel(location);
        String key = ADSwitcher.getkey(location, channel);
        String appID = ADSwitcher.getAppID(channel);
        String bootConfig = PreferenceStore.getInstance().getString("BOOT_CONFIG");
        // The key is overridden only when the stored config has isAdConfig equal to "1" and a
        // non-empty incentiveVideoAdId.
        if (!TextUtils.isEmpty(bootConfig)) {
            BootConfigData config = new Gson().fromJson(bootConfig, BootConfigData.class);
            if (config.data != null
                    && "1".equals(config.data.isAdConfig)
                    && !TextUtils.isEmpty(config.data.incentiveVideoAdId)) {
                key = config.data.incentiveVideoAdId;
            }
        }
        final ADProxy adProxy = ADProxyFactory.create(location, channel, key, appID, true);
        if (adProxy == null) {
            // This returns before any ShowDialogEvent is posted, so no start or end event goes out
            // for this call.
            MessageUtils.showMessage("激励视频加载失败，请稍后再试~");
            return;
        }
        // The task id is set on the proxy only when it is positive. The default 0 leaves the
        // proxy's own value.
        if (taskId > 0) {
            adProxy.getParamers().taskId = taskId;
        }
        Properties properties = new Properties();
        // An impression event with eventid B01 and the proxy's key as adid is sent before the ad
        // is loaded.
        properties.setProperty("eventid", "B01");
        if (adProxy != null && adProxy.getParamers() != null) {
            properties.setProperty("adid", "" + adProxy.getParamers().key);
        }
        AnalyticsReporter.getInstance().trackKvEvent("impression", properties);
        adProxy.setListener(new ADListenerAdapter() {
            @Override
            public void onADLoaded(ADData adData) {
                // Both the success and failure callbacks post value 0, keyed by the context's hash
                // code, to match the value 1 posted when loading starts.
                EventBus.getDefault().post(new ShowDialogEvent(context.hashCode(), 0));
            }

            @Override
            public void onAdFailed(String error) {
                LogUtil.e("激励视频加载失败：" + error);
                EventBus.getDefault().post(new ShowDialogEvent(context.hashCode(), 0));
                // On failure LOOK_VEDIO_TYPE is reset to 0 before the error message is shown.
                PreferenceStore.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
                MessageUtils.showMessage("激励视频加载失败，请稍后再试~");
            }
        });
        adProxy.loadAD(context);
        // Posted right after loadAD is called, so a fast callback could post its 0 before this 1.
        EventBus.getDefault().post(new ShowDialogEvent(context.hashCode(), 1));
    }

    public static void playRewardVideo(Context context) {
        // Uses the sign ad id, which locationForAdId maps to location_vedio_sign.
        playWithNetworkCheck(context, new Object[]{"1010634"});
    }

    public static void playWithNetworkCheck(final Context context, final Object... args) {
        String type = NetworkUtils.getNetworkType(context);
        // A network type containing "G" is treated as mobile data and needs confirmation.
        // "NETWORK_NO" shows an error, and any other type loads at once.
        if (type.contains("G")) {
            DialogHelper.showConfirmDialog(context, "提示", "当前处于移动网络，播放视频会消耗流量，确定播放？", "取消", (dialog, which) -> {
                if (context instanceof ReaderMainActivity) {

                    // Cancelling inside the reader resets LOOK_VEDIO_TYPE to 0 and posts a repaint
                    // event.
                    PreferenceStore.getInstance().putInt("LOOK_VEDIO_TYPE", 0);
                    EventBus.getDefault().post(new ReadViewRepaintEvent(null));
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }, "播放", (dialog, which) -> {
                if (context instanceof ReaderMainActivity) {
                    Chapter chapter = ((ReaderMainActivity) context).getCurrentChapter();
                    int sectionStart = chapter.getSectionStart();
                    // Confirming in the reader moves the current chapter's section start back by
                    // one when it is positive, for example 3 to 2, before loading the ad.
                    if (sectionStart > 0) {
                        chapter.setSectionStart(sectionStart -1);

                    }
                }
                loadRewardVideo(context, args);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
        } else if (type.equals("NETWORK_NO")) {
            MessageUtils.showMessage("无法播放，请检查网络设置是否正确");
        } else {
            loadRewardVideo(context, args);
        }
    }

    /** Same as {@link #playRewardVideo}. */
    public static void showRewardVideo(Context context) {
        // Delegates to playRewardVideo.
        playRewardVideo(context);
    }
}

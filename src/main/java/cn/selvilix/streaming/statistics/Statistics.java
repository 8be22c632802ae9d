/*
 * Static helpers that turn launch, speed, play, layer-view and click events into Stat records and
 * hand them to the StatisticsManager singleton, which must already exist. Play events go to the
 * manager's create and complete tracking instead of being reported directly.
 */
package cn.selvilix.streaming.statistics;

import android.os.SystemClock;

import cn.selvilix.streaming.data.ClickStatisticalData;
import cn.selvilix.streaming.data.PlayStatisticalData;
import cn.selvilix.streaming.util.PreferenceManager;

public class Statistics {
    private static final String TAG = Statistics.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static long sReportTS = 0;

    public static long getServerReportTime() {
        PreferenceManager pm = PreferenceManager.getInstance();
        long launchServerTime = pm.retriveLongPreference(StatisticsManager.LAUNCH_SERVER_TIME);
        long launchNano = pm.retriveLongPreference(StatisticsManager.LAUNCH_NANO);
        // The server time recorded at launch, plus the elapsed-realtime milliseconds since the
        // stored launch reading. If the result is not above the last returned value it is bumped:
        // a last value of 5000 and a computed 4998 give 5001, so timestamps from successive calls
        // always increase.
        long ts = launchServerTime + (SystemClock.elapsedRealtime() - launchNano);
        if(ts <= sReportTS) {
            ts = sReportTS + 1;
        }
        sReportTS = ts ;
        return ts;
    }

    public static void reportLaunch(int result, long ts) {
        Stat stat = new Stat("sdk_launch");
        stat.putLong("result", result);
        stat.putLong("ts", ts);
        StatisticsManager.getInstance().report(stat);
    }

    public static void reportSpeed(long speed, int result, long ts,String network) {
        Stat stat = new Stat("sdk_speed");
        stat.putLong("ts", ts);
        stat.putString("network", network);
        stat.putLong("result", result);
        // Speed is sent divided by 1024 with integer division, so 3000 becomes 2. A zero speed
        // leaves the key out entirely.
        if(speed!=0)
            stat.putLong("speed", speed / 1024);

        StatisticsManager.getInstance().report(stat);
    }

    public static void reportPlay(PlayStatisticalData playData, boolean createPlay) {
        // createdAt is stamped here when the play is created, and completePlay later copies it
        // onto the finishing item.
        if (createPlay) {
            playData.createdAt = getServerReportTime();
            StatisticsManager.getInstance().createPlay(playData);
        } else {
            StatisticsManager.getInstance().completePlay(playData);
        }
    }

    public static void reportLayer(ClickStatisticalData layerData) {
        reportLayerOrClickStat("sdk_view", layerData);
    }

    public static void reportClick(ClickStatisticalData clickData) {
        reportLayerOrClickStat("sdk_click", clickData);
    }

    private static void reportLayerOrClickStat(String type, ClickStatisticalData clickData) {
        Stat stat = new Stat(type);
        stat.putLong("playType", clickData.playType);
        stat.putLong("layerType", clickData.layerType);
        stat.putLong("layerId", clickData.layerId);
        stat.putLong("sourceId", clickData.sourceId);

        // Only click events carry the button id. Session and appId are added only when a session
        // exists.
        if (type.equals("sdk_click")) {
            stat.putLong("button", clickData.btnId);
        }

        if (clickData.session != null) {
            stat.putString("session", clickData.session);
            stat.putLong("appId", clickData.appId);
        }

        StatisticsManager.getInstance().report(stat);
    }
}

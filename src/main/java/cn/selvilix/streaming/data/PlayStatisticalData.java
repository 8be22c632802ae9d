/*
 * Collects the metrics of one play session, from startup and connect times to data rates,
 * buffering and the final result code; the DatabaseField annotations give each stored field a
 * column type and a not-null flag. Times come from SystemClock.elapsedRealtime, so they count from
 * boot and include deep sleep. The constructor stamps the start time; onStartConnect,
 * onFirstFrameShow, onReceiveData and the buffer and background setters update the figures as play
 * goes on, and setPlayEnd freezes totalDuration and settles errorCode.
 */
package cn.selvilix.streaming.data;

import android.os.SystemClock;

import cn.selvilix.streaming.database.BaseInfo;
import cn.selvilix.streaming.database.DatabaseField;
import cn.selvilix.streaming.util.NetworkHelper;

public class PlayStatisticalData extends BaseInfo {
    private static final String TAG = PlayStatisticalData.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Negative codes are failure reasons, 0 is a normal end and 1 means no result yet;
     * updateStatus depends on this sign split.
     */
    public static final int REASON_NORMAL = 0;
    public static final int REASON_TOUCH_ERROR = -23;
    public static final int REASON_RATIO_ERROR = -22;
    public static final int REASON_HUB_FAIL = -20;
    public static final int REASON_BACKSTAGE = -21;
    public static final int REASON_NOT_INIT = 1;
    public static final int REASON_NOT_ADVISING = -109;
    public static final int REASON_INTERNET_ERROR = -26;
    public static final int REASON_SERVER_REFUSE = -25;
    public static final int REASON_FORCE_EXIT = -24;
    public static final int REASON_VOD_VIDEO_ERROR = -28;
    public static final int REASON_CONFIG_NOT_KNOW = -27;

    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int errorCode;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public long startupDuration;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public long totalDuration;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int appId;
    /**
     * channel, mIsPlayEnd, connectDuration and network carry no DatabaseField annotation.
     */
    public String channel;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int sourceId;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public long opTimes;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int download;
    @DatabaseField(type = DatabaseField.DataType.TEXT)
    public String sessionId;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int playType;
    public static final int PLAY_TYPE_LIVE = 0;
    public static final int PLAY_TYPE_VOD = 1;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public long totalDataLen;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int quality;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public long averageSpeed;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public long maxSpeed;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int change;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int reconnectTimes;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.TEXT)
    public String ip;
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int deviceId;

    public boolean mIsPlayEnd; // 是否已经到了playEnd状态

    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public int bufferTimes; // 缓冲次数
    @DatabaseField(isNull = false, type = DatabaseField.DataType.INTEGER)
    public long bufferDuration; // 缓冲时间

    public long connectDuration; // 连接时长

    public String network; // 网络情况

    // 下面是本次启动用的数据
    private long startTime; // 启动时间

    private long startConnectTime; // 开始连接的时间
    /**
     * Starts at 1 and is advanced by onReceiveData, so second * 1000 ms is the end of the current
     * one-second window.
     */
    private long second; // 启动到目前为止用的时间（秒为单位）
    private long dataLenPerSecond; // 主要用于记录每秒获取到的数据
    private long totalBackstageTime; // 切到后台后的总时长

    /**
     * Every duration is measured from the moment this constructor runs.
     */
    public PlayStatisticalData(String channel, int sourceId) {
        this.channel = channel;
        this.sourceId = sourceId;

        startTime = getTime();
        second = 1;

        errorCode = REASON_NOT_INIT;
        opTimes = 0;
        mIsPlayEnd = false;
        totalBackstageTime = 0;

        // The network is read once here and not refreshed later.
        network = NetworkHelper.getInstance().getNetwork();
    }

    /**
     * Passes a null channel and a sourceId of -1.
     */
    public PlayStatisticalData() {
        this(null, -1);
    }

    private long getTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * A negative code is not overwritten by REASON_NORMAL (0), but any other nonzero code still
     * replaces it; from 1 or 0, any code is taken. For example -25 then 0 stays -25, while -25
     * then -26 becomes -26.
     */
    public void updateStatus(int errorCode) {
        if (this.errorCode >= 0 || errorCode != 0) { // 若出现错误，则记录，不再分析内部的错误，如缓冲或释放
            this.errorCode = errorCode;
        }
    }

    /**
     * averageSpeed is bytes per second since construction, so 500000 bytes after 2000 ms gives
     * 250000. Data is summed in one-second windows; when a call lands past the current window,
     * that window's total updates maxSpeed and the window restarts, with the crossing chunk
     * counted in the new one. A gap of several seconds advances second by only one, so the next
     * windows close early until it catches up. A duration of 0 makes the division throw
     * ArithmeticException, and a null dataLen throws on unboxing.
     */
    public void onReceiveData(Integer dataLen) {
        totalDataLen += dataLen;
        long current = getTime();
        long duration = current - startTime;
        averageSpeed = (totalDataLen * 1000) / duration;
        if (duration > second * 1000) {
            if (maxSpeed < dataLenPerSecond) {
                maxSpeed = dataLenPerSecond;
            }
            dataLenPerSecond = 0;
            ++second;
        }
        dataLenPerSecond += dataLen;
    }

    /**
     * Runs once, since a nonzero startupDuration marks the first frame as seen. If onStartConnect
     * never ran, startConnectTime is 0 and connectDuration becomes the time since boot.
     */
    public void onFirstFrameShow() {
        if (startupDuration == 0) {
            long time = getTime();
            startupDuration = time - startTime;
            connectDuration = time - startConnectTime;
        }
    }

    /**
     * Background time before the first frame is not added; that span already lies inside
     * startupDuration, which updateTotalDuration subtracts.
     */
    public void setBackstageTime(long time) {
        if (startupDuration > 0) {
            totalBackstageTime += time;
        }
    }

    /**
     * Buffering before the first frame is not counted.
     */
    public void setBufferDuration(long duration) {
        if (startupDuration > 0) {
            bufferDuration += duration;
        }
    }

    /**
     * Needs to run before onFirstFrameShow for connectDuration to start from the connect attempt.
     */
    public void onStartConnect() {
        startConnectTime = getTime();
    }

    /**
     * totalDuration is updated first, while mIsPlayEnd is still false, because once the flag is
     * set it no longer changes. If no frame was shown, startupDuration becomes the whole elapsed
     * time but totalDuration stays 0, as it was computed while startupDuration was still 0.
     * updateStatus(REASON_NORMAL) keeps any earlier failure code.
     */
    public void setPlayEnd() {
        updateTotalDuration();

        if (startupDuration == 0) {
            startupDuration = getTime() - startTime;
        }

        updateStatus(REASON_NORMAL);
        mIsPlayEnd = true;
    }

    /**
     * Play time is the time since construction minus background and startup time, for example
     * 60000 - 5000 - 3000 = 52000 ms. It stays 0 before the first frame and stops changing after
     * setPlayEnd.
     */
    public void updateTotalDuration() {
        if (!mIsPlayEnd && startupDuration != 0) {
            totalDuration = getTime() - startTime - totalBackstageTime - startupDuration;
        }
    }

    public long getPlayDuration() {
        updateTotalDuration();
        return totalDuration;
    }

    @Override
    public String toString() {
        // The text omits totalBackstageTime.
        final StringBuffer sb = new StringBuffer("PlayStatisticalData{");
        sb.append("errorCode=").append(errorCode);
        sb.append(", startupDuration=").append(startupDuration);
        sb.append(", totalDuration=").append(totalDuration);
        sb.append(", appId=").append(appId);
        sb.append(", channel='").append(channel).append('\'');
        sb.append(", sourceId=").append(sourceId);
        sb.append(", opTimes=").append(opTimes);
        sb.append(", download=").append(download);
        sb.append(", sessionId=").append(sessionId);
        sb.append(", playType=").append(playType);
        sb.append(", totalDataLen=").append(totalDataLen);
        sb.append(", quality=").append(quality);
        sb.append(", averageSpeed=").append(averageSpeed);
        sb.append(", maxSpeed=").append(maxSpeed);
        sb.append(", change=").append(change);
        sb.append(", reconnectTimes=").append(reconnectTimes);
        sb.append(", ip='").append(ip).append('\'');
        sb.append(", deviceId=").append(deviceId);
        sb.append(", bufferedTimes=").append(bufferTimes);
        sb.append(", bufferedDuration=").append(bufferDuration);
        sb.append(", connectDuration=").append(connectDuration);
        sb.append(", networkType=").append(network);
        sb.append(", startTime=").append(startTime);
        sb.append(", startConnectTime=").append(startConnectTime);
        sb.append(", second=").append(second);
        sb.append(", dataLenPerSecond=").append(dataLenPerSecond);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Formats and parses times for display and keeps an estimate of server time in seconds. nowSeconds
 * adds the stored server offset to the local clock through syncIfStale, which queues an NtpSyncJob
 * with the application's job manager when the last sync attempt is older than ten minutes. The
 * offset and last-sync stamp are volatile static fields shared by every caller. The remaining
 * methods are stateless, turning millisecond or second values into date strings, countdowns,
 * relative ages and clock readouts.
 */
package app.util;

import app.jobs.NtpSyncJob;

import com.ixneren.reader.ReaderApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 服务器与本地时间差
     * 注：取出来为负的是本地时间比服务器大的秒数，反之为服务器时间比本地时间大的秒数
     */
    public static volatile int timeOffset = 0;
    /**
     * Local wall-clock millis of the last sync attempt; starting at 0 makes the first syncIfStale
     * call queue a sync.
     */
    public static volatile long lastSyncTime = 0;

    public static long startTime = System.currentTimeMillis();

    public static void setStartTime(long startTime) {
        TimeUtils.startTime = startTime;
    }

    /**
     * A negative gap (local clock moved back) also forces a sync. The stamp is taken before the
     * job is queued, so calls within the next ten minutes do not queue again, and the offset
     * already stored is returned without waiting for the job.
     */
    public static int syncIfStale(long nowTime) {
        //10分钟需要同步一次服务器时间
        if(nowTime - lastSyncTime < 0 || (nowTime - lastSyncTime) > 600000) {
            lastSyncTime = System.currentTimeMillis();
            //继续同步
            ReaderApplication.getInstance().getJobManager().addJob(new NtpSyncJob());
        }
        return timeOffset;
    }

    /**
     * get current time in seconds
     */
    public static int nowSeconds() {
        long nowTime = System.currentTimeMillis();
        // Example: 1,700,000,000,123 ms gives 1,700,000,000 s, plus an offset of -5 gives
        // 1,699,999,995.
        return (int) (nowTime /1000) + syncIfStale(nowTime);
    }

    public static String formatMillis(long millis, String pattern) {
        Date date = new Date(millis);
        // A new formatter per call, using the default time zone with Chinese locale symbols.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern,Locale.CHINA);
        return formatter.format(date);
    }

    public static String formatHour(long millis) {
        return formatMillis(millis,"HH");
    }

    /**
     * 格式化日期 格式2016-01-25
     */
    public static String formatDate(long time) {
        return formatMillis(time,"yyyy-MM-dd");
    }

    /**
     * 格式化日期时间 格式2016-01-25 16:55:24
     */
    public static String formatDateTime(long timeMills){
        return formatMillis(timeMills,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化日期时间 格式01-25 16:55
     */
    public static String formatShortDateTime(long timeMills){
        return formatMillis(timeMills,"MM-dd HH:mm");
    }

    /**
     * 格式化倒计时 如：3天2小时24分23秒
     * @param remainder 剩余时间
     */
    public static String formatRemaining(long remainder) {
        if (remainder <= 0) {
            return "已结束";
        }
        StringBuilder sb = new StringBuilder();
        // Example: 267,863,000 ms splits into 3 days, 2 hours, 24 minutes and 23 seconds; leftover
        // milliseconds are dropped.
        long days = remainder / (1000 * 60 * 60 * 24);
        long hours = (remainder % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (remainder % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (remainder % (1000 * 60)) / 1000;
        sb.append(days).append("天").append(hours).append("小时").append(minutes).append("分").append(seconds).append("秒");
        return sb.toString();
    }

    /**
     * recognizable time
     */
    public static String formatTimeAgo(long time) {
        if (time == 0) return "";
        // A future time gives a negative diff and falls into the "just now" branch.
        long diff = System.currentTimeMillis() - time;
        diff = diff / 1000;
        if (diff < 60) {
            return "刚刚";
        }else if(diff < 3600) {
            return diff / 60 + "分钟前";
        }else if (diff < 24 * 3600) {
            return diff / 60 / 60 + "小时前";
        }else if(diff < 24 * 3600 * 30) {
            return diff / 60 / 60 / 24 + "天前";
        }else if (diff < 24 * 3600 * 30 * 12) {
            return diff / 60 / 60 / 24 / 30 + "月前";
        }else {
            return diff / 60 / 60 / 24 / 30 / 12 + "年前";
        }
    }

    /**
     * 格式化为大概的时长，如：3月
     */
    public static String formatApproxDuration(long time) {
        time = time / 1000;
        // Durations under a minute yield "0分钟".
        if (time < 3600) {
            return time / 60 + "分钟";
        }else if (time < 24 * 3600) {
            return time / 60 / 60 + "小时";
        }else if (time < 24 * 3600 * 30) {
            return time / 60 / 60 / 24 + "天";
        }else if(time < 24 * 3600 * 30 * 12) {
            return time / 60 / 60 / 24 / 30 + "月";
        }else {
            return time / 60 / 60 / 24 / 30 / 12 + "年";
        }
    }

    public static String formatHourStart(int hour){
        // Example: 7 gives "07:00:00" and 15 gives "15:00:00"; 0, negatives and 24 or more all
        // give midnight.
        return hour > 0 && hour < 10  ? "0" + hour + ":00:00" : ((hour >= 10 && hour < 24) ? hour + ":00:00" : "00:00:00");
    }

    /**
     * 按指定格式解析日期，失败返回0
     */
    public static long parseDate(String date,String pattern){
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date d= df.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure.
        return 0;
    }

    public static String formatFileDate(String path){
        File file = new File(path);
        if (file.exists()) {
            return formatDate(file.lastModified());
        }
        // A missing file gets the epoch date string instead of a real modification date.
        return "1970-01-01";
    }

    public static String formatClock(int second){
        if (second <= 0) {
            return "00:00";
        }
        if (second < 60) {
            // Example: 59 gives "00:59", 125 gives "02:05" and 3,725 gives "01:02:05".
            return String.format(Locale.getDefault(), "00:%02d", second % 60);
        }else if(second < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d",second / 60, second % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",second / 3600, second % 3600 / 60, second % 60);
    }

}

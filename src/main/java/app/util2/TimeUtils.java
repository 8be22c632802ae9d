/*
 * Formats timestamps and durations into display strings and supplies a device clock adjusted by an
 * offset. All date patterns go through formatTime, which uses Locale.CHINA and a new
 * SimpleDateFormat per call. nowSeconds adds timeOffset, in seconds, to the device time and,
 * through syncIfStale, queues an NtpSyncJob when the last sync is over ten minutes old;
 * lastSyncTime and timeOffset are volatile statics shared across threads.
 */
package app.util2;

import app.jobs.NtpSyncJob;

import com.ixneren.reader.ReaderApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Set when the class is first loaded; setStartTime can replace it.
     */
    public static long startTime = System.currentTimeMillis();

    public static volatile long lastSyncTime = 0;
    public static volatile int timeOffset = 0;

    public static String formatMonthDayTime(long when) {
        return formatTime(when, "MM-dd HH:mm");
    }

    public static String formatDate(long when) {
        return formatTime(when, "yyyy-MM-dd");
    }

    public static String formatFileDate(String fileName) {
        File targetFile = new File(fileName);
        if (targetFile.exists()) {
            return formatDate(targetFile.lastModified());
        }
        // A missing file yields the epoch date string instead of a formatted value.
        return "1970-01-01";
    }

    /**
     * Seconds to clock text: 45 gives 00:45, 75 gives 01:15, 3725 gives 01:02:05; zero or negative
     * gives 00:00.
     */
    public static String formatDuration(int durationInSeconds) {
        if (durationInSeconds <= 0) {
            return "00:00";
        } else if (durationInSeconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", (durationInSeconds % 60));
        } else if (durationInSeconds < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", (durationInSeconds / 60), (durationInSeconds % 60));
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", (durationInSeconds / 3600), (durationInSeconds % 3600 / 60), (durationInSeconds % 60));
        }
    }

    public static String formatHourClock(int time) {
        // Hours 1 to 23 become HH:00:00, e.g. 5 gives 05:00:00 and 15 gives 15:00:00; 0, negatives
        // and values of 24 or more give 00:00:00.
        if (time > 0 && time < 10) {
            return "0" + time + ":00:00";
        } else if (time >= 10 && time < 24) {
            return time + ":00:00";
        } else {
            return "00:00:00";
        }
    }

    public static String formatRemainingTime(long time) {
        if (time <= 0) {
            return "已结束";
        }
        // time is in milliseconds; e.g. 90061000 ms splits into 1 day, 1 hour, 1 minute and 1
        // second, giving 1天1小时1分1秒. The int products stay below the int limit.
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60)) / (1000 * 60);
        long second = (time % (1000 * 60)) / (1000);
        return days + "天" + hours + "小时" + minutes + "分" + second + "秒";
    }

    public static String formatDateTime(long when) {
        return formatTime(when, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatApproxDuration(long durationDate) {
        // Milliseconds are truncated to seconds, then to the largest fitting unit, with months as
        // 30 days and years as 360 days; 5,400,000 ms gives 1小时 and anything under a minute gives
        // 0分钟.
        long duration = durationDate / 1000;
        if (duration < 3600) {
            return (duration / 60) + "分钟";
        } else if (duration < 86400) {
            return (duration / 60 / 60) + "小时";
        } else if (duration < 2592000) {
            return (duration / 60 / 60 / 24) + "天";
        } else if (duration < 31104000) {
            return (duration / 60 / 60 / 24 / 30) + "月";
        } else {
            return (duration / 60 / 60 / 24 / 30 / 12) + "年";
        }
    }

    public static String formatHour(long when) {
        return formatTime(when, "HH");
    }

    public static long parseDateTime(String str, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date date = sdf.parse(str);
            // On a ParseException the trace is printed and 0 is returned, so callers cannot tell a
            // failed parse from the epoch.
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int nowSeconds() {
        long currentTime = System.currentTimeMillis();
        // Seconds since the epoch, narrowed to int and then offset by timeOffset.
        long unixTimeStamp = currentTime / 1000;
        int deviceSeconds = (int) unixTimeStamp;
        return deviceSeconds + TimeUtils.syncIfStale(currentTime);
    }

    // Queues the sync job again when more than 10 minutes have passed or the clock went back.
    public static int syncIfStale(long currentTime) {
        if (currentTime - lastSyncTime < 0 || currentTime - lastSyncTime > (10 * 60 * 1000)) {
            // lastSyncTime starts at 0, so the first call always queues a sync job.
            // timeOffset is returned unchanged here.
            lastSyncTime = System.currentTimeMillis();
            ReaderApplication.getInstance().getJobQueue().addJob(new NtpSyncJob());
        }
        return TimeUtils.timeOffset;
    }

    public static String formatTimeAgo(long when) {
        // Zero is treated as unset and produces an empty string.
        if (when == 0) {
            return "";
        }
        // A future timestamp gives a negative duration and so falls into the 刚刚 branch.
        final long duration = System.currentTimeMillis() - when;
        final long time = duration / 1000;
        if (time < 60) {
            return "刚刚";
        } else if (time < 3600) {
            return (time / 60) + "分钟前";
        } else if (time < 86400) {
            return (time / 60 / 60) + "小时前";
        } else if (time < 2592000) {
            return (time / 60 / 60 / 24) + "天前";
        } else if (time < 31104000) {
            return (time / 60 / 60 / 24 / 30) + "月前";
        } else {
            return (time / 60 / 60 / 24 / 30 / 12) + "年前";
        }
    }

    public static void setStartTime(long startTime) {
        TimeUtils.startTime = startTime;
    }

    public static String formatTime(long when, String format) {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // the device's default time zone applies.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(new Date(when));
    }
}

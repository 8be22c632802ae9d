/*
 * Static logger used across the app: each level overload turns its object into a string, with null
 * becoming an empty string, and passes it to log(). log() does nothing unless debugEnabled is
 * true. Otherwise it filters by logLevel, prefixes Logcat messages with the caller's thread and
 * source position, and, when fileLogEnabled is set, appends a timestamped line to a per-day file
 * under logDir. Only init sets logDir and logFilePrefix, so it must run before file logging or
 * deleteOldLog. All settings are public mutable statics shared by every caller.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ixneren.reader.ReaderApplication;
import com.orhanobut.logger.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppLogger {
    // app log debug switch
    public static Boolean debugEnabled =                   ReaderApplication.DEBUG;

    public static Boolean fileLogEnabled =                  false;

    /**
     * Default tag for the overloads that take no tag.
     */
    public static String      tag = "BookReader";

    /**
     * Threshold for Logcat output: 'v' lets every level through, 'd' lets debug and info through,
     * and 'e', 'w' or 'i' let only that one level through; any other value prints nothing to
     * Logcat.
     */
    public static char logLevel = 'v';

    /**
     * SimpleDateFormat is not thread-safe; writeToFile uses both formats inside its synchronized
     * body.
     */
    public static final SimpleDateFormat timeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd");
    public static String logDir;
    public static String logFilePrefix;
    public static int retentionDays = 7; // log保存七天

    /**
     * Number of characters per Logcat entry in logLongMessage.
     */
    public static int maxChunkLength = 2000;

    public static void init(Context ctx){
        // The log directory is named after the app's package, directly under external storage;
        // file names are logFilePrefix followed by a yyyy-MM-dd date, one file per day.
        logDir = Environment.getExternalStorageDirectory().getPath() + File.separator +ReaderApplication.getInstance().getPackageName();
        logFilePrefix="Log";
    }


    public static void logError(Object ob) {
        logError(tag,ob);
    }

    public static void logInfo(Object ob) {
        logInfo(tag,ob);
    }

    public static void logVerbose(Object ob) {
        logVerbose(tag,ob);
    }

    public static void logWarning(Object ob) {
        logWarning(tag,ob);
    }

    public static void logError(String tag, Object ob) {
        logErrorWithThrowable(tag, ob, null);
    }

    public static void logInfo(String tag, Object ob) {
        logInfoWithThrowable(tag, ob, null);
    }

    public static void logVerbose(String tag, Object ob) {
        logVerboseWithThrowable(tag, ob, null);
    }

    public static void logWarning(String tag, Object ob) {
        logWarningWithThrowable(tag, ob, null);
    }

    /**
     * The WithThrowable variants differ only in the level char they pass; tr may be null.
     */
    public static void logErrorWithThrowable(String tag, Object ob, Throwable tr) {
        String str = "";
        if (ob != null) {
             str = ob.toString();
        }
        log(tag, str, tr, 'e');
    }

    public static void logInfoWithThrowable(String tag, Object ob, Throwable tr) {
        String str = "";
        if (ob != null) {
             str = ob.toString();
        }
        log(tag, str, tr, 'i');
    }

    public static void logVerboseWithThrowable(String tag, Object ob, Throwable tr) {
        String str = "";
        if (ob != null) {
             str = ob.toString();
        }
        log(tag, str, tr, 'v');
    }

    public static void logDebug(Object ob) {
        logDebug(tag,ob);
    }
    public static void logDebug(String tag, Object ob) {
        logDebugWithThrowable(tag,ob,null);
    }

    public static void logDebugWithThrowable(String tag, Object ob, Throwable tr) {
        String str = "";
        if (ob != null) {
            str = ob.toString();
        }
        log(tag, str, tr, 'd');
    }

    public static void logWarningWithThrowable(String tag, Object ob, Throwable tr) {
        String str = "";
        if (ob != null) {
             str = ob.toString();
        }
        log(tag, str, tr, 'w');
    }

    /**
     * Prints the message at the given level and, if enabled, appends it to the log file.
     */
    public static void log(String tag, String str, Throwable tr, char level) {
        // With debugging off nothing is written anywhere, not even to the file, whatever
        // fileLogEnabled says.
        if (! debugEnabled) {
            return;
        }
        
        // Example: with logLevel 'd', a 'd' call goes to Log.d and an 'i' call to Log.i, while
        // 'e', 'w' and 'v' calls skip Logcat; all of them still reach the file branch below.
        if ('e' == level && ('e' == logLevel || 'v' == logLevel)) {
            Log.e(tag, withCaller(str), tr);
        } else if ('w' == level && ('w' == logLevel || 'v' == logLevel)) {
            Log.w(tag, withCaller(str), tr);
        } else if ('d' == level && ('d' == logLevel || 'v' == logLevel)) {
            Log.d(tag, withCaller(str), tr);
        } else if ('i' == level && ('i' == logLevel || 'd' == logLevel || 'v' == logLevel)) {
            Log.i(tag, withCaller(str), tr);
        } else if ('v' == level && 'v' == logLevel) {
            Log.v(tag, withCaller(str), tr);
        }

        if (fileLogEnabled) {
            // The file line holds the raw message without caller info, plus the throwable's stack
            // trace on the following lines when tr is present.
            String out = str + (tr == null ? "" : "\n" + Log.getStackTraceString(tr));
            writeToFile(String.valueOf(level), tag, out);
        }
    }

    /**
     * Walks the current stack from the top and returns the first frame that is not native and not
     * in Thread or AppLogger (the code that called the logger), formatted as
     * [threadName(threadId): File.java:line]. Returns null when no such frame exists.
     */
    public static String getCallerInfo() {
        //取堆栈信息
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (traces == null) {
            return null;
        }
        for(StackTraceElement trace : traces) {
            //显示非本地的线程和非logUtils的信息
            if (!trace.isNativeMethod() && !trace.getClassName().equals(Thread.class.getName())
                    && !trace.getClassName().equals(AppLogger.class.getName())) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[").append(Thread.currentThread().getName()).append("(")
                        .append(Thread.currentThread().getId()).append("): ")
                        .append(trace.getFileName()).append(":")
                        .append(trace.getLineNumber()).append("]");
                return stringBuilder.toString();
            }
        }
        return null;
    }


    /**
     * Example with maxChunkLength 2000 and a 4500-char message: round 0 logs chars 0–2000 under
     * tag+"0", round 1 logs 2000–4000 under tag+"1", and round 2 finds 4500 not greater than 6000
     * and logs the last 500 under the plain tag. The loop stops after 100 rounds, so at most 100
     * chunks print. debugEnabled and logLevel are not checked here.
     */
    public static void logLongMessage(String tag, String message) {
        int length=message.length();
        int start = 0;
        int end = maxChunkLength;
        for(int i=0; i<100; i++) {
            // 剩下的文本还是大于规定长度则继续重复截取并输出
            if(length>end){
                Log.i(tag + i, message.substring(start, end));
                start = end;
                end = end + maxChunkLength;
            } else {
                Log.i(tag, message.substring(start, length));
                break;
            }
        }
    }

    public static String withCaller(String str) {
        String caller = getCallerInfo();
        // Without caller info the message is returned unchanged.
        return caller != null ? caller + " - " + str : str;
    }

    // write to the log file
    public static synchronized void writeToFile(String level, String tag, String out) {
        Date dateTime = new Date();
        String dateString = dateFormat.format(dateTime);
        String msg = timeFormat.format(dateTime) + ":" + level + ":" + tag + ":" + out;

        File file = new File(logDir);
        if (!file.exists()) {
            // The result of mkdirs is not checked; a failure shows up as an IOException when the
            // writer opens below.
            file.mkdirs();
        }
        // Append the message to the day's log file
        File outputFile = new File(logDir, logFilePrefix + dateString);
        // FileWriter in append mode adds to the day's file, and try-with-resources closes it even
        // when a write fails; an IOException goes to Logger instead of being thrown.
        try (BufferedWriter bf = new BufferedWriter(new FileWriter(outputFile, true))) {
            bf.write(msg);
            bf.newLine();
        } catch (IOException ex) {
            Logger.e(ex, "");
        }
    }

    // delete the log file written retentionDays ago
    public static void deleteOldLog() {
        // Only the single file named for the cutoff day is looked at; files from earlier days are
        // not touched by this call.
        String dateString = dateFormat.format(getRetentionCutoffDate());
        String logFileName = logFilePrefix + dateString;
        File logFile = new File(logDir, logFileName);
        if (logFile.exists()) {
            logFile.delete();
        }
    }

    public static Date getRetentionCutoffDate() {
        Date currentDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar is lenient by default, so a zero or negative day rolls into the previous month:
        // day 3 minus 7 gives day -4, which becomes day 26 when the previous month has 30 days.
        cal.set(Calendar.DAY_OF_MONTH, d - retentionDays);
        return cal.getTime();
    }

    public static String stackTraceToString(Throwable tr) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Prints tr's trace, then the trace of each cause along the getCause chain, into the same
        // buffer; closing the PrintWriter flushes it before the text is read.
        tr.printStackTrace(printWriter);
        Throwable t = tr.getCause();
        while (t != null) {
            t.printStackTrace(printWriter);
            t = t.getCause();
        }
        printWriter.close();
        return stringWriter.toString();
    }
}

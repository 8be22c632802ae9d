/*
 * Keeps an author's writing statistics (words written today, this month and in total, plus total
 * writing minutes) as longs in the system-setting preferences. The four getters read one counter
 * each and return it as a decimal string, passing 0 as the default. init() and update() both
 * compare today's date with the stored last-write timestamp to decide whether the day and month
 * counters still apply. update() adds to them, while init() only clears stale ones, and both
 * rewrite the timestamp.
 */
package com.ixneren.readerapi.write;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.Calendar;

public final class AuthorActionStatisticsUtil {

    /**
     * Returns the stored value as it is; the day counter is only reset by init() or update(), so
     * after midnight it still shows the earlier day's count until one of them runs.
     */
    public static String getDayWordCount() {
        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(
                ReaderApp.getInstance());
        return "" + ssp.readLong("AuthorActionStatisticsUtil:day-word-count", 0);
    }

    public static String getMonthWordCount() {
        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(
                ReaderApp.getInstance());
        return "" + ssp.readLong("AuthorActionStatisticsUtil:month-word-count", 0);
    }

    public static String getTotalWordCount() {
        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(
                ReaderApp.getInstance());
        return "" + ssp.readLong("AuthorActionStatisticsUtil:total-word-count", 0);
    }

    public static String getTotalWriteTime() {
        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(
                ReaderApp.getInstance());
        // The value is in whole minutes, because update() divides the added milliseconds by 60000
        // before storing.
        return "" + ssp.readLong("AuthorActionStatisticsUtil:total-write-time", 0);
    }

    public static void init() {
        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(
                ReaderApp.getInstance());
        // The default is the current time, so on a first run the stored date counts as today and
        // nothing is reset.
        long lastwriteDate = ssp.readLong("AuthorActionStatisticsUtil:time",
                System.currentTimeMillis());
        // The timestamp is overwritten before the comparison, so the previous value survives only
        // in lastwriteDate.
        ssp.saveLong("AuthorActionStatisticsUtil:time", System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_YEAR);
        c.setTimeInMillis(lastwriteDate);
        // The year is checked too, because DAY_OF_YEAR alone matches, for example, January 5 of
        // two different years (both give 5).
        if (day != c.get(Calendar.DAY_OF_YEAR) || year != c.get(Calendar.YEAR)) {
            ssp.saveLong("AuthorActionStatisticsUtil:day-word-count", 0);
        }
        // The same month in another year, such as March last year against March now, differs only
        // in YEAR and still clears the counter.
        if (month != c.get(Calendar.MONTH) || year != c.get(Calendar.YEAR)) {
            ssp.saveLong("AuthorActionStatisticsUtil:month-word-count", 0);
        }
    }

    public static void update(int addWordCount, long addWriteTime) {
        SystemSettingSharedPreferencesUtils ssp = new SystemSettingSharedPreferencesUtils(
                ReaderApp.getInstance());
        long totalWordCount = ssp.readLong("AuthorActionStatisticsUtil:total-word-count", 0);
        long totalWriteTime = ssp.readLong("AuthorActionStatisticsUtil:total-write-time", 0);
        if (addWordCount > 0) {
            totalWordCount += addWordCount;
            ssp.saveLong("AuthorActionStatisticsUtil:total-word-count", totalWordCount);
        }
        if (addWriteTime > 0) {
            // Integer division truncates: 90000 ms adds 1 minute, while 59999 ms adds 0 and the
            // remainder is dropped.
            totalWriteTime += addWriteTime / 60000;
            ssp.saveLong("AuthorActionStatisticsUtil:total-write-time", totalWriteTime);
        }

        long lastwriteDate = ssp.readLong("AuthorActionStatisticsUtil:time",
                System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_YEAR);
        c.setTimeInMillis(lastwriteDate);
        int lastMonth = c.get(Calendar.MONTH); // 最后一次记录的日期：日，月，年
        // If the month changed, the counter restarts at this call's words. For example, a last
        // write on January 31 and 200 words on February 1 store 200.
        if (lastMonth == month && year == c.get(Calendar.YEAR)) {
            ssp.saveLong("AuthorActionStatisticsUtil:month-word-count", addWordCount
                    + ssp.readLong("AuthorActionStatisticsUtil:month-word-count", 0));
        } else {
            ssp.saveLong("AuthorActionStatisticsUtil:month-word-count", addWordCount);
        }
        int lastDay = c.get(Calendar.DAY_OF_YEAR);
        if (lastDay == day && year == c.get(Calendar.YEAR)) {
            ssp.saveLong("AuthorActionStatisticsUtil:day-word-count", addWordCount
                    + ssp.readLong("AuthorActionStatisticsUtil:day-word-count", 0));
        } else {
            ssp.saveLong("AuthorActionStatisticsUtil:day-word-count", addWordCount);
        }
        // This is saved last, so the next call compares against this write.
        ssp.saveLong("AuthorActionStatisticsUtil:time", System.currentTimeMillis());
    }

}

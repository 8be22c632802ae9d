/*
 * Date helpers that compare a millisecond timestamp with the current local time, format the
 * current day or week, shift dates by months, and turn a remaining time into countdown text. The
 * same-day and same-month checks format both instants with one pattern and compare the strings.
 * The same-week check pairs WEEK_OF_YEAR with weekYear, so that weeks crossing a year boundary
 * compare correctly. The two countdown builders split the remaining seconds into days, hours,
 * minutes and seconds in the same way. They differ only in how the end time arrives (a formatted
 * string or epoch millis). All calendars and formats use the default time zone and locale.
 */
package app.util;

import app.util.time.TimeParser;

import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils2 {

    /**
     * 判断传入的时间戳是否在指定日期内格式化
     *
     * @param time
     * @return
     */
    public static boolean isSameDateFormat(long time, String formate) {
        // Two instants count as the same period when the pattern prints the same text for both.
        // With "yyyy-MM", any two moments in one calendar month match, whatever the day or time.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(formate);
        String thenTime = sdf.format(date);
        Date fileDate = new Date();
        String nowTime = sdf.format(fileDate);
        if (thenTime.equals(nowTime)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断传入的时间戳是否在当前月内
     *
     * @param time
     * @return
     */
    public static boolean isSameMonth(long time) {
        return isSameDateFormat(time, "yyyy-MM");
    }

    /**
     * 判断传入的时间戳是否在同一周周内
     *
     * @param time
     * @return
     */
    public static boolean isSameWeek(long time) {
        // The current week and week year are read before setTime reuses the same Calendar.
        // Reversing the order would compare the timestamp with itself.
        Calendar cal = Calendar.getInstance();
        int nowWeek = cal.get(Calendar.WEEK_OF_YEAR);
        int nowWeekYear = weekYear(cal);
        cal.setTime(new Date(time));
        int thenWeek = cal.get(Calendar.WEEK_OF_YEAR);
        // Comparing only the week number would make week 10 of one year equal week 10 of any other
        // year, so the week year must match too.
        if (thenWeek == nowWeek && weekYear(cal) == nowWeekYear) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断传入的时间戳是否在同一天内
     *
     * @param time
     * @return
     */
    public static boolean isSameDay(long time) {
        return isSameDateFormat(time, "yyyy-MM-dd");
    }

    public static String getWeekOfYear() {
        Calendar cal = Calendar.getInstance();
        // Gives "weekYear-week" with no zero padding, so week 5 appears as "…-5".
        int nowWeek = cal.get(Calendar.WEEK_OF_YEAR);
        String nowYear = weekYear(cal) + "-";
        return nowYear + nowWeek;
    }

    /**
     * Corrects the calendar year for weeks that span New Year. Week 1 reported in December belongs
     * to the next year. Week 52 or later reported in January belongs to the previous year.
     */
    private static int weekYear(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        int month = cal.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) {
            return year + 1;
        }
        if (week >= 52 && month == Calendar.JANUARY) {
            return year - 1;
        }
        return year;
    }

    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * Only 0 to 9 get a leading zero: 7 gives "07", while 12 gives "12" and -3 gives "-3".
     */
    public static String pad2(int c) {
        if (c >= 0 && c < 10) {
            return "0" + Integer.toString(c);
        } else {
            return c + "";
        }
    }

    public static String today() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd");
        String strDate = format.format(date);
        return strDate;
    }

    /** Today as "yyyy-MM-dd", the same as {@link #today()}. */
    public static String getTodayDate() {
        return today();
    }

    /** This week as "yyyy-w", the same as {@link #getWeekOfYear()}. */
    public static String getWeekDate() {
        return getWeekOfYear();
    }

    public static Date endOfDay() {
        // Only hours, minutes and seconds are set. The millisecond field keeps the current value,
        // so the result is 23:59:59 plus some milliseconds of today.
        GregorianCalendar calEndDay = new GregorianCalendar();
        calEndDay.set(Calendar.HOUR_OF_DAY, 23);
        calEndDay.set(Calendar.MINUTE, 59);
        calEndDay.set(Calendar.SECOND, 59);
        Date endDay = calEndDay.getTime();
        return endDay;
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static int currentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives January as 1 and December as 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Calendar.add clamps the day of the month: day 31 plus one month into a 30-day month gives
     * day 30. A negative moth moves backwards.
     */
    public static String addMonths(long timenow, int moth) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(timenow));
        now.add(Calendar.MONTH, moth);
        Date date = now.getTime();
        DateFormat str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = str.format(date);
        return strDate;
    }

    public static String addMonthsFromNow(int months) {
        Calendar now = Calendar.getInstance();
        // The same shift as addMonths, starting from the present instead of a given timestamp.
        now.add(Calendar.MONTH, months);
        Date date = now.getTime();
        DateFormat str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = str.format(date);
        return strDate;
    }

    /**
     * 判断当前时间是否在两个时间点之间
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public static boolean isInTimeRange(String beginTime, String endTime) {
        // Both bounds are exclusive, so a time exactly equal to begin or end returns false. How
        // the strings are read depends on TimeParser.parseTime.
        long now = System.currentTimeMillis();
        long begin = TimeParser.parseTime(beginTime);
        long end = TimeParser.parseTime(endTime);
        if (now > begin && now < end) {
            return true;
        }
        return false;
    }

    public void checkDates() {
        DateUtils2.isSameDay(1416360654000L);
        DateUtils2.isSameMonth(1416360654000L);
        DateUtils2.isSameWeek(1416360654000L);
    }

    /**
     * Under an hour gives "00:MM:SS", under a day "HH:MM:SS", and a day or more the
     * day/hour/minute/second form. For example, 90061 seconds gives 1501 minutes and 25 hours, so
     * 1 day, 1 hour, 1 minute and 90061 - 86400 - 3600 - 60 = 1 second. An end time that has
     * passed, or one that doesn't parse, gives "00:00:00".
     */
    public static String countdownFromString(String endTime) {
        DateFormat str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String countdown = "00:00:00";
        try {
            Date endDate = str.parse(endTime);
            // The gap is in whole seconds, with fractions dropped toward zero by the long
            // division, and then narrowed to int.
            int diff = (int) ((endDate.getTime() - System.currentTimeMillis()) / 1000);
            if (diff > 0) {
                int diffMinutes = diff / 60;
                if (diffMinutes < 60) {
                    diff = diff % 60;
                    countdown = "00:" + pad2(diffMinutes) + ":" + pad2(diff);
                } else {
                    int diffHours = diffMinutes / 60;
                    diffMinutes = diffMinutes % 60;
                    if (diffHours < 24) {
                        // Subtracting the whole hours and minutes leaves the same value as diff %
                        // 60. For 3725 seconds, that is 3725 - 3600 - 120 = 5.
                        diff = diff - diffHours * 3600 - diffMinutes * 60;
                        countdown = pad2(diffHours) + ":" + pad2(diffMinutes) + ":" + pad2(diff);
                    } else {
                        int diffDays = diffHours / 24;
                        diffHours = diffHours % 24;
                        diff = diff - diffDays * 24 * 3600 - diffHours * 3600 - diffMinutes * 60;
                        countdown = diffDays + "天" + pad2(diffHours) + "小时" + pad2(diffMinutes) + "分" + pad2(diff) + "秒";
                    }
                }
                return countdown;
            } else {
                return countdown;
            }
        } catch (ParseException e) {
            Logger.e(e, "");
            return countdown;
        }
    }

    /**
     * 根据毫秒时间戳计算距今的倒计时文本
     * @param endTime
     * @return
     */
    public static String countdownFromMillis(long endTime) {

        String countdown = "00:00:00";
        // Wrapping in a Date and calling getTime gives endTime back, so this is endTime minus now
        // in whole seconds. For 3725 seconds, 62 minutes splits into 1 hour and 2 minutes, so the
        // result is "01:02:05".
        int diff = (int) ((new Date(endTime).getTime() - System.currentTimeMillis()) / 1000);
        if (diff <= 0){
            return countdown;
        }
        int diffMinutes = diff / 60;
        if (diffMinutes < 60) {
            diff = diff % 60;
            countdown = "00:" + pad2(diffMinutes) + ":" + pad2(diff);
        } else {
            int diffHours = diffMinutes / 60;
            diffMinutes = diffMinutes % 60;
            if (diffHours < 24) {
                diff = diff - diffHours * 3600 - diffMinutes * 60;
                countdown = pad2(diffHours) + ":" + pad2(diffMinutes) + ":" + pad2(diff);
            } else {
                int diffDays = diffHours / 24;
                diffHours = diffHours % 24;
                diff = diff - diffDays * 24 * 3600 - diffHours * 3600 - diffMinutes * 60;
                countdown = diffDays + "天" + pad2(diffHours) + "小时" + pad2(diffMinutes) + "分" + pad2(diff) + "秒";
            }
        }
        return countdown;
    }

    /** Same as {@link #countdownFromMillis}. */
    public static String formatCountdown(long endTime) {
        return countdownFromMillis(endTime);
    }

    /** Same as {@link #countdownFromMillis}. */
    public static String formatDuration(long endTime) {
        return countdownFromMillis(endTime);
    }
}

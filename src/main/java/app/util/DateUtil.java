/*
 * Converts between date strings and Unix timestamps, and renders timestamps as Chinese-style
 * dates, weekday names and relative phrases such as minutes or days ago. Most formatters take
 * seconds since the epoch and multiply by 1000; formatTime, formatDateTimeSeconds,
 * formatChineseYmd and formatHourMinute take milliseconds instead. Several formatters replace a
 * zero or negative time with the current time. Most methods build a fresh SimpleDateFormat in the
 * default time zone on each call, but formatMinuteTime reuses SLASH_MINUTE_FORMAT and
 * formatRelativeDay uses date4j DateTime. The two relative formatters first compare the year using
 * formatMinuteTime output, then pick a phrase by elapsed seconds, falling back to formatMonthDay
 * or formatChineseDateTime.
 */
package app.util;

import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.util.StringUtil;

import hirondelle.date4j.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Shared slash-separated minute formatter. formatMinuteTime formats through it, and the
     * relative formatters rely on its output starting with the four-digit year.
     */
    public static final SimpleDateFormat SLASH_MINUTE_FORMAT = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm");
    /**
     * Dash-separated counterpart of SLASH_MINUTE_FORMAT, with the same pattern as the default used
     * by formatTime.
     */
    public static final SimpleDateFormat DASH_MINUTE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    /**
     * Parses a full date-time string in the default time zone and returns whole seconds since the
     * epoch. A string that does not match is logged and yields 0, so callers cannot tell a failure
     * from the epoch itself.
     */
    public static long parseDateTime(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return formatter.parse(dateStr).getTime() / 1000L;
        } catch (ParseException e) {
            Logger.e(e, "");
        }
        return 0;
    }

    /**
     * Date-only variant of parseDateTime. The result is midnight of that day in the default time
     * zone, in seconds, or 0 when parsing fails.
     */
    public static long parseDate(String dateStr) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return formatter.parse(dateStr).getTime() / 1000L;
        } catch (ParseException e) {
            Logger.e(e, "");
        }
        return 0;
    }

    /**
     * Renders seconds as year, month and day with Chinese unit characters. It has no current-time
     * fallback, so 0 prints the epoch date.
     */
    public static String formatChineseDate(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(new Date(date * 1000));
    }

    /**
     * Uses the same pattern as parseDateTime but returns milliseconds, not seconds, and lets
     * ParseException reach the caller instead of returning 0.
     */
    public static long parseDateTimeThrows(String dateStr)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.parse(dateStr).getTime();
    }

    /**
     * Parses a slash-separated date and maps its Calendar.DAY_OF_WEEK to a Chinese weekday name.
     * It returns an empty string when parsing fails.
     */
    public static String getChineseWeekday(String dateStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Calendar cal = Calendar.getInstance();
            Date date = format.parse(dateStr);
            cal.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6
            // with Sunday first; a Wednesday gives 4 - 1 = 3.
            int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
            switch (week_index) {
                case 0:
                    return "星期日";
                case 1:
                    return "星期一";
                case 2:
                    return "星期二";
                case 3:
                    return "星期三";
                case 4:
                    return "星期四";
                case 5:
                    return "星期五";
                case 6:
                    return "星期六";
            }
        } catch (ParseException e) {
            Logger.e(e, "");
        }
        return "";
    }

    /**
     * Takes milliseconds. A nonpositive time becomes the current time, and a null pattern falls
     * back to year-month-day with hours and minutes. The pattern goes straight to
     * SimpleDateFormat, which throws IllegalArgumentException for an invalid one.
     */
    public static String formatTime(long time, String format) {
        if (time <= 0) {
            try {
                time = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        Date curDate = new Date();
        curDate.setTime(time);
        if (format == null) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(time);
    }

    /**
     * Converts seconds to a dash-separated date. The multiplication by 1000 happens before the
     * nonpositive check, so 0 or negative seconds print today's date.
     */
    public static String formatDate(long time) {
        long nowDate = time * 1000;
        if (nowDate <= 0) {
            try {
                nowDate = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        Date curDate = new Date();
        curDate.setTime(nowDate);
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(nowDate);
    }

    /**
     * Works like formatDate but adds hours, minutes and seconds, with the same current-time
     * fallback for nonpositive input.
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long nowDate = time * 1000;
        if (nowDate <= 0) {
            try {
                nowDate = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        Date curDate = new Date();
        curDate.setTime(nowDate);
        return sdf.format(nowDate);
    }

    /**
     * Converts seconds through the shared slash pattern, and nonpositive input shows the current
     * minute. The relative formatters read the year from the first four characters of this result.
     */
    public static String formatMinuteTime(long date) {
        long nowDate = date * 1000;
        if (nowDate <= 0) {
            try {
                nowDate = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        Date curDate = new Date();
        curDate.setTime(nowDate);
        return SLASH_MINUTE_FORMAT.format(nowDate);

    }

    /**
     * The flag appends hours and minutes to the Chinese year-month-day pattern. Nonpositive
     * seconds fall back to the current time.
     */
    public static String formatChineseDateTime(long date,
                                               boolean addTimeToDialog) {
        String format = "yyyy年MM月dd日";
        if (addTimeToDialog) {
            format += " HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long nowDate = date * 1000;
        if (nowDate <= 0) {
            try {
                nowDate = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        Date curDate = new Date();
        curDate.setTime(nowDate);
        return sdf.format(nowDate);
    }

    /**
     * Shows month and day with Chinese units, optionally followed by hours and minutes. The
     * relative formatters use it for times from 30 up to 330 days old.
     */
    public static String formatMonthDay(long date, boolean addTimeToDialog) {
        String format = "MM月dd日";
        if (addTimeToDialog) {
            format += " HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long nowDate = date * 1000;
        if (nowDate <= 0) {
            try {
                nowDate = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
        Date curDate = new Date();
        curDate.setTime(nowDate);
        return sdf.format(nowDate);
    }

    /**
     * Shows month and day with Chinese units for a seconds value, without replacing nonpositive
     * input by the current time.
     */
    public static String formatMonthDayChinese(long date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        Date nowDate = new Date(date * 1000);
        String ret = format.format(nowDate);
        if (StringUtil.isEmpty(ret))
            ret = "";
        return ret;
    }

    /**
     * Maps the two-digit month of a seconds value to its number followed by an English
     * abbreviation and a period; 03 becomes 3MAR. and 11 becomes 11NOV.
     */
    public static String formatMonthAbbr(long date) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        Date nowDate = new Date(date * 1000);
        String ret = format.format(nowDate);
        if (StringUtil.isEmpty(ret))
            ret = "";
        else if (ret.equals("01"))
            ret = "1JAN.";
        else if (ret.equals("02"))
            ret = "2FEB.";
        else if (ret.equals("03"))
            ret = "3MAR.";
        else if (ret.equals("04"))
            ret = "4APR.";
        else if (ret.equals("05"))
            ret = "5MAY.";
        else if (ret.equals("06"))
            ret = "6JUN.";
        else if (ret.equals("07"))
            ret = "7JUL.";
        else if (ret.equals("08"))
            ret = "8AUG.";
        else if (ret.equals("09"))
            ret = "9SEP.";
        else if (ret.equals("10"))
            ret = "10OCT.";
        else if (ret.equals("11"))
            ret = "11NOV.";
        else if (ret.equals("12"))
            ret = "12DEC.";
        return ret;
    }

    /**
     * Works in the default time zone and turns the seconds input into milliseconds for
     * DateTime.forInstant.
     */
    public static String formatRelativeDay(long date) {
        // The same calendar day gets the "今天 " prefix. numDaysFrom == -1 means dateTime falls on the
        // previous day, which gets "昨天 ". Otherwise the same year shows month-day and time, and
        // other years show the full date.
        DateTime dateTime = DateTime.forInstant(date * 1000, TimeZone.getDefault());
        DateTime curDate = DateTime.now(TimeZone.getDefault());

        String ret = "";
        if (curDate.isSameDayAs(dateTime)) {
            ret = "今天 " + dateTime.format("hh:mm");
        } else if (curDate.numDaysFrom(dateTime) == -1) {
            ret = "昨天 " + dateTime.format("hh:mm");
        } else if (curDate.getYear().equals(dateTime.getYear())) {
            ret = dateTime.format("M-D hh:mm");
        } else if (curDate.getYear().equals(dateTime.getYear())) {
            ret = "";
        } else {
            ret = dateTime.format("YYYY-MM-DD");
        }
        return ret;
    }

    /**
     * seconds 1970年到現在的秒数 把日期轉成如： 刚刚 / 30分钟前 / 2小时前 / 3天前 /
     * 02月14日 / 2010年12月26日，往年的转成 yyyy/MM/dd HH:mm
     */
    public static String formatRelativeTimeShort(long seconds) {
        // Nonpositive seconds yield an empty string, unlike the formatters above, which treat them
        // as now.
        if (seconds <= 0)
            return "";
        // The timestamp's year is read back from formatMinuteTime output. If parsing fails,
        // thisYear keeps the current year and the elapsed-time branches below still run.
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        int thisYear = curYear;
        try {
            String s = formatMinuteTime(seconds);
            s = s.substring(0, 4);
            thisYear = Integer.parseInt(s);
        } catch (Exception e) {
        }
        // A timestamp in any earlier calendar year skips the relative phrases and prints the full
        // slash-separated date and minute.
        if (curYear > thisYear) {
            return formatMinuteTime(seconds);
        }
        String ret = "";
        long time = System.currentTimeMillis() / 1000;
        // Elapsed seconds pick the phrase using integer division: 150 gives 2分钟前, 7200 gives 2小时前
        // and 259200 gives 3天前. The 330-day bound is 28512000 seconds, which still fits in int
        // arithmetic.
        long diff = time - seconds;// 多少秒前
        // A negative difference means the timestamp lies in the future, so it is shown as a full
        // Chinese date.
        if (diff < 0) {
            // future
            ret = formatChineseDateTime(seconds, false);
        } else if (diff < 60) {// 1分钟之前
            ret = "刚刚";
        } else if (diff < 60 * 60) {
            ret = "" + diff / 60 + "分钟前";
        } else if (diff < 60 * 60 * 24) {
            ret = "" + diff / 3600 + "小时前";
        } else if (diff < 60 * 60 * 24 * 30) {
            ret = "" + diff / (60 * 60 * 24) + "天前";
        } else if (diff < 60 * 60 * 24 * 30 * 11) {
            // From 30 up to 330 days, only month and day are shown.
            ret = formatMonthDay(seconds, false);
        } else {
            ret = formatChineseDateTime(seconds, false);
        }

        return ret;
    }

    /**
     * seconds 1970年到現在的秒数 例如：2010年12月26日 12:30 / 30分钟前 /
     * 2小时前 / 10月28日 08:30，往年的转成 yyyy/MM/dd HH:mm
     */
    public static String formatRelativeTimeLong(long seconds) {
        // Uses the same decision ladder as formatRelativeTimeShort, except that the date-based
        // branches pass true so hours and minutes are appended.
        if (seconds <= 0)
            return "";
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        int thisYear = curYear;
        try {
            String s = formatMinuteTime(seconds);
            s = s.substring(0, 4);
            thisYear = Integer.parseInt(s);
        } catch (Exception e) {
        }
        if (curYear > thisYear) {
            return formatMinuteTime(seconds);
        }
        String ret = "";
        long time = System.currentTimeMillis() / 1000;
        long diff = time - seconds;// 多少秒前
        if (diff < 0) {
            // future
            ret = formatChineseDateTime(seconds, true);
        } else if (diff < 60) {// 1分钟之前
            ret = "刚刚";
        } else if (diff < 60 * 60) {
            ret = "" + diff / 60 + "分钟前";
        } else if (diff < 60 * 60 * 24) {
            ret = "" + diff / 3600 + "小时前";
        } else if (diff < 60 * 60 * 24 * 30) {
            ret = "" + diff / (60 * 60 * 24) + "天前";
        } else if (diff < 60 * 60 * 24 * 30 * 11) {
            ret = formatMonthDay(seconds, true);
        } else {
            ret = formatChineseDateTime(seconds, true);
        }

        return ret;
    }

    /**
     * Takes milliseconds, because SimpleDateFormat.format receives the long boxed as a Number and
     * reads it as milliseconds.
     */
    public static String formatDateTimeSeconds(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Also takes milliseconds, unlike formatChineseDate, which applies the same pattern to
     * seconds.
     */
    public static String formatChineseYmd(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * Converts seconds to a two-digit day of the month.
     */
    public static String formatDayOfMonth(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date(date * 1000));
    }

    /**
     * Converts milliseconds, not seconds, to 24-hour hours and minutes.
     */
    public static String formatHourMinute(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(date));
    }

    /**
     * Converts seconds to a two-digit month.
     */
    public static String formatMonth(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date(date * 1000));
    }

    /**
     * Formats the current time with formatTime's default pattern.
     */
    public static String now() {
        return formatTime(System.currentTimeMillis(), null);
    }

    /**
     * Converts seconds to the last two digits of the year.
     */
    public static String formatYearShort(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yy");
        return sdf.format(new Date(time * 1000));
    }
}

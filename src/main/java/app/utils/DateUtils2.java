/*
 * Converts between epoch timestamps and date strings in the device's default time zone.
 */
package app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // The input is in seconds, so "1" becomes 1000 ms; a non-numeric string throws
        // NumberFormatException.
        long millionSeconds = Long.valueOf(timestamp) * 1000;//毫秒
        return format.format(new java.util.Date(millionSeconds));
    }

    public static long parseTimestamp(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millionSeconds = 0;//毫秒
        try {
            Date date = format.parse(timestamp);
            millionSeconds = date.getTime();
        } catch (Exception e) {

        }
        // Returns 0 when the text does not parse.
        return millionSeconds;
    }
}

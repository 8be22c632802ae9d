/*
 * Turns millisecond durations into display text in four forms: a unit-labelled form with 天/时/分/秒,
 * zero-padded clocks with or without a day field, and a rounded minutes:seconds form. It also
 * gives a seconds timestamp corrected by a stored server offset. The first three share the same
 * split into days, hours, minutes and seconds after truncating to whole seconds.
 */
package app.util2;

public class TimeFormatter {

    /**
     * 将毫秒转换为易读的 天/时/分/秒.
     *
     * @param time 毫秒
     * @return 形如 1天2时3分4秒 的字符串
     */
    public static String formatDuration(long time) {
        // Milliseconds are truncated, not rounded, to whole seconds before the split. For example,
        // 93784999 ms gives 93784 s, which splits into 1 day, 2 hours, 3 minutes and 4 seconds.
        int left = (int) (time / 1000);
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (left >= 24 * 60 * 60) {// days
            day = left / (24 * 60 * 60);
            left -= day * 24 * 60 * 60;
        }
        if (left >= 60 * 60) {// hours
            hour = left / (60 * 60);
            left -= hour * 60 * 60;
        }
        if (left >= 60) { // minutes
            minute = left / 60;
            left -= minute * 60;
        }
        second = left; // seconds
        StringBuilder buf = new StringBuilder();
        if (day > 0) {
            buf.append(day + "天");
        }
        // A larger unit forces each smaller one to print even when it is zero, so 3601000 ms
        // becomes 1时0分1秒 and 4000 ms becomes 4秒.
        if (day > 0 || hour > 0) {
            buf.append(hour + "时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            buf.append(minute + "分");
        }
        if (day > 0 || hour > 0 || minute > 0 || second >= 0) {
            buf.append(second + "秒");
        }
        return buf.toString();
    }

    /**
     * 格式化时间，转换毫秒为00:00:00
     */
    public static String formatClock(long time){
        int left = (int) (time / 1000);
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (left >= 24 * 60 * 60) {// days
            day = left / (24 * 60 * 60);
            left -= day * 24 * 60 * 60;
        }
        if (left >= 60 * 60) {// hours
            hour = left / (60 * 60);
            left -= hour * 60 * 60;
        }
        if (left >= 60) { // minutes
            minute = left / 60;
            left -= minute * 60;
        }
        second = left; // seconds
        StringBuilder buf = new StringBuilder();
        // Days are folded back into hours, so the hour field can pass 24: 93784000 ms prints
        // 26:03:04.
        if (day > 0){
            hour += day * 24;
        }
        if (hour < 10){
            buf.append("0");
        }
        buf.append(hour + ":");
        if (minute < 10){
            buf.append("0");
        }
        buf.append(minute+ ":");
        if (second < 10){
            buf.append("0");
        }
        buf.append(second);
        return buf.toString();
    }

    /**
     * Uses the same split, but days get their own zero-padded field and a colon also follows the
     * seconds, so 93784000 ms prints 01:02:03:04:.
     */
    public static String formatClockWithDays(long time){
        int left = (int) (time / 1000);
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (left >= 24 * 60 * 60) {// days
            day = left / (24 * 60 * 60);
            left -= day * 24 * 60 * 60;
        }
        if (left >= 60 * 60) {// hours
            hour = left / (60 * 60);
            left -= hour * 60 * 60;
        }
        if (left >= 60) { // minutes
            minute = left / 60;
            left -= minute * 60;
        }
        second = left; // seconds
        StringBuilder buf = new StringBuilder();

        if (day < 10){
            buf.append("0");
        }
        buf.append(day + ":");
        if (hour < 10){
            buf.append("0");
        }
        buf.append(hour + ":");
        if (minute < 10){
            buf.append("0");
        }
        buf.append(minute+ ":");
        if (second < 10){
            buf.append("0");
        }
        buf.append(second + ":");
        return buf.toString();
    }

    /**
     * 格式化时间，转换毫秒为00:00
     */
    public static String formatMinutesSeconds(long time){
        // Unlike the others, this rounds to the nearest second and drops days and hours, so
        // minutes can exceed 59. For example, 3661500 ms rounds to 3662 s and prints 61:02.
        int left = (int) Math.round(time / 1000.0d);
        int minute = 0;
        int second = 0;
        if (left >= 60) { // minutes
            minute = left / 60;
            left -= minute * 60;
        }
        second = left;
        StringBuilder buf = new StringBuilder();

        if (minute < 10){
            buf.append("0");
        }
        buf.append(minute+ ":");
        if (second < 10){
            buf.append("0");
        }
        buf.append(second);
        String rs = buf.toString();
        // Any time that rounds to zero seconds, such as 0 to 499 ms, shows the label 定时 instead of
        // 00:00.
        if (rs.equals("00:00")){
            rs = "定时";
        }
        return rs;
    }

    /**
     * The current server time in whole seconds since the epoch: the device clock corrected by the
     * user's offset to the time server, which NtpSyncJob keeps in the "17k_" + user id preferences.
     */
    public static int currentTimeToken() {
        int offset = AppContext.getAppContext().getSharedPreferences("17k_" + UserSession.getInstance().getUserId(),
                android.content.Context.MODE_PRIVATE).getInt("timeOffset", 0);
        // The offset is added after converting to seconds, so it counts as seconds. For example, a
        // device time of 1000000000500 ms with offset 30 gives 1000000030.
        return (int) (System.currentTimeMillis() / 1000) + offset;
    }
}

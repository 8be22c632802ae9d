/*
 * Tracks reading time for the current user in two PreferenceStore records, one for today and one
 * for the current week, each keyed by a name plus the user id. addReadTime adds to both, and the
 * getters return the stored total divided by 60, or 0 when the record belongs to an earlier
 * period.
 */
package app.util2;

import app.util.DateUtils2;

import com.ixneren.reader.model.ReadTimeData;

public class ReadTimeStats {
    /**
     * Key prefixes; appending the user id keeps each user's totals apart, for example
     * TodayReadTime42.
     */
    public static final String TODAY_KEY = "TodayReadTime";
    public static final String WEEK_KEY = "WeekReadTime";

    public static int getTodayReadMinutes() {
        // For user id 0 nothing is read and 0 is returned.
        if (UserSession.getInstance().getUserId() == 0) {
            return 0;
        }
        int userId = UserSession.getInstance().getUserId();
        ReadTimeData readTimeData = PreferenceStore.getInstance().getObject(TODAY_KEY + userId, ReadTimeData.class);
        // The record's date string tags its period; a record from another day counts as 0 but is
        // not cleared here.
        if (readTimeData == null || !DateUtils2.getTodayDate().equals(readTimeData.date)) {
            return 0;
        } else {
            // Integer division drops the remainder: a stored total of 150 gives 2.
            return readTimeData.readTime / 60;
        }
    }

    /**
     * Works like getTodayReadMinutes, but against the week record and DateUtils2.getWeekDate().
     */
    public static int getWeekReadMinutes() {
        if (UserSession.getInstance().getUserId() == 0) {
            return 0;
        }

        int userId = UserSession.getInstance().getUserId();
        ReadTimeData readTimeData = PreferenceStore.getInstance().getObject(WEEK_KEY + userId, ReadTimeData.class);
        if (readTimeData == null || !DateUtils2.getWeekDate().equals(readTimeData.date)) {
            return 0;
        } else {
            return readTimeData.readTime / 60;
        }
    }

    public static void addReadTime(int delta) {
        if (UserSession.getInstance().getUserId() == 0) {
            return;
        }

        int userId = UserSession.getInstance().getUserId();

        // Today's record is created when absent, increased when its date is today, and restarted
        // at delta when its date is older; every branch writes it back.
        ReadTimeData readTimeData = PreferenceStore.getInstance().getObject(TODAY_KEY + userId, ReadTimeData.class);
        if (readTimeData == null) {
            readTimeData = new ReadTimeData();
            readTimeData.date = DateUtils2.getTodayDate();
            readTimeData.readTime = delta;
            PreferenceStore.getInstance().putObject(TODAY_KEY + userId, readTimeData);
        } else if (readTimeData.date.equals(DateUtils2.getTodayDate())) {
            readTimeData.readTime += delta;
            PreferenceStore.getInstance().putObject(TODAY_KEY + userId, readTimeData);
        } else {
            readTimeData.date = DateUtils2.getTodayDate();
            readTimeData.readTime = delta;
            PreferenceStore.getInstance().putObject(TODAY_KEY + userId, readTimeData);
        }

        // The week record follows the same three cases, compared against DateUtils2.getWeekDate().
        readTimeData = PreferenceStore.getInstance().getObject(WEEK_KEY + userId, ReadTimeData.class);
        if (readTimeData == null) {
            readTimeData = new ReadTimeData();
            readTimeData.date = DateUtils2.getWeekDate();
            readTimeData.readTime = delta;
            PreferenceStore.getInstance().putObject(WEEK_KEY + userId, readTimeData);
        } else if (readTimeData.date.equals(DateUtils2.getWeekDate())) {
            readTimeData.readTime += delta;
            PreferenceStore.getInstance().putObject(WEEK_KEY + userId, readTimeData);
        } else {
            readTimeData.date = DateUtils2.getWeekDate();
            readTimeData.readTime = delta;
            PreferenceStore.getInstance().putObject(WEEK_KEY + userId, readTimeData);
        }
    }
}

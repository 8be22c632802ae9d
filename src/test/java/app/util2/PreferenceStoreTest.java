/*
 * Checks ReadTimeStats' per-user reading totals, which are kept in PreferenceStore. Added amounts
 * sum across calls and read back in whole minutes. The record's key ends in the user id, and a
 * stored value that cannot be read counts as no record.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @After
    public void logOut() {
        UserSession.getInstance().loginModel.data.id = 0;
    }

    @Test
    public void readingTimeIsStoredAsAnObjectPerUserAndAddsUp() {
        UserSession.getInstance().loginModel.data.id = 11;
        // 90 plus 60 makes 150, which reads back as 2 minutes both for today and for the week.
        ReadTimeStats.addReadTime(90);
        ReadTimeStats.addReadTime(60);
        assertEquals(2, ReadTimeStats.getTodayReadMinutes());
        assertEquals(2, ReadTimeStats.getWeekReadMinutes());

        UserSession.getInstance().loginModel.data.id = 12;
        assertEquals(0, ReadTimeStats.getTodayReadMinutes());
    }

    @Test
    public void unreadableStoredObjectReadsAsAbsent() {
        UserSession.getInstance().loginModel.data.id = 11;
        // The record is overwritten with unreadable text, so adding 120 starts from nothing and
        // yields 2, not a larger total.
        PreferenceStore.getInstance().putString(ReadTimeStats.TODAY_KEY + 11, "not base64 of an object");
        ReadTimeStats.addReadTime(120);
        assertEquals(2, ReadTimeStats.getTodayReadMinutes());
    }
}

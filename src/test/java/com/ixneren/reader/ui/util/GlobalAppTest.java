/*
 * Runs with GlobalApp as the application and checks the device info JSON it builds at start, once
 * without a device id and once with one supplied by the Phone subclass.
 */
package com.ixneren.reader.ui.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApp.class)
public class GlobalAppTest {
    @Test
    public void startCachesDeviceInfoWithThePackagesVersionAndChannel() {
        // Without a device id set, the JSON has no imei key.
        assertEquals("{\"app_version\":\"1.0\",\"platform\":\"android\",\"channelId\":\"default\"}",
                GlobalApp.getInstance().parseDeviceInfoToJson());
    }

    @Test
    @Config(application = Phone.class)
    public void startCachesThePhonesDeviceId() {
        assertEquals("{\"app_version\":\"1.0\",\"platform\":\"android\",\"channelId\":\"default\",\"imei\":\"861234567890123\"}",
                GlobalApp.getInstance().parseDeviceInfoToJson());
    }

    /** The app on a phone whose device id reads 861234567890123. */
    public static class Phone extends GlobalApp {
        @Override
        public void onCreate() {
            // The id is set on the telephony shadow before super.onCreate so that the start-up
            // code reads it.
            shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setDeviceId("861234567890123");
            super.onCreate();
        }
    }
}

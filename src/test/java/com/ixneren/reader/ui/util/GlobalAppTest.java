package com.ixneren.reader.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApp.class)
public class GlobalAppTest {
    @Test
    public void startCachesDeviceInfoWithThePackagesVersionAndChannel() {
        assertEquals("{\"app_version\":\"1.0\",\"platform\":\"android\",\"channelId\":\"default\"}",
                GlobalApp.getInstance().parseDeviceInfoToJson());
    }
}

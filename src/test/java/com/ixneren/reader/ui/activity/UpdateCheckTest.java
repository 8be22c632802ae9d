/*
 * Checks the order of the main screen's update check. The test sets the server's update code to 2,
 * which it treats as newer than the app. MainActivity must then start UpdateService, and no
 * OverallDialogActivity install prompt may be started before the download. Running the service's
 * onHandleIntent on the test thread downloads the file. After that the install prompt must appear,
 * and the MD5 of the file at its UpdatePath must match the one in its UpdateInfo.
 */
package com.ixneren.reader.ui.activity;

import static com.ixneren.reader.BookServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util2.PopupHelper;

import com.ixneren.reader.BookServerRule;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.service.UpdateService;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen's update check, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public final BookServerRule api = new BookServerRule();

    /** A newer version than the app's: its APK is downloaded first, then the install is offered for the file downloaded. */
    @Test
    public void newerVersionIsDownloadedBeforeItsInstallIsOffered() throws Exception {
        // Writes the new version code into the server's in-memory config before MainActivity asks
        // for it.
        api.server.data.getAsJsonObject("config").getAsJsonObject("update").addProperty("code", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Intent[] download = new Intent[1];
        // The lambda stores each polled service intent and stops once one has been started.
        await("the download", () -> (download[0] = shadowOf(main).getNextStartedService()) != null);
        assertEquals(UpdateService.class.getName(), download[0].getComponent().getClassName());
        // Drains every activity started so far; an install prompt among them fails the test,
        // because it would be offered before the file exists.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertNull("install before the download", i.getComponent().getClassName().equals(OverallDialogActivity.class.getName()) ? i : null);
        }

        // Calls onHandleIntent directly on the test thread, so the download has finished before
        // the wait for the install begins.
        Robolectric.buildService(UpdateService.class, download[0]).create().get().onHandleIntent(download[0]);
        Intent[] install = new Intent[1];
        await("the install", () -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(OverallDialogActivity.class.getName())) install[0] = i;
            return install[0] != null;
        });
        UpdateInfoResult update = install[0].getParcelableExtra("UpdateInfo");
        // Hashing the file at the extra's path proves the prompt points at the downloaded file and
        // that the file is complete.
        assertEquals(update.md5, PopupHelper.computeFileMd5(new File(install[0].getStringExtra("UpdatePath"))));
        controller.pause().stop().destroy();
    }
}

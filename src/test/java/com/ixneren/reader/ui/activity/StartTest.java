/*
 * Checks the start sequence from SplashActivity. On a first start the agreement dialog comes up
 * and no activity opens until 同意 is tapped. The tap stores the agreement and opens preference
 * selection. When the agreement and first-run flags are already stored, the splash moves on by
 * itself to MainActivity. The test then builds MainActivity from that intent and checks that it
 * stays open with its fragments attached.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.util2.PreferenceStore;

import com.ixneren.reader.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the manifest's Application, the launcher's agreement, then preferences or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        // Names the test thread "main", matching the name of the thread the code normally runs on.
        Thread.currentThread().setName("main");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartAsksForTheAgreementThenForPreferences() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the main looper one second runs the splash's delayed work up to the point
        // where the dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // Until the agreement is accepted, nothing may be started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        agreement.findViewById(R.id.tv_agree).performClick();
        // The agreement is stored under the key "isAgree20190620".
        assertTrue(PreferenceStore.getInstance().getBoolean("isAgree20190620", false));
        assertEquals(PreferenceSelectionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartsGoToTheMainScreen() {
        PreferenceStore store = PreferenceStore.getInstance();
        // These three stored flags mark the agreement as given and the first-run tips and boot as
        // done, so the splash skips those steps.
        store.putBoolean("isAgree20190620", true);
        store.putBoolean("IS_FIRST_SHOW_TIPS", false);
        store.putBoolean("FIRST_BOOT", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Advances the clock one second per pass for at most eight passes, stopping as soon as the
        // splash has started an activity.
        for (int second = 0; second < 8 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        FragmentActivity main = controller.get();
        // Idling runs the posted work that attaches the main screen's fragments before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertFalse(main.getSupportFragmentManager().getFragments().isEmpty());
        controller.pause().stop().destroy();
    }
}

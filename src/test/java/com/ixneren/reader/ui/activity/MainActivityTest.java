/*
 * Drives MainActivity under Robolectric with a MockWebServer that answers 404 to every path unless
 * a test needs more. The tests cover its tab fragments, the login statistics sent from its job
 * queue, the gender prompt, the new-user gift popup and a tab alert dialog. Some tests write state
 * that outlives them: a static account result and EventBus sticky events, which that test clears,
 * and PreferenceStore entries, which it does not.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import app.analytics.AnalyticsReporter;
import app.util2.PreferenceStore;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.AlertData;
import com.ixneren.reader.ui.fragment.BookClassificationMainFragment;
import com.ixneren.reader.ui.fragment.BookShopFragment;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.UserCenterFragment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    @Before
    public void setUp() throws Exception {
        // Every request gets a 404 by default, so nothing here depends on served data. The
        // statistics test still sees its request, because takeRequest records requests whatever
        // the response.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The main screen starts with its tabs, shows the current one and switches to "me" when it is checked. */
    @Test
    public void startsWithTabsAndSwitchesToMe() {
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment list holds the shelf first, the shop second, a classification fragment
        // somewhere after them and the user centre last, as the cast below assumes.
        assertTrue(activity.fragments.get(0) instanceof BookshelfFragmentNew);
        assertTrue(activity.fragments.get(1) instanceof BookShopFragment);
        // Whatever fragment fills content_frame must be one of the list's entries.
        assertTrue(activity.fragments.contains(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        boolean classification = false;
        // The |= keeps the flag true once any fragment in the list is a classification fragment.
        for (Object f : activity.fragments) classification |= f instanceof BookClassificationMainFragment;
        assertTrue(classification);
        UserCenterFragment me = (UserCenterFragment) activity.fragments.get(activity.fragments.size() - 1);

        activity.findViewById(R.id.rb_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking rb_me must add the user centre fragment, which stays the last entry.
        assertTrue(me.isAdded());
        assertEquals(activity.fragments.size() - 1, activity.fragments.indexOf(me));
        controller.pause().stop().destroy();
    }

    /** The statistics that a login leaves for the main screen go out from its job queue once the account is known. */
    @Test
    public void loginStatisticsAreSent() throws Exception {
        Thread.currentThread().setName("main");
        // A non-null static account result stands for a known account. Being static, it outlives
        // the test, so it is reset to null after the wait.
        MainActivity.sAcountInfoResult = new AcountInfoResult();
        // The login success is tracked before the main screen exists, so the event waits for the
        // screen's job queue to send it.
        AnalyticsReporter.getInstance().trackLoginSuccess();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecordedRequest sent = null;
        // Each pass waits up to 100 ms for a request and ignores those on other paths, then idles
        // the main looper so queued work can go on, for at most 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && sent == null; ) {
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/ad/accept/client/data")) sent = request;
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivity.sAcountInfoResult = null;
        // Sticky events stay on the default EventBus across tests, so they are removed before the
        // assertion can fail.
        EventBus.getDefault().removeAllStickyEvents();
        // The message is the request, or "null" if none came, and the path must carry
        // event_type=101.
        assertTrue(String.valueOf(sent), sent != null && sent.getPath().contains("event_type=101"));
        controller.pause().stop().destroy();
    }

    /** A reader who has told no gender is asked for it as the main screen opens; the pick is kept. */
    @Test
    public void asksForTheGenderUntilOneIsPicked() {
        Thread.currentThread().setName("main");
        // Removing the stored gender makes the reader count as having told none, so MainActivity's
        // setup starts the gender screen.
        PreferenceStore.getInstance().remove("gender");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChooseGenderActivity.class.getName(), next.getComponent().getClassName());
        ChooseGenderActivity gender = Robolectric.buildActivity(ChooseGenderActivity.class, next).setup().get();
        gender.mLlChooseGirl.performClick();
        // Picking girl stores GENDER_GIRL under "gender"; the 0 is only the default returned when
        // the key is absent.
        assertEquals(ChooseGenderActivity.GENDER_GIRL, PreferenceStore.getInstance().getInt("gender", 0));
        assertTrue(gender.isFinishing());
        controller.pause().stop().destroy();
    }

    /** A new user's gift popup, once the config's images are stored, shows the offer at its own size, the login image under it and a close control that closes it. */
    @Test
    public void newUserGiftPopupShowsItsImagesAndCloses() {
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The path is resolved against the working directory, and both gift preference keys point
        // to this one image.
        String image = new File("stubs/bookserver/cover.png").getAbsolutePath(); // where downloadImg leaves the config's images
        PreferenceStore.getInstance().putString("NEW_USER_GIFT_IMG_NO_LOGIN", image);
        PreferenceStore.getInstance().putString("NEW_USER_GIFT_IMG_NO_LOGIN_LOGINIMG", image);
        // Called directly, so the popup does not wait on a config download.
        controller.get().showGiftDialogIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gift = ShadowDialog.getLatestDialog();
        ImageView offer = gift.findViewById(R.id.iv_gift), close = gift.findViewById(R.id.iv_close_gift);
        OnScreen.assertOnScreen(offer, gift.findViewById(R.id.iv_account_login), close);
        // Equal heights show the offer is drawn at its own size, neither scaled nor clipped.
        assertEquals(offer.getDrawable().getIntrinsicHeight(), offer.getHeight());
        assertNotNull(close.getDrawable());
        close.performClick();
        assertFalse(gift.isShowing());
        controller.pause().stop().destroy();
    }

    /** A tab alert, once its picture is stored, shows the picture at its own size under a close control that closes it. */
    @Test
    public void tabAlertShowsItsPictureAndCloses() {
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String image = new File("stubs/bookserver/cover.png").getAbsolutePath(); // where downloadImage leaves the alert's picture
        // The stored picture path is one of the alert's constructor arguments; the other values
        // only fill the alert's fields.
        AlertData data = new AlertData(1, "活动", "1", "", "", "", "", "0", "", "", image, "", "1", "");
        // The dialog is shown through the activity's platform fragment manager, and the newest
        // dialog is then read through ShadowDialog.
        MainDialogActivity.newInstance(data).show(controller.get().getFragmentManager(), "main_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        ImageView picture = alert.findViewById(R.id.main_dialog_image_iv), close = alert.findViewById(R.id.main_dialog_close_iv);
        OnScreen.assertOnScreen(close, picture);
        assertEquals(picture.getDrawable().getIntrinsicHeight(), picture.getHeight());
        assertNotNull(close.getDrawable());
        close.performClick();
        assertFalse(alert.isShowing());
        controller.pause().stop().destroy();
    }
}

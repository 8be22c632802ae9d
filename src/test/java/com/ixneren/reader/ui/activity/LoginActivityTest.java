/*
 * Checks three sign-in paths against a MockWebServer from ApiServerRule: a QQ sign-in the platform
 * cancels, a password sign-in reached from the user centre, and a phone sign-in that carries the
 * category picked on the preference screen. Each test that expects traffic installs its own
 * Dispatcher, which answers only the paths it expects and puts the request body in a one-element
 * array for the assertions. Replies arrive off the main thread, so the tests sleep and idle the
 * main looper in a loop until the screen finishes or the body arrives, for at most 30 seconds.
 */
package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import app.util2.UserSession;
import reader.prefs.AppPreferences;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.OnScreen;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Field initialisers run in order, so api exists before its server is read here.
     */
    private final MockWebServer server = api.server;

    @After
    public void tearDown() throws Exception {
        // The session is reached through singletons and outlives the test, so without this logout
        // a sign-in would carry into the next test.
        ReaderApplication.getInstance().logout();
    }

    /**
     * Recharge asks a signed-out user to sign in first; a QQ sign-in that the platform reports cancelled
     * sends nothing to the server, leaves the user signed out and the sign-in screen open, and recharge unopened.
     */
    @Test
    public void cancelledThirdPartySignInLeavesTheUserSignedOut() {
        Thread.currentThread().setName("main");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeActivity.startActivity(from);
        // Because the user is signed out, recharge records an intent for the sign-in screen
        // instead of its own.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.mTvAgreement.setChecked(true);
        login.findViewById(R.id.iv_qq_login).performClick();
        // Idling the main looper runs the callbacks posted by the click, so the cancel toast
        // exists before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // A request count of zero shows that the cancelled sign-in never reached the server.
        assertEquals(0, server.getRequestCount());
        assertFalse(login.isFinishing());
        // The sign-in intent was already consumed at the start, so null from both activities means
        // neither one started anything further.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    /**
     * From the user centre a signed-out reader taps the avatar, switches the sign-in screen from the phone-code form
     * to the password form, each standing on the screen, and signs in: the server's user is kept, the password is stored only
     * where the re-login reads it, and the sign-in screen closes.
     */
    @Test
    public void passwordSignInFromTheUserCentreKeepsTheUser() throws Exception {
        // The anonymous Dispatcher can write to an array element but not to a local variable. The
        // element stays null until a login request arrives.
        final String[] login = new String[1];
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path other than /user/login gets a 404. Only the login request's body is
                // recorded, and its reply carries user id 1001, which is checked below.
                if (!request.getPath().startsWith("/user/login")) return new MockResponse().setResponseCode(404);
                login[0] = request.getBody().readUtf8();
                return new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":{\"id\":1001,\"nickname\":\"reader1\"}}");
            }
        });
        Thread.currentThread().setName("main");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.rb_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A signed-out avatar tap must start the sign-in screen, which the next assertion checks.
        main.get().findViewById(R.id.profile_account_avatar_layout).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The phone-code form opens first; tv_get_code is the one control that belongs to it
        // alone.
        assertFormOnScreen(screen, R.id.tv_get_code);
        // iv_acount_login switches to the password form, whose own controls are iv_psw_look and
        // iv_acount_delete.
        screen.findViewById(R.id.iv_acount_login).performClick();
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("reader1");
        ((EditText) screen.findViewById(R.id.et_user_pswd)).setText("secret");
        screen.mTvAgreement.setChecked(true);
        assertFormOnScreen(screen, R.id.iv_psw_look, R.id.iv_acount_delete);
        screen.findViewById(R.id.tv_login).performClick();
        // Sleeping gives the server thread time to answer, and idling delivers the reply to the
        // main thread. The loop ends once the screen finishes or after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !screen.isFinishing(); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The form-encoded body must hold both fields; the message shows the body if it does not.
        assertTrue(login[0], login[0].contains("loginName=reader1") && login[0].contains("password=secret"));
        assertTrue(screen.isFinishing());
        assertEquals(1001, UserSession.getInstance().getUserId());
        // Every stored preference except USER_PSW must not contain the password. For example, any
        // other key whose value holds "secret" fails, and the key names the culprit.
        for (Map.Entry<String, ?> e : AppPreferences.getInstance().getSharedPreferences().getAll().entrySet()) {
            assertTrue(e.getKey(), e.getKey().equals("USER_PSW") || !String.valueOf(e.getValue()).contains("secret"));
        }
        main.pause().stop().destroy();
    }

    /** The controls of both forms and the form's own stand on screen, each with its word or image, and the agreement's lines all shown. */
    private static void assertFormOnScreen(LoginActivity screen, int... own) {
        // Advancing the clock by one second runs tasks posted with a delay, so the form switch has
        // settled before anything is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] both = {R.id.tv_login_title, R.id.rb_acount_login, R.id.rb_quick_login, R.id.et_user_name, R.id.et_user_pswd, R.id.tv_login,
                R.id.tv_forget_psw, R.id.iv_acount_login, R.id.iv_qq_login, R.id.iv_weixin_login, R.id.iv_guojia_login, R.id.iv_more_login};
        // Shared ids fill the front of the array and the form's own fill the rest. With 12 shared
        // ids and one own id, index 12 reads own[0].
        View[] views = new View[both.length + own.length];
        for (int i = 0; i < views.length; i++) {
            views[i] = screen.findViewById(i < both.length ? both[i] : own[i - both.length]);
            // Every ImageView must carry a drawable; the message is the view's resource name, so a
            // failure names it.
            if (views[i] instanceof ImageView) assertNotNull(views[i].getResources().getResourceEntryName(views[i].getId()), ((ImageView) views[i]).getDrawable());
        }
        OnScreen.assertOnScreen(views);
        TextView agreement = screen.mTvAgreement;
        int[] at = new int[2];
        // The agreement passes when it is shown, its text layout fits its height so no line is
        // cut, and its bottom edge (window y plus height) lies within the root view.
        agreement.getLocationInWindow(at);
        assertTrue(agreement.isShown() && agreement.getLayout().getHeight() <= agreement.getHeight()
                && at[1] + agreement.getHeight() <= agreement.getRootView().getHeight());
    }

    /** First start: the category picked on the preference screen goes, by "next", with the mobile sign-in. */
    @Test
    public void categoryPickedAtFirstStartGoesWithTheSignIn() throws Exception {
        final String[] login = new String[1];
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The channel check gets an empty object, and the category list offers id 3 (玄幻)
                // and id 5 (都市). Only /user/loginMobile has its body recorded.
                if (request.getPath().startsWith("/client/channel/check")) return new MockResponse().setBody("{}");
                if (request.getPath().startsWith("/api/client/book/channel/lists")) {
                    return new MockResponse().setBody("{\"data\":[{\"id\":3,\"name\":\"玄幻\"},{\"id\":5,\"name\":\"都市\"}]}");
                }
                if (!request.getPath().startsWith("/user/loginMobile")) return new MockResponse().setResponseCode(404);
                login[0] = request.getBody().readUtf8();
                return new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":{\"id\":1002}}");
            }
        });
        Thread.currentThread().setName("main");
        PreferenceSelectionActivity pick = Robolectric.buildActivity(PreferenceSelectionActivity.class).setup().get();
        // The categories arrive from the server, so the test waits until a cb_book_sort checkbox
        // exists before clicking one.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && pick.findViewById(R.id.cb_book_sort) == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // findViewById returns the first cb_book_sort in the tree, which the final assertion
        // expects to be category 3.
        pick.findViewById(R.id.cb_book_sort).performClick();
        pick.mTvNextStep.performClick();
        // The "next" step records the sign-in intent on the preference screen, and the sign-in
        // screen is built from it.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_user_pswd)).setText("1234");
        // The user and password fields hold a phone number and a code here, and the request goes
        // to /user/loginMobile.
        screen.mTvAgreement.setChecked(true);
        screen.findViewById(R.id.tv_login).performClick();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && login[0] == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picked category must reach the server as channelIds=3 in the phone sign-in body.
        assertTrue(login[0], login[0].contains("channelIds=3"));
    }
}

package com.ixneren.reader.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.util2.UserSession;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("reader.api.url", server.url("/").toString());
        BookApi.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("reader.api.url");
        BookApi.instance = null;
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
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.mTvAgreement.setChecked(true);
        login.findViewById(R.id.iv_qq_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(0, server.getRequestCount());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}

/*
 * Tests AccountUtil against the "account" SharedPreferences file. Each test writes an Account's
 * toString() under the key "account", builds a fresh AccountUtil from the context, and reads back
 * the signed-in state, the token and the user name. The first test also signs out and checks that
 * a new AccountUtil sees no token while the previous user stays under "last_account". The second
 * covers unparsable text and an empty token.
 */
package com.ixneren.readerapi.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.request.target.ViewTarget;
import com.ixneren.readerapi.entity.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/** The older generation's signed-in account, kept in the "account" preferences as Account's JSON. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountUtilTest {

    private Context context;
    private SharedPreferences prefs;

    /** ReaderApplication sets Glide's tag id once a process; the host starts it anew for each test. */
    @Before
    public void startTheApp() {
        // Both statics go back to their unset state before getApplication creates the lazily
        // loaded application two lines below.
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    private void save(String name, String token) {
        Account account = new Account();
        account.setUserName(name);
        account.setUserTokenId(token);
        // commit writes synchronously, so an AccountUtil built right after already reads the
        // value.
        prefs.edit().putString("account", account.toString()).commit();
    }

    @Test
    public void theSavedAccountSurvivesARestartAndSignOutClearsIt() {
        save("reader1", "tok-9");

        AccountUtil accounts = new AccountUtil(context);
        assertTrue(accounts.isLogined());
        assertEquals("tok-9", accounts.getTokenId());
        assertEquals("reader1", accounts.getUserName());

        accounts.loginOut();
        AccountUtil restarted = new AccountUtil(context);
        assertFalse(restarted.isLogined());
        // After sign-out the token reads as an empty string, not null.
        assertEquals("", restarted.getTokenId());
        assertEquals("reader1", Account.parseFromString(prefs.getString("last_account", null)).getUserName());
    }

    @Test
    public void aDamagedOrTokenlessSavedAccountCountsAsSignedOut() {
        // The JSON lacks its closing brace, so it cannot be parsed and getAccount is expected to
        // give null.
        prefs.edit().putString("account", "{\"error_code\":\"0\"").commit();
        AccountUtil damaged = new AccountUtil(context);
        assertNull(damaged.getAccount());
        assertEquals("", damaged.getTokenId());

        save("reader2", "");
        AccountUtil tokenless = new AccountUtil(context);
        assertFalse(tokenless.isLogined());
        assertNull(tokenless.getUserName());
    }
}

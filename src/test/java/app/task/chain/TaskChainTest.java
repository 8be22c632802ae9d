/*
 * Checks the login-gated action chain reached through ImageHelper. While no one is logged in (user
 * id 0), runAfterLogin opens LoginActivity and holds the action. Once a user id is set,
 * resumeTaskChain runs the action exactly once. A later runAfterLogin replaces an earlier pending
 * action, and pauseTaskChain drops the pending one. Login is faked by writing the session's user
 * id directly.
 */
package app.task.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.util2.ImageHelper;
import app.util2.UserSession;

import com.ixneren.reader.ui.activity.LoginActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskChainTest {

    /**
     * Logs out and pauses the chain after each test, so an action left pending cannot run during
     * the next test.
     */
    @After
    public void logOut() {
        UserSession.getInstance().loginModel.data.id = 0;
        TaskChain.getInstance().pause();
    }

    @Test
    public void failingLoginCheckOpensLoginAndResumeRunsTheActionOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger runs = new AtomicInteger();
        ImageHelper.runAfterLogin(app, runs::incrementAndGet);
        assertEquals(0, runs.get());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // A non-zero id counts as logged in. The second resume must neither run the action again
        // nor start another login screen.
        UserSession.getInstance().loginModel.data.id = 7;
        ImageHelper.resumeTaskChain();
        ImageHelper.resumeTaskChain();
        assertEquals(1, runs.get());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterChainReplacesThePendingOneAndPauseDropsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        // Two actions are gated while logged out; after the resume only the second one has run.
        ImageHelper.runAfterLogin(app, first::incrementAndGet);
        ImageHelper.runAfterLogin(app, second::incrementAndGet);
        UserSession.getInstance().loginModel.data.id = 7;
        ImageHelper.resumeTaskChain();
        assertEquals(0, first.get());
        assertEquals(1, second.get());

        UserSession.getInstance().loginModel.data.id = 0;
        ImageHelper.runAfterLogin(app, first::incrementAndGet);
        // Pausing drops the pending action, so the resume after logging in runs nothing.
        ImageHelper.pauseTaskChain();
        UserSession.getInstance().loginModel.data.id = 7;
        ImageHelper.resumeTaskChain();
        assertEquals(0, first.get());
    }
}

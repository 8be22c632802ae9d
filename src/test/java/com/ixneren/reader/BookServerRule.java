package com.ixneren.reader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ActivityStackManager;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * The app's server replacement (stubs/bookserver), started afresh from its data file for each test as StartRun starts
 * it, with the setting "reader.api.url" pointing the app at it and the app's BookApi built anew against it.
 */
public class BookServerRule extends ExternalResource {
    public bookserver.BookServer server;

    @Override
    protected void before() throws Throwable {
        server = new bookserver.BookServer(new File("stubs/bookserver")).start(0);
        System.setProperty("reader.api.url", server.url());
        BookApi.instance = null;
        Thread.currentThread().setName("main");
        // a click of an earlier test whose re-enabling post never ran would leave every ButterKnife click ignored
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    protected void after() {
        server.stop();
        // a request failing as the server stops posts its error now, which the test's end clears, and not into the next test's start
        java.util.concurrent.locks.LockSupport.parkNanos(200_000_000L);
        System.clearProperty("reader.api.url");
        BookApi.instance = null;
        UserSession.getInstance().loginModel.data.id = 0;
        leaveNothingBehind();
    }

    /**
     * What a test's app kept beyond its Application goes, so that the next test starts as a new install whatever ran
     * before it (both rules end with it): its screens, their event subscriptions, the preferences store, the stack of
     * finished screens (it holds them weakly, until a collection that each machine runs at its own time; a MainActivity
     * left there closes the next one as a second copy), the cached answers (DiskCache keeps the first test's folder)
     * and the chapters' files (ROOT_DIR is the first test's storage).
     */
    public static void leaveNothingBehind() {
        ActivityStackManager.getInstance().finishAllActivities(); // a failed test's screens too
        // finish() leaves a screen's onDestroy unrun, so its EventBus subscriptions would hear the next tests' events
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // the store keeps the first test's preferences file; the next Application opens its own
        org.robolectric.util.ReflectionHelpers.setStaticField(app.util2.PreferenceStore.class, "instance", null);
        ActivityStackManager.instance = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(app.util2.DiskCache.class, "instance", null);
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(new File(app.util2.AppConstants2.ROOT_DIR).toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        } catch (IOException | java.io.UncheckedIOException e) {
            // no chapter was kept
        }
    }

    /** Sends a form to the server and answers its reply (or a served page). */
    public String send(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.url() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The data file's first account (书友甲, id 9001) logs in, on the server and in the app. */
    public void login() throws IOException {
        send("user/login", "loginName=13800000001&password=reader123");
        UserSession.getInstance().loginModel.data.id = 9001;
    }

    /** Runs the main looper, with real time for the server's answers, until the condition holds (30 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        boolean held;
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, held);
    }

    /** The first shown text view under root whose text holds the words, or null. */
    public static TextView find(View root, String words) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(words)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), words);
            if (found != null) return found;
        }
        return null;
    }
}

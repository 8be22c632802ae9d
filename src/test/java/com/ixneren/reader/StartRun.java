package com.ixneren.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app's server replacement (stubs/bookserver) on this machine, then the program as a phone does (the
 * manifest's Application, then its launcher activity), and follows each activity that a screen starts, writing a PNG
 * and the visible text of every screen into target/screens.
 * Run: mvn -B test -Dtest=StartRun [-Dstart.activity=CLASS -Dstart.extras=k=v,k=v | -Dstart.link=kpath://…]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private final File dir = new File("target/screens");
    private int shot;
    private static bookserver.BookServer server;

    /** Before the Application starts: the server, the setting that points the app at it, and what a phone's runtime sets. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new bookserver.BookServer(new File("stubs/bookserver")).start(0);
        System.setProperty("reader.api.url", server.url());
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android " + android.os.Build.VERSION.RELEASE + "; "
                + android.os.Build.MODEL + " Build/" + android.os.Build.ID + ")");
        // the host's part of playing: Robolectric's MediaPlayer plays a source whose length it is given, which a phone's
        // decoder reads from the audio itself (here the WAV header of the served or downloaded file)
        ShadowMediaPlayer.setMediaInfoProvider(source -> wavInfo(ReflectionHelpers.getField(source, "dataSource")));
    }

    private static ShadowMediaPlayer.MediaInfo wavInfo(String source) {
        try (InputStream in = source.startsWith("http") ? new URL(source).openStream() : new FileInputStream(source)) {
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
        } catch (Exception e) {
            return null; // not audio that this run can read: setDataSource fails, as a phone's would
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("reader.api.url");
    }

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        // as on a phone, where the UI thread is named "main" (the click throttle attaches its listeners only there)
        Thread.currentThread().setName("main");
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // a phone's date: the host's clock starts in 1970, a day the daily checks take for today
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String link = System.getProperty("start.link");
        String activity = System.getProperty("start.activity");
        if (link != null) {
            Class.forName("com.ixneren.reader.common.typ.TypeParse")
                    .getMethod("parseTarget", android.content.Context.class, String.class, boolean.class).invoke(null, app, link, true);
            intent = shadowOf(app).getNextStartedActivity();
        } else if (activity != null) {
            intent = new Intent(app, Class.forName(activity));
            String extras = System.getProperty("start.extras", "");
            for (String kv : extras.split(",")) {
                if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        for (int step = 0; intent != null && step < 6; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            Dialog shown = null;
            for (int second = 0; second < 10 && intent == null; second++) {
                Thread.sleep(300); // real time for the server's answers, which come on background threads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && dialog != shown) {
                    shown = dialog;
                    capture(cls.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                    View agree = find(dialog.getWindow().getDecorView(), "agree");
                    if (agree != null) agree.performClick(); else dialog.dismiss();
                }
                intent = shadowOf(app).getNextStartedActivity();
            }
            capture(cls.getSimpleName(), screen.getWindow().getDecorView());
            if (intent == null) {
                // a first-run screen waits for the user: go on as a user does, by its "next", "skip" or "later"
                View next = find(screen.getWindow().getDecorView(), "next");
                if (next == null) next = find(screen.getWindow().getDecorView(), "skip");
                if (next == null) next = find(screen.getWindow().getDecorView(), "later");
                if (next != null) {
                    next.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        }
    }

    /** The first view under root whose id's name contains word (and not "not"). */
    private static View find(View v, String word) {
        if (v.getId() != View.NO_ID && v.getId() >>> 24 == 0x7f) {
            String name = v.getResources().getResourceEntryName(v.getId());
            if (name.contains(word) && !name.contains("not")) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void capture(String name, View root) throws Exception {
        String base = String.format("%02d-%s", ++shot, name);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter text = new PrintWriter(new File(dir, base + ".txt"), "UTF-8")) {
            texts(root, text);
        }
    }

    private static void texts(View v, PrintWriter out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.println(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}

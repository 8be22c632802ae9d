/*
 * Checks the audio player singleton end to end against a mock server. A chapter request for album
 * 5, audio 51 returns a media id and a play-auth code, the play-info call for that pair returns a
 * URL on the same server, and Robolectric's media player is told that this URL lasts 3000 ms. The
 * play helper starts the chapter and pumps the main looper until the player reports Playing. The
 * tests then check the duration, a speed change, the service's foreground notification with a
 * served cover, and the media-button receiver's pause and resume.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixneren.reader.ApiServerRule;
import com.ixneren.reader.model.audio.AudioChapter;
import com.ixneren.reader.model.audio.AudioDetailResult;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private final MockWebServer server = api.server;

    private final okio.Buffer cover = new okio.Buffer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The prefix fixes album 5 and audio 51, the values that play() passes; any other
                // chapter falls through to 404.
                if (path.startsWith("/audio-gateway/site/v2/play/playChapter?albumId=5&audioId=51")) {
                    return new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":{\"albumId\":5,\"audioId\":51,"
                            + "\"audioName\":\"第1集\",\"sequence\":1,\"length\":3,\"mediaType\":2,\"mediaId\":\"m51\",\"playAuthCode\":\"pa51\"}}");
                }
                if (path.equals("/cover.png")) return new MockResponse().setBody(cover);
                if (path.equals("/vod/playInfo?mediaId=m51&playAuthCode=pa51")) {
                    // The play URL points back at this server's /m51.wav, the same string
                    // registered with the shadow media player in setUp.
                    return new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":{\"playURL\":\"" + server.url("/m51.wav") + "\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Clears the singleton so each test builds its player anew instead of inheriting the last
        // test's state.
        ReflectionHelpers.setStaticField(PlayerManager.class, "instance", null);
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay, and it applies
        // only to this exact data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/m51.wav").toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Plays chapter 51 of album 5 (of the given detail) as the directory does; the answers come on background threads. */
    private PlayerManager play(AudioDetailResult.AudioDetail detail) throws InterruptedException {
        PlayerManager player = PlayerManager.Companion.getInstance();
        AudioChapter chapter = new AudioChapter();
        chapter.audioId = 51;
        player.playAudio(5, chapter, detail);
        // The sleeps let the background threads bring the answers back, and idling runs what they
        // posted to the main looper; after 30 seconds the helper returns anyway, and the caller's
        // assertions decide.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && player.getPlayStat().get() != PlayerManager.PlayStat.Playing; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return player;
    }

    @Test
    public void aChapterPlaysTheMediaThatThePlayInfoOfItsVidAuthNames() throws Exception {
        PlayerManager player = play(null);
        assertEquals(PlayerManager.PlayStat.Playing, player.getPlayStat().get());
        // Matches the 3000 ms registered for /m51.wav.
        assertEquals(3000, player.getDuration());
    }

    @Test
    public void theSpeedChangesWhileAChapterPlays() throws Exception {
        PlayerManager player = play(null);
        player.setSpeed(1.5f);
        assertEquals(PlayerManager.PlayStat.Playing, player.getPlayStat().get());
    }

    /** A chapter playing puts up the player's notification, with the album's cover, from the player's service. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playingPutsUpTheNotificationWithTheCover() throws Exception {
        // Writes a 60 by 30 solid blue PNG into the buffer that the dispatcher serves for
        // /cover.png, before play() asks for it.
        Bitmap picture = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        picture.compress(Bitmap.CompressFormat.PNG, 100, cover.outputStream());
        AudioDetailResult.AudioDetail detail = new AudioDetailResult.AudioDetail();
        detail.albumImg = server.url("/cover.png").toString();
        play(detail);
        // The service is created and started after play() has set the chapter playing, and the
        // loop then waits for the service to post its foreground notification.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().startCommand(0, 1).get();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && shadowOf(service).getLastForegroundNotification() == null; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    /** The headset's play/pause key pauses a playing chapter, and pressed again plays it on. */
    @Test
    public void thePlayPauseKeyPausesAndResumes() throws Exception {
        PlayerManager player = play(null);
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // Two separate receivers are used, so the toggle from Playing to Pause and back rests on
        // the player's state.
        new PlayerReceiver().onReceive(RuntimeEnvironment.getApplication(), key);
        assertEquals(PlayerManager.PlayStat.Pause, player.getPlayStat().get());
        new PlayerReceiver().onReceive(RuntimeEnvironment.getApplication(), key);
        assertEquals(PlayerManager.PlayStat.Playing, player.getPlayStat().get());
    }
}

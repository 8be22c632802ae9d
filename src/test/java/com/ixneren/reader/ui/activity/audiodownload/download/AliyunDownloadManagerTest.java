/*
 * Exercises the download manager singleton together with its database: the wait list, the
 * one-at-a-time start of the download service, the error path that moves on to the next chapter,
 * stopping, and a full download through a local play-info server. Because the manager and the
 * database outlive a single test, each test opens the database and deletes all stored media first.
 * Service starts are checked from the intents recorded on the application's shadow, never by
 * running the service.
 */
package com.ixneren.reader.ui.activity.audiodownload.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.ui.activity.audiodownload.AudioDownloadBean;
import com.ixneren.reader.ui.activity.audiodownload.database.DatabaseManager;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AliyunDownloadManagerTest {

    /**
     * A wait-list chapter with only an album id, a chapter id and a title of the form chapter N.
     */
    private static ChildItem chapter(int albumId, long id) {
        ChildItem item = new ChildItem();
        item.albumId = albumId;
        item.id = id;
        item.name = "chapter " + id;
        return item;
    }

    @Test
    public void chosenChaptersAreAskedForOneByOneAndAFailedOneIsStoredAsError() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance().createDataBase(app);
        AliyunDownloadManager manager = AliyunDownloadManager.getInstance();
        manager.deleteAllMediaInfo();
        // Chapter 1 appears twice, and the size check expects the duplicate to be dropped, leaving
        // 2.
        manager.addAuidoWaitDownloadList(Arrays.asList(chapter(9, 1), chapter(9, 2), chapter(9, 1)));
        assertEquals(2, manager.getAudioWaitDownloadListSize());

        manager.startAudioDownloadService();
        // The second call must not start another service while chapter 1 is under way: only one
        // intent is recorded, for chapter 1 of album 9.
        manager.startAudioDownloadService();
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(1L, asked.getLongExtra(AudioDownloadService.AUDIO_ID, 0));
        assertEquals(9, asked.getIntExtra(AudioDownloadService.ALBUM_ID, 0));
        assertNull(shadowOf(app).getNextStartedService());

        manager.audioGetAudioDownloadChapterError(9, 1);
        // The move to chapter 2 is checked only after the main looper has run what the error
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2L, shadowOf(app).getNextStartedService().getLongExtra(AudioDownloadService.AUDIO_ID, 0));
        List<AliyunDownloadMediaInfo> rows = DatabaseManager.getInstance().selectAll();
        assertEquals(1, rows.size());
        // The failed chapter is kept as one Error row under its title, with no completed row for
        // it.
        assertEquals(AliyunDownloadMediaInfo.Status.Error, rows.get(0).getStatus());
        assertEquals("chapter 1", rows.get(0).getTitle());
        assertNull(DatabaseManager.getInstance().selectCompletedDataForAudioId(1));
    }

    /** A chapter whose source comes back after the user stopped all downloads is not downloaded. */
    @Test
    public void aSourceThatComesAfterStopIsNotDownloaded() {
        DatabaseManager.getInstance().createDataBase(RuntimeEnvironment.getApplication());
        AliyunDownloadManager manager = AliyunDownloadManager.getInstance();
        manager.deleteAllMediaInfo();
        manager.addAuidoWaitDownloadList(Arrays.asList(chapter(9, 4)));
        manager.startAudioDownloadService();
        // Stops everything before the source arrives; the bean then stands for the late answer for
        // chapter 4.
        manager.stopDownLoadAllData();
        AudioDownloadBean bean = new AudioDownloadBean();
        bean.albumId = 9;
        bean.audioId = 4;
        manager.startAudioDownload(bean);
        assertEquals(0, manager.getDownloadingList().size());
    }

    @Test
    public void aChapterIsSavedFromThePlayInfoOfItsVidAuthAndStoredAsComplete() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/vod/playInfo?mediaId=m3&playAuthCode=pa3")) {
                    return new MockResponse().setBody("{\"status\":{\"code\":0},\"data\":{\"playURL\":\"" + server.url("/m3.wav") + "\"}}");
                }
                return request.getPath().equals("/m3.wav") ? new MockResponse().setBody("chapter 3 audio") : new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Points the app's API base at this server; the finally block clears it along with the
        // shutdown, so later tests see no leftover value.
        System.setProperty("reader.api.url", server.url("/").toString());
        try {
            Application app = RuntimeEnvironment.getApplication();
            DatabaseManager.getInstance().createDataBase(app);
            AliyunDownloadManager manager = AliyunDownloadManager.getInstance();
            manager.deleteAllMediaInfo();
            // Saves under the app's cache dir, so the file can be read back from the path that the
            // completed row stores.
            manager.setDownloadDir(new File(app.getCacheDir(), "audio").getPath());
            AudioDownloadBean bean = new AudioDownloadBean();
            bean.albumId = 9;
            bean.audioId = 3;
            bean.mediaId = "m3";
            bean.playAuthCode = "pa3";
            manager.addAuidoWaitDownloadList(Arrays.asList(chapter(9, 3)));
            manager.startAudioDownload(bean);
            // Polls for up to 30 seconds for a completed row for chapter 3, idling the main looper
            // between sleeps.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && DatabaseManager.getInstance().selectCompletedDataForAudioId(3) == null; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            AliyunDownloadMediaInfo row = DatabaseManager.getInstance().selectCompletedDataForAudioId(3);
            assertEquals("chapter 3 audio", new String(Files.readAllBytes(new File(row.getSavePath()).toPath()), "UTF-8"));
        } finally {
            server.shutdown();
            System.clearProperty("reader.api.url");
        }
    }
}

package com.ixneren.reader.ui.activity.audiodownload.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.service.AudioDownloadService;
import com.ixneren.reader.ui.activity.audiodownload.database.DatabaseManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AliyunDownloadManagerTest {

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
        manager.addAuidoWaitDownloadList(Arrays.asList(chapter(9, 1), chapter(9, 2), chapter(9, 1)));
        assertEquals(2, manager.getAudioWaitDownloadListSize());

        manager.startAudioDownloadService();
        manager.startAudioDownloadService();
        Intent asked = shadowOf(app).getNextStartedService();
        assertEquals(1L, asked.getLongExtra(AudioDownloadService.AUDIO_ID, 0));
        assertEquals(9, asked.getIntExtra(AudioDownloadService.ALBUM_ID, 0));
        assertNull(shadowOf(app).getNextStartedService());

        manager.audioGetAudioDownloadChapterError(9, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2L, shadowOf(app).getNextStartedService().getLongExtra(AudioDownloadService.AUDIO_ID, 0));
        List<AliyunDownloadMediaInfo> rows = DatabaseManager.getInstance().selectAll();
        assertEquals(1, rows.size());
        assertEquals(AliyunDownloadMediaInfo.Status.Error, rows.get(0).getStatus());
        assertEquals("chapter 1", rows.get(0).getTitle());
        assertNull(DatabaseManager.getInstance().selectCompletedDataForAudioId(1));
    }
}

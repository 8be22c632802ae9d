/*
 * Feeds hand-written server JSON into JSONHandle's static parsers and checks the entities they
 * build. The directory parser is expected to return one flat list in which each Volume is followed
 * by its Chapters, each chapter carrying its volume's name. The chapter-only parser's result is
 * passed to Chapter's download-path helpers on disk. The nickname lookup is checked for a matching
 * reply and for an error reply.
 */
package com.ixneren.readerapi.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.util.FileUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The older generation's answers from the book and user servers, as ContentService reads them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class JSONHandleTest {

    @Test
    public void aSuccessfulDirectoryListsEachVolumeWithItsChapters() throws Exception {
        List directory = JSONHandle.getJSONWorkDirectory("{\"status\":\"0\",\"volumeList\":[{\"id\":\"v1\","
                + "\"name\":\"第一卷\",\"chapterList\":[{\"id\":\"c1\",\"name\":\"远行\",\"isvip\":\"false\"}]}]}");

        // One volume plus its one chapter gives two entries: the Volume at index 0 and the Chapter
        // at index 1.
        assertEquals(2, directory.size());
        assertEquals("第一卷", ((Volume) directory.get(0)).getName());
        Chapter chapter = (Chapter) directory.get(1);
        assertEquals("远行", chapter.getName());
        assertEquals("第一卷", chapter.getVolumeName());
    }

    /** A chapter listed without its volume_id is found, and deleted, where its download is saved. */
    @Test
    public void aChapterWithoutVolumeIsFoundWhereItsDownloadIsSaved() throws Exception {
        Chapter chapter = (Chapter) JSONHandle.getJSONWorkDirectoryChapter("{\"status\":\"0\",\"list\":[{\"id\":\"c1\",\"name\":\"远行\"}]}").get(0);
        // The volume id is whatever getVolumeId returns for a chapter listed without one, and the
        // next three calls pass that same value.
        FileUtils.writeFromBuffer(Chapter.getSaveFilePathV2("b1", chapter.getVolumeId(), "c1"), new byte[] {1});
        assertTrue(Chapter.hasDownload("b1", chapter.getVolumeId(), "c1"));
        Chapter.removeChapterFile("b1", chapter.getVolumeId(), "c1");
        assertFalse(Chapter.hasDownload("b1", chapter.getVolumeId(), "c1"));
    }

    @Test
    public void aNicknameIsNotCarriedOverToTheNextUser() throws Exception {
        // The expected answer joins the nickname and the user id with a comma.
        assertEquals("Tom,42", JSONHandle.getJsonUserIdToNickName("{\"result\":\"{nikeName=Tom, userId=42, level=1}\"}", "42"));
        assertNull(JSONHandle.getJsonUserIdToNickName("{\"result\":\"error\"}", "43"));
    }
}

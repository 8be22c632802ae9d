/*
 * Feeds hand-written JSON replies through the Gson instance built by the API's converter factory
 * and checks the models' fields and helper methods. The replies cover a chapter, bare status
 * codes, config switches and a sign reply. LazyApplication defers Robolectric's application
 * creation, since only Gson is exercised here.
 */
package com.ixneren.reader.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixneren.reader.gson.CustomGsonConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The model classes as the book API's Gson fills them from a reply. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ModelParsingTest {

    /**
     * Uses the converter factory's Gson rather than a default one, so models are read the way the
     * API reads them.
     */
    private final Gson gson = CustomGsonConverterFactory.create().gson;

    @Test
    public void aChapterReplyFillsTheChapterTheReaderShows() {
        // The status nested inside data is read into the field statusX, separate from the reply's
        // top-level status with code 0.
        ChapterInfo info = gson.fromJson("{\"status\":{\"code\":0},\"data\":{\"id\":9,\"bookId\":7001,"
                + "\"name\":\"第一章\",\"status\":{\"id\":1,\"name\":\"已发布\"},\"nextChapterId\":10,"
                + "\"content\":[{\"text\":\"正文\",\"encrypt\":0}],\"authorInfo\":{\"avatarUrl\":\"a.png\",\"nickname\":\"\"}}}",
                ChapterInfo.class);

        assertFalse(info.isCodeInvalid());
        assertEquals("第一章", info.data.name);
        assertEquals("已发布", info.data.statusX.name);
        assertEquals(10L, info.data.nextChapterId);
        assertEquals("正文", info.data.content.get(0).text);
        // An author entry with an avatar but an empty nickname still counts as not valid.
        assertFalse(info.data.hasValidAuthorInfo());
    }

    @Test
    public void statusCodesAndConfigSwitchesFollowTheirRules() {
        // Code 401 marks the reply invalid, and getMsg returns the server's message.
        BaseBean refused = gson.fromJson("{\"status\":{\"code\":401,\"msg\":\"请登录\"}}", BaseBean.class);
        assertTrue(refused.isCodeInvalid());
        assertEquals("请登录", refused.getMsg());
        // A reply with no status at all counts as valid, and getMsg gives an empty message rather
        // than null.
        BaseBean bare = gson.fromJson("{}", BaseBean.class);
        assertFalse(bare.isCodeInvalid());
        assertEquals("", bare.getMsg());

        // Status 1 opens the new-book tab, and an empty addShelfDialogRecommend object still
        // counts as present.
        CommonConfigData open = gson.fromJson("{\"data\":{\"channelNewBookStatus\":{\"status\":1},"
                + "\"addShelfDialogRecommend\":{}}}", CommonConfigData.class);
        assertTrue(open.isNewBookTabOpened());
        assertTrue(open.hasAddShelfRecommend());
        // Status 2 closes the tab, and an absent recommend key means none.
        CommonConfigData closed = gson.fromJson("{\"data\":{\"channelNewBookStatus\":{\"status\":2}}}", CommonConfigData.class);
        assertFalse(closed.isNewBookTabOpened());
        assertFalse(closed.hasAddShelfRecommend());
    }

    @Test
    public void aSignReplyWithAnEmptyDayCouponStillParses() {
        // The empty day_coupon must not stop parsing, so m_num after it still reads 15.
        UserSignBean sign = gson.fromJson("{\"data\":{\"sign\":{\"count\":1,\"z_num\":4,\"day_coupon\":\"\",\"m_num\":15}}}",
                UserSignBean.class);
        assertEquals(15, sign.data.sign.m_num);
    }
}

/*
 * Declares the reading-screen contract. The Presenter extends the directory presenter with
 * bookmark, share QR, comment, danmaku, banner, dialog and video-count requests, and the View
 * extends the directory view with one callback per result. Requests and callbacks pair by subject,
 * such as getChapterEndBanner with onGetChapterEndBanner, or sendParagraphComment with
 * onSendParagraphComment, where both carry the same Page.
 */
package com.ixneren.reader.ui.contract;

import app.reader.layout.Page;

import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookHomePageInfo;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.ReaderPageAdResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;

import java.util.Map;

public interface BookReadContract {

    interface Presenter<T> extends BookDirectoryContract.Presenter<T> {

        /**
         * The trailing params match those on onFinishOnAddBookmark, so a caller can pass context
         * through to the result callback.
         */
        void addBookmark(long bid, String chapterId, String authorId, boolean isRecordBookShelfAdd, Object... params);

        void getBookShareQr(String book_id);

        void getChapterEndBanner(String bookId);

        void getDanmakuInfo();

        void getDialogConfig(String source_key);

        /**
         * The book id is a long here, while getDirectoryIncrement and the other requests take
         * String ids, so callers convert between the two forms.
         */
        void getDirectoryFromCache(long book_id);

        void getDirectoryIncrement(String bookId, String chapterId);

        void getReaderPageActivity(String bookId);

        /**
         * The map values are Object, unlike the String-valued maps taken by postComment and
         * sendParagraphComment.
         */
        void getUserCommentStatus(Map<String, Object> map);

        void getVedioReadBookCount(String chapterId, String userId);

        void postComment(Map<String, String> map);

        /**
         * The Page passed here is the same type that onSendParagraphComment receives, so the
         * callback can be tied to the page the comment was made on.
         */
        void sendParagraphComment(Map<String, String> map, Page page);
    }

    interface View extends BookDirectoryContract.View {

        void commentSuccess(ToastResult toastResult);

        void onFinishOnAddBookmark(BaseBean baseBean, Object... objects);

        void onGetBookShareQr(BookShareQr bookShareQr);

        void onGetChapterEndBanner(BookHomePageInfo bookHomePageInfo);

        /**
         * The chapter-end banner is the only request in this contract with its own failure
         * callback.
         */
        void onGetChapterEndBannerError();

        void onGetDialogConifg(DialogConfigData dialogConfigData);

        void onSendParagraphComment(AddCommentResult addCommentResult, Page page);

        void showDanmakuInfo(DanmakuResult danmakuResult);

        /**
         * This receives the BookDirectoryList for a getDirectoryIncrement request, which asks by
         * book id and chapter id.
         */
        void showDirectoryIncrement(BookDirectoryList bookDirectoryList);

        void showReaderPageActivity(ReaderPageAdResult readerPageAdResult);

        void showUserCommentStatus(UserCommentStatusData userCommentStatusData);

        void showVedioReadBookCount(UserCanLookVedioADData userCanLookVedioADData);
    }
}

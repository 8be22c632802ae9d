/*
 * Downloads one book chapter per intent and records the result in ReaderApplication's shared
 * chapterReadMap, keyed by book id and then chapter id, where 0 marks failure and 1 marks success.
 * If a cached chapter file already exists under the "Free"+updateTime key, the chapter counts as
 * done at once. Otherwise the chapter is fetched through BookApi, its text items are joined
 * (decoding those flagged as encrypted) and the result is saved to CacheManager. When a book's
 * inner map holds no 0, its entry is removed and a ChapterDownloadFinishEvent is posted; each
 * success also posts a DownloadChapterSuccessEvent. onDestroy clears the whole shared map.
 */
package com.ixneren.reader.service;

import android.app.IntentService;
import android.content.Intent;

import app.util2.UserSession;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.support.ChapterDownloadFinishEvent;
import com.ixneren.reader.support.DownloadChapterSuccessEvent;
import com.ixneren.reader.view.CS;
import com.brametia.reader.manager.CacheManager;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChapterDownloadService extends IntentService {
    /**
     * 当前书籍ID
     */
    public static final String BOOK_ID = "BOOK_DETAIL";
    /**
     * 章节ID
     */
    public static final String CHAPTER_ID = "CHAPTER_ID";
    public static final String CHAPTER_UPDATE_TIME = "CHAPTER_UPDATE_TIME";
    public static final String BOOK_NAME = "BOOK_NAME";

    /**
     * When the extra is absent it defaults to 2; only the value 1 changes behaviour, in onError.
     */
    public static final String DOWNLOAD_TYPE = "download_type";

    /**
     * These fields are overwritten by each intent; setChapterStatus and the observer callbacks
     * read them when they run.
     */
    public long bookid;
    public long chapterId;
    public long updateTime;
    public String bookName;
    public int download_type;

    @Inject
    public BookApi bookApi;

    public ChapterDownloadService() {
        super("ChapterDownloadService");
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the map drops the progress of every tracked book, so a book still pending when
        // the service ends gets no finish event from this service.
        Map<String, HashMap<String, Integer>> bookMap = ReaderApplication.getInstance().chapterReadMap;
        int size = bookMap.size();
        bookMap.clear();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        this.bookid = intent.getLongExtra(ChapterDownloadService.BOOK_ID, 0);
        this.chapterId = intent.getLongExtra(ChapterDownloadService.CHAPTER_ID, 0);
        this.updateTime = intent.getLongExtra(ChapterDownloadService.CHAPTER_UPDATE_TIME, 0);
        this.bookName = intent.getStringExtra(ChapterDownloadService.BOOK_NAME);

        this.download_type = intent.getIntExtra(DOWNLOAD_TYPE, 2);

        // A zero or missing book id or chapter id does nothing at all: no status change and no
        // event.
        if (bookid > 0 && chapterId > 0) {

            // The cache key depends on the update time, so for example time 42 looks up "Free42".
            // A chapter with a new update time misses the older file and is downloaded again.
            String key = "Free" + updateTime;
            java.io.File cacheFileContent =  CacheManager.getInstance().getChapterFile2(bookid + "", chapterId, key);
            if (cacheFileContent != null) {
                setChapterStatus();
            } else {
                Map<String, String> params = new HashMap<>();
                // The token parameter is added only for a logged-in user.
                if (UserSession.getInstance().isLoggedIn()) {
                    params.put("access_token", "1");
                }
                bookApi.getChapterInfo(bookid, chapterId, params)
                        .subscribe(new DisposableObserver<ChapterInfo>() {
                            @Override
                            public void onError(Throwable e) {
                                Logger.e(e, "chapter download");

                                Map<String, HashMap<String, Integer>> bookMap = ReaderApplication.getInstance().chapterReadMap;
                                if (bookMap == null) {
                                    return;
                                }
                                HashMap<String, Integer> chapterIds = bookMap.get(bookid + "");
                                if (chapterIds == null) {
                                    chapterIds = new HashMap<>();
                                }
                                chapterIds.put(chapterId + "", 0);//标识下载失败，0：错误 1：成功
                                // With download_type 1, a failed fetch still goes through
                                // setChapterStatus. That flips the chapter to 1, which can finish
                                // the book and always posts the success event.
                                if(download_type == 1){
                                    setChapterStatus();
                                }
                            }

                            @Override
                            public void onNext(ChapterInfo chapterInfoResult) {
                                if (chapterInfoResult != null && chapterInfoResult.data != null) {
                                    // Each non-null text item is appended with a trailing newline,
                                    // after CS.g when encrypt is 1. Items "a" and "b" give
                                    // "a\nb\n", and null-text items add nothing.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    if (chapterInfoResult.data.content != null) {
                                        for (BaseContent tempItem : chapterInfoResult.data.content) {
                                            if (tempItem.text != null) {
                                                if (tempItem.encrypt == 1) {
                                                    stringBuilder.append(CS.g(tempItem.text));
                                                } else {
                                                    stringBuilder.append(tempItem.text);
                                                }
                                                stringBuilder.append("\n");
                                            }
                                        }
                                    }
                                    String key = "Free" + updateTime;
                                    // The file is saved under the bookId and id of the response,
                                    // not those of the intent, with the same "Free" key form used
                                    // for the lookup.
                                    CacheManager.getInstance().saveChapterFile(chapterInfoResult.data.bookId + "", stringBuilder.toString(), chapterInfoResult.data.id, key);
                                }
                                Map<String, HashMap<String, Integer>> bookMap = ReaderApplication.getInstance().chapterReadMap;
                                // A book that has no entry in the map returns here, so it gets
                                // neither a finish event nor a success event.
                                HashMap<String, Integer> chapterIds = bookMap.get(bookid + "");
                                if (chapterIds == null) {
                                    return;
                                }
                                // Only chapters already registered for the book are set to 1; an
                                // unknown chapter id is not added.
                                if (chapterIds.containsKey(chapterInfoResult.data.id + "")) {
                                    chapterIds.put(chapterInfoResult.data.id + "", 1);
                                }
                                // For example, {"10":1,"11":0} keeps waiting. Once 11 becomes 1,
                                // no 0 is left, so the book entry is removed and the finish event
                                // is posted once, because the entry is gone afterwards.
                                if (!chapterIds.values().contains(0)) {
                                    bookMap.remove(bookid + "");
                                    EventBus.getDefault().post(new ChapterDownloadFinishEvent(bookName));
                                    Logger.e("下载书籍完成", "《" + bookName + "》下载完成");
                                } else {
                                    Long timestamp = ReaderApplication.getInstance().timestampMap.get(bookid + "");
                                    if (timestamp > 0) {
                                        // 仍有章节未下载完成，暂不处理
                                    }
                                }
                                // This is posted after any finish event, for every fetched chapter
                                // of a tracked book.
                                EventBus.getDefault().post(new DownloadChapterSuccessEvent(chapterInfoResult.data.bookId, chapterInfoResult.data.id));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Repeats onNext's bookkeeping using the intent's ids: it marks the chapter 1 if it is
     * registered, finishes the book when no 0 remains, then posts the success event. It is called
     * on a cache hit and after an error when download_type is 1. Untracked books return before any
     * event.
     */
    public void setChapterStatus() {

        Map<String, HashMap<String, Integer>> bookMap = ReaderApplication.getInstance().chapterReadMap;
        HashMap<String, Integer> chapterIds = bookMap.get(bookid + "");
        if (chapterIds == null) {
            return;
        }
        if (chapterIds.containsKey(chapterId + "")) {
            chapterIds.put(chapterId + "", 1);//标识下载成功，0：错误 1：成功
        }
        if (!chapterIds.values().contains(0)) {//下载完成
            bookMap.remove(bookid + "");
            EventBus.getDefault().post(new ChapterDownloadFinishEvent(bookName));
        }
        EventBus.getDefault().post(new DownloadChapterSuccessEvent(bookid,chapterId));
    }
}

/*
 * Marks chapters the user has just subscribed to as subscribed inside the chapter-list pages
 * cached on disk. UpdateAudioCache takes the player's loaded chapter list and, on the io
 * scheduler, calls ChangeAudioCache. That method groups the matching unsubscribed chapters by page
 * offset in the shared static map. It then loads each page's cached JSON: a missing page is
 * reported to the listener by its offset, and a present page is patched and written back by
 * ChangeAudioListCache. GetDirectoryOffset decides which page a chapter sequence belongs to.
 */
package com.ixneren.reader.ui.activity.audiodownload.util;

import android.text.TextUtils;

import app.util2.DiskCache;
import app.util2.CommentTextUtil;
import app.util2.UserSession;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.audio.AudioChapter;
import com.ixneren.reader.model.audio.AudioChapterListResult;
import com.ixneren.reader.ui.activity.audiodetail.PlayerManager;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioDirectoryCacheUtils {

    /**
     * Maps a page offset to the audio ids to mark in that page, in insertion order. Every
     * ChangeAudioCache call clears and rebuilds it, so it holds only the last call's grouping.
     */
    public static LinkedHashMap<Integer, List<Integer>> mSubscribeMapData;
    /**
     * Number of chapters per cached page. It is used both to compute page offsets and as the count
     * part of the disk cache key, so changing it changes every key.
     */
    public static final int mPageSize = 20;

    /**
     * Synchronized on the class, so two calls cannot clear and refill the shared map at the same
     * time. An id that has no matching chapter, or whose chapter is already subscribed, is
     * skipped, and the break stops at the first match for each id. When reached through
     * UpdateAudioCache this runs on the io thread, so the listener is called there too.
     */
    public static synchronized void ChangeAudioCache(List<AudioChapter> mCurrentData, int bookId, List<String> mAudioIds, OnAudioCacheListener cacheCallback) {
        if (mSubscribeMapData == null) {
            mSubscribeMapData = new LinkedHashMap<>();
        }
        mSubscribeMapData.clear();
        for (String mAudioId : mAudioIds) {
            for (AudioChapter mAudioChapter : mCurrentData) {
                // audioId is concatenated into a string so it can be compared with the string ids.
                if (!mAudioChapter.subscriptionStatus && (mAudioChapter.audioId + "").equals(mAudioId)) {
                    int mDirectoryOffset = GetDirectoryOffset(mAudioChapter.sequence);
                    List<Integer> mSubAudioChapterss = mSubscribeMapData.get(mDirectoryOffset);
                    if (mSubAudioChapterss == null) {
                        mSubAudioChapterss = new ArrayList<>();
                    }
                    mSubAudioChapterss.add(mAudioChapter.audioId);
                    mSubscribeMapData.put(mDirectoryOffset, mSubAudioChapterss);
                    break;
                }
            }
        }
        Iterator iter = mSubscribeMapData.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            int offsetKey = (int) entry.getKey();
            List<Integer> subsociBeans = (List<Integer>) entry.getValue();

            // The key combines the user id, the book id, the page offset and the page size, so
            // each user's pages are kept apart; offset 20 adds the parts "offset20" and "count20".
            String mDiskCacheKey = CommentTextUtil.joinParts("audio_directory" + UserSession.getInstance().getUserId(), bookId, "offset" + offsetKey, "count" + mPageSize);
            String mAudioChapterString = DiskCache.getInstance(ReaderApplication.getInstance()).getAsString(mDiskCacheKey);

            // An empty cache entry means there is no local page to patch, so the offset is passed
            // to the listener instead.
            if (TextUtils.isEmpty(mAudioChapterString)) {
                if (cacheCallback != null) {
                    cacheCallback.getAudioCache(offsetKey);
                }
            } else {
                ChangeAudioListCache(mDiskCacheKey, mAudioChapterString, subsociBeans);
            }
        }
    }

    /**
     * loadUrl is the disk cache key. The page is parsed with Gson, every chapter whose id appears
     * in mSubAudioIds gets subscriptionStatus true, and the whole result is written back under the
     * same key. If Gson cannot parse the string it throws, and the exception reaches the catch in
     * UpdateAudioCache.
     */
    public static void ChangeAudioListCache(String loadUrl, String audioChapterString, List<Integer> mSubAudioIds) {
        AudioChapterListResult mAudioChapterListResult = new Gson().fromJson(audioChapterString, AudioChapterListResult.class);
        for (AudioChapter audioChapter : mAudioChapterListResult.data.getItems()) {
            for (int mSubAudioId : mSubAudioIds) {
                if (audioChapter.audioId == mSubAudioId) {
                    audioChapter.subscriptionStatus = true;
                    break;
                }
            }
        }
        DiskCache.getInstance(ReaderApplication.getInstance()).put(loadUrl, new Gson().toJson(mAudioChapterListResult, AudioChapterListResult.class));
    }

    /**
     * Treats sequences as counting from 1. Sequence 21 has remainder 1 and gives 20. Sequence 20
     * has remainder 0 and is moved back one page to 0. Sequences 1 to 19 give 0, so page 0 holds
     * sequences 1 to 20.
     */
    public static int GetDirectoryOffset(int position) {
        int tempOffset = position % mPageSize;
        if (tempOffset == 0 && position >= mPageSize) {
            return position - mPageSize;
        }
        return position - tempOffset;
    }

    /**
     * 更新本地缓存中的目录数据
     *
     * @param bookId        所属书籍的id
     * @param mAudioIds     所属书籍订阅的章节id
     * @param cacheCallback 资源回调
     */
    public static void UpdateAudioCache(int bookId, List<String> mAudioIds, OnAudioCacheListener cacheCallback) {
        // Returns before any thread work when there are no ids or when the player holds no loaded
        // chapters.
        if (mAudioIds == null || mAudioIds.size() == 0) {
            return;
        }
        List<AudioChapter> mCurrentData = PlayerManager.Companion.getInstance().getMCurrentLocalData();
        if (mCurrentData == null || mCurrentData.size() == 0) {
            return;
        }

        // The disk work runs on the Schedulers.io() scheduler. Any exception is sent to onError,
        // which ignores it.
        Observable.create((ObservableOnSubscribe<AudioChapterListResult>) e -> {
            try {
                ChangeAudioCache(mCurrentData, bookId, mAudioIds, cacheCallback);
                e.onNext(null);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AudioChapterListResult>() {
                    @Override
                    public void onNext(AudioChapterListResult audioChapterListResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Loads an album's chapter list through BookApi and stores each answer under a cache key built
 * from the user id, album, offset and count. getAudioChapterList serves the paging source: it
 * fetches 20 chapters from an offset, hands them to whichever paging callback was given, and then
 * tells the view whether that was the first page. The two onlyGet methods fetch without showing
 * anything, so that the cache holds a page or the whole directory. Every subscription is kept
 * through addSubscrebe of RxPresenter.
 */
package com.ixneren.reader.ui.activity.audiodetail;

import androidx.paging.PositionalDataSource;

import app.util2.CacheRx;
import app.util2.CommentTextUtil;
import app.util2.UserSession;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.audio.AudioChapter;
import com.ixneren.reader.model.audio.AudioChapterListResult;
import com.ixneren.reader.model.audio.AudioPagingRequest;
import com.ixneren.reader.observer.SampleProgressObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioDirectoryPresenter extends RxPresenter<AudioDirectoryContract.View> implements AudioDirectoryContract.Presenter<AudioDirectoryContract.View> {
    /**
     * The same size goes into each request and into its cache key, so a cached page always matches
     * the request that filled it.
     */
    private static final int PAGE_SIZE = 20;

    public final BookApi bookApi;

    @Inject
    public AudioDirectoryPresenter(@NotNull BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /** A page of 20 chapters from offset; its cache key is the one the download screen refreshes. */
    private static String pageKey(int albumId, int offset) {
        // Example: user 7, album 12, offset 40 gives the parts "audio_directory7", 12, "offset40",
        // "count20". Because the user id is in the key, different users never read each other's
        // cached pages.
        return CommentTextUtil.joinParts("audio_directory" + UserSession.getInstance().getUserId(), albumId, "offset" + offset, "count" + PAGE_SIZE);
    }

    private static AudioPagingRequest request(int albumId, int offset, int count) {
        AudioPagingRequest pagingRequest = new AudioPagingRequest();
        pagingRequest.albumId = albumId;
        pagingRequest.offset = offset;
        pagingRequest.orderByType = 1;
        pagingRequest.count = count;
        return pagingRequest;
    }

    /** Exactly one of the two paging callbacks is given: the first page, or a later one. */
    @Override
    public void getAudioChapterList(int albumId, int offset,
                                    @Nullable PositionalDataSource.LoadInitialCallback<AudioChapter> callback1,
                                    @Nullable PositionalDataSource.LoadRangeCallback<AudioChapter> callback2) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postAudioChapterList(request(albumId, offset, PAGE_SIZE)), new SampleProgressObserver<AudioChapterListResult>(mView) {
            @Override
            public void onNext(@NotNull AudioChapterListResult result) {
                // A missing body or item list becomes an empty list. This means the paging
                // callback is still answered; the paging library waits for onResult.
                List<AudioChapter> list = result.data != null && result.data.getItems() != null
                        ? result.data.getItems() : new ArrayList<>();
                deliver(list);
                if (mView != null) {
                    // True only for the first page, which came with the initial-load callback.
                    mView.showAudioChapterList(callback1 != null);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The error is handled as the base observer does. An empty page is then still
                // delivered so that the paging load finishes instead of hanging.
                super.onError(e);
                deliver(new ArrayList<>());
            }

            private void deliver(List<AudioChapter> list) {
                if (callback1 != null) {
                    // The offset is the position of the first chapter in the list. For example,
                    // offset 40 places twenty chapters at positions 40 to 59.
                    callback1.onResult(list, offset);
                } else if (callback2 != null) {
                    callback2.onResult(list);
                }
            }
        }, pageKey(albumId, offset)));
    }

    /** Refreshes the cached page from offset (nothing is shown). */
    @Override
    public void onlyGetAudioChapterListCache(int albumId, int offset) {
        // The result is dropped. The only purpose is the cache entry that subscribeWithCache keeps
        // under the same key getAudioChapterList uses.
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postAudioChapterList(request(albumId, offset, PAGE_SIZE)), new SampleProgressObserver<AudioChapterListResult>() {
            @Override
            public void onNext(@NotNull AudioChapterListResult result) {
            }
        }, pageKey(albumId, offset)));
    }

    /** Caches the whole directory under the key that the download screen and the player read. */
    @Override
    public void onlyGetAllAudioChapterList(int albumId) {
        // The key is spelled out rather than built with pageKey, because the count here is 100000,
        // not PAGE_SIZE. Its offset and count parts must stay in step with the request below.
        String key = CommentTextUtil.joinParts("audio_directory" + UserSession.getInstance().getUserId(), albumId, "offset0", "count100000");
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postAudioChapterList(request(albumId, 0, 100000)), new SampleProgressObserver<AudioChapterListResult>() {
            @Override
            public void onNext(@NotNull AudioChapterListResult result) {
            }
        }, key));
    }
}

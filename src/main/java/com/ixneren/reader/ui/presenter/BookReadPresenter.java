/*
 * Presenter for the reading screen. Each public method starts one BookApi request through
 * CacheRx.subscribeWithCache, registers the returned observer with addSubscrebe, and passes the
 * result to mView in onNext. Two methods chain requests. getDirectoryFromCache shows the cached
 * table of contents and then refetches it under the same cache key, falling back to
 * getBookDirectory when nothing usable is cached. addBookmark first loads the bookshelf categories
 * and then adds the book under the first category's id. A posted comment and a paragraph comment
 * both empty the EDITVIEW_CACHE preference and record a bookshelf-add event on success.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util2.CommentTextUtil;
import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import app.analytics.EventTracer;
import app.reader.layout.Page;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.BookHomePageInfo;
import com.ixneren.reader.model.BookShareQr;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.DanmakuResult;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.ReaderPageAdResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.BaseData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookReadContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BookReadPresenter extends BookDirectoryPresenter<BookReadContract.View>
        implements BookReadContract.Presenter<BookReadContract.View> {


    @Inject
    public BookReadPresenter(BookApi bookApi) {
        // bookApi and getBookDirectory are not declared in this class; they come through
        // BookDirectoryPresenter.
        super(bookApi);
    }

    @Override
    public void getDirectoryIncrement(String bookId, String chapterId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getDirectoryIncrement(bookId, chapterId),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList directoryList) {
                        // A null list never reaches the view, so the previously shown directory
                        // stays as it is.
                        if (directoryList != null) {
                            mView.showDirectoryIncrement(directoryList);
                        }
                    }
                }));
    }

    @Override
    public void getDirectoryFromCache(long bookId) {
        // The cache key depends on both the book and the user. For bookId 42 and user id 7 the
        // parts are "book-toc", 42 and "chapters7", so two accounts on one device read different
        // cached directories.
        final String cacheKey = CommentTextUtil.joinParts("book-toc", bookId, "chapters" + UserSession.getInstance().getUserId());
        // Reads only the local cache. readCacheOrError reports a miss through onError instead of
        // onNext.
        DisposableObserver disposable = CacheRx.subscribeWithCache(
                CacheRx.readCacheOrError(cacheKey, BookDirectoryList.class),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        // The default error handling runs first, so a cache miss still reaches the
                        // base observer before the fallback request starts.
                        super.onError(e);
                        // code 1: nothing cached yet, load from the server
                        if (e.getCode() == 1) {
                            getBookDirectory(bookId);
                        }
                    }

                    @Override
                    public void onNext(BookDirectoryList directoryList) {
                        if (directoryList == null) {
                            // A cached entry that decodes to null is treated like a miss and
                            // loaded from the server.
                            getBookDirectory(bookId);
                        } else {
                            // The directory is shown and the refresh is started only while a view
                            // is attached; with no view, neither happens.
                            if (mView != null) {
                                mView.showBookDirectory(directoryList);
                                //显示目录后拉取目录的缓存
                                getBookDirectoryNotShow(bookId, cacheKey);
                            }
                        }
                    }
                });
        addSubscrebe(disposable);
    }

    /**
     * 根据bookID获取此书最新版本的目录， 用于缓存目录等操作
     *
     * @param bookId
     */
    private void getBookDirectoryNotShow(long bookId, String cacheKey) {
        // Sends an empty request body and passes cacheKey as the third argument, which is the same
        // key getDirectoryFromCache reads. onNext is empty, so the fetched directory never reaches
        // the view here.
        Map<String, String> body = new HashMap<>();
        DisposableObserver disposable = CacheRx.subscribeWithCache(
                bookApi.getDirectory(bookId, body),
                new SampleProgressObserver<BookDirectoryList>(mView) {
                    @Override
                    public void onNext(BookDirectoryList directoryList) {

                    }
                }, cacheKey);
        addSubscrebe(disposable);
    }

    /**
     * Both shorthand methods pass two extras, progress and then a Boolean. addBookmark reads
     * params[0] as progress and params[1] as the flag given to onFinishOnAddBookmark. Here the
     * flag is false and no bookshelf-add event is recorded.
     */
    public void addBookmarkNoTips(long bookId, final String chapterID, final String authorId, int progress) {
        addBookmark(bookId, chapterID, authorId, false, progress, false);
    }

    /**
     * Sends the same request as addBookmarkNoTips, but records a bookshelf-add event on success
     * and forwards isList to the view.
     */
    public void addBooshelf(long bookId, final String chapterID, final String authorId, int progress, boolean isList) {
        addBookmark(bookId, chapterID, authorId, true, progress, isList);
    }

    /**
     * Runs two requests in sequence: it loads the bookshelf categories, then adds the book to the
     * first category returned. params is untyped. params[0] is sent as progress through string
     * concatenation, and params[1] must be a Boolean or the cast in onNext fails.
     */
    @Override
    public void addBookmark(final long bid, final String chapterId, final String authorId, final boolean isRecordBookShelfAdd, final Object... params) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getBookshelfCategory(), new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(final BookshelfCategoryData bookshelfCategoryData) {
                Map<String, String> body = new HashMap<>();
                body.put("access_token", "1");
                body.put("bookId", bid + "");
                // Only the first category in the server list is used, so that list must not be
                // empty.
                body.put("categoryId", bookshelfCategoryData.data.get(0).categoryId + "");
                body.put("bookAuthorId", authorId);
                body.put("bookmarkChapterId", chapterId);
                if (params.length > 0) {
                    // Example: progress 35 is sent as "35". With no extras, no progress field is
                    // sent at all.
                    body.put("progress", params[0] + "");
                }

                DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.addBookshelf(body), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (mView == null) {
                            return;
                        }
                        // The view callback depends on how many extras were passed. Two or more
                        // use the Boolean overload, exactly one uses the plain overload, and zero
                        // extras call no view method.
                        if (params.length > 1) {
                            mView.onFinishOnAddBookmark(baseBean, (Boolean) params[1]);
                        } else if (params.length == 1) {
                            mView.onFinishOnAddBookmark(baseBean);
                        }

                        // The event is recorded after the view callback, and only for callers that
                        // ask for it, as addBooshelf does.
                        if (isRecordBookShelfAdd) {
                            EventTracer.recordBookShelfAdd(String.valueOf(bid));
                        }
                    }
                });
                // With exactly two extras, which both wrappers above pass, neither this inner
                // request nor the outer one at the end of the method is registered through
                // addSubscrebe.
                if (params.length != 2) {
                    addSubscrebe(disposable);
                }
            }
        });
        if (params.length != 2) {
            addSubscrebe(disposable);
        }
    }

    @Override
    public void getReaderPageActivity(String bookId) {
        addSubscrebe(
                CacheRx.subscribeWithCache(bookApi.getReaderPageActivity(bookId)
                        , new SampleProgressObserver<BaseData<ReaderPageAdResult>>() {
                            @Override
                            public void onNext(BaseData<ReaderPageAdResult> readerPageActivity) {
                                mView.showReaderPageActivity(readerPageActivity.getData());
                            }
                        }
                )
        );
    }

    @Override
    public void getUserCommentStatus(Map<String, Object> map) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getUserCommentStatus(map), new SampleProgressObserver<UserCommentStatusData>(mView) {
            @Override
            public void onNext(UserCommentStatusData userCommentStatusData) {
                mView.showUserCommentStatus(userCommentStatusData);
            }
        }));
    }

    @Override
    public void getVedioReadBookCount(String chapterId, String userId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getUserCanLookVedioAdCount(chapterId, userId), new SampleProgressObserver<UserCanLookVedioADData>() {
            @Override
            public void onNext(UserCanLookVedioADData userCanLookVedioADData) {
                mView.showVedioReadBookCount(userCanLookVedioADData);
            }
        }));
    }

    @Override
    public void postComment(final Map<String, String> body) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.createPost(body), new SampleProgressObserver<ToastResult>(mView) {
            @Override
            public void onError(ApiException e) {
                // An error whose display message contains "禁言" skips the base handling and goes
                // straight to mView.showError. Every other error takes the default path.
                if (e.getDisplayMessage().contains("禁言")) {
                    mView.showError(e);
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onNext(ToastResult toastResult) {
                // On success the value stored under EDITVIEW_CACHE is overwritten with an empty
                // string. A bookshelf-add event is then recorded with the bookId taken from the
                // request body, and only after that is the view told.
                PreferenceStore.getInstance().putString("EDITVIEW_CACHE", "");
                EventTracer.recordBookShelfAdd(body.get("bookId"));
                mView.commentSuccess(toastResult);
            }
        });

        addSubscrebe(disposable);
    }

    @Override
    public void getDialogConfig(String name) {
        // onNext is empty, so the fetched dialog configuration is discarded and the view is never
        // called.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getDialogConfig(name), new SampleProgressObserver<DialogConfigData>() {
            @Override
            public void onNext(DialogConfigData dialogConfigData) {
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getChapterEndBanner(String bookId) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getChapterEndBanner(bookId), new SampleProgressObserver<BaseData<BookHomePageInfo>>() {
            @Override
            public void onNext(BaseData<BookHomePageInfo> baseData) {
                // A banner is shown only when there is non-null data with a non-empty image.
                // Anything less goes to the same error callback as a failed request.
                if (baseData == null || baseData.getData() == null || TextUtils.isEmpty(baseData.getData().getImage())) {
                    mView.onGetChapterEndBannerError();
                } else {
                    mView.onGetChapterEndBanner(baseData.getData());
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The view gets onGetChapterEndBannerError in two cases: when the request fails,
                // and when the response has no usable image.
                mView.onGetChapterEndBannerError();

            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getBookShareQr(String bid) {
        Map<String, Object> body = new HashMap<>();
        body.put("bookId", bid);
        // The QR image size requested is fixed at 300 by 300 for every book.
        body.put("width", 300);
        body.put("height", 300);

        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getBookShareQr(body), new SampleProgressObserver<BookShareQr>() {
            @Override
            public void onNext(BookShareQr bookShareQr) {
                mView.onGetBookShareQr(bookShareQr);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void getDanmakuInfo() {
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getDanmakuReslut(), new SampleProgressObserver<DanmakuResult>() {
            @Override
            public void onNext(DanmakuResult danmakuInfo) {
                mView.showDanmakuInfo(danmakuInfo);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void sendParagraphComment(Map<String, String> body, final Page paragraph) {
        // paragraph is not sent to the server. The observer holds it and hands it back with the
        // result, so the view can match the new comment to its page.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.sendParagraphComment(body), new SampleProgressObserver<AddCommentResult>(mView) {
            @Override
            public void onNext(AddCommentResult addCommentResult) {
                EventTracer.recordBookShelfAdd(body.get("bookId"));
                // The success side effects are the same as in postComment, but run in the opposite
                // order.
                PreferenceStore.getInstance().putString("EDITVIEW_CACHE", "");
                mView.onSendParagraphComment(addCommentResult, paragraph);
            }
        });

        addSubscrebe(disposable);
    }
}

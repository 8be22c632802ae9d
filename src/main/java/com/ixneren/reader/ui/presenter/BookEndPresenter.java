/*
 * Presenter for the screen shown after a book ends. It issues BookApi calls through
 * CacheRx.subscribeWithCache and registers each one with addSubscrebe. It loads end-page data with
 * a signed token for logged-in users, and fetches a chapter's text and reflows it into one string.
 * It also adds the book to the shelf through a category lookup, reads or sets update
 * subscriptions, and loads gift data. Every result goes back through the mView callback that
 * matches its request.
 */
package com.ixneren.reader.ui.presenter;

import app.reader.util.LineWrapper;
import app.util2.CacheRx;
import app.util2.SignUtils;
import app.util2.StringUtil2;
import app.util2.UserSession;
import app.analytics.EventTracer;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookUpdateNoticeResult;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.DreamGiftsResult;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookEndContract;
import com.ixneren.reader.view.CS;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BookEndPresenter extends RxPresenter<BookEndContract.View>
    implements BookEndContract.Presenter<BookEndContract.View> {

    /**
     * Injected through the constructor and used by every request in this presenter.
     */
    public BookApi bookApi;

    @Inject
    public BookEndPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getBookEndData(String bookId) {
        // The map stays empty for guests (userId 0 or below), so their request carries only
        // bookId.
        Map<String, String> map = new HashMap<>();
        int userId = UserSession.getInstance().getUserId();
        if (userId > 0) {
            HashMap<String, Integer> chapterCounts = ReaderApplication.getInstance().readChapterCounts;
            // The count of chapters read defaults to 0 when readChapterCounts has no entry for
            // this book. For user 42 on such a book, the token is signed from 42, the bookId and
            // 0.
            int completedChapterCount = 0;
            if (chapterCounts.containsKey(bookId)) {
                completedChapterCount = chapterCounts.get(bookId);
            }
            map.put("order", "score");
            map.put("access_token", "1");
            String token = SignUtils.signWithParams(userId, bookId, completedChapterCount);
            map.put("token", token);
        }

        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBookEndStatus(bookId, map),
                new SampleProgressObserver<BookEndPageData>(mView) {
                    @Override
                    public void onNext(BookEndPageData bookEndPageData) {
                        mView.showBookEndData(bookEndPageData);
                    }
                })
        );
    }

    /**
     * Two passes over the content: map reflows each block, decoding it with CS.g first when
     * encrypt is 1, and onNext then joins all blocks into one string for showChapterContent.
     */
    @Override
    public void getChapterContent(long bookId, long chapterId) {
        Map params = new HashMap();
        params.put("access_token", "1");

        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getChapterInfo(bookId, chapterId, params)
                .map(new Function<ChapterInfo, ChapterInfo>() {
                    @Override
                    public ChapterInfo apply(@NonNull ChapterInfo response) throws Exception {
                        //预处理章节内容的换行
                        if (response.data != null) {
                            for (BaseContent content : response.data.content) {
                                if (!StringUtil2.isEmpty(content.text)) {
                                    StringBuilder sb = new StringBuilder();
                                    if (content.encrypt == 1) {
                                        //encrypt为1表示加密
                                        List<String> lines = LineWrapper.splitParagraphs(CS.g(content.text).trim());
                                        // Unlike the first-chapter handling in
                                        // BookDetailBasePresenter, lines are kept as split, with
                                        // no per-line trimming and no dropping of blank lines.
                                        for (String line : lines) {
                                            sb.append(line).append("\n");
                                        }
                                    } else {
                                        List<String> lines = LineWrapper.splitParagraphs(content.text.trim());
                                        for (String line : lines) {
                                            sb.append(line).append("\n");
                                        }
                                    }
                                    content.text = sb.toString();
                                }
                            }
                        }
                        return response;
                    }
                }), new SampleProgressObserver<ChapterInfo>(mView) {
            @Override
            public void onNext(ChapterInfo response) {
                // Nothing reaches the view when data is null.
                if (response.data != null) {
                    StringBuilder contentText = new StringBuilder();
                    for (BaseContent content : response.data.content) {
                        if (!StringUtil2.isEmpty(content.text)) {
                            // Each block already ends in "\n", so this extra newline leaves a
                            // blank line between blocks: the blocks "a\n" and "b\n" give
                            // "a\n\nb\n\n".
                            contentText.append(content.text).append("\n");
                        }
                    }
                    mView.showChapterContent(response.data.name, contentText.toString());
                }
            }
        })
        );
    }

    /**
     * Same two-step flow as BookDetailBasePresenter.addBookshelf: the shelf categories are fetched
     * first, and the book goes into the category at index 0. Here the detail-view event is
     * recorded on every success, and continueToRead, bookId and chapterId are passed back to the
     * view unchanged.
     */
    @Override
    public void addBookShelf(final long bookId, final long authorId, final boolean continueToRead, final long chapterId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBookshelfCategory(), new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(BookshelfCategoryData response) {
                Map params = new HashMap();
                params.put("access_token", "1");
                params.put("bookId", String.valueOf(bookId));
                params.put("categoryId", "" + response.data.get(0).categoryId);
                params.put("bookAuthorId", String.valueOf(authorId));
                DisposableObserver subs = CacheRx.subscribeWithCache(bookApi.addBookshelf(params), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean addCallBack) {
                        EventTracer.recordBookDetailView(String.valueOf(bookId));
                        mView.addBookShelfSuccess(continueToRead,bookId,chapterId);

                    }
                });
                addSubscrebe(subs);
            }
        }));


    }

    @Override
    public void setSubscribeUpdate(String bookId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId);
        // type is sent as its decimal string, and the BaseBean reply goes to onSetSubscribeUpdate
        // as it is.
        map.put("type",""+type);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.postSubscribeUpdate(map),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onSetSubscribeUpdate(baseBean);
                    }
                })
        );
    }

    @Override
    public void getSubscribeUpdateStatus(String bookId) {
        // Returns without a request when isLoggedIn is false, so the view gets no status
        // callback.
        if (!ReaderApplication.getInstance().isLoggedIn()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId);
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getSubscribeUpdateStatus(map),
                new SampleProgressObserver<BookUpdateNoticeResult>() {
                    @Override
                    public void onNext(BookUpdateNoticeResult response) {
                        mView.onGetSubscribeUpdateStatus(response);
                    }
                })
        );
    }

    /**
     * Same gift request as in BookDetailBasePresenter; only the data field is forwarded.
     */
    @Override
    public void getDreamGifts(String bookId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getDreamGifts(bookId),
                new SampleProgressObserver<DreamGiftsResult>(mView) {
                    @Override
                    public void onNext(@NonNull DreamGiftsResult response) {
                        mView.showDreamGifts(response.data);
                    }
                })
        );
    }

}

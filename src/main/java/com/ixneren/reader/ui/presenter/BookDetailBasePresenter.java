/*
 * Presenter for the book detail screen that turns view requests into BookApi calls and hands the
 * results back to mView. Each call is wrapped by CacheRx.subscribeWithCache with a
 * SampleProgressObserver and registered through addSubscrebe. The detail request is also kept in
 * the public subscribe field so dispose can cancel it on its own. Two flows are chained: bookshelf
 * adds first fetch the shelf categories, and single-book purchases first fetch the price ladder,
 * each starting the second request from inside the first onNext. Detail results are rewritten
 * before delivery: first-chapter text is reflowed, and view holders are created ahead of
 * showBookDetail.
 */
package com.ixneren.reader.ui.presenter;

import app.reader.util.LineWrapper;
import app.util2.BookSubscribeHelper;
import app.util2.CacheRx;
import app.util2.CommentTextUtil;
import app.util2.StringUtil2;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.DreamGiftsResult;
import com.ixneren.reader.model.OrderChapterPriceLadderData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PlanningRankData;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.adapter.BookDetailRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookDetailContract;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic over the view type, so subclasses can bind a richer BookDetailContract.View and reuse
 * these requests; bookApi and mView are inherited, since neither is declared here.
 */
public class BookDetailBasePresenter<T extends BookDetailContract.View>
        extends BookDirectoryPresenter<T> implements BookDetailContract.Presenter<T> {

    /**
     * Holds only the most recent getBookDetail subscription. Each call overwrites it, while
     * earlier ones stay registered through addSubscrebe. dispose reads it.
     */
    public DisposableObserver subscribe;


    @Inject
    public BookDetailBasePresenter(BookApi bookApi) {
        super(bookApi);
    }

    /**
     * Sends the planning rank for bookId straight to the view, without transforming it.
     */
    private void getPlanningRank(String bookId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getPlanningRank(bookId),
                new SampleProgressObserver<PlanningRankData>(mView) {
                    @Override
                    public void onNext(PlanningRankData o) {
                        mView.showPlanningRank(o);
                    }
                })
        );
    }

    /**
     * Two-step add: the shelf category list is fetched first, and the book is placed in the
     * category at index 0 of that list. The add request is only created and registered after the
     * list arrives. The detail-view event is recorded only when isUserAction is true, but
     * onFinishAddBookshelf is called on success in both cases.
     */
    @Override
    public void addBookshelf(final String bid, final String authorId,  final boolean isUserAction) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBookshelfCategory(), new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(BookshelfCategoryData response) {
                Map params = new HashMap();
                params.put("access_token", "1");
                params.put("bookId", bid);
                params.put("categoryId", "" + response.data.get(0).categoryId);
                params.put("bookAuthorId", authorId);
                DisposableObserver subs = CacheRx.subscribeWithCache(bookApi.addBookshelf(params), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean addCallBack) {
                        if (isUserAction) {
                            EventTracer.recordBookDetailView(bid);
                        }
                        mView.onFinishAddBookshelf();

                    }
                });
                addSubscrebe(subs);
            }
        }));

    }

    @Override
    public void deleteBookshelf(String bookId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.deleteBookshelf(bookId),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.onFinishdeleteBookshelf();
                    }
                })
        );
    }

    /**
     * Delegates to BookSubscribeHelper.buyBookAsync; subscribeForSingleBook also calls this after
     * a successful purchase.
     */
    @Override
    public void changeCacheForAll(long bookId) {
        BookSubscribeHelper.buyBookAsync(bookId);
    }

    /**
     * Queries the purchase status for bookId and passes the BookBuyStatusData to the view
     * unchanged.
     */
    @Override
    public void getBookIsBuy(String bookId) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getBookStatus("1", bookId),
                new SampleProgressObserver<BookBuyStatusData>(mView) {
                    @Override
                    public void onNext(BookBuyStatusData o) {
                        mView.showBookBuyStatus(o);
                    }
                })
        );
    }


    /**
     * Cancels only the detail request held in subscribe. The null and isDisposed checks make a
     * repeated call, or a call before any getBookDetail, do nothing.
     */
    public void dispose() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @Override
    public void getBookDetail(String bookId, int page) {
        // Cache entries are kept per book and per page: for bookId "123" and page 2 the parts are
        // "BOOK_DETAIL_RESULT" and "123page:2", so one page never reuses another page's cached
        // result.
        String cacheKey = CommentTextUtil.joinParts("BOOK_DETAIL_RESULT", bookId+"page:"+page);

        // The map step runs before doOnNext, so the first-chapter text is already reflowed both
        // when holders are preloaded and when showBookDetail receives the result.
        subscribe = CacheRx.subscribeWithCache(
                bookApi.getBookDetail2(bookId, page + "")
                .map(new Function<BookDetailResult, BookDetailResult>() {
                    @Override
                    public BookDetailResult apply(@NonNull BookDetailResult result) throws Exception {
                        //预处理章节内容的换行
                        preProcessFirstChapterContent(result);
                        return result;
                    }
                }).doOnNext(new Consumer<BookDetailResult>() {
                    @Override
                    public void accept(BookDetailResult result) throws Exception {
                        //预加载布局
                        if (result.data != null) {
                            for (BookDetailResult.DataBean bean : result.data) {
                                // An exception for one bean is swallowed, so the remaining view
                                // types are still preloaded and the result still reaches onNext.
                                try {
                                    mView.createHolderByViewType(BookDetailRecyclerViewAdapter.getViewTypeByBean(bean));
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                })
                , new SampleProgressObserver<BookDetailResult>(mView) {
                    @Override
                    public void onNext(BookDetailResult response) {
                        mView.showBookDetail(response);
                    }
                }, cacheKey);
        // Also registered through addSubscrebe, like every other request in this presenter.
        addSubscrebe(subscribe);
    }

    /**
     * Mutates the result in place. For each bean typed "firstChapter", every non-empty text block
     * is trimmed, split with LineWrapper.splitParagraphs, stripped of blank lines and rejoined
     * with a trailing "\n" after each line. If the split gives " a", "" and "b ", the text becomes
     * "a\nb\n". Beans of other types, and null content lists, are left untouched.
     */
    private void preProcessFirstChapterContent(BookDetailResult result) {
        if (result.data != null) {
            for (BookDetailResult.DataBean dataBean : result.data) {
                if ("firstChapter".equals(dataBean.type)) {
                    if (dataBean.firstChapter.content != null) {
                        for (BaseContent content : dataBean.firstChapter.content) {
                            if (!StringUtil2.isEmpty(content.text)) {
                                List<String> lines = LineWrapper.splitParagraphs(content.text.trim());
                                StringBuilder sb = new StringBuilder();
                                for (String line : lines) {
                                    if (!StringUtil2.isBlank(line.trim())) {
                                        sb.append(line.trim()).append("\n");
                                    }
                                }
                                content.text = sb.toString();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes only the data field of the gifts response to the view.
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

    /**
     * Chained purchase: the price ladder for bookid is fetched first, and its singleBookPrice
     * supplies the product type and id for consumeByKB, so the order cannot start before the
     * ladder arrives.
     */
    @Override
    public void subscribeForSingleBook(final long bookid, final String recCode) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getOrderChapterPriceLadder(bookid + ""), new SampleProgressObserver<OrderChapterPriceLadderData>() {
            @Override
            public void onNext(final OrderChapterPriceLadderData response) {
                final PriceLadder priceLadder = response.data.singleBookPrice;
                Map params = new HashMap();
                params.put("productTypeId", priceLadder.productTypeId + "");
                params.put("access_token", "1");
                params.put("productId", priceLadder.productId + "");
                params.put("bookId", bookid + "");
                params.put("access_token", "1");
                DisposableObserver subs = CacheRx.subscribeWithCache(bookApi.consumeByKB(params), new SampleProgressObserver<OrderInfoResult>() {
                    @Override
                    public void onNext(final OrderInfoResult orderInfoResult) {
                        // On a successful order, both events are posted on the default EventBus
                        // before the cached purchase state is refreshed and the view is told. The
                        // subscribe record is written only when productTypeId is 11.
                        EventBus.getDefault().post(new OCPAStatisticsEvent(3));
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        changeCacheForAll(bookid);
                        mView.subscribeForSingleBookData(orderInfoResult);
                        if (priceLadder.productTypeId == 11) {
                            EventTracer.recordSubscribe(String.valueOf(bookid), "100000", recCode);
                        }
                    }
                });
                addSubscrebe(subs);
            }
        }));
    }
}

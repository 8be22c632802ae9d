/*
 * Builds the gift page list for a book and passes it to showGiftList. Page 1 zips the gift summary
 * with the first page of the gift log and produces, in order, a book header entry of type 0, one
 * type 1 entry holding three leaderboards, and one type 2 entry per log record. Later pages fetch
 * only the log and convert it through getGiftLog.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.GiftData;
import com.ixneren.reader.model.GiftLogResult;
import com.ixneren.reader.model.GiftResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.GiftContract;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GiftPresenter extends RxPresenter<GiftContract.View> implements GiftContract.Presenter<GiftContract.View> {
    public final String TAG = GiftPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public GiftPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Copies each log record field by field into a new type 2 Gift. A null result, or null or
     * empty data, gives a GiftData whose list is empty.
     */
    private GiftData getGiftLog(GiftLogResult giftLogResult) {
        GiftData giftData = new GiftData();
        List<GiftData.Gift> list = new ArrayList<>();

        if (giftLogResult != null) {
            if (giftLogResult.data != null && giftLogResult.data.size() > 0) {
                for (int i = 0; i < giftLogResult.data.size(); i++) {
                    GiftData.Gift gift = new GiftData.Gift();
                    gift.type = 2;

                    gift.id = giftLogResult.data.get(i).id;
                    gift.userId = giftLogResult.data.get(i).userId;
                    gift.avatarUrl = giftLogResult.data.get(i).avatarUrl;
                    gift.nickName = giftLogResult.data.get(i).nickName;
                    gift.bookId = giftLogResult.data.get(i).bookId;
                    gift.consumeKb = giftLogResult.data.get(i).consumeKb;
                    gift.productId = giftLogResult.data.get(i).productId;
                    gift.productAmount = giftLogResult.data.get(i).productAmount;
                    gift.productName = giftLogResult.data.get(i).productName;
                    gift.platform = giftLogResult.data.get(i).platform;
                    gift.productComment = giftLogResult.data.get(i).productComment;
                    gift.createTimeStamp = giftLogResult.data.get(i).createTimeStamp;
                    gift.orderNum = giftLogResult.data.get(i).orderNum;
                    gift.bookName = giftLogResult.data.get(i).bookName;
                    gift.fansLevel = giftLogResult.data.get(i).fansLevel;
                    list.add(gift);
                }
            }
        }

        // The rows are collected in a separate list and then added in one step.
        giftData.data.addAll(list);

        return giftData;

    }

    @Override
    public void getGiftsList(String bookId, int page) {
        // Only page exactly 1 fetches the summary; any other page fetches only the log.
        if (page == 1) {
            addSubscrebe(CacheRx.subscribeWithCache(Observable.zip(bookApi.getGiftList(bookId),
                    bookApi.getGiftLog(bookId, page),
                    new BiFunction<GiftResult, GiftLogResult, GiftData>() {

                        // If either request fails, the zip fails. If giftResult or its data is
                        // null, this returns an empty GiftData and the log rows are dropped too.
                        @Override
                        public GiftData apply(GiftResult giftResult, GiftLogResult giftLogResult) throws Exception {
                            GiftData giftData = new GiftData();

                            if (giftResult != null && giftResult.data != null) {
                                //加送礼榜
                                GiftData.Gift listData = new GiftData.Gift();
                                // The header is added only when bookInfo is present, and its total
                                // count comes from data rather than from bookInfo.
                                if (giftResult.data.bookInfo != null) {
                                    listData.type = 0;
                                    listData.authorPenName = giftResult.data.bookInfo.authorPenName;
                                    listData.authorId = giftResult.data.bookInfo.authorId;
                                    listData.coverImg = giftResult.data.bookInfo.coverImg;
                                    listData.giftTotalCount = giftResult.data.giftTotalCount;

                                    listData.bookName = giftResult.data.bookInfo.bookName;
                                    listData.bookId = giftResult.data.bookInfo.bookId;

                                    giftData.data.add(listData);
                                }

                                //加送礼榜单里firstTenThousand, topTotal, lastMonthTopTotal
                                GiftData.Gift topThree = new GiftData.Gift();
                                topThree.type = 1;

                                // Each empty board is padded with one blank bean so every board
                                // adds at least one item; boards with 3, 0 and 2 entries give
                                // 3+1+2=6 items. These lists are changed in place and must not be
                                // null.
                                if (giftResult.data.firstTenThousand.size() == 0) {
                                    giftResult.data.firstTenThousand.add(new GiftResult.DataBean.TopTotalBean());
                                }
                                topThree.topThree.addAll(giftResult.data.firstTenThousand);

                                if (giftResult.data.topTotal.size() == 0) {
                                    giftResult.data.topTotal.add(new GiftResult.DataBean.TopTotalBean());
                                }
                                topThree.topThree.addAll(giftResult.data.topTotal);

                                if (giftResult.data.lastMonthTopTotal.size() == 0) {
                                    giftResult.data.lastMonthTopTotal.add(new GiftResult.DataBean.TopTotalBean());
                                }
                                topThree.topThree.addAll(giftResult.data.lastMonthTopTotal);

                                // hasMoreData is true only when the first log page had at least
                                // one record.
                                if (giftLogResult != null) {
                                    if (giftLogResult.data != null && giftLogResult.data.size() > 0) {
                                        topThree.hasMoreData = true;
                                    }
                                }

                                giftData.data.add(topThree);

                                // The log rows follow the leaderboard entry and are built the same
                                // way as on later pages.
                                giftData.data.addAll(getGiftLog(giftLogResult).data);

                            }

                            return giftData;
                        }
                    }
            ), new SampleProgressObserver<GiftData>(mView) {
                @Override
                public void onNext(GiftData data) {
                    mView.showGiftList(data);
                }
            }));
        } else {
            addSubscrebe(CacheRx.subscribeWithCache(bookApi.getGiftLog(bookId, page),
                    new SampleProgressObserver<GiftLogResult>(mView) {
                        @Override
                        public void onNext(GiftLogResult data) {
                            // Later pages deliver only type 2 rows, which may be an empty list.
                            mView.showGiftList(getGiftLog(data));
                        }
                    }));
        }
    }

}

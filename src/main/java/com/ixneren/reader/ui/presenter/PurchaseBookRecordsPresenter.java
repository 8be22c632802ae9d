/*
 * Loads two kinds of purchase records from BookApi one page at a time and sends each response to
 * the view. Text-book records are passed on exactly as the server returns them. Audio
 * subscriptions are first rewrapped as MyPurchasedBooksData.Book items, so both kinds reach the
 * view as the same item type. Each request goes through CacheRx.subscribeWithCache with an
 * observer bound to mView, and the result is handed to addSubscrebe from the base presenter.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.model.audio.AudioListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PurchaseBooksRecordsContract;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PurchaseBookRecordsPresenter extends RxPresenter<PurchaseBooksRecordsContract.View>
        implements PurchaseBooksRecordsContract.Presenter<PurchaseBooksRecordsContract.View> {

    public static String TAG = PurchaseBookRecordsPresenter.class.getSimpleName();
    public BookApi mBookApi;

    @Inject
    public PurchaseBookRecordsPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getRecordList(String start, Map<String, String> map) {
        // The caller's map is changed in place: page size 20 and the current token are written
        // into it, replacing any values already stored under "num" or "access_token".
        map.put("num", "20");
        map.put("access_token", ReaderApplication.getInstance().getToken());
        addSubscrebe(
                CacheRx.subscribeWithCache(mBookApi.getPurchasedBookRecordsData(start, map),
                        new SampleProgressObserver<MyPurchasedBooksData>(mView) {
                            @Override
                            public void onNext(MyPurchasedBooksData myPurchasedBooksData) {
                                mView.showRecordList(myPurchasedBooksData);
                            }
                        })
        );
    }

    @Override
    public void getAudioRecordList(int offset) {
        // Values go into a String-to-Object map as boxed Integers. For offset 40, the request
        // carries offset=40 and count=20.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("count", 20);
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getAudioSubscriptionList(map),
                new SampleProgressObserver<AudioListResult>(mView) {
                    @Override
                    public void onNext(@NonNull AudioListResult audioListResult) {
                        // Each audio item gets its own Book with only audioDetail set. When the
                        // response has no data, the view still receives an empty list instead of
                        // no call.
                        List<MyPurchasedBooksData.Book> list = new ArrayList<>();
                        if (audioListResult.getData() != null) {
                            for (AudioDetailResult.AudioDetail audioDetail:audioListResult.getData().getItems()) {
                                MyPurchasedBooksData.Book book = new MyPurchasedBooksData.Book();
                                book.audioDetail = audioDetail;
                                list.add(book);
                            }
                        }
                        mView.showAudioRecordList(list);
                    }
                }));
    }
}

/*
 * Sends follow requests and pages of the followed list for the bookshelf, delivering results to
 * the attached view. Each call wraps its BookApi observable with CacheRx.subscribeWithCache and
 * hands the subscription to addSubscrebe, so RxPresenter holds it alongside the view.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import android.text.TextUtils;

import app.util2.CacheRx;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.fragment.module.contract.BookShelfAttentionContract;

import java.util.HashMap;

import javax.inject.Inject;

public class BookShelfAttentionPresenter extends RxPresenter<BookShelfAttentionContract.View>
        implements BookShelfAttentionContract.Presenter {

    public BookApi mBookApi;

    @Inject
    public BookShelfAttentionPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void addAttention(final String attentionType, final long id, int status, final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        map.put("attentionType", attentionType);
        switch (attentionType) {
            case "topic":
                map.put("topicId", String.valueOf(id));
                break;
            case "group":
                map.put("groupId", String.valueOf(id));
                break;
            case "user":
                map.put("followUserId", String.valueOf(id));
                break;
        }
        map.put("status", String.valueOf(status));
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.addAttention(attentionType, map)
                , new SampleProgressObserver<AddAttentionResult>(mView) {
                    @Override
                    public void onNext(AddAttentionResult result) {
                        // position is echoed back so the view can update the row that was tapped.
                        BookShelfAttentionPresenter.this.mView.showAddAttentionResult(result, position);
                        // Only follows of type user record an author view, and only after the
                        // result reaches the view.
                        if (TextUtils.equals("user", attentionType)) {
                            EventTracer.recordAuthorView(String.valueOf(id));
                        }
                    }
                }));
    }

    @Override
    public void getAttentionList(int page) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getBookShelfAttentionList(page)
                , new SampleProgressObserver<BookShelfAttention>(mView) {
                    @Override
                    public void onNext(BookShelfAttention bookShelfAttention) {
                        // Only the data field of the response is passed on, not the wrapper.
                        BookShelfAttentionPresenter.this.mView.showAttentionList(bookShelfAttention.data);

                    }
                }));
    }
}

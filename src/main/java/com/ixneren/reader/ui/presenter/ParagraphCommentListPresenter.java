/*
 * Loads, posts and deletes paragraph comments through BookApi, with each request subscribed via
 * CacheRx and registered with addSubscrebe. Listing passes the server data straight to the view.
 * Posting also clears the stored EDITVIEW_CACHE preference and may record an analytics event
 * before the view hears of the result. Deleting gives the view both the request params and the
 * server response.
 */
package com.ixneren.reader.ui.presenter;

import android.text.TextUtils;

import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ParagraphCommentListContract;

import java.util.Map;

import javax.inject.Inject;

public class ParagraphCommentListPresenter extends RxPresenter<ParagraphCommentListContract.View> implements ParagraphCommentListContract.Presenter<ParagraphCommentListContract.View> {

    public BookApi bookApi;

    @Inject
    public ParagraphCommentListPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getParagraphCommentList(Map<String, String> params) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.getParagraphCommentList(params),
                new SampleProgressObserver<ParagraphCommentListData>(mView) {
                    @Override
                    public void onNext(ParagraphCommentListData paragraphCommentListData) {
                        mView.showParagraphCommentList(paragraphCommentListData);
                    }
                }));
    }

    @Override
    public void sendParagraphComment(final Map<String, String> params) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.sendParagraphComment(params),
                new SampleProgressObserver<AddCommentResult>(mView) {
                    @Override
                    public void onNext(AddCommentResult baseBean) {
                        // EDITVIEW_CACHE is reset only in onNext, so a failed request leaves the
                        // stored value unchanged.
                        PreferenceStore.getInstance().putString("EDITVIEW_CACHE", "");
                        // TextUtils.equals is null-safe: if addType is absent the comparison is
                        // false, and only the exact string "1" records the bookshelf event.
                        if(TextUtils.equals("1",params.get("addType"))){
                            EventTracer.recordBookShelfAdd(params.get("bookId"));
                        }
                        mView.onSendParagraphComment(baseBean);
                    }
                }));
    }

    @Override
    public void delParagraphComment(final Map<String, String> params) {
        addSubscrebe(CacheRx.subscribeWithCache(bookApi.delParagraphComment(params),
                new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The params map that was sent is handed back with the response, so the
                        // view has the request's keys and values when it updates.
                        mView.onDelParagraphComment(params, baseBean);
                    }
                }));
    }
}

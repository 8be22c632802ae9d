/*
 * Presenter for the book comment screen: it loads the fan comment background for a book and
 * submits a new comment. Both calls go through CacheRx.subscribeWithCache with a
 * SampleProgressObserver bound to mView. Each resulting subscription is registered with
 * addSubscrebe from RxPresenter. Results are pushed to the view's show and success callbacks.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.CommentBookContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class CommentBookPresenter extends RxPresenter<CommentBookContract.View> implements CommentBookContract.Presenter<CommentBookContract.View> {

    public final String TAG = CommentBookPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public CommentBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }


    @Override
    public void getFansCommentBg(long bookId) {

        // The second argument is passed as the fixed string "1" for every book id.
        Observable bgObserver = bookApi.getFansCommentBg(bookId, "1");
        addSubscrebe(CacheRx
                .subscribeWithCache(bgObserver, new SampleProgressObserver<FansCommentBgResult>(mView) {
                    @Override
                    public void onNext(FansCommentBgResult fansCommentBgResult) {
                        mView.showFansCommentBg(fansCommentBgResult);
                    }
                }));

    }

    @Override
    public void postComment(Map<String, String> map) {
        // This writes into the caller's map, so whatever map is passed in leaves this call holding
        // an access_token entry.
        map.put("access_token", "1");
        Observable bgObserver = bookApi.createPost(map);
        addSubscrebe(CacheRx
                .subscribeWithCache(bgObserver, new SampleProgressObserver<ToastResult>(mView) {
                    @Override
                    public void onNext(ToastResult toastResult) {
                        // The event is keyed by the map's bookId value, so callers must put
                        // "bookId" into the map for it to carry an id.
                        EventTracer.recordBookShelfAdd(map.get("bookId"));
                        mView.commentSuccess(toastResult);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Errors whose display message contains this specific phrase go straight
                        // to the view's showError. Every other ApiException falls back to the
                        // observer's default handling.
                        if (ex.getDisplayMessage().contains("禁言")) {
                            mView.showError(ex);
                        } else {
                            super.onError(ex);
                        }

                    }

                }));
    }
}

/*
 * Requests the comment area for one book, using the book id and a caller-built parameter map, and
 * passes the response to the view without checking it.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookCommentAreaContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * 书籍评论区域
 */
public class BookCommentAreaPresenter extends RxPresenter<BookCommentAreaContract.View> implements BookCommentAreaContract.Presenter<BookCommentAreaContract.View> {
    public BookApi bookApi;

    @Inject
    public BookCommentAreaPresenter(BookApi bookApi){
        this.bookApi = bookApi;
    }

    @Override
    public void getCommentList(long bookId, Map<String,String> body) {

        Observable<CommentAreaData> observable = bookApi.getCommentAreaData(bookId, body);
        // Any error is handled by SampleProgressObserver; onNext forwards the data unchanged.
        addSubscrebe(CacheRx.subscribeWithCache(observable, new SampleProgressObserver<CommentAreaData>(mView) {
            @Override
            public void onNext(CommentAreaData commentAreaData) {
                mView.showCommentList(commentAreaData);
            }
        }));
    }
}

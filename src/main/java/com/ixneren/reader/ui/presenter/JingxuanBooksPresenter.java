/*
 * Requests one page of the Jingxuan list through BookApi.getJingXuanList and forwards the
 * JingxuanBooksData reply to the attached view from the observer's onNext.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.JingxuanBooksData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.JingxuanBooksContract;

import javax.inject.Inject;

public class JingxuanBooksPresenter extends RxPresenter<JingxuanBooksContract.View> implements JingxuanBooksContract.Presenter<JingxuanBooksContract.View> {

    public final String TAG = JingxuanBooksPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public JingxuanBooksPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getJingxuanBooks(int page) {
        // The page number is passed to getJingXuanList unchanged. The resulting subscription is
        // handed to addSubscrebe together with an observer bound to the current view.
        addSubscrebe(RxUtils.subscribe(bookApi.getJingXuanList(page), new SampleProgressObserver<JingxuanBooksData>(mView) {
            @Override
            public void onNext(JingxuanBooksData jingxuanBooksData) {
                mView.showJingxuanBooks(jingxuanBooksData);
            }
        }));
    }
}

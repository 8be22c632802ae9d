/*
 * Presenter for one comment's detail page: it fetches a page of the comment with its replies and
 * posts a reply to it. Each request is wrapped by CacheRx.subscribeWithCache with a
 * SampleProgressObserver tied to mView. The subscription is registered via addSubscrebe, and
 * outcomes are routed to view callbacks.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.CommentDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CommentDetailPresenter extends RxPresenter<CommentDetailContract.View> implements CommentDetailContract.Presenter<CommentDetailContract.View> {

    public final String TAG = CommentDetailPresenter.class.getSimpleName();
    public BookApi bookApi;

    @Inject
    public CommentDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getCommentDetail(int page, int size, String commentId, long bookId) {
        // page and size are forwarded unchanged, so paging is decided entirely by the caller.
        Observable commentdetailObserver = bookApi.getCommentDetail(page, size, commentId, bookId);
        addSubscrebe(CacheRx
                .subscribeWithCache(commentdetailObserver, new SampleProgressObserver<CommentDetail>(mView) {
                    @Override
                    public void onNext(CommentDetail commentDetail) {
                        mView.showCommentDetail(commentDetail);
                    }
                }));

    }

    @Override
    public void replyComment(long bookId, long commentId, String content, String title, String accessToken) {
        // The arguments go out in the order content, accessToken, title, which differs from this
        // method's own parameter order.
        Observable replyObserver = bookApi.replyComment(bookId, commentId, content, accessToken, title);
        addSubscrebe(CacheRx
                .subscribeWithCache(replyObserver, new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // The default error handling runs first, and only then is the view told
                        // that the reply failed.
                        super.onError(e);
                        mView.replyFail();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        mView.replySuccess(baseBean);
                    }
                }));
    }
}

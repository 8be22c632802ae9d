/*
 * Loads several kinds of comment lists and deletes paragraph or chapter comments, sending each
 * list to the view or telling it which comment was removed. Callers build the request maps; the
 * delete methods read ids from those maps or from the arguments.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ParagraphCommentListData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.BookCommentListContract;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * 书籍评论列表
 */
public class BookCommentListPresenter extends RxPresenter<BookCommentListContract.View> implements BookCommentListContract.Presenter<BookCommentListContract.View> {
    public BookApi bookApi;

    @Inject
    public BookCommentListPresenter(BookApi bookApi){
        this.bookApi = bookApi;
    }


    @Override
    public void getParagraphCommentList(Map<String, String> body, int type) {

        Observable<ParagraphCommentListData> observable = null;
        // type picks the endpoint: 1 for the user's comments, 2 for forum comments, 3 for the
        // user's paragraph comments and 4 for the user's chapter comments.
        switch(type){
            case 1:
                observable = bookApi.getMineComment(body);
                break;
            case 2:
                observable = bookApi.getForumComment(body);
                break;
            case 3:
                observable = bookApi.getMineParagraphComment(body);
                break;
            case 4:
                observable = bookApi.getMineChapterComment(body);
                break;
        }

        addSubscrebe(CacheRx.subscribeWithCache(observable, new SampleProgressObserver<ParagraphCommentListData>(mView) {
            @Override
            public void onNext(ParagraphCommentListData paragraphCommentListData) {
                mView.showParagraphCommentList(paragraphCommentListData);
            }
        }));

    }

    @Override
    public void delParagraphComment(Map<String, String> body) {

        Observable<BaseBean> observable = bookApi.delParagraphComment(body);
        addSubscrebe(CacheRx.subscribeWithCache(observable, new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                // The view gets the id from the request body, so callers must put the comment id
                // under "id" for the list to update.
                mView.onDelParagraphComment(body.get("id"));
            }
        }));
    }

    @Override
    public void delChapterComment(final String id, Map<String, String> body) {
        Observable<BaseBean> baseBeanObservable;
        // Without replyId the post is deleted by id; with replyId only the body is sent. Either
        // way the view is given the id argument.
        if (body.get("replyId") == null) {
            baseBeanObservable = bookApi.deletePost(id, body);
        } else {
            baseBeanObservable = bookApi.deleteReply(body);
        }
        addSubscrebe(CacheRx.subscribeWithCache(baseBeanObservable, new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.onDelChapterComment(id);
            }
        }));
    }
}

/*
 * Loads one page of comments for a chapter or other resource, and deletes a comment. Each response
 * goes to the view unchanged. The parameters are first turned into string maps carrying the fixed
 * access_token "1", then passed to the BookApi call. Every request is registered with
 * addSubscrebe.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ChapterCommentFragmentContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChapterCommentFragmentPresenter extends RxPresenter<ChapterCommentFragmentContract.View>
        implements ChapterCommentFragmentContract.Presenter<ChapterCommentFragmentContract.View> {
    public BookApi bookApi;

    @Inject
    public ChapterCommentFragmentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getChapterCommentList(int typeId, String resourceId, int page) {
        Map<String, String> map = new HashMap<>();
        // All values are sent as strings. For example, typeId 2, resourceId "abc" and page 1
        // become "2", "abc" and "1".
        map.put("typeId", "" + typeId);
        map.put("resourceId", resourceId);
        map.put("page", "" + page);
        map.put("access_token", "1");

        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.getChapterCommentList(map), new SampleProgressObserver<ChapterCommentData>(mView) {
            @Override
            public void onNext(ChapterCommentData chapterCommentData) {
                mView.showChapterCommentList(chapterCommentData);
            }
        });
        addSubscrebe(disposable);
    }

    @Override
    public void deleteComment(long postId, long groupId, int isDel) {
        Map<String, String> body = new HashMap<>();
        body.put("groupId", "" + groupId);
        body.put("isDel", "" + isDel);
        body.put("access_token", "1");
        // postId is passed as a separate argument, while groupId and isDel go in the body. isDel
        // is sent exactly as the caller gives it.
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.deletePost("" + postId, body), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.showDeleteResult(baseBean);
            }
        });
        addSubscrebe(disposable);
    }
}

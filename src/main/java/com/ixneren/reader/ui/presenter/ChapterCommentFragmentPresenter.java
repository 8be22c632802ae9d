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

/**
 * Presenter for the chapter comment list and for deleting a comment.
 */
public class ChapterCommentFragmentPresenter extends RxPresenter<ChapterCommentFragmentContract.View>
        implements ChapterCommentFragmentContract.Presenter<ChapterCommentFragmentContract.View> {
    public BookApi bookApi;

    @Inject
    public ChapterCommentFragmentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getChapterCommentList(int page, String chapterId, int type) {
        Map<String, String> map = new HashMap<>();
        // The page argument is sent under "typeId" and type under "page", so callers must pass
        // values in the order this mapping expects.
        map.put("typeId", "" + page);
        map.put("resourceId", chapterId);
        map.put("page", "" + type);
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
    public void deleteComment(long groupId, long postId, int position) {
        Map<String, String> body = new HashMap<>();
        // postId is sent as "groupId", position as "isDel", and groupId goes to deletePost as its
        // own first argument.
        body.put("groupId", "" + postId);
        body.put("isDel", "" + position);
        body.put("access_token", "1");
        DisposableObserver disposable = CacheRx.subscribeWithCache(bookApi.deletePost("" + groupId, body), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean toastResult) {
                // The raw response goes to the view, which decides how to react to success or
                // failure.
                mView.showDeleteResult(toastResult);
            }
        });
        addSubscrebe(disposable);
    }
}

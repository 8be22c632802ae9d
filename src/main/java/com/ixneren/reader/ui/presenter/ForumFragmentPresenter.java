/*
 * Drives a forum list screen: it loads posts, checks whether the user may comment, and creates new
 * posts. Each call goes through CacheRx.subscribeWithCache with a SampleProgressObserver bound to
 * the view and is added to the presenter's subscriptions. When a post is created successfully, the
 * saved draft text is also cleared and an analytics event is recorded.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ForumFragmentContract;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import javax.inject.Inject;

public class ForumFragmentPresenter extends RxPresenter<ForumFragmentContract.View>
        implements ForumFragmentContract.Presenter<ForumFragmentContract.View> {

    public BookApi mBookApi;

    @Inject
    public ForumFragmentPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getForumPostList(Map<String, String> params) {
        // Sets num to 20 in the caller's own map, replacing any value the caller put there, so num
        // is always sent as 20.
        params.put("num", "20");
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .getForumPostList(params),
                new SampleProgressObserver<ForumPostData>(mView) {
                    @Override
                    public void onNext(ForumPostData data) {
                        mView.showForumInfo(data);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void getUserCommentStatus(Map<String, Object> map) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .getUserCommentStatus(map),
                new SampleProgressObserver<UserCommentStatusData>(mView) {
                    @Override
                    public void onNext(UserCommentStatusData data) {
                        mView.showUserCommentStatus(data);
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void postComment(Map<String, String> body) {
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi
                        .createPost(body),
                new SampleProgressObserver<ToastResult>(mView) {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getDisplayMessage().contains("禁言")) {
                            mView.showError(e);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(ToastResult result) {
                        // On success, the draft stored under EDITVIEW_CACHE is emptied first. Then
                        // the bookId from the request body is passed to
                        // EventTracer.recordBookShelfAdd, and only after that is the view told
                        // through commentSuccess.
                        PreferenceStore.getInstance().putString("EDITVIEW_CACHE", "");
                        EventTracer.recordBookShelfAdd(body.get("bookId"));
                        mView.commentSuccess(result);
                    }
                });
        addSubscrebe(disposable);
    }
}

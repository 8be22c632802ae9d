/*
 * Loads and deletes the current user's posts for the my-posts screen. getMyPostList fetches a page
 * of comments, sets each one's item type for the list, and hands the page to the view along with
 * the loadMore flag. delete removes one post and reports its list position back. Both requests go
 * through CacheRx and are registered with addSubscrebe.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import app.util2.CacheRx;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.fragment.module.contract.MyPostsContract;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MyPostsPresenter extends RxPresenter<MyPostsContract.View>
        implements MyPostsContract.Presenter {

    public BookApi mBookApi;

    @Inject
    public MyPostsPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getMyPostList(int filter, int sort, int page, boolean loadMore) {
        HashMap<String, String> pms = new HashMap<>();
        // sort is sent as typeId and is also reused below as the item type of every comment whose
        // type is not 5.
        pms.put("typeId", String.valueOf(sort));
        pms.put("page", String.valueOf(page));
        pms.put("filter", String.valueOf(filter));
        pms.put("access_token", "1");
        io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.getChapterCommentList(pms)
                , new SampleProgressObserver<ChapterCommentData>(mView) {
                    @Override
                    public void onNext(ChapterCommentData chapterCommentData) {
                        if (chapterCommentData != null) {
                            List<Comment> list = chapterCommentData.data;
                            if (list != null) {
                                for (Comment temp : list) {
                                    // Comments of type 5 keep item type 5 whatever the sort. With
                                    // sort 2, a type-5 comment gets 5 and a type-1 comment gets 2.
                                    if (temp.type == 5) {
                                        temp.itemType = 5;
                                    } else {
                                        temp.itemType = sort;
                                    }
                                }
                            }
                            // The view is checked before each callback, so a response arriving
                            // after detach is dropped; a null body is reported as an error
                            // instead.
                            if (isViewAttached()) {
                                mView.showPostListResult(chapterCommentData.data, loadMore);
                            }
                        } else {
                            if (isViewAttached()) {
                                mView.showError(new Exception("comment obj is null"));
                            }
                        }
                    }
                });
        addSubscrebe(disposable);
    }

    @Override
    public void delete(long id, long type, final int position) {
        HashMap<String, String> pms = new HashMap<>();
        // The type argument is sent as groupId and isDel is fixed at 2; the post id is passed to
        // deletePost as a separate argument.
        pms.put("groupId", String.valueOf(type));
        pms.put("isDel", String.valueOf(2));

        io.reactivex.observers.DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.deletePost(String.valueOf(id), pms)
                , new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // position is passed through unchanged so the view can remove that row.
                        mView.deleteSuccess(position);
                    }
                });
        addSubscrebe(disposable);
    }
}

/*
 * Presenter for a post detail screen that loads either a group post or a paragraph comment thread,
 * flattens each response into typed rows for the view, and sends the view's actions to BookApi.
 * These actions are praise, reply, delete, follow, collect, prime, top, forbid, appoint and add to
 * bookshelf. Every request builds a parameter map, subscribes an observer through
 * CacheRx.subscribeWithCache and registers the result with addSubscrebe. Each onNext forwards the
 * outcome to one view callback, often echoing the caller's own argument. Page 1 loads produce
 * header rows plus replies, while later pages produce reply rows only.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import app.analytics.EventTracer;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookshelfCategoryData;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PostDetailContract;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The only state kept here is the injected API; mView comes from RxPresenter and is read inside
 * every observer callback.
 */
public class PostDetailPresenter extends RxPresenter<PostDetailContract.View> implements PostDetailContract.Presenter<PostDetailContract.View> {
    /**
     * Set once by injection and used by every request in this presenter.
     */
    public BookApi mBookApi;

    @Inject
    public PostDetailPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    /**
     * Only page 1 goes to the full detail load; any other value, including 0 or a negative number,
     * goes to the reply list load, so page 3 calls getPostReplyList(postId, groupId, 3).
     */
    @Override
    public void getPostDetail(long postId, long groupId, int page) {
        if (page == 1) {
            getPostDetail(postId, groupId);
        } else {
            getPostReplyList(postId, groupId, page);
        }
    }

    /**
     * Fetches the post together with its first replies and renders it as a non-paragraph detail.
     */
    private void getPostDetail(long postId, long groupId) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getPostDetail(postId, groupId), new SampleProgressObserver<PostDetail>(mView) {
            @Override
            public void onNext(PostDetail model) {
                showPostDetail(model, false);
            }

        }));
    }

    /**
     * Builds rows in order: when threadInfo is present, the response's own bean becomes the header
     * row, followed by a type 3 row sharing the same threadInfo; then each reply gets its own type
     * 2 row holding one comment. For example, threadInfo plus two replies gives four rows typed 1,
     * 3, 2, 2. A null data still sends an empty PostDetail to the view.
     */
    private void showPostDetail(PostDetail data, boolean isParagraphDetail) {
        PostDetail postDetail = new PostDetail();
        if (data.data != null) {
            if (data.data.threadInfo != null) {
                // The incoming bean is changed in place and then added itself, so the header row
                // is the same object the server returned, typed 4 for paragraph details and 1
                // otherwise.
                data.data.itemType = isParagraphDetail ? 4 : 1;
                postDetail.dataList.add(data.data);
                PostDetail.DataBean topicData = new PostDetail.DataBean();
                topicData.threadInfo = data.data.threadInfo;
                topicData.itemType = 3;
                postDetail.dataList.add(topicData);
            }

            // Replies are still listed when threadInfo is null, giving a list of reply rows with
            // no header.
            if (data.data.replyLists != null && data.data.replyLists.size() > 0) {
                for (Comment comment : data.data.replyLists) {
                    PostDetail.DataBean dataBean = new PostDetail.DataBean();
                    dataBean.itemType = 2;
                    dataBean.isParagraphComment = isParagraphDetail;
                    dataBean.replyLists.add(comment);
                    postDetail.dataList.add(dataBean);
                }
            }
        }
        mView.showPostDetail(postDetail);
    }

    /**
     * Later pages send groupId and page as strings and produce reply rows only.
     */
    private void getPostReplyList(long postId, long groupId, final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId + "");
        params.put("page", page + "");

        // The map runs on the stream before onNext, so the observer receives rows that are already
        // built; a null reply.data yields an empty list.
        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.getReplyList(postId, params).map(reply -> {
            PostDetail model = new PostDetail();
            if (reply.data != null) {
                generateCommentDetail(model, reply.data, false);
            }
            return model;
        }), new SampleProgressObserver<PostDetail>(mView) {
            @Override
            public void onNext(PostDetail value) {
                mView.showPostDetail(value);
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * Appends one type 2 row per comment to model, keeping the comment order; an empty list adds
     * nothing, and both callers check for null before calling.
     */
    private void generateCommentDetail(PostDetail model, List<Comment> replyLists, boolean isParagraphComment) {
        for (Comment comment : replyLists) {
            PostDetail.DataBean dataBean = new PostDetail.DataBean();
            dataBean.itemType = 2;
            dataBean.replyLists.add(comment);
            dataBean.isParagraphComment = isParagraphComment;
            model.dataList.add(dataBean);
        }
    }

    /**
     * Values go in as boxed longs and ints. paragraphId is only added on page 1, so reply pages
     * are requested without it.
     */
    @Override
    public void getParagraphCommentDetail(long bookId, long chapterId, long paragraphId, long threadId, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("threadId", threadId);
        params.put("page", page);


        if (page == 1) {//first comment detail
            params.put("paragraphId", paragraphId);
            getParagraphCommentDetail(params);
        } else {
            getParagraphCommentReplyList(params);
        }
    }

    /**
     * Rows from this path are flagged as paragraph comments; a missing or empty reply list still
     * sends an empty PostDetail to the view.
     */
    private void getParagraphCommentReplyList(Map<String, Object> params) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getParagraphCommentReply(params), new SampleProgressObserver<PostDetail>(mView) {
            @Override
            public void onNext(PostDetail data) {
                PostDetail postDetail = new PostDetail();
                if (data.data != null && data.data.replyLists != null && data.data.replyLists.size() > 0) {
                    generateCommentDetail(postDetail, data.data.replyLists, true);
                }
                mView.showPostDetail(postDetail);
            }

        }));
    }

    /**
     * Besides rendering, this requests the user's comment status for the thread and overwrites
     * threadInfo.chapterId and bookInfo.bookId with the values passed in params.
     */
    private void getParagraphCommentDetail(Map<String, Object> params) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getParagraphCommentDetail(params), new SampleProgressObserver<PostDetail>(mView) {
            @Override
            public void onNext(PostDetail value) {
                if (value.data != null && value.data.threadInfo != null) {
                    Map<String, Object> statusParams = new HashMap<>();
                    statusParams.put("groupId", value.data.threadInfo.groupId);
                    statusParams.put("threadId", value.data.threadInfo.id);
                    // The status request starts before the detail is shown, and its answer reaches
                    // the view separately through showUserCommentStatus.
                    getUserCommentStatus(statusParams);

                    // The public getParagraphCommentDetail stored these as boxed longs, so the
                    // (long) cast unboxes them.
                    if (params.get("chapterId") != null)
                        value.data.threadInfo.chapterId = (long) params.get("chapterId");
                    if (value.data.threadInfo.bookInfo != null && params.get("bookId") != null)
                        value.data.threadInfo.bookInfo.bookId = (long) params.get("bookId");
                }
                showPostDetail(value, true);
            }

        }));
    }

    /**
     * A type of 1 is sent as 1 and any other value as 2, but the view gets back the original type,
     * so type 0 sends 2 and reports 0. The user id comes from the current session.
     */
    @Override
    public void praiseParagraphComment(long bookId, long threadId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("type", type == 1 ? 1 : 2);
        params.put("threadId", threadId);
        params.put("userId", UserSession.getInstance().getUserId());
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.praiseParagraphComment(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean model) {
                mView.praisePostResult(type);
            }

        }));
    }

    /**
     * The status is sent unchanged and echoed to the view on success.
     */
    @Override
    public void praisePost(long postId, long groupId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("status", status);
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.praisePost(postId, params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean model) {
                mView.praisePostResult(status);
            }

        }));
    }

    /**
     * Public so the paragraph detail flow above can call it as well as the view; params reach the
     * API as given.
     */
    @Override
    public void getUserCommentStatus(Map<String, Object> params) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getUserCommentStatus(params), new SampleProgressObserver<UserCommentStatusData>(mView) {
            @Override
            public void onNext(UserCommentStatusData data) {
                mView.showUserCommentStatus(data);
            }

        }));
    }

    /**
     * Numeric ids are sent as strings.
     */
    @Override
    public void addPostReply(long postId, long groupId, String content, long referId) {
        Map params = new HashMap<>();
        params.put("access_token", "1");
        params.put("groupId", "" + groupId);
        params.put("content", content);
        params.put("referId", "" + referId);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.addPostReply(postId, params), new SampleProgressObserver<AddCommentResult>(mView) {
            @Override
            public void onNext(AddCommentResult result) {
                // Runs only in onNext, so the stored EDITVIEW_CACHE value is emptied only after a
                // successful reply.
                PreferenceStore.getInstance().putString("EDITVIEW_CACHE", "");
                mView.showAddReplyResult(result);
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * A positive referId makes this a type 4 reply to that comment. Otherwise it is type 3 and
     * referId is set to threadId, so referId 0 with threadId 55 sends type "3" and referId "55".
     * All values are strings.
     */
    @Override
    public void addParaCommentReply(String content, long bookId, long chapterId, long paragraphId, long referId, long threadId) {
        Map params = new HashMap<>();
        params.put("addType", "2");
        params.put("type", referId > 0 ? 4 + "" : 3 + "");
        if (referId > 0) {
            params.put("referId", referId + "");
        } else {
            params.put("referId", threadId + "");
        }

        params.put("bookId", bookId + "");
        params.put("chapterId", chapterId + "");
        params.put("paragraphId", paragraphId + "");
        params.put("threadId", threadId + "");

        params.put("content", content);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.sendParagraphComment(params), new SampleProgressObserver<AddCommentResult>(mView) {
            @Override
            public void onNext(AddCommentResult result) {
                PreferenceStore.getInstance().putString("EDITVIEW_CACHE", "");
                mView.showAddReplyResult(result);
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * On success, type 1 calls deleteSuccess and any other type calls deleteReplySuccess; position
     * is never sent to the server and is only handed back to the view.
     */
    @Override
    public void delParagraphComment(long bookId, long threadId, int type, int position) {
        Map params = new HashMap<>();
        params.put("userId", "" + UserSession.getInstance().getUserId());
        params.put("bookId", "" + bookId);
        params.put("type", "" + type);
        params.put("id", "" + threadId);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.delParagraphComment(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean result) {
                if (type == 1) {
                    mView.deleteSuccess();
                } else {
                    mView.deleteReplySuccess(position);
                }
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * Follows or unfollows under the "user" target. On success the result is shown first, then an
     * author view event is recorded with the user id.
     */
    @Override
    public void addAttention(int userId, int status) {
        HashMap params = new HashMap<>();
        params.put("access_token", "1");
        params.put("followUserId", "" + userId);
        params.put("status", status + "");

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.addAttention("user", params), new SampleProgressObserver<AddAttentionResult>(mView) {
            @Override
            public void onNext(AddAttentionResult result) {
                mView.showAddAttentionResult(result);
                EventTracer.recordAuthorView(String.valueOf(userId));
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * The post id goes under "id", and isDel is "1" here, unlike the "2" used for whole posts.
     */
    @Override
    public void deleteReply(long groupId, long postId, long replyId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(postId));
        params.put("groupId", String.valueOf(groupId));
        params.put("replyId", String.valueOf(replyId));
        params.put("isDel", "1");

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.deleteReply(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.deleteReplySuccess(position);
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * The post id is passed as a string path argument, with isDel "2".
     */
    @Override
    public void delete(long postId, long groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("isDel", String.valueOf(2));

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.deletePost(String.valueOf(postId), params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.deleteSuccess();
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * isPrime is sent as given, but the view is told true only when it equals 1.
     */
    @Override
    public void setAsPrime(long postId, long groupId, int isPrime) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("isPrime", isPrime);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.setPostAsPrime(postId, params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.setAsPrimeSuccess(isPrime == 1);
            }
        });
        addSubscrebe(disposable);
    }


    /**
     * isTop is sent as given, but the view is told true only when it equals 1.
     */
    @Override
    public void moveToTop(long postId, long groupId, int isTop) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("isTop", isTop);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.movePostToTop(postId, params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean result) {
                mView.moveToTopSuccess(isTop == 1);
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * Type is fixed at 1, and the boolean isExcuse is sent as 1 or 0 and echoed back as the
     * boolean. The times are passed through unchanged.
     */
    @Override
    public void forbid(boolean isExcuse, long userId, long postId, long groupId, long startTime, long endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("groupId", groupId);
        params.put("threadId", postId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("isExcuse", isExcuse ? 1 : 0);
        params.put("userId", userId);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.forbidUser(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.forbidSuccess(isExcuse);
            }
        });
        addSubscrebe(disposable);
    }

    /**
     * The status is sent as a string and echoed to the view on success.
     */
    @Override
    public void collect(long groupId, long postId, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("threadId", String.valueOf(postId));
        params.put("groupId", String.valueOf(groupId));
        params.put("status", String.valueOf(status));

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.collectThread(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean baseBean) {
                mView.collectSuccess(status);
            }
        });
        addSubscrebe(disposable);
    }


    /**
     * Makes two chained requests: it fetches the bookshelf categories, then adds the book to the
     * categoryId of the first category. The outer observer is built without the view, while the
     * inner one gets mView; both disposables are registered.
     */
    @Override
    public void addBookshelf(final String bid, final String authorId) {
        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.getBookshelfCategory(), new SampleProgressObserver<BookshelfCategoryData>() {
            @Override
            public void onNext(BookshelfCategoryData model) {
                Map params = new HashMap<>();
                params.put("access_token", "1");
                params.put("bookId", bid);
                params.put("categoryId", "" + model.data.get(0).categoryId);
                params.put("bookAuthorId", authorId);

                DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.addBookshelf(params), new SampleProgressObserver<BaseBean>(mView) {
                    @Override
                    public void onNext(BaseBean result) {
                        // The book detail event is recorded before the view is notified.
                        EventTracer.recordBookDetailView(bid);
                        mView.addBookShelfSuccess(bid);
                    }
                });
                addSubscrebe(disposable);
            }

        }));
    }

    /**
     * channelId is sent as typeId, and the view is told the user is appointed when isAppoint is
     * greater than 0.
     */
    @Override
    public void appoint(int isAppoint, long userId, long groupId, int channelId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("groupId", groupId);
        params.put("typeId", channelId);
        params.put("status", isAppoint);

        DisposableObserver disposable = CacheRx.subscribeWithCache(mBookApi.appointUser(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean result) {
                mView.appointSuccess(isAppoint > 0);
            }
        });
        addSubscrebe(disposable);
    }

}

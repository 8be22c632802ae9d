/*
 * Builds a user's profile page and lets the current user follow or unfollow that user.
 * getUserPageInfo maps the API's UserPageData into a single ForumPostData list of Comment items,
 * each marked by itemType, and then shows it. addAttention sends a follow request and records the
 * user id on success. UserSession decides which title the books and shelf sections get.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.util2.UserSession;
import app.util.data.CollectDataParser;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.UserPageData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.UserPageContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class UserPagePresenter extends RxPresenter<UserPageContract.View> implements UserPageContract.Presenter<UserPageContract.View> {

    public BookApi mBookApi;

    @Inject
    public UserPagePresenter(BookApi bookApi){
        this.mBookApi = bookApi;
    }
    @Override
    public void getUserPageInfo(int fromUserId,int page) {
        // The map step runs before the observer, so the view receives a flattened ForumPostData
        // list and not the raw UserPageData.
        addSubscrebe(RxUtils.subscribeWith(mBookApi.getUserPageData(fromUserId,page).map(new Function<UserPageData, ForumPostData>() {
            @Override
            public ForumPostData apply(UserPageData userPageData) throws Exception {
                // A new list is created for each response, so a page with no usable data yields an
                // empty list rather than a null one.
                ForumPostData retaData = new ForumPostData();
                retaData.data = new ArrayList<>();
                // Section items for profile, books and shelf are produced only for page 1. Later
                // pages add thread entries only.
                if(page==1 && userPageData.data != null) {
                    if (userPageData.data.userInfo != null) {
                        Comment comment = new Comment();
                        comment.userInfo = userPageData.data.userInfo;
                        comment.itemType=100;
                        retaData.data.add(comment);
                    }
                    if (userPageData.data.books != null) {
                        Comment comment = new Comment();
                        comment.books = userPageData.data.books;
                        comment.itemType=101;
                        retaData.data.add(comment);
                        // Short-circuiting means loadUserFromPrefs is called only when a user is
                        // logged in and the page has userInfo. The first title applies when the
                        // stored user id equals the page owner's id, and the second otherwise. The
                        // item is already in the list, and setting its title afterwards still
                        // changes that same object.
                        if(UserSession.getInstance().isLoggedIn() && userPageData.data.userInfo!= null && UserSession.getInstance().loadUserFromPrefs().data.id == userPageData.data.userInfo.id){
                            comment.title = "我的作品(%s)";
                        } else {
                            comment.title = "Ta的作品(%s)";
                        }
                    }
                    if (userPageData.data.shelf != null) {
                        Comment comment = new Comment();
                        comment.shelf = userPageData.data.shelf;
                        comment.itemType=102;
                        comment.userInfo = userPageData.data.userInfo;
                        retaData.data.add(comment);
                        if(UserSession.getInstance().isLoggedIn() && userPageData.data.userInfo!= null && UserSession.getInstance().loadUserFromPrefs().data.id == userPageData.data.userInfo.id){
                            comment.title = "我的书架(%s)";
                        } else {
                            comment.title = "Ta的书架(%s)";
                        }
                    }
                }
                // For example, page 1 with userInfo, books, shelf and three thread posts gives 3
                // section items, one itemType 201 header and 3 posts, for 7 items. Page 2 with the
                // same posts gives just the 3 posts.
                if(userPageData.data!=null &&userPageData.data.thread!=null&& userPageData.data.thread.lists!=null&& userPageData.data.thread.lists.size()>0){
                    if(page==1) {
                        Comment comment = new Comment();
                        comment.itemType=201;
                        comment.userInfo = userPageData.data.userInfo;
                        retaData.data.add(comment);
                    }
                    retaData.data.addAll(userPageData.data.thread.lists);
                }
                return retaData;
            }
        }), new SampleProgressObserver<ForumPostData>(mView) {
            @Override
            public void onNext(ForumPostData data) {
                mView.showUserPage(data);
            }
        }));
    }

    /**
     * The user id and status are sent as strings, so 7 and 1 become "7" and "1", with "user"
     * passed as the attention kind.
     */
    @Override
    public void addAttention(int userId,int status) {

        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        params.put("followUserId",userId+"");
        params.put("status",status+"");
        addSubscrebe(RxUtils.subscribeWith(
                mBookApi.addAttention("user",params),
                new SampleProgressObserver<AddAttentionResult>(mView) {
                    @Override
                    public void onNext(AddAttentionResult data) {
                        // The id is recorded before the view is told, and only inside onNext, so a
                        // failed request records nothing.
                        CollectDataParser.record(String.valueOf(userId));
                        mView.showAddAttentionResult(data);
                    }
                }));
    }


}

package com.ixneren.reader.ui.contract;

import android.content.Context;
import android.content.Intent;

import com.sendtion.xrichtext.EditData;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CreateBookListItem;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.VoteInfo;
import com.ixneren.reader.model.base.Comment;

import java.util.List;

/**
 * Unlike most contracts here, the Presenter binds its type argument to this View instead of
 * leaving it generic.
 */
public interface CreatePostContract {

    interface View extends BaseContract.BaseView {
        void picInserted(String localPath);
        void showProgress(int total,String msg);
        void showUploadImageResult(UploadPostImageResult uploadPostImageResult);
        void checkCreatePostResult(CreatePostLimit.CreatePostLimitBean createPostLimitBean);
        void showCreatePostResult(ToastResult result);
        void showPostDetail(Comment comment);

        void editBookListPostSuccess(EditPostResult editPostResult);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * final on an interface parameter binds nothing, so implementations may declare it or
         * leave it off.
         */
        void insertImagesSync(Context context, final Intent data);
        void uploadImage(List<String> paths);
        void checkCreatePost(long forumId,long userId);
        void uploadPostContent(List<EditData> imageList, int paragraphType, long userId, int forumId, String paragraphContent, String paragraphTag, long refParagraphId, String eventIds, int depth, List<CreateBookListItem> bookListItemList, VoteInfo voteInfo);
        void getPostDetail(long postId, long userId);

        /**
         * Editing also needs the post uuid and the vote start and rest times that
         * uploadPostContent does not take. The caller supplies requestUrl.
         */
        void editBookListPost(long forumId, long paragraphType, long postId, long userId, String paragraphUuid, List<EditData> imageList, long tagRefForumId, List<CreateBookListItem> bookListItemList, VoteInfo vote, long vote_starttime, long vote_restTime,String requestUrl);
    }
}

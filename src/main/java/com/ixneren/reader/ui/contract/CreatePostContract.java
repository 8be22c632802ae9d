/*
 * Declares the post editor's two sides: a Presenter that inserts and uploads images, checks the
 * posting limit for a group and channel, and creates, loads or edits posts, and a View whose
 * callbacks take inserted local paths, upload progress and results, the limit bean, the created
 * post's ToastResult and the loaded Comment. Unlike most contracts here, the Presenter is bound to
 * this View type instead of a type parameter.
 */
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
        void insertImagesSync(Context context, final Intent data);
        void uploadImage(List<String> paths);
        void checkCreatePost(long groupId,long channelId);
        /**
         * Takes eleven arguments with repeated types (ints typeId, type and channelId; longs
         * groupId and recommendBookId; Strings bookId, title and topic), so a swapped argument
         * still compiles; check the order at each call site.
         */
        void uploadPostContent(List<EditData> list, int typeId, long groupId, int type, String bookId, String title, long recommendBookId, String topic, int channelId, List<CreateBookListItem> bookListItems, VoteInfo voteInfo);
        void getPostDetail(long postId, long groupId);

        /**
         * Editing also needs the post id, and the recommended book's aid and id, that
         * uploadPostContent does not take. The caller supplies topic.
         */
        void editBookListPost(long postId, long groupId, long type, long channelId, String title, List<EditData> list, long bookListId, List<CreateBookListItem> bookListItems, VoteInfo voteInfo, long aid, long id,String topic);
    }
}

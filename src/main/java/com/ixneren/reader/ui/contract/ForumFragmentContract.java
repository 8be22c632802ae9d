/*
 * Pairs three forum requests with three View callbacks: a post list, the user's comment status and
 * a posted comment. The maps differ: getUserCommentStatus takes Map<String, Object>, while
 * getForumPostList and postComment take Map<String, String>.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.ToastResult;
import com.ixneren.reader.model.UserCommentStatusData;

import java.util.Map;

public interface ForumFragmentContract {

    interface View extends BaseContract.BaseView {
        void showForumInfo(ForumPostData data);
        void showUserCommentStatus(UserCommentStatusData data);
        void commentSuccess(ToastResult data);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getForumPostList(Map<String,String> params);
        void getUserCommentStatus(Map<String, Object> params);

        void postComment(Map<String, String> params);
    }
}

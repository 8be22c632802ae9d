/*
 * MVP contract for the user's own posts. The presenter fetches pages of posts and deletes a post,
 * and the view receives the comment list or the deleted position.
 */
package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.base.Comment;

import java.util.List;

public interface MyPostsContract {
    interface View extends BaseContract.BaseView {
        void showPostListResult(List<Comment> comments, boolean isRefresh);

        /**
         * Receives the position that was passed to delete, so the view can remove that row.
         */
        void deleteSuccess(int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMyPostList(int pageNo, int pageSize, int bookId, boolean isRefresh);

        void delete(long topicId, long postId, int position);
    }
}

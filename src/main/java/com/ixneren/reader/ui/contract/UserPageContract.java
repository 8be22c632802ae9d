/*
 * Loads one page of a user's posts by user id and page number, and sets attention on a user with
 * an int status. The posts arrive as ForumPostData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumPostData;

public interface UserPageContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserPageInfo(int fromUserId, int page);

        void addAttention(int userId, int status);
    }

    interface View extends BaseContract.BaseView{
        void showUserPage(ForumPostData data);

        void showAddAttentionResult(AddAttentionResult addAttentionResult);
    }
}

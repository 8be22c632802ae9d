/*
 * Pairs a paged hot-forum request, taking pn and type, with an attention toggle by forum id and
 * int status; each has its own View callback, taking ForumHot and AddAttentionResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumHot;

public interface ForumHotContract {
    interface View extends BaseContract.BaseView {
        void showForumHot(ForumHot forumHotData);

        void showAddAttentionResult(AddAttentionResult addAttentionResult);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getForumHotData(int pn, int type);

        void addAttention(long forumId, int attentionStatus);
    }
}

package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CommentDetail;

public interface CommentDetailContract {

    interface View extends BaseContract.BaseView {
        void showCommentDetail(CommentDetail result);

        void replySuccess(BaseBean result);

        void replyFail();
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getCommentDetail(int sortType,int page,String type,long commentId);
        /**
         * The ids of the comments being answered are Strings, unlike the long commentId used to
         * load the detail, so callers must convert.
         */
        void replyComment(long userId,long toUserId,String content,String parentCommentId,String replyCommentId);
    }
}

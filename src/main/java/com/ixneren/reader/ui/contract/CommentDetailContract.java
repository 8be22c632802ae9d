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
        void getCommentDetail(int page,int size,String commentId,long bookId);
        /**
         * Replies to comment commentId of book bookId; title and accessToken are sent as the
         * request's title and access_token fields.
         */
        void replyComment(long bookId,long commentId,String content,String title,String accessToken);
    }
}

package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;

public interface ChapterCommentFragmentContract{
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * bookId is an int here but a long in deleteComment.
         */
        void getChapterCommentList(int bookId, String chapterId, int type);
        void deleteComment(long commentId, long bookId, int bitid);
    }

    interface View extends BaseContract.BaseView {
        void showChapterCommentList(ChapterCommentData data);
        /**
         * Receives only a BaseBean, not the id of the deleted comment.
         */
        void showDeleteResult(BaseBean data);
    }
}

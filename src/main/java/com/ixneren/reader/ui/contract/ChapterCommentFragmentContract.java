/*
 * The presenter loads a page of chapter comments for a type and resource and deletes comments, and
 * the view shows the list or the delete result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ChapterCommentData;

public interface ChapterCommentFragmentContract{
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * typeId and page are ints here; deleteComment takes the long postId and groupId.
         */
        void getChapterCommentList(int typeId, String resourceId, int page);
        /**
         * isDel is an int flag, and the outcome comes back as a BaseBean through showDeleteResult.
         */
        void deleteComment(long postId, long groupId, int isDel);
    }

    interface View extends BaseContract.BaseView {
        void showChapterCommentList(ChapterCommentData data);
        void showDeleteResult(BaseBean data);
    }
}

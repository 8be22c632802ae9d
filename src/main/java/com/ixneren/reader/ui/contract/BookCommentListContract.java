/*
 * The presenter loads paragraph comment lists and deletes chapter or paragraph comments. The view
 * receives the list and the id of each deleted comment.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ParagraphCommentListData;

import java.util.Map;

public interface BookCommentListContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getParagraphCommentList(Map<String, String> body, int type);

        /**
         * Chapter deletion passes the comment id on its own, while paragraph deletion takes only
         * the params map.
         */
        void delChapterComment(String commentId, Map<String, String> params);

        void delParagraphComment(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {
        void showParagraphCommentList(ParagraphCommentListData data);

        void onDelChapterComment(String commentId);

        void onDelParagraphComment(String commentId);
    }
}

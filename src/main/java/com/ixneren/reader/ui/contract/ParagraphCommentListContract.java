/*
 * Lists, sends and deletes paragraph comments, each request built from a String-to-String map,
 * with one view callback per request.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AddCommentResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ParagraphCommentListData;

import java.util.Map;

public interface ParagraphCommentListContract {

    interface View extends BaseContract.BaseView {
        void showParagraphCommentList(ParagraphCommentListData data);
        void onSendParagraphComment(AddCommentResult result);
        /**
         * Unlike the send callback, which gets only an AddCommentResult, the delete callback
         * receives a params map next to its BaseBean result.
         */
        void onDelParagraphComment(Map<String, String> params, BaseBean result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getParagraphCommentList(Map<String, String> params);
        void delParagraphComment(Map<String, String> params);
        void sendParagraphComment(Map<String, String> params);
    }

}

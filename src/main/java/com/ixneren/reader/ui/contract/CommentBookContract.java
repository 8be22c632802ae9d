/*
 * postComment sends its request fields as a string map and getFansCommentBg takes a long book id;
 * the View declares a ToastResult success callback, an argument-free failure callback and a
 * FansCommentBgResult callback.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.FansCommentBgResult;
import com.ixneren.reader.model.ToastResult;

import java.util.Map;

public interface CommentBookContract {

    interface View extends BaseContract.BaseView {
        void commentSuccess(ToastResult topicsResult);
        void commentFail();
        void showFansCommentBg(FansCommentBgResult fansCommentBgResult);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void postComment(Map<String, String> parmasMap);
        void getFansCommentBg(long bookId);
    }
}

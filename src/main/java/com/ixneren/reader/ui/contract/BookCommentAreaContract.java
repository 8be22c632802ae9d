/*
 * The presenter loads a book's comment list by book id plus String query parameters, and the view
 * displays the resulting comment-area data.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.CommentAreaData;

import java.util.Map;

public interface BookCommentAreaContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCommentList(long bookId, Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {
        void showCommentList(CommentAreaData data);
    }
}

package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ReaderReplyListData;

public interface ReaderCommentReplyContract {
    interface View extends BaseContract.BaseView {
        void showReaderReplyList(ReaderReplyListData data);
    }
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Same userId and pagestamp shape as ReaderBookCommentContract, with both parameters long.
         */
        void getReaderCommentReplyList(long userId, long pagestamp);
    }
}

package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ReaderBookCommentListData;

public interface ReaderBookCommentContract {
    interface View extends BaseContract.BaseView{
        void showReaderBookComment(ReaderBookCommentListData data);

    }
    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        /**
         * Lists a user's book comments; pagestamp is long, unlike the int pages in the ranking
         * contracts.
         */
        void getReaderBookComment(long userId, long pagestamp);

    }
}

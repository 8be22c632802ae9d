/*
 * Loads a book list for a book id given as a string; the View receives it as a RankingList.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.RankingList;

public interface SimilarBookContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookList(String bookId);
    }

    interface View extends BaseContract.BaseView {
        void showBookList(RankingList rankingList);
    }
}

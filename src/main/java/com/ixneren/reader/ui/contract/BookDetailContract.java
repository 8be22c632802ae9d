/*
 * Builds on BookDirectoryContract: the presenter loads book detail, purchase status and gifts,
 * adds or deletes the bookshelf entry and subscribes a single book, and the view receives each
 * result.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.PlanningRankData;

import java.util.List;

public interface BookDetailContract {
    interface Presenter<T> extends BookDirectoryContract.Presenter<T> {
        /**
         * Takes a String book id and a page number, unlike the long id in the inherited directory
         * call.
         */
        void getBookDetail(String bookId, int page);

        void getBookIsBuy(String bookId);

        /**
         * Adding takes the author id and an isUserAction flag; deleting needs only the id.
         */
        void addBookshelf(String bid, String authorId, boolean isUserAction);

        void deleteBookshelf(String bookId);

        /**
         * Mixes a long bookId with a String chapterId, and the result reaches
         * subscribeForSingleBookData as a BaseBean.
         */
        void subscribeForSingleBook(long bookId,String chapterId);

        void getDreamGifts(String bookId);
    }

    interface View extends BookDirectoryContract.View {
        void showBookDetail(BookDetailResult result);

        void showBookBuyStatus(BookBuyStatusData data);

        void onFinishAddBookshelf();

        void onFinishdeleteBookshelf();

        void createHolderByViewType(int viewType);

        void showPlanningRank(PlanningRankData data);

        void subscribeForSingleBookData(BaseBean baseBean);

        void showDreamGifts(List<BookDetailResult.GiftListsBean> list);
    }
}

/*
 * The presenter serves the book end page: end-page data, next chapter content, adding to the
 * bookshelf, update-notice status and its setting, and gifts. The view has a callback for each.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookUpdateNoticeResult;

import java.util.List;

public interface BookEndContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Takes long ids, while the other requests here use a String book id; the view gets back
         * nextChapter and nextChapterId as Strings.
         */
        void getChapterContent(long bookId, long chapterId);

        void getBookEndData(String bookId);

        /**
         * addBookShelfSuccess gets back the same continueToRead, bookId and chapterId values.
         */
        void addBookShelf(long bookId, long authorId, boolean continueToRead, long chapterId);

        void getSubscribeUpdateStatus(String bookId);

        /**
         * noUpdate is an int switch value, and the BaseBean result arrives through
         * onSetSubscribeUpdate.
         */
        void setSubscribeUpdate(String bookId, int noUpdate);
        void getDreamGifts(String bookId);
    }

    interface View extends BaseContract.BaseView {
        void showBookEndData(BookEndPageData data);

        void showChapterContent(String nextChapter, String nextChapterId);

        void addBookShelfSuccess(boolean isAdd,long bookId,long p);

        void onGetSubscribeUpdateStatus(BookUpdateNoticeResult data);

        void onSetSubscribeUpdate(BaseBean baseBean);
        void showDreamGifts(List<BookDetailResult.GiftListsBean> list);
    }
}

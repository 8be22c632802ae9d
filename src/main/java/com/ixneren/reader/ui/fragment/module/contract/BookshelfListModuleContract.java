/*
 * MVP contract for the bookshelf list module. The presenter requests the user's bookshelf, its
 * unread data, adding to the bookshelf and two kinds of sign-in info. The view receives each of
 * those results and also exposes and sets the local BookShelf and DeletedAdEntity lists.
 */
package com.ixneren.reader.ui.fragment.module.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;

import java.util.List;
import java.util.Map;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;

public interface BookshelfListModuleContract {
    interface View extends BaseContract.BaseView {
        /**
         * Lets callers read the list that the view currently holds.
         */
        List<BookShelf> getBookshelfList();

        void setDeleteAdListData(List<DeletedAdEntity> list);

        void setBookshelfListData(List<BookShelf> list);

        void showUserBookshelf(UserBookshelf userBookshelf);

        void showUserBookshelfUnreadData(UserBookshelfUnreadData userBookshelfUnreadData);

        void onAddBookshelfFinish(BaseBean baseBean);

        void showSignInfo(SignBookShelfDataBean t);

        void showNewSignInfo(NewUserSignInfoResult t);

        /**
         * Takes the same UserBookshelf type as showUserBookshelf, but is declared separately for
         * sorting.
         */
        void sortBookshelfData(UserBookshelf userBookshelf);
    }

    /**
     * Unlike the attention and posts contracts, the presenter's view type is a type parameter and
     * is not fixed to View.
     */
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserBookshelf();

        void getUserBookshelfUnreadData();

        /**
         * The request parameters are passed as a string-to-string map.
         */
        void postAddBookshelf(Map<String, String> parames);

        void getSignInfo();

        void getNewSignInfo();
    }
}

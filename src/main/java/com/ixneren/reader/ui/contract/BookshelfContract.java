/*
 * The presenter handles sign status, signing, and loading the user's bookshelf and sign bookshelf
 * info, and the view has a display callback for each.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;

public interface BookshelfContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * sign takes no arguments, while getUserBookshelfResult takes an int user id; both sign
         * callbacks receive a SignStatusResult.
         */
        void getSignInfo(boolean showResult);

        void sign();
        void getUserBookshelfResult(int userId);
        void getSignBookShelfInfo();
    }

    interface View extends BaseContract.BaseView {

        void showSignInfo(SignStatusResult signStatusResult);

        void showSignResult(SignStatusResult signStatusResult);

        void showUserBookshelf(UserBookshelfResult userBookshelfResult);
        void showSignBookShelfInfo(SignBookShelfDataBean userBookshelfResult);
    }
}

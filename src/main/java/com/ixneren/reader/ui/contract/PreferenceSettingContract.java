/*
 * Sends a preference choice as an int routingid plus a String of ids, and feeds BookSortInfoData
 * to the view through two callbacks.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BookSortInfoData;

public interface PreferenceSettingContract {

    interface View  extends BaseContract.BaseView  {
        void showSendPreferInfo();
        void showWithHobbyIds(BookSortInfoData data);
        void showBookInfos(BookSortInfoData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void sendPreferRequest(int routingid, String preferIds);

        /**
         * Declares the hobby ids with C-style array brackets after the name, which means the same
         * as String[].
         */
        void setUserHobbyIds(BookSortInfoData info,String mUserHobbyIdList[]);
        /**
         * Selects book info by an int position; the callback that takes BookSortInfoData by name
         * is showBookInfos.
         */
        void getBookInfosFromJsonFile(int position);
    }

}

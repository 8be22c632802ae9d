/*
 * Pairs a paged gift-list request, keyed by a String book id, with a View callback receiving
 * GiftData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.GiftData;

public interface GiftContract {

    interface View extends BaseContract.BaseView {
        void showGiftList(GiftData giftData);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void getGiftsList(String bookId,int page);
    }
}

/*
 * Fetches the interaction list for a long user id and passes it to the view as
 * InteractionListData; the method is spelled getReaderInteractionLIst.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.InteractionListData;

public interface ReaderInteractionListContract {
    interface View extends BaseContract.BaseView{
        void showReaderInteractionList(InteractionListData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getReaderInteractionLIst(long userId);
    }
}

/*
 * Two presenter calls each have their own view callback: getBooksClassification feeds
 * showBooksClassification, and getBootConfig hands BootConfigData to the callback named
 * saveConfigData.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.PreferenceSelectionData;

public interface PreferenceSelectionContract {
    interface View extends BaseContract.BaseView{
        void showBooksClassification(PreferenceSelectionData data);
        void saveConfigData(BootConfigData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getBooksClassification();
        void getBootConfig();
    }
}

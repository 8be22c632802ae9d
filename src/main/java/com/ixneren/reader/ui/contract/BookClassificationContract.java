/*
 * The presenter loads the book classification list and the audio category list, and each is shown
 * through its own view method.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.audio.AudioCategory;

import java.util.List;

public interface BookClassificationContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookClassificationList();

        /**
         * Takes an already loaded ClassificationList, and no view callback matches it.
         */
        void saveDataToSharedPreference(ClassificationList list);

        void getAudioCategoryList();
    }

    interface View extends BaseContract.BaseView {
        void showBookClassificationList(ClassificationList list);

        void showAudioCategoryList(List<AudioCategory> list);
    }
}

/*
 * Loads the user's hobbies into the view and saves a preference passed as one String, with the
 * SetPreferenceResult reported through onSetedPreference.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.UserHobbyRequest;

public interface PreferenceContract {
    interface View extends BaseContract.BaseView {
        void showUserHobbies(UserHobbyRequest data);

        void onSetedPreference(SetPreferenceResult data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getUserHobbies();

        void setPreference(String string);
    }

}

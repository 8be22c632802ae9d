/*
 * Pairs three profile requests with three View callbacks: an avatar upload from a local image
 * path, profile fields sent as a string map, and a hobby lookup; both upload callbacks take an
 * UploadAvatarResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.UploadAvatarResult;
import com.ixneren.reader.model.UserHobbyRequest;

import java.util.Map;

public interface EditUserInfoContract {

    interface View extends BaseContract.BaseView {
        void onSetUserInfo(UploadAvatarResult uploadAvatarData);
        void onSetUserAvatar(UploadAvatarResult uploadAvatarData);
        void onGetUserHobby(UserHobbyRequest userHobbyRequest);
    }

    interface Presenter<ONE_B> extends BaseContract.BasePresenter<ONE_B> {
        void postSetUserAvatar(String imagePath);
        void postSetUserInfo(Map<String, String> params);
        void getUserHobbyRequest();
    }
}

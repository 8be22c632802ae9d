/*
 * Keeps the signed-in user's login model in memory, backed by a JSON copy stored in
 * PreferenceStore under "SP_USER", and answers account questions from it and from
 * MainActivity.sAcountInfoResult. The id-based getters reload the stored model whenever the cached
 * id is 0, so a positive id saved by saveLoginModel is seen again after a restart. saveLoginModel
 * also registers the push and analytics identity. clearSession and resetUserId zero only the
 * cached id, and clearSession also clears the "session" preferences file.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.AnalyticsReporter;

import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class UserSession {
    public static UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * 共享参数名称
     */
    public String sessionName = "session";

    /**
     * Gives data an empty UserBase, so getters can read data.id (0) before anything is loaded.
     */
    public UserSession() {
        loginModel = new UserLoginModel();
        if (loginModel != null && loginModel.data == null) {
            loginModel.data = new UserBase();
        }
    }

    public UserLoginModel loginModel;

    private boolean hasCpsInfo() {
        // Both cps fields must be non-empty and not "0"; the value "0" counts as no attribution.
        return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsOpid) && !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsSource) && !MainActivity.sAcountInfoResult.data.cpsOpid.equals("0") && !MainActivity.sAcountInfoResult.data.cpsSource.equals("0");
    }

    public String getAvatarUrl() {
        if (!this.isLoggedIn()) {
            return null;
        }

        if (this.loginModel.data.id == 0) {
            loadLoginModel();
        }
        return this.loginModel.data.avatarUrl;
    }

    public String getCpsOpid() {
        // Falls back to the device id when logged out or when the account info has no opid;
        // getCpsSource falls back to the channel code in the same way.
        return this.isLoggedIn() && MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsOpid) ? MainActivity.sAcountInfoResult.data.cpsOpid : ChannelUtils.getDeviceId();
    }

    public String getCpsSource() {
        return this.isLoggedIn() && MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsSource) ? MainActivity.sAcountInfoResult.data.cpsSource : ChannelUtils.getChannelCode();
    }

    public int getUserId() {
        // An id of 0 means nothing is loaded or the user is signed out; each call then reads and
        // parses the stored JSON again.
        if (this.loginModel.data.id == 0) {
            loadLoginModel();
        }

        return this.loginModel.data.id;
    }

    public String getNickname() {
        if (this.loginModel.data.id == 0) {
            loadLoginModel();
        }

        return this.loginModel.data.nickname;
    }

    public int getOldUid() {
        // The reload is keyed on oldUid, so an account whose oldUid is 0 reloads on every call.
        if (this.loginModel.data.oldUid == 0) {
            loadLoginModel();
        }

        return this.loginModel.data.oldUid;
    }

    public String getUserName() {
        if (this.loginModel.data.id == 0) {
            loadLoginModel();
        }

        return this.loginModel.data.userName;
    }

    public int getVipLevel() {
        // Before MainActivity.sAcountInfoResult is filled these getters give 0 and false; unlike
        // the cps getters, they do not check login.
        return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null ? MainActivity.sAcountInfoResult.data.vipLevel : 0;
    }

    public int getMemberType() {
        return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && MainActivity.sAcountInfoResult.data.accountInfo != null ? MainActivity.sAcountInfoResult.data.accountInfo.memberType : 0;
    }

    public boolean hasMobile() {
        // A mobile number counts only when it is longer than 10 characters, such as 11 digits.
        return this.isLoggedIn() && MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && MainActivity.sAcountInfoResult.data.mobile != null && MainActivity.sAcountInfoResult.data.mobile.length() > 10;
    }

    public boolean isCpsUser() {
        return this.isLoggedIn() && hasCpsInfo();
    }

    public boolean isLoggedIn() {
        return getUserId() > 0;
    }

    public boolean isMemberTypeOne() {
        return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && MainActivity.sAcountInfoResult.data.accountInfo != null && MainActivity.sAcountInfoResult.data.accountInfo.memberType == 1;
    }

    public boolean isMemberTypeTwo() {
        return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && MainActivity.sAcountInfoResult.data.accountInfo != null && MainActivity.sAcountInfoResult.data.accountInfo.memberType == 2;
    }

    /**
     * Synchronized with saveLoginModel. A missing or empty entry keeps the current model and
     * blanks only its nickname.
     */
    public synchronized UserLoginModel loadLoginModel() {
        String result = PreferenceStore.getInstance().getString("SP_USER", null);
        if (result != null && !TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            loginModel = gson.fromJson(result, UserLoginModel.class);
        } else {
            loginModel.data.nickname = "";
        }
        return loginModel;
    }

    public void clearSession(Context context) {
        loginModel.data.id = 0;
        SharedPreferences settings = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
        settings.edit().clear().commit();
    }

    public void resetUserId() {
        if (loginModel != null && loginModel.data != null) {
            loginModel.data.id = 0;
        }
    }

    public synchronized void saveLoginModel(UserLoginModel modelInfo, Context context) {
        Gson gson = new Gson();
        // The store is written before the field is swapped, so a later reload reads back this same
        // model.
        String spInfo = gson.toJson(modelInfo, UserLoginModel.class);
        PreferenceStore.getInstance().putString("SP_USER", spInfo);
        this.loginModel = modelInfo;
        PushHelper.uploadRegistrationId(context);
        // The push alias and the analytics login id are both the user id as a string.
        PushHelper.setAlias(context, "" + modelInfo.data.id);
        SensorsDataAPI.sharedInstance(context).login("" + modelInfo.data.id);
        AnalyticsReporter.getInstance().trackEventValue("LoginSuccess", 1);
        // Stores the login time in milliseconds under the same name as the tracked event.
        PreferenceStore.getInstance().putLong("LoginSuccess", System.currentTimeMillis());
    }


    /** The signed-in user's id, as the benefit captcha request sends it. */
    public int getUid() {
        return getUserId();
    }

    /** Same as {@link #loadLoginModel}. */
    public UserLoginModel loadUserFromPrefs() {
        return loadLoginModel();
    }
}

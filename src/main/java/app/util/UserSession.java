/*
 * Holds the current login as a process-wide singleton: userLoginModel lives in memory and is
 * stored as Gson JSON under SP_USER in AppPreferences. Id, name, nickname, avatar and oldUid
 * getters reload from the stored JSON whenever the in-memory value is 0, so a stored login comes
 * back after a restart. Membership, VIP and cps details are read from
 * MainActivity.sAcountInfoResult, a static shared with that activity, and default to 0, false or a
 * device-level fallback until it is filled. saveLogin and loadUserFromPrefs are synchronized
 * against each other.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import app.util.data.StatisticsManager;
import app.util2.ChannelUtils;
import app.util2.PushHelper;
import reader.prefs.AppPreferences;

import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class UserSession {
	public static UserSession INSTANCE = new UserSession();
	public String sessionPrefName = "session";
	public UserLoginModel userLoginModel;
	/**
	 * Starts with an empty UserBase so getters can read data.id, which is 0, before anything
	 * loads; that zero id is what makes them reload from preferences.
	 */
	public UserSession() {
		userLoginModel = new UserLoginModel();
		if (userLoginModel != null) {
			if (userLoginModel.data == null) {
				userLoginModel.data = new UserBase();
			}
		}

	}

	public static UserSession getInstance() {
		return INSTANCE;
	}

	public boolean hasValidMobile() {
		// Example: an 11-character mobile passes the length check and a 10-character one does not;
		// the account data comes from MainActivity's static result, not from this session.
		return (isLoggedIn() && (MainActivity.sAcountInfoResult != null)
				&& (MainActivity.sAcountInfoResult.data != null)
				&& (MainActivity.sAcountInfoResult.data.mobile != null)
				&& (MainActivity.sAcountInfoResult.data.mobile.length() > 10));
	}

	/**
	 * model.data must be non-null, since its id feeds the push alias and the analytics login. The
	 * JSON is stored before the in-memory model is replaced; push, analytics and the login
	 * timestamp are updated after that.
	 */
	public synchronized void saveLogin(UserLoginModel model, Context context) {
		Gson gson = new Gson();
		String userLogin = gson.toJson(model, UserLoginModel.class);
		AppPreferences.getInstance().putString("SP_USER", userLogin);
		userLoginModel = model;
		PushHelper.onPushStart(context);
		PushHelper.setAlias(context,userLoginModel.data.id +"");
		SensorsDataAPI.sharedInstance(context).login(userLoginModel.data.id +"");
		StatisticsManager.getInstance().trackEventWithValue("LoginSuccess", 1);
		AppPreferences.getInstance().putLong("LoginSuccess", System.currentTimeMillis());
	}


	public synchronized UserLoginModel loadUserFromPrefs() {
		String userLogin = AppPreferences.getInstance().getString("SP_USER", null);
		// With nothing stored, the current model stays and only its nickname is blanked; otherwise
		// the parsed model replaces it.
		if (userLogin == null || TextUtils.isEmpty(userLogin)) {
			userLoginModel.data.nickname = "";
		} else {
			Gson gson = new Gson();
			userLoginModel = gson.fromJson(userLogin, UserLoginModel.class);
		}
		return userLoginModel;
	}


	public void clearSession(Context context) {
		userLoginModel.data.id = 0;
		// Clears the SharedPreferences file named "session"; commit() writes it synchronously
		// before returning.
		SharedPreferences sp = context.getSharedPreferences("session", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	public int getOldUid() {
		// If the stored data also has oldUid 0, every call re-reads and re-parses the stored JSON.
		if (userLoginModel.data.oldUid == 0) {
			loadUserFromPrefs();
		}
		return userLoginModel.data.oldUid;
	}

	public int getUserId() {
		// A zero id triggers a reload from SP_USER, so after clearUserId the next call reads back
		// whatever login is still stored there.
		if (userLoginModel.data.id == 0) {
			loadUserFromPrefs();
		}

		return userLoginModel.data.id;
	}

	public String getUserName() {
		if (userLoginModel.data.id == 0) {
			loadUserFromPrefs();
		}
		return userLoginModel.data.userName;
	}

	public String getNickname() {
		if (userLoginModel.data.id == 0) {
			loadUserFromPrefs();
		}
		return userLoginModel.data.nickname;
	}

	public void clearUserId() {
		if (userLoginModel != null) {
			if (userLoginModel.data != null) {
				userLoginModel.data.id = 0;
			}
		}
	}

	public String getAvatarUrl() {
		if (!isLoggedIn()) {
			return null;
		}
		if (userLoginModel.data.id == 0) {
			loadUserFromPrefs();
		}
		return userLoginModel.data.avatarUrl;
	}

	/**
	 * 是否为cps用户：已登录且cpsOpid与cpsSource均不为空且不为"0"
	 *
	 * @return boolean
	 */
	public boolean isCpsUser() {
		return isLoggedIn() && hasCpsInfo();
	}

	private boolean hasCpsInfo() {
		// TextUtils.isEmpty covers both null and empty, so the equals("0") checks never see null.
		return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null
				&& !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsOpid)
				&& !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsSource)
				&& MainActivity.sAcountInfoResult.data.cpsOpid.equals("0") == false
				&& MainActivity.sAcountInfoResult.data.cpsSource.equals("0") == false;
	}

	/**
	 * May reload from preferences through getUserId.
	 */
	public boolean isLoggedIn() {
		return getUserId() > 0;
	}

	/**
	 * 账户是月会员
	 *
	 * @return boolean
	 */
	public boolean isMonthlyMember() {
		return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null
				&& MainActivity.sAcountInfoResult.data.accountInfo != null
				&& MainActivity.sAcountInfoResult.data.accountInfo.memberType == 2;
	}

	/**
	 * 账户是年卡会员
	 *
	 * @return boolean
	 */
	public boolean isYearlyMember() {
		return MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null
				&& MainActivity.sAcountInfoResult.data.accountInfo != null
				&& MainActivity.sAcountInfoResult.data.accountInfo.memberType == 1;
	}

	/**
	 * Returns 0 when account info has not been loaded.
	 */
	public int getVipLevel() {
		int vipLevel = 0;
		if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null) {
			vipLevel = MainActivity.sAcountInfoResult.data.vipLevel;
		}
		return vipLevel;
	}

	/**
	 * The default 0 matches neither member check above, so unloaded info counts as no membership.
	 */
	public int getMemberType() {
		int memberType = 0;
		if (MainActivity.sAcountInfoResult != null
				&& MainActivity.sAcountInfoResult.data != null
				&& MainActivity.sAcountInfoResult.data.accountInfo != null) {
			memberType = MainActivity.sAcountInfoResult.data.accountInfo.memberType;
		}
		return memberType;
	}

	/**
	 * Falls back to the device id when logged out or when the value is empty; unlike hasCpsInfo,
	 * this returns a "0" value as is.
	 */
	public String getCpsOpid() {
		String cpsopid;
		if (isLoggedIn()
				&& MainActivity.sAcountInfoResult != null
				&& MainActivity.sAcountInfoResult.data != null
				&& !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsOpid)) {
			cpsopid = MainActivity.sAcountInfoResult.data.cpsOpid;
		} else {
			cpsopid = ChannelUtils.getDeviceId();
		}
		return cpsopid;
	}

	/**
	 * Same pattern as getCpsOpid, with the channel code as the fallback.
	 */
	public String getCpsSource() {
		String cpssource;
		if (isLoggedIn()
				&& MainActivity.sAcountInfoResult != null
				&& MainActivity.sAcountInfoResult.data != null
				&& !TextUtils.isEmpty(MainActivity.sAcountInfoResult.data.cpsSource)) {
			cpssource = MainActivity.sAcountInfoResult.data.cpsSource;
		} else {
			cpssource = ChannelUtils.getChannelCode();
		}
		return cpssource;
	}
}

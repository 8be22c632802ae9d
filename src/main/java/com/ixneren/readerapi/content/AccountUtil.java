package com.ixneren.readerapi.content;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.JiYanVertifyCodeErrorMsgException;
import com.ixneren.readerapi.exception.M17KVertifyCodeErrorMsgException;
import com.ixneren.readerapi.network.ConnectUtil;
import com.ixneren.readerapi.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in account of the older generation: kept in SharedPreferences as Account's JSON
 * text, signed in, registered and refreshed through the user service.
 */
public class AccountUtil {
	private static final String PREFS_NAME = "account";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_LAST_ACCOUNT = "last_account";
	private static final String URL_USER = "http://client1.novelsite.example/rest/u/";

	private final Context mContext;
	private final SharedPreferences mPrefs;
	private Account mAccount;

	public AccountUtil(Context context) {
		mContext = context;
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String saved = mPrefs.getString(KEY_ACCOUNT, null);
		mAccount = saved == null ? null : Account.parseFromString(saved);
	}

	public Account getAccount() {
		return mAccount;
	}

	public boolean isLogined() {
		return mAccount != null && !StringUtil.isNullOrEmpty(mAccount.getUserTokenId());
	}

	/**
	 * "" when nobody is signed in, so it can go into a URL as it is.
	 */
	public String getTokenId() {
		return isLogined() ? mAccount.getUserTokenId() : "";
	}

	public String getUcId() {
		return isLogined() ? mAccount.getUcId() : "";
	}

	public String getUserName() {
		return isLogined() ? mAccount.getUserName() : null;
	}

	public void saveAccount() {
		if (mAccount == null) {
			mPrefs.edit().remove(KEY_ACCOUNT).apply();
		} else {
			mPrefs.edit().putString(KEY_ACCOUNT, mAccount.toString()).apply();
		}
	}

	/**
	 * Remembers the account last signed in, to offer its name on the next sign-in.
	 */
	public void setLastAccout(Account account) {
		mPrefs.edit().putString(KEY_LAST_ACCOUNT, account == null ? null : account.toString()).apply();
	}

	public void loginOut() {
		setLastAccout(mAccount);
		mAccount = null;
		saveAccount();
	}

	/**
	 * Signs in and loads the account; false when the account could not be loaded.
	 */
	public boolean login(String userName, String password, int loginType) throws ErrorMsgException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginType", String.valueOf(loginType));
		String tokenId;
		try {
			tokenId = JSONHandle.parseLoginResponseMsg(postLogin(userName, password, params));
		} catch (JSONException e) {
			throw new ErrorMsgException("数据格式错误，稍后重试");
		}
		return refreshAccountInfo(tokenId);
	}

	/**
	 * Signs in with the answer to a verification code in params; the server asks for a code by
	 * the two verification exceptions.
	 */
	public boolean login(String userName, String password, Map<String, String> params) throws ErrorMsgException,
			M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {
		String tokenId;
		try {
			tokenId = com.ixneren.readerapi.network.JSONHandle.parseLoginResponseMsg(postLogin(userName, password, params));
		} catch (JSONException e) {
			throw new ErrorMsgException("数据格式错误，稍后重试");
		}
		return refreshAccountInfo(tokenId);
	}

	private String postLogin(String userName, String password, Map<String, String> extra) throws ErrorMsgException {
		Map<String, String> params = new HashMap<String, String>(extra);
		params.put("userName", userName);
		params.put("password", password);
		return new ConnectUtil(mContext).post(URL_USER + "login", params);
	}

	public boolean refreshAccountInfo() throws ErrorMsgException {
		return isLogined() && refreshAccountInfo(getTokenId());
	}

	/**
	 * Loads the account of tokenId and keeps it as the signed-in account.
	 */
	public boolean refreshAccountInfo(String tokenId) throws ErrorMsgException {
		Account account = Account.parseFromString(get(URL_USER + "getUserInfo?tokenId=" + encode(tokenId)));
		if (account == null) {
			return false;
		}
		if (StringUtil.isNullOrEmpty(account.getUserTokenId())) {
			account.setUserTokenId(tokenId);
		}
		mAccount = account;
		saveAccount();
		return true;
	}

	/**
	 * {error_code, error_message} of the registration, error_code "0" for success; null when
	 * the server could not be asked.
	 */
	public String[] registerUser(String userName, String password, String nickName, String mobile,
			String email, String registerType, String autoRegister) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", userName);
		params.put("password", password);
		params.put("nickName", nickName);
		params.put("mobile", mobile);
		params.put("email", email);
		params.put("registerType", registerType);
		params.put("autoRegister", autoRegister);
		try {
			return JSONHandle.parseRegisterResponseMsg(new ConnectUtil(mContext).post(URL_USER + "register", params));
		} catch (JSONException | ErrorMsgException e) {
			return null;
		}
	}

	/**
	 * Registers with the answer to a verification code in params and returns the new account's
	 * tokenId; the server asks for a code by the two verification exceptions.
	 */
	private String register(String userName, String password, String nickName, String mobile, String email,
			Map<String, String> extra) throws ErrorMsgException, M17KVertifyCodeErrorMsgException,
			JiYanVertifyCodeErrorMsgException {
		Map<String, String> params = new HashMap<String, String>(extra);
		params.put("userName", userName);
		params.put("password", password);
		params.put("nickName", nickName);
		params.put("mobile", mobile);
		params.put("email", email);
		try {
			return com.ixneren.readerapi.network.JSONHandle.parseRegisterResponseMsg(
					new ConnectUtil(mContext).post(URL_USER + "register", params));
		} catch (JSONException e) {
			throw new ErrorMsgException("数据格式错误，稍后重试");
		}
	}

	public void registerUserByMail(String nickName, String password, String email, Map<String, String> params)
			throws ErrorMsgException, M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {
		register(email, password, nickName, "", email, params);
	}

	public void registerUserByMobile(String nickName, String password, String mobile, Map<String, String> params)
			throws ErrorMsgException, M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {
		register(mobile, password, nickName, mobile, "", params);
	}

	public String registerAndLoginByMail(String nickName, String password, String email, Map<String, String> params)
			throws ErrorMsgException, M17KVertifyCodeErrorMsgException, JiYanVertifyCodeErrorMsgException {
		return register(email, password, nickName, "", email, params);
	}

	/**
	 * Reports a sign-in of tokenId to the server.
	 */
	public boolean login_log(String tokenId) throws ErrorMsgException {
		return isSuccess(get(URL_USER + "loginLog?tokenId=" + encode(tokenId)));
	}

	/**
	 * The order number and its text for a recharge of kb by SMS to mobile.
	 */
	public String[] getOrderNo(String mobile, String kb) throws ErrorMsgException {
		String response = get(URL_USER + "getOrderNo?tokenId=" + encode(getTokenId()) + "&mobile="
				+ encode(mobile) + "&kb=" + encode(kb));
		try {
			return JSONHandle.parseJSONGetOrderNo(response);
		} catch (JSONException e) {
			throw new ErrorMsgException("数据格式错误，稍后重试");
		}
	}

	public boolean createAuthor(String authorName, String qq, String tokenId) throws ErrorMsgException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorName", authorName);
		params.put("qq", qq);
		params.put("tokenId", tokenId);
		return isSuccess(new ConnectUtil(mContext).post(URL_USER + "createAuthor", params));
	}

	public boolean createAuthorFromWap(String authorName, String qq, String mobile, String address,
			String postCode, String realName, String tokenId) throws ErrorMsgException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("authorName", authorName);
		params.put("qq", qq);
		params.put("mobile", mobile);
		params.put("address", address);
		params.put("postCode", postCode);
		params.put("realName", realName);
		params.put("tokenId", tokenId);
		return isSuccess(new ConnectUtil(mContext).post(URL_USER + "createAuthorFromWap", params));
	}

	/**
	 * error_code "0" is success; any other code throws its error_message.
	 */
	private boolean isSuccess(String response) throws ErrorMsgException {
		try {
			JSONObject j = new JSONObject(response);
			if (!"0".equals(j.optString("error_code"))) {
				throw new ErrorMsgException(j.optString("error_message"));
			}
			return true;
		} catch (JSONException e) {
			throw new ErrorMsgException("数据格式错误，稍后重试");
		}
	}

	private String get(String url) throws ErrorMsgException {
		try {
			return new ConnectUtil(mContext).get(url);
		} catch (IOException e) {
			throw new ErrorMsgException("服务器不可用");
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}
}

/*
 * Checks for a newer app build by reading the locally stored version code, fetching a remote JSON
 * descriptor and comparing the descriptor's integer "code" field against it. doWork fills the
 * instance fields from the JSON, and doSuccess and doFailed read them back, so both depend on
 * doWork having run first on the same object. For a newer build the details are packed into a
 * VersionInfo, the remote code is saved to preferences and an update dialog is shown. Otherwise,
 * unless in client mode, a toast says whether the app is current or why the check failed.
 */
package com.ixneren.reader.ui;

import android.app.Activity;
import android.widget.Toast;

import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.util.UpdateUtil;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.readerapi.entity.VersionInfo;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查手机版本更新, 有更新提示更新
 * 
 */
public class UpdateAppTask extends DoWorkTask {
	SystemSettingSharedPreferencesUtils sssp = null;
	String remotedata = null;
	String remoteLog = null;
	String version = null;
	String downLoadUrl = null;
	/**
	 * Kept as the raw JSON string and handed unchanged to VersionInfo.is_force.
	 */
	String is_force = null;
	/**
	 * Both codes default to 0, and remoteVersion stays 0 when "code" is missing or null, so it
	 * never exceeds a non-negative local code.
	 */
	int localVersion = 0;
	int remoteVersion = 0;

	boolean isShowDialog = false;
	/**
	 * Set only after every JSON field has been read, so doFailed can tell "already up to date"
	 * apart from a fetch or parse failure.
	 */
	boolean checked = false;

	/**
	 * The base task receives the negation of isShowDialog, so the one-argument constructor, which
	 * passes true, hands false to it.
	 */
	public UpdateAppTask(Activity context, boolean isShowDialog) {
		super(context, "正在检测新版本...", !isShowDialog);
		sssp = new SystemSettingSharedPreferencesUtils(context);
	}

	public UpdateAppTask(Activity context) {
		this(context, true);
	}

	/**
	 * Yields "" for a field that is absent or JSON null instead of throwing.
	 */
	private String getString(JSONObject jsonObj, String field) throws JSONException {
		String result = "";
		if (!jsonObj.isNull(field)) {
			result = jsonObj.getString(field);
		}
		return result;
	}

	/**
	 * Yields 0 for an absent or null field; a value that is not numeric still throws
	 * JSONException, which doWork turns into false.
	 */
	private int getInt(JSONObject jsonObj, String field) throws JSONException {
		int result = 0;
		if (!jsonObj.isNull(field)) {
			result = jsonObj.getInt(field);
		}
		return result;
	}

	@Override
	protected boolean doWork(Object... params) throws ErrorMsgException {
		// The local version is stored as a string under "verCode1" and parsed here.
		localVersion = Integer.parseInt(sssp.readStr("verCode1"));
		remotedata = FileUtils.readFileVersion(getContext(), "http://client.example/config/android.json");
		// A null or empty response returns false with checked still false, so doFailed shows
		// tipMsg or the generic failure text.
		if(remotedata!=null && !"".equals(remotedata)){
	    //移除不正确的json串
		remotedata = remotedata.trim();
		// Every newline and tab is removed, including any inside string values such as the
		// instruction text.
		remotedata = remotedata.replace("\n", "");
		remotedata = remotedata.replace("\t", "");
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(remotedata);
			remoteVersion = getInt(jsonObj, "code");
			remoteLog = getString(jsonObj, "instruction");
			version = getString(jsonObj, "versionCode");
			downLoadUrl = getString(jsonObj, "target_url");
			is_force = getString(jsonObj, "is_force");
			checked = true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		// Example: local 12 and remote 13 give true; remote 12 gives false with checked set, so
		// doFailed reports the latest version.
		if(remoteVersion > localVersion){
			return  true;
		}else{
			return  false;
		}
		}
		
		return false;
	}

	@Override
	protected void doSuccess() {
		VersionInfo verInfo = new VersionInfo();
		verInfo.channelId = "";
		verInfo.versionCode = remoteVersion;
		verInfo.url = downLoadUrl;
		verInfo.log = remoteLog;
		verInfo.version = version;
		verInfo.is_force = is_force;
		// Saved as a decimal string, for example "13", before the dialog opens.
		sssp.saveStr("remoteVersion", "" + remoteVersion);
			UpdateUtil.showUpdateDialog((Activity) getContext(), verInfo);
	}

	@Override
	protected void doFailed(String tipMsg) {
		// In client mode nothing is shown; otherwise checked wins over a non-empty tipMsg, which
		// wins over the generic message.
		if(!isClientMode()){
			if(checked){
				Toast.makeText(getContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
			}else if(tipMsg != null && !"".equals(tipMsg)){
				Toast.makeText(getContext(), tipMsg, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getContext(), "检测新版本失败", Toast.LENGTH_SHORT).show();
			}
		}
			
	}

}

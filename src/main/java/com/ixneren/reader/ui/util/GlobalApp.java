/*
 * Application subclass that builds the app-wide services once at startup and hands them out
 * through getters, reached anywhere via the static getInstance(). onCreate runs in a fixed order:
 * it publishes the instance, reads version, channel and device data, freezes them into a JSON
 * string, then creates the database helper and the shelf, account and book managers, and finally
 * starts the background shelf and account sync. It also keeps a stack of live activities so
 * ExitApp can finish them all. The database helper is shared state: onLowMemory releases it and
 * getDataHelper fetches it again, both under the same lock.
 */
package com.ixneren.reader.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.ui.DeviceInfo;
import com.ixneren.reader.ui.DirectoryManager;
import com.ixneren.reader.ui.GroupActivity;
import com.ixneren.reader.ui.widget.ShelfDataUtil;
import com.ixneren.reader.ui.widget.addNewBookTask;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.content.AccountUtil;
import com.ixneren.readerapi.content.BookInfoManager;
import com.ixneren.readerapi.content.BookShelfManager;
import com.ixneren.readerapi.content.ChapterDownloadManager;
import com.ixneren.readerapi.content.ShelfAutoSyncManager;
import com.ixneren.readerapi.db.DataHelper;
import com.ixneren.readerapi.entity.VersionInfo;
import com.ixneren.readerapi.util.ExpiredDateUtil;
import com.ixneren.reader.exception.CrashHandler;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.ui.android.application.ZLAndroidApplicationWindow;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalApp extends ZLAndroidApplication
{
	/**
	 * Set only in onCreate, so code that runs before Application.onCreate gets null from
	 * getInstance().
	 */
	private static GlobalApp instance = null;
	private DataHelper mDataHelper;
	private ShelfDataUtil mShelfDataUtil;
	private Handler mTabHomeRefreshHandler = null;
	private DirectoryManager directoryCacheManager = null;
	private ShelfAutoSyncManager shelfManager = null;
	private boolean hasInstalledReaderApp = false;
	private boolean mShelfStated = false;
	private int mScreenWidth;
	private int mScreenHeight;
	private boolean mNewVersion;
	private VersionInfo mVerInfo;
	private BookShelfManager mBookShelfContentUtil = null;
	boolean isJPushDebug = false;
	private ZLAndroidApplicationWindow myMainWindow;
	private ChapterDownloadManager chapterDownloadManager;
	private boolean isShowInstallReaderAppTip = false;
	private boolean hasApkFlag = false;
	/**
	 * Activities add and remove themselves here through pushActivity and popActivity; ExitApp
	 * drains it last-pushed first.
	 */
	private Stack<Activity> mActivityStack = new Stack<Activity>();
	private AccountUtil mAccountUtil;
	private String strDeviceInfo = null;
	private DeviceInfo deviceInfo = null;
	private String macAddress;
	private String channelId;
	/**
	 * These defaults stay in effect when the package lookup in onCreate throws
	 * NameNotFoundException.
	 */
	private int versionCode=13;
	private  String versionName="5.0";
	private SystemSettingSharedPreferencesUtils ssp;
	/**
	 * Volatile so a network-state change written on one thread is seen by isShowCover on another.
	 */
	private volatile boolean isWifiState=false;
	private Map<Long, List<GroupActivity>> ActivityGroup = new HashMap<Long, List<GroupActivity>>();
	private BookInfoManager mBookInfoManager;
	private UserInfoSync accountInfoSync;//用户账户信息同步管理类
	
	public AccountUtil getAccountUtil() {
		return mAccountUtil;
	}

	public void setHomeRefreshHandler(Handler refreshHandler)
	{
		mTabHomeRefreshHandler = refreshHandler;
	}

	public Handler getHomeRefreshHandler()
	{
		return mTabHomeRefreshHandler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Must come first: the DirectoryManager below is built from GlobalApp.getInstance(), which
		// would still be null otherwise.
		setInstance(this);
		ssp = new SystemSettingSharedPreferencesUtils(this);
		if (Config.isFake) {
			JPushInterface.setDebugMode(true);
			CrashHandler.getInstance().init(this);
		}
		JPushInterface.init(this);
		try {
			// Version and channel are read before initDeviceInfo, because that method copies them
			// into the JSON string only once.
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			setVersionCode(pi.versionCode);
			setVersionName(pi.versionName);
			setChannelId(getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("UMENG_CHANNEL"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		try {
			// Without the phone-state permission this throws SecurityException and deviceInfo
			// stays null, which initDeviceInfo tolerates.
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			deviceInfo = new DeviceInfo(tm.getDeviceId(), android.os.Build.MODEL, android.os.Build.DISPLAY);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// Must run after the version, channel and deviceInfo steps above, since the JSON it builds
		// is never rebuilt.
		initDeviceInfo();
		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		String macAddress = wm.getConnectionInfo().getMacAddress();
			setMacAddress(macAddress);

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		
		// May later be released by onLowMemory; getDataHelper then fetches a new helper on demand.
		mDataHelper = OpenHelperManager.getHelper(getApplicationContext(), DataHelper.class);
		mShelfDataUtil = new ShelfDataUtil();
		
		setChapterDownloadManager(new ChapterDownloadManager(this));
		ExpiredDateUtil.init(this.getApplicationContext());
		setDirectoryCacheManager(new DirectoryManager(GlobalApp.getInstance()));

		mBookShelfContentUtil = new BookShelfManager(this.getApplicationContext());

		try {
			mAccountUtil = new AccountUtil(instance);
		}catch (Exception e){
			e.printStackTrace();
		}
		// Replaces the manager set a few lines earlier, so getDirectoryCacheManager returns this
		// application-context instance.
		directoryCacheManager = new DirectoryManager(getApplicationContext());
		mBookInfoManager = new BookInfoManager(getApplicationContext());
		shelfManager = new ShelfAutoSyncManager(this);
		// Sync starts only after the account and book managers above exist.
		shelfManager.startWork();
		accountInfoSync = new UserInfoSync();
		accountInfoSync.start();
	}

	public UserInfoSync getAccountInfoSync() {
		return accountInfoSync;
	}

	public static void setInstance(GlobalApp instance) {
		GlobalApp.instance = instance;
	}

	public static GlobalApp getInstance(){
		return instance;
	}
	public ChapterDownloadManager getChapterDownloadManager() {
		return chapterDownloadManager;
	}

	public void setChapterDownloadManager(
			ChapterDownloadManager chapterDownloadManager) {
		this.chapterDownloadManager = chapterDownloadManager;
	}

	public DirectoryManager getDirectoryCacheManager() {
		return directoryCacheManager;
	}

	public void setDirectoryCacheManager(
			DirectoryManager directoryCacheManager) {
		this.directoryCacheManager = directoryCacheManager;
	}
	
	@Override
	public void init(ZLApplication application) {
		// The window is created only here, so battery updates before init are dropped.
		myMainWindow = new ZLAndroidApplicationWindow(application);
	}

	@Override
	public void setBatteryLevel(int percent) {
		if (myMainWindow != null) {
			myMainWindow.setBatteryLevel(percent);
		}
	}
	
	public boolean isShowInstallReaderAppTip() {
		return isShowInstallReaderAppTip;
	}

	public void setShowInstallReaderAppTip(boolean isShowInstallReaderAppTip) {
		this.isShowInstallReaderAppTip = isShowInstallReaderAppTip;
	}

	public boolean isHasInstalledReaderApp() {
		return hasInstalledReaderApp;
	}

	public void setHasInstalledReaderApp(boolean hasInstalledReaderApp) {
		this.hasInstalledReaderApp = hasInstalledReaderApp;
	}
	
	public void setHasApkFlag(boolean flag){
		hasApkFlag = flag;
	}
	
	public boolean HasApkFlag(){
		return hasApkFlag;
	}

	public ShelfDataUtil getShelfDataUtil() {
		return mShelfDataUtil;
	}

	/**
	 * Synchronized on this, the same lock onLowMemory holds, so a caller never gets a helper
	 * halfway through release; after a release the next call fetches a new one.
	 */
	public synchronized DataHelper getDataHelper() {
		if (null == mDataHelper) {
			mDataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return mDataHelper;
	}

	public void pushActivity(Activity activity) {
		mActivityStack.push(activity);
	}
	
	public void popActivity(Activity activity) {
		// Removes only the first equal entry; an activity pushed twice leaves one copy behind.
		if ( mActivityStack.contains(activity)  ) {
			mActivityStack.remove(activity);
		}	
	}
	
	public void ExitApp()
	{
		while(!mActivityStack.isEmpty()) {
			Activity activity = mActivityStack.pop();
			activity.finish();
		}
		// Ends the process after every tracked activity has been asked to finish.
		System.exit(0);
	}

	public boolean isShelfStated() {
		return mShelfStated;
	}

	public void setShelfStated(boolean shelfStated) {
		this.mShelfStated = shelfStated;
	}

	public int getScreenWidth()
	{
		return mScreenWidth;
	}

	public void setScreenWidth(int screenWidth)
	{
		this.mScreenWidth = screenWidth;
	}

	public int getScreenHeight()
	{
		return mScreenHeight;
	}

	public void setScreenHeight(int screenHeight)
	{
		this.mScreenHeight = screenHeight;
	}

	public boolean isNewVersion()
	{
		return mNewVersion;
	}

	/**
	 * Stores the flag and its VersionInfo together; resetNewVersionState clears both.
	 */
	public void setNewVersion(boolean newVersion, VersionInfo verInfo)
	{
		mNewVersion = newVersion;
		setVerInfo(verInfo);
	}

	public void resetNewVersionState()
	{
		mNewVersion = false;
		setVerInfo(null);
	}
	
	public VersionInfo getVerInfo()
	{
		return mVerInfo;
	}

	public void setVerInfo(VersionInfo verInfo)
	{
		mVerInfo = verInfo;
	}

	public BookShelfManager getBookShelfContentUtil() {
		return mBookShelfContentUtil;
	}
	
	/**
	 * Builds a JSON string of app_version, platform, channelId and imei. If deviceInfo is null,
	 * getIMEI() throws, the generic catch swallows it, and the string keeps only the first three
	 * keys.
	 */
	private void initDeviceInfo() {

		JSONObject jobj = new JSONObject();
		try {
			jobj.put("app_version", getVersionName());
			jobj.put("platform", "android");
			jobj.put("channelId",getChannelId());
			jobj.put("imei", getDeviceInfo().getIMEI());

		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){
		}
		strDeviceInfo = jobj.toString();

	}
   /**
    * Returns the string cached by initDeviceInfo; it does not reflect later setter calls.
    */
   public  String parseDeviceInfoToJson() {
		
		return strDeviceInfo;
	}

	public void setVersionName(String versionName) { this.versionName=versionName; }

	public String getVersionName() {  return versionName; }

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public BookInfoManager getBookInfoManager() {
		return mBookInfoManager;
	}
	
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public ShelfAutoSyncManager getShelfAutoSyncManager() {
		return shelfManager;
	}

	public boolean isShowCover(){
		// Covers are shown on Wi-Fi, or off Wi-Fi when the user setting allows pictures without
		// it.
		return isWifiState||ssp.isShowPicWithoutWifi();
	}
	public void setWifiState(boolean state){
		this.isWifiState=state;
	}


	@Override
	public void onLowMemory() {

		// Same lock as getDataHelper, so release and reacquire never interleave.
		synchronized (this) {
			OpenHelperManager.releaseHelper();
			this.mDataHelper = null;
		}

		super.onLowMemory();
	}

	public Map<Long, List<GroupActivity>> getActivityGroup() {
		return ActivityGroup;
	}

	public void setActivityGroup(Map<Long, List<GroupActivity>> activityGroup) {
		ActivityGroup = activityGroup;
	}

	/**
	 * Adds the book in a background task; on success two broadcasts go out, first code 770
	 * carrying the book id, then code 4097 carrying the book itself. On failure the task's error
	 * text is toasted in ctx.
	 */
	public void addShelfBook(final Context ctx, final ShelfItemBook book)
	{
		addNewBookTask.doAddActionCallBack cb = new addNewBookTask.doAddActionCallBack()
		{
			@Override
			public void doAddOk(List<ShelfItemBook> books)
			{
				Message msg1 = Message.obtain(null, 770, book.getBookId());
				MessageCenter.broadcast(msg1);
				Message msg = Message.obtain();
				msg.what = 4097;
				msg.obj = book;
				MessageCenter.broadcast(msg);
			}

			@Override
			public void doAddError(String errMsg)
			{
				ToastUtil.showToast(ctx, errMsg);
			}
		};
		addNewBookTask task = new addNewBookTask(ctx, book, cb);
		task.execute("");
	}

	public void showToast(String content){
		// Uses the application as context so it works without an Activity; like any Toast it needs
		// a thread with a Looper.
		Toast.makeText(GlobalApp.getInstance(), content, Toast.LENGTH_SHORT).show();
	}
}

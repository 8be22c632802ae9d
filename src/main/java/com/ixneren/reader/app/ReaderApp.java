/*
 * Application object that, in onCreate, publishes itself as the static instance, reads version and
 * channel from the package, builds the account, shelf, download, directory and book-info managers,
 * records MAC address and device info, caches a device JSON string and starts shelf auto-sync.
 * Other code reaches these through getInstance and the getters, which return null or defaults
 * until onCreate has run. refreshShelf runs a manual shelf sync in the background, cancelling any
 * running auto sync first, and raises needRefresh when it ends. It also keeps static order-type
 * and filter state and flags for built-in books.
 */
package com.ixneren.reader.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixneren.reader.nil.model.BookInfoFromAssert;
import com.ixneren.reader.ui.BaseProgress;
import com.ixneren.reader.ui.BookShelfActivity;
import com.ixneren.reader.ui.PreciseActivity;
import com.ixneren.readerapi.content.AccountUtil;
import com.ixneren.readerapi.content.BookInfoManager;
import com.ixneren.readerapi.content.BookShelfManager;
import com.ixneren.readerapi.content.DirectoryManager;
import com.ixneren.readerapi.content.DownloadManager;
import com.ixneren.readerapi.content.ShelfAutoSyncManager;
import com.ixneren.readerapi.content.ShelfSyncManager;
import com.ixneren.readerapi.entity.BookStoreFilter;
import com.ixneren.readerapi.entity.OrderType;
import com.ixneren.readerapi.util.ExpiredDateUtil;
import com.ixneren.readerapi.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.telnorix.ClientReader;

/**
 * Application object that owns the shared managers and device details. It is reached through the
 * static getInstance.
 */
public class ReaderApp extends ClientReader {

	private static ReaderApp instance = null;

	/**
	 * Set in onCreate and compared in isRuningOnUiThread.
	 */
	private Thread mainThread;

	private AccountUtil mAccountUtil = null;
	private BookShelfManager mBookShelfContentUtil = null;
	private DirectoryManager directoryCacheManager = null;
	private BookInfoManager mBookInfoManager = null;
	private DownloadManager mDownloadManager;   
	private PreciseActivity.MyHandler handler = null;
	private BookShelfActivity.BackHandler backhandler = null;
	
	// Error Report handler
	private ErrorReportHandler nonWorkThreadExceptionHandler;


	public ReaderApp() {

	}

	public PreciseActivity.MyHandler getHandler() {
		return handler;
	}

	public BookShelfActivity.BackHandler getBackhandler() {
		return backhandler;
	}

	public void setBackhandler(BookShelfActivity.BackHandler backhandler) {
		this.backhandler = backhandler;
	}

	public void setHandler(PreciseActivity.MyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The task does no work; it only starts and completes an AsyncTask from the main thread.
		new EmptyTask().execute("");
		// onCreate runs on the main thread, so this captures it for isRuningOnUiThread.
		mainThread = Thread.currentThread();
		// Until this runs, getInstance returns null.
		setInstance(this);
		ExpiredDateUtil.init(getApplicationContext());
		long t1 = System.currentTimeMillis();
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			setVersionCode(info.versionCode);
			setVersionName(info.versionName);
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
			// The channel id is the UMENG_CHANNEL value from the manifest meta-data.
			String channelId = appInfo.metaData.getString("UMENG_CHANNEL");
			setChannelId(channelId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Init User Accounts
		shelfManager = new ShelfAutoSyncManager(getApplicationContext());
		mAccountUtil = new AccountUtil(getApplicationContext());
		mBookShelfContentUtil = new BookShelfManager(getApplicationContext());
		mDownloadManager = new DownloadManager(getApplicationContext());
		directoryCacheManager = new DirectoryManager(getApplicationContext());
		mBookInfoManager = new BookInfoManager(getApplicationContext());
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// The MAC address is taken from the current WiFi connection info.
		String macadd = wifi.getConnectionInfo().getMacAddress();
		setMacAddress(macadd);
		// Get IMEI

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service or a readable device id, deviceInfo stays null. Crash reports
		// and strDeviceInfo then omit the device fields.
		if (telephonyManager != null) {
			try {
				setDeviceInfo(new DeviceInfo(telephonyManager.getDeviceId(),
						android.os.Build.MODEL, android.os.Build.DISPLAY));
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		long t2 = System.currentTimeMillis();
		LogUtil.t("TEST","AppCreate Time:"+(t2-t1));
		// Must follow the version, channel and device-info setters: it reads them once into
		// strDeviceInfo, and later setter calls do not update that string.
		initDeviceInfo();
		// Started last, after every manager it may use has been built.
		shelfManager.startWork();

	}

	public static void setInstance(ReaderApp instance) {
		ReaderApp.instance = instance;
	}

	public static ReaderApp getInstance() {
		return instance;
	}

	public AccountUtil getAccountUtil() {
		return mAccountUtil;
	}

	public BookShelfManager getBookShelfContentUtil() {

		return mBookShelfContentUtil;
	}

	public DirectoryManager getDirectoryManager() {
		return directoryCacheManager;
	}

	public BookInfoManager getBookInfoManager() {
		return mBookInfoManager;
	}

	/**
	 * Default used only until onCreate replaces it with the package versionCode.
	 */
	private int versionCode = 13;

	/**
	 * Device info
	 */
	private DeviceInfo deviceInfo = null;;

	/**
	 * Placeholder replaced in onCreate by the package versionName.
	 */
	private String versionName = "\ufffd\ufffd\ufffd";

	/**
	 * Static, so these are shared by all callers and outlive any single activity.
	 */
	public static ArrayList<OrderType> ordertypes = new ArrayList<OrderType>();
	public static OrderType currentOrderType = new OrderType();
	public static BookStoreFilter bookstorefilter = new BookStoreFilter();

	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * 获取设备信息
	 */
	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	private void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public void setExceptionHandler(ErrorReportHandler handler) {
		nonWorkThreadExceptionHandler = handler;
	}

	public ErrorReportHandler getExceptionHandler() {
		return nonWorkThreadExceptionHandler;
	}
    /**
     * Fixed value returned by getDBVersion.
     */
    private final int DBVersion =13;
	public DownloadManager getDownloadManager() {
		return mDownloadManager;
	}

	private String macAddress;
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

	private String channelId;
	
	private void initDeviceInfo() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("app_version", getVersionName());
			jobj.put("platform", "android");
			jobj.put("channelId",getChannelId());
			// If deviceInfo is null, getIMEI throws NullPointerException, caught below, so the
			// JSON keeps only app_version, platform and channelId.
			jobj.put("imei", getDeviceInfo().getIMEI());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		// Assigned even after a caught failure, so strDeviceInfo is never null once onCreate has
		// run.
		strDeviceInfo = jobj.toString();
	}

	private String strDeviceInfo = null;;

	/**
	 * Returns the cached string from initDeviceInfo, or null before onCreate.
	 */
	public String parseDeviceInfoToJson() {
		return strDeviceInfo;
	}
	public int getDBVersion() {

		return DBVersion;
	}

	private ShelfAutoSyncManager shelfManager = null;

	public ShelfAutoSyncManager getShelfAutoSyncManager() {
		return shelfManager;
	}

	public boolean isRuningOnUiThread() {

		// False on any other thread, and also before onCreate, since mainThread is still null
		// then.
		return Thread.currentThread() == mainThread;
	}

	class EmptyTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

	}

	/**
	 * The single empty-string argument is ignored by doInBackground.
	 */
	public void refreshShelf(Context activity) {
		new SyncShelfTask(activity)
				.execute(new String[] { "" });
	}

	public class SyncShelfTask extends
			AsyncTask<String, String, Boolean> {

		BaseProgress pd = null;
		private Context mContext;
		ShelfSyncManager syncManager = null;
		boolean isCancelFlag = false;

		public SyncShelfTask(Context activity) {
			mContext = activity;
		}

		String strErrorMsg;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
				// Set whether the sync succeeded or failed.
				setNeedRefresh(true);
				
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

				// Created here, before doInBackground runs.
				syncManager = new ShelfSyncManager(mContext);
		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {
				// Cancels a running auto sync so the manual sync does not run alongside it.
				if (getInstance().getShelfAutoSyncManager()
						.isSyncingShelf())
					getInstance().getShelfAutoSyncManager()
							.cancelSyncShelf();
				syncManager.doSyncShelf(false);
				
				return true;
			} catch (Exception e) {
				// The failure message is kept in strErrorMsg and the task reports false.
				strErrorMsg = e.getLocalizedMessage();
				
				return false;
			}
		}
	}

	public boolean isAddAssertBookLogin() {
		return AddAssertBookLogin;
	}

	public void setAddAssertBookLogin(boolean addAssertBookLogin) {
		AddAssertBookLogin = addAssertBookLogin;
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	// 标记内置书籍
	private boolean AddAssertBook;
	private boolean AddAssertBookLogin;
	private boolean needRefresh;

	public boolean isAddAssertBook() {
		return AddAssertBook;
	}

	public void setAddAssertBook(boolean addAssertBook) {
		AddAssertBook = addAssertBook;
	}
	
	public List<BookInfoFromAssert> getBooksAssertList() {
		return booksAssertList;
	}

	public void setBooksAssertList(List<BookInfoFromAssert> booksAssertList) {
		this.booksAssertList = booksAssertList;
	}

	//内置书籍
	private List<BookInfoFromAssert> booksAssertList;

}

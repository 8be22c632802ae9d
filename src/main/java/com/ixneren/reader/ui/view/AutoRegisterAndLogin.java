/*
 * Creates an account from device identity in the background, then logs in and adds bundled books
 * to the shelf. doInBackground builds an email, nickname and password from the hash of the device
 * id plus the WiFi MAC, or of ANDROID_ID if reading those fails, and registers the account.
 * onPostExecute starts AutoLoginTask whatever the registration result, and the same identity
 * string yields the same credentials. After a successful login the login name is saved, a message
 * service may start, and addBookToLoginShelf copies the bundled book list to the shelf. The email
 * and pwd fields are shared by the outer and inner tasks.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.model.BookInfoFromAssert;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 *<ul>
 *	<li>自动注册账号,并进行账号登录
 *	<li>网络处于联通状态时,添加到服务器端书架的书籍
 *
 */
public class AutoRegisterAndLogin extends AsyncTask<String, String, Boolean> {
	private String email_suffix = "@bookstore.example"; //邮箱后缀
	private String email_prefix = "ar"; // 邮箱前缀
	/**
	 * The password is picked from this list by the hash, so it follows from the email.
	 */
	private final String[] PWD_LIST =  {"123456", "888888", "000000", "321321", "123123", "456789", "666666", "222222", "787878", "987654"};
	private Context mContext;
	public AutoRegisterAndLogin(Context context){
		mContext = context;
 		sssp = new SystemSettingSharedPreferencesUtils(mContext);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	private SystemSettingSharedPreferencesUtils sssp;
	String nickname;
	private String[] result;
 	String email = null;
	String pwd = null;
	private String[] mResult;
 	
	@Override
	protected Boolean doInBackground(String... params) {	
 		try {
			WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
	 		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

 			String macAddress = wifi.getConnectionInfo().getMacAddress();
 			String deviceId = tm.getDeviceId();
 			
 			email = deviceId + macAddress;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure reading the WiFi or telephony identity falls back to ANDROID_ID.
			email = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		
		// Example: a hash of -1234 gives 1234, which goes into the email and nickname and selects
		// password index 1234 % 10 = 4, the fifth entry.
		long longHashCode = Math.abs(email.hashCode());
		email = email_prefix + longHashCode + email_suffix;
		nickname  = "书友" + longHashCode;
		pwd = PWD_LIST[(int) (longHashCode % PWD_LIST.length)];
		
		// The registration result is kept for onPostExecute; the returned null Boolean is not
		// used.
		mResult = ReaderApp.getInstance().getAccountUtil().registerUser("",  pwd, nickname, "12345678910", email,  "1", "0");
		return null;		
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Both branches start the same login; checking the first result element only decides
		// whether a registration analytics event is logged.
		if (mResult!=null && !mResult[0].equals("1")) {
			MobclickAgent.onEvent(mContext, "UserRegisterAndLoginEvent", "新用户注册");
			new AutoLoginTask(email, pwd, mContext).execute(new String[] { null });
		}else {
			new AutoLoginTask(email, pwd, mContext).execute(new String[] { null });
		}
	}

	private class AutoLoginTask extends AsyncTask<String, String, Boolean> {
		private String mEamil;
		private String mPwd;
 		private String errorMsg;
		private Context mContext;
		
		public AutoLoginTask(String email, String pwd, Context context){
			mContext = context;
			mEamil = email;
			mPwd = pwd;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
 		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			boolean bRet = false;
			try {
 			 // refreshAccountInfo runs only after a successful login, and its result becomes bRet.
 			 boolean isLogin = ReaderApp.getInstance().getAccountUtil().login(mEamil, mPwd, 1);
				if(isLogin){
					bRet = ReaderApp.getInstance().getAccountUtil().refreshAccountInfo();
				}				
			} catch (ErrorMsgException e) {
				errorMsg = e.getLocalizedMessage();
				bRet = false;
			}
			return bRet;
		}
		
		@Override
		protected void onPostExecute(Boolean result)  {
			SystemSettingSharedPreferencesUtils  ssp = new SystemSettingSharedPreferencesUtils(mContext);

			if (result) {
			    MobclickAgent.onEvent(mContext, "UserRegisterAndLoginEvent", "用户登录");
				// Saves the outer task's email, the same value as mEamil.
				ssp.saveStr("loginusername", email);

				// 登陆成功 开启异步下载消息的服务
				if(sssp.readBool("openMsg", false)){
					Intent intent =  new Intent(mContext, MsgService.class);
					mContext.startService(intent);
				}
				addBookToLoginShelf();
			} else {
 				//尚未登录时也记录自动注册的帐号
				if(!ReaderApp.getInstance().getAccountUtil().isLogined())
					ssp.saveStr("loginusername", email);
 				
 				if (errorMsg == null || errorMsg.equals("")) {
 					errorMsg = "登录失败,请仔细检查帐户与密码是否输入正确！";
				}
			
 			}
		}
	}
	
	/**
	 * <ul>
	 * 	<li>判断当前网络是否为联通状态
	 * 	<li>用户是否处于登陆状态
	 * 	<li>如果以上条件成立，添加内置书籍到书架
	 *
	 */
	public void addBookToLoginShelf(){
		// Runs only when online and logged in, and the bundled list is skipped once
		// isAddAssertBook is set.
		if(AndroidUtils.isOnline(mContext)&&ReaderApp.getInstance().getAccountUtil().isLogined()){
			boolean addAssertBook = 	ReaderApp.getInstance().isAddAssertBook();
			try{
					if (!addAssertBook){

						List<BookInfoFromAssert> book_ids = ReaderApp.getInstance().getBooksAssertList();
						if(book_ids != null){
							for (int i = 0; i< book_ids.size(); i++) {
								
								BookInfoFromAssert book = book_ids.get(i);

								ShelfBook b = ReaderApp.getInstance().getBookShelfContentUtil().getShelfBookByBookId(book.getBookId()) ;
								
								// Books already on the shelf only have their read record updated.
								if (b != null) {
									ReaderApp.getInstance().getBookShelfContentUtil().updateUserReadRecord(b);
								} else {
									ShelfBook mShelfBook = new ShelfBook(BookInfo.BookType.BookType_17K);

									mShelfBook.setBookId(book.getBookId());
									mShelfBook.setBookName(book.getBookName());
									mShelfBook.setCoverImageUrl(book.getCoverImageUrl());

									mShelfBook.setAddShelfDate(System
											.currentTimeMillis());
									mShelfBook
											.setLastReadTime(mShelfBook
													.getAddShelfDate());
									mShelfBook.setLastDownloadChapterId("0");	
									// A non-numeric chapter count throws NumberFormatException;
									// the outer catch stops the loop, and refreshShelf is then
									// skipped.
									mShelfBook.setUpdateChapterCount(Integer.parseInt(book.getChapterCount()));
									mShelfBook.setUnReadChapterCount(Integer.parseInt(book.getChapterCount()));
									mShelfBook.setChapterCount(Integer.parseInt(book.getChapterCount()));
									mShelfBook.setAuthorPenname(book.getAuthorPenname());
									
									ReaderApp.getInstance().getBookShelfContentUtil().add17KBookToShelf(mShelfBook);
									// The flag is set after the first inserted book, but this call
									// still finishes the loop; later calls skip the whole list.
									ReaderApp.getInstance().setAddAssertBook(true);
								}
							}
							//添加书后需要重新刷新书架
							ReaderApp.getInstance().refreshShelf(mContext);
						}
					}
			}catch (Exception e){
				//ignore
			}
		}
	}
}

/*
 * Static helpers for an Android reader app: display metrics and dp/px conversion, full-screen
 * window setup, bitmap conversion and scaling, memory and byte-size formatting, file-count
 * descriptions, several network checks, a login query against the app singleton, and derivation of
 * an auto-login email, nickname and password from device identifiers. Each method takes the
 * Context it needs and works on its own. formatDesc builds on countFiles and formatByteSize. The
 * only shared state is the static email, pwd and nickname fields that getAutoUserPwd fills in.
 */
package com.ixneren.readerapi.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AndroidUtils {
	/**
	 * These are single static instances reused by every caller, so changing the width or height of
	 * one changes it for all later users.
	 */
	public static final ViewGroup.LayoutParams FILL_FILL = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	public static final ViewGroup.LayoutParams FILL_WRAP = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	public static final ViewGroup.LayoutParams WRAP_WRAP = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		DisplayMetrics dm = ctx.getApplicationContext().getResources()
				.getDisplayMetrics();
		return dm;
	}

	/**
	 * The theme and requestWindowFeature must be applied before the activity sets its content
	 * view; the window flag then hides the status bar.
	 */
	public static void setFullNoTitleScreen(Activity activity) {
		activity.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Converts the JVM's current heap size to megabytes rounded to two decimals, e.g. 3,670,016
	 * bytes is 3.5 MB, times 100 is 350, rounded and divided by 100 gives "3.5m".
	 */
	public static String getTotalMemory() {
		return String.valueOf(Math.round((Runtime.getRuntime().totalMemory()
				/ 1024.0f / 1024.0f * 100)) / 100f)
				+ "m";
	}

	/**
	 * 将一个Drawable的资源转换成Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Opaque drawables get the 16-bit RGB_565 config, while anything with transparency keeps
		// its alpha in ARGB_8888. The size comes from the intrinsic width and height, so a
		// drawable reporting no intrinsic size (-1) makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
		// already had.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/*
	 * 打印Android内存占用
	 */
	public void TestMemory() {
		Runtime rt = Runtime.getRuntime();
		
		// 设置内存的初始字串
		String s = "abbbbb";
		System.out.println("JVM MAX MEMORY: " + rt.maxMemory() / 1024f / 1024f
				+ "M");
		System.out.println("JVM IS USING MEMORY:" + rt.totalMemory() / 1024f
				/ 1024f + "M");

		// 测试极限值，并不断调用字串方法，直到内存受不了
		while (true) {
			// The inner loop doubles the string until allocation fails. OutOfMemoryError is an
			// Error, not an Exception, so it lands in the second catch, which prints the figures
			// and returns.
			try {
				while (true) {
					s = s + s;
				}
			} catch (Exception e) {
				System.out.println(e);

			} catch (Error e) {
				int mlen = s.length(); // 跳出过程告示记忆体使用状况的目前的字串长度

				// 换算字串占用记忆体的容量
				String mstr = "byte";
				int mbase = 0;

				// Divides by 1024 while the value is over 1024 and counts the steps, e.g.
				// 3,000,000 characters gives 2929 and then 2, so mbase is 2 and the output is
				// "2M". The length counted is characters, not bytes.
				while (mlen > 1024) { // 再换算字串占用记忆体大于1024,进位到以K为单位
					mlen /= 1024;
					mbase++;
				}

				// Three or more steps fall through to default and are printed with the unit
				// "byte".
				switch (mbase) {
				case 0:
					mstr = "byte";
					break;
				case 1:
					mstr = "k";
					break;
				case 2:
					mstr = "M";
					break;
				default:
					mstr = "byte";
				}

				// 内存占用
				System.out.println("String has used memory:" + mlen + mstr);
				System.out.println("JVM IS USING MEMORY:" + rt.totalMemory() / 1024f
						/ 1024f + "M");
				System.out.println("MemoryError:" + e);
				return;
			}
		}
	}

	/**
	 * Returns true only when an active network exists and reports itself available. A missing info
	 * object gives false, and any exception, including a null manager, also gives false.
	 */
	public static boolean isOnline(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Copies the array into a new ArrayList in order; a null array throws NullPointerException
	 * when the loop starts.
	 */
	private static List<Integer> addItems(Integer[] options) {
		List<Integer> data = new ArrayList<Integer>();
		for (Integer item : options)
			data.add(item);
		return data;
	}

	private static List<String> addItems(String[] options) {
		List<String> data = new ArrayList<String>();
		for (String item : options)
			data.add(item);
		return data;
	}

	// alpha value ,start from 0 - 1.0
	public static int getAlpha(Double alpha) {
		// Scales to the 0–255 range, e.g. 0.5 gives 127.5, which rounds to 128. A null argument
		// throws on unboxing.
		return (int) Math.round(255d * alpha);
	}

	/**
	 * Uses decimal units (1000, not 1024) and switches unit only strictly above each threshold,
	 * e.g. 25,000,000 gives "25 M", 12,345 gives "12.3 K", and 10,000 stays "10,000 B".
	 */
	public static String formatByteSize(long size) {
		DecimalFormat df = new DecimalFormat("#,###.#");
		if (size > 10000000L) {
			double fSize = size / 1E06;
			return String.format("%s M", df.format(fSize));
		} else if (size > 10000L) {
			double fSize = size / 1000.0;
			return String.format("%s K", df.format(fSize));
		} else
			return String.format("%s B", df.format(size));
	}

	// 计算文件夹
	public static int countFiles(File file) {
		// Returns -1 for a non-directory and -2 for a directory whose listing failed. formatDesc
		// treats any negative result as no permission.
		if (!file.isDirectory())
			return -1;

		File[] files = file.listFiles();
		if (files == null)
			return -2;

		return files.length;
	}

	/**
	 * A parent entry named ".." gets an empty description. A directory gets its file count, or the
	 * no-permission label when countFiles returns a negative value. Any other file gets its size
	 * from formatByteSize.
	 */
	public static String formatDesc(File file) {
		String desc = "";
		if (file.getName().equals(".."))
			desc = "";
		else if (file.isDirectory()) {
			int fNum = countFiles(file);
			if (fNum < 0)
				desc = "暂无权限";
			else {
				desc = String
						.format("%d 文件%s", fNum, fNum != 1 ? " " : "");
			}
		} else
			desc = formatByteSize(file.length());
		return desc;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static float dip2px(Context context, float dpValue) {
		// Multiplies by the screen density and adds 0.5 before truncating, so the result rounds to
		// the nearest pixel, e.g. 11 dp at density 1.5 is 16.5, plus 0.5 gives 17.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static float px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Inverse of dip2px, e.g. 17 px at density 1.5 is about 11.33, plus 0.5 truncates to 11.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将图片缩放到指定大小
	 * 
	 * @param bitmap 源图
	 * @param newWidth
	 *            像素大小
	 * @param newHeight
	 *            像素大小
	 * @return
	 */
	public static Bitmap BitmapPostScale(Bitmap bitmap, int newWidth,
			int newHeight) {
		// Each scale factor is the target size over the source size, e.g. a 200×100 source scaled
		// to 100×100 gives 0.5 horizontally and 1.0 vertically. createBitmap with filtering on
		// then resamples the whole source through the matrix.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// calculate the scale
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		// create the new Bitmap object
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		int w = resizedBitmap.getWidth();
		int h = resizedBitmap.getHeight();

		return resizedBitmap;
	}

	/**
	 * Inflates with no parent, so the caller must attach the view itself, and the root's layout
	 * attributes are not applied until then.
	 */
	public static View getHasnoNetWorkView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View hasnoNetWorkView = inflater.inflate(R.layout.system_nonetwork,
				null);
		return hasnoNetWorkView;
	}

	/**
	 * Walks every network entry and matches the type name against WIFI after upper-casing it. The
	 * entry must be fully connected; a Wi-Fi network that is still connecting does not count.
	 */
	public static boolean isWiFiActive(Context inContext) {
		Context context = inContext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().toUpperCase().equals("WIFI")
							&& info[i].isConnected()) {
						return true;
					}
				}

			}
		}
		return false;

	}

	/**
	 * Asks for the Wi-Fi entry directly and requires the state CONNECTED. A null manager or a
	 * missing Wi-Fi entry gives false.
	 */
	public static boolean checkWifiStatus(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			return wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
		}
		return false;
	}

	/**
	 * Expects a mobile network entry to exist, because the state is read without a null check on
	 * getNetworkInfo's result.
	 */
	public boolean checkGprsStatus(Context ctx) {
		ConnectivityManager conn = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This is the broadest check here: it returns true if any network is connected or still
	 * connecting, while isWiFiActive needs a completed Wi-Fi connection.
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].isConnectedOrConnecting()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获取网络类型
	 * 
	 * @param ctx
	 * @return
	 */
	public static String checkNetType(Context ctx) {
		// Returns "unknown" when there is no available active network and "WIFI" for Wi-Fi. Any
		// other type returns the network's extra info, which may itself be null.
		String ret = "unknown";

		ConnectivityManager conMan = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {

				if (info.getTypeName().equalsIgnoreCase("wifi")) {
					ret = "WIFI";
				} else {
					ret = info.getExtraInfo();
				}
			}
		}

		return ret;
	}

	/**
	 * 判断该用户是否已经登录
	 * 
	 * @return
	 */
	public static boolean isLogin() {
		// Starts as false, so if reaching the app singleton or its account helper fails, the error
		// is printed and the user is reported as not logged in.
		boolean bFlag = false;
		try {
			bFlag = ReaderApp.getInstance().getAccountUtil().isLogined();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bFlag;
	}

	/**
	 * 生成自动登录用户名密码
	 */
	private static final String email_prefix = "ar";
	private static final String email_suffix = "@reader.example";
	private static final String[] PWD_LIST = { "123456", "888888", "000000",
			"321321", "123123", "456789", "666666", "222222", "787878",
			"987654" };
	/**
	 * These hold the results of the last getAutoUserPwd call. Only pwd is returned; email and
	 * nickname stay in these package-visible fields for other code to read.
	 */
	static String email = null;
	static String pwd = null;
	static String nickname;
	
	/**
	 * Joins the device ID and the Wi-Fi MAC address, hashes the result, and builds the email,
	 * nickname and password index from the absolute hash. If reading either identifier fails, the
	 * method returns null before the hash step runs.
	 */
	public static String getAutoUserPwd(Context ctx){
		try {
			WifiManager wifi = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			String macAddress = wifi.getConnectionInfo().getMacAddress();
			String tmDevice = tm.getDeviceId();
			email = tmDevice + macAddress;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Worked example: a hash of -1234 becomes 1234, so the email is "ar1234" plus the suffix,
		// the nickname ends in 1234, and the password index is 1234 % 10 = 4.
		long longHashCode = Math.abs(email.hashCode());
		email = email_prefix + longHashCode + email_suffix;
		nickname = "书友" + longHashCode;
		pwd = PWD_LIST[(int) (longHashCode % (PWD_LIST.length))];
		if(pwd == null || "".equals(pwd)){
			return null;
		}else{
			return pwd;
		}
	}
}

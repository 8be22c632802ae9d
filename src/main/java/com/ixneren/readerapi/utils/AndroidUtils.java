package com.ixneren.readerapi.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.ixneren.readerapi.util.LogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 * 
 * @category util
 */
public abstract class AndroidUtils {

    /**
     * Shared instances; callers that modify one of these LayoutParams change it for every other
     * user too.
     */
    public static final LayoutParams FILL_FILL = new LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.FILL_PARENT);

    public static final LayoutParams FILL_WRAP = new LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.WRAP_CONTENT);

    public static final LayoutParams WRAP_WRAP = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);

    // 设置可用密码将可以登录本站
    private final static String[] PWD_LIST = { "123456", "888888", "000000", "321321",
            "123123", "456789", "666666", "222222", "787878", "987654" };
    // 邮箱后缀
    private final static String email_suffix = "@novelsite.example";
    // 邮箱前缀
    private final static String email_prefix = "ar";
    // 声明MailAddress全局变量
    static String email = null;
    // 声明免费密码全局变量
    static String pwd = null;
    // 默认昵称
    static String nickname = null;

    /**
     * Goes through the application context, so the metrics are the app's resources rather than a
     * themed activity's.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics();
    }

    /**
     * @category 全屏
     * @param activity
     */
    public static void setFullNoTitleScreen(Activity activity) {
        // requestWindowFeature has to be called before the activity sets its content view, so this
        // method belongs early in onCreate.
        activity.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // 取消标题
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*
     * 获取JVM当前内存总量
     */
    public static String getTotalMemory() {

        long totalSize = Runtime.getRuntime().totalMemory();

        // Converts to megabytes rounded to two decimals, e.g. 5,242,880 bytes → 5.0 → 500 after
        // ×100 and round → 5.0 → "5.0m".
        float totalSize_m = (float) Math.round((totalSize / 1024f) / 1024f * 100) / 100;

        return totalSize_m + "m";

    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        //取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // Intrinsic sizes come back as -1 for drawables without a fixed size, and createBitmap
        // needs positive dimensions.
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set to the bitmap size or the drawable draws into its old bounds.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Doubles the string until an Error is thrown, then scales the character count by 1024s; e.g.
     * length 3,145,728 → 3072 (time 1) → 3 (time 2) → "3M". Counts that need three or more
     * divisions still print "byte".
     */
    public void TestMemory() {
        String str = "abbbbb";
        System.out.println("JVM MAX MEMORY: " + Runtime.getRuntime().maxMemory() / 1024f / 1024f + "M");
        System.out.println("JVM IS USING MEMORY:" + Runtime.getRuntime().totalMemory() / 1024f / 1024f + "M");
        // 反复加倍字符串直到内存耗尽
        for (;;) {
            try {
                for (;;) {
                    str += str;
                }

            } catch (Exception e) {
                System.out.println(e);
            } catch (Error e) {
                int sizeb = str.length();
                int size = sizeb;
                int time = 0;
                while (size > 1024) {
                    size /= 1024;
                    time++;
                }
                String units = "byte";
                switch (time) {
                    case 0:
                        units = "byte";
                        break;
                    case 1:
                        units = "k";
                        break;
                    case 2:
                        units = "M";
                        break;
                }
                System.out.println("String has used memory:" + size + units);
                System.out.println("JVM IS USING MEMORY:" + Runtime.getRuntime().totalMemory() / 1024f / 1024f + "M");
                System.out.println("MemoryError:" + e);
                return;
            }
        }

    }

    /**
     * Any exception from the connectivity service is swallowed and reported as offline (false).
     */
    public static boolean isOnline(Context ctx) {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                // Calls getActiveNetworkInfo again for logging instead of reusing info.
                LogUtil.d(AndroidUtils.class, "RemoteService.isOnline() is online: netType=" + cm.getActiveNetworkInfo().getType() + "  name="
                        + cm.getActiveNetworkInfo().getTypeName());
                isOnline = true;
            } else {
                LogUtil.d(AndroidUtils.class, "RemoteService.isOnline(): isn't online");
                isOnline = false;
            }
        } catch (Exception e) {
            // nothing to do
        }
        return isOnline;
    }

    /**
     * Copies the array into a new ArrayList in order; duplicates and null elements are kept.
     */
    private static List<Integer> addItems(Integer[] obj) {
        List<Integer> retList = new ArrayList<Integer>();
        for (Integer i : obj) {
            retList.add(i);
        }
        return retList;
    }

    private static List<String> addItems(String[] obj) {
        List<String> retList = new ArrayList<String>();
        for (String i : obj) {
            retList.add(i);
        }
        return retList;
    }

    public static int getAlpha(Double alpha) {
        // Scales a 0–1 fraction to 0–255, e.g. 0.5 → 127.5 → 128; a null Double throws on
        // unboxing.
        return (int) Math.round(alpha * 0xFF); // 255*alpha
    }

    /** 格式化文件大小,转换为kB mB 等 */
    public static String formatByteSize(long bytes) {
        DecimalFormat df = new DecimalFormat("#,###.#");
        if (bytes > 10 * 1000 * 1000)
            return String.format("%s M", df.format(bytes / 1000d / 1000d));
        if (bytes > 10 * 1000)
            return String.format("%s K", df.format(bytes / 1000d));
        return String.format("%s B", df.format(bytes));
    }

    /** 文件夹下文件数量，-1不是文件夹，-2鉴权失败 */
    public static int countFiles(File f) {
        if (!f.isDirectory())
            return -1;
        File[] files = f.listFiles();
        return files == null ? -2 : files.length;
    }

    /**
     * ".." entries get an empty description; a directory with 3 entries gives "3 文件 ", one with 1
     * entry gives "1 文件", and any negative count shows the no-permission text.
     */
    public static String formatDesc(File f) {
        if (f.getName().equals(".."))
            return "";
        if (f.isDirectory()) {
            int fNum = countFiles(f);
            return fNum < 0 ? "暂无权限" : String.format("%d 文件%s", fNum, (fNum != 1 ? " " : ""));
        }
        return formatByteSize(f.length());
    }

    /** don't use */
    public static float dip2px(Context con, float dip) {
        float magic = 0.5f;
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = con.getResources().getDisplayMetrics().density;
        return dip * scale + magic;
    }

    /** don't use */
    public static float px2dip(Context con, float px) {
        float magic = 0.5f;
        float scale = con.getResources().getDisplayMetrics().density;
        // With density 2.0 and 30 px the result is 15.5.
        return px / scale + magic;
    }

    public static String getIMEI(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A SecurityException when the phone permission is missing gives null, which
            // UrlManager.init then stores as "null".
            return tm.getDeviceId(); // 获取智能设备唯一编号
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getImsi(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Unlike getIMEI, no SecurityException is caught here, so a missing permission propagates
        // to the caller.
        String imsi = tm.getSubscriberId(); // 获取用户识别码
        return imsi;
    }

    /**
     * True as soon as any network is connected or still connecting; a null manager or null array
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].isConnectedOrConnecting()) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return isConnected;
    }

    /**
     * @category 自动生成登录账户名及密码
     * @param context
     * @return
     */
    public static String getAutoUserPwd(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String MAC_Address = wm.getConnectionInfo().getMacAddress();
            String DEVICE_ID = tm.getDeviceId();
            // 组合DEVICE_ID、MAC_Address
            email = DEVICE_ID + MAC_Address;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        long hashCode = Math.abs(email.hashCode());
        email = email_prefix + hashCode + email_suffix;
        nickname = "书友" + hashCode;
        pwd = PWD_LIST[(int) (hashCode % PWD_LIST.length)];
        if (pwd != null && !"".equals(pwd)) {
            return pwd;
        }
        return null;
    }

    /**
     * @category 判断WiFi是否连接
     * @param context
     * @return
     */
    public static boolean isWiFiActive(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Matches on the type name, compared case-insensitively through toUpperCase,
                    // and requires a full connection, unlike isNetworkAvailable.
                    if (info[i].getTypeName().toUpperCase().equals("WIFI")
                            && info[i].isConnected()) {
                        return true; // 当前使用wifi
                    }
                }
            }
        }
        return false;
    }

    public static boolean checkWifiStatus(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mWifiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Asks only for the Wi-Fi network's info and accepts only CONNECTED, so CONNECTING
            // counts as false.
            return mWifiNetworkInfo != null && mWifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

}

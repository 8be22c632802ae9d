/*
 * Keeps process-wide identifier-lookup state entirely in static fields: an application Context,
 * cached AAID, OAID, UDID and VAID strings, a HandlerThread and Handler, an IdLookup helper, an
 * initialized flag and three SettingObservers. All behaviour is native. The instance field starts
 * null, and the static a(Context) returns an IdManager.
 */
package com.bun.miitmdid.stored.lookup;

import androidx.annotation.Keep;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

@Keep
public class IdManager {

    @Keep
    public static Context appContext;

    @Keep
    public static String cachedAaid;

    @Keep
    public static String cachedOaid;

    @Keep
    public static String cachedUdid;

    @Keep
    public static String cachedVaid;

    @Keep
    public static HandlerThread handlerThread;

    @Keep
    public static IdLookup helper;

    @Keep
    public static boolean initialized;

    @Keep
    public static SettingObserver primaryObserver;

    @Keep
    public static SettingObserver secondaryObserver;

    @Keep
    public static SettingObserver tertiaryObserver;

    /**
     * Created when the class loads, so it exists before any native method runs.
     */
    @Keep
    public static Object lock = new Object();

    @Keep
    public static Handler handler;

    @Keep
    public static IdManager instance = null;

    /**
     * Empty constructor; every field is static, so instances carry no state of their own.
     */
    @Keep
    public IdManager() {
    }

    @Keep
    public static native IdManager a(Context context);

    @Keep
    public native String a();

    @Keep
    public native String a(String str);

    @Keep
    public static native String c(String str);

    @Keep
    public static native IdLookup c();

    @Keep
    public static native Object d();

    @Keep
    private native void b(int i, String str);

    @Keep
    public native void a(int kind, String id);

    @Keep
    public native String b(String str);

    @Keep
    public native boolean b();

    @Keep
    public static native void a(Context context, int kind, String id);

    @Keep
    public static native void e();

    @Keep
    public static native void f();

    @Keep
    public static native String a(String str, String str2);
}

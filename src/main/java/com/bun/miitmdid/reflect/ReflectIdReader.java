/*
 * Looks up com.android.id.impl.IdProviderImpl by reflection once, when the class loads. It keeps
 * the class, an instance and its getOAID, getVAID and getAAID methods, each taking a Context, in
 * static fields for the native readers. Each lookup has its own try block, so a failure is logged
 * under the tag IdentifierManager and leaves only that field null.
 */
package com.bun.miitmdid.reflect;

import androidx.annotation.Keep;

import android.content.Context;

import com.bun.lib.LibLogger;

import java.lang.reflect.Method;

@Keep
public class ReflectIdReader {

    @Keep
    public static Class<?> idProviderClass;

    @Keep
    public static Object idProvider;

    @Keep
    public static Method getOaidMethod;

    @Keep
    public static Method getVaidMethod;

    @Keep
    public static Method getAaidMethod;

    @Keep
    public static native String a(Context context, Method method);

    @Keep
    public static native boolean a();

    @Keep
    public static native String a(Context context);

    @Keep
    public static native String b(Context context);

    @Keep
    public static native String c(Context context);

    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            // newInstance needs an accessible no-argument constructor. If it throws,
            // idProviderClass is already set, so the method lookups below still run.
            idProvider = idProviderClass.newInstance();
        } catch (Exception ex) {
            LibLogger.log("IdentifierManager", "reflect exception!", ex);
        }
        try {
            // Without this check, a missing class would make getMethod throw and log one extra
            // exception per method.
            if (idProviderClass != null) {
                getOaidMethod = idProviderClass.getMethod("getOAID", Context.class);
            }
        } catch (Exception ex2) {
            LibLogger.log("IdentifierManager", "reflect exception!", ex2);
        }
        try {
            if (idProviderClass != null) {
                getVaidMethod = idProviderClass.getMethod("getVAID", Context.class);
            }
        } catch (Exception ex3) {
            LibLogger.log("IdentifierManager", "reflect exception!", ex3);
        }
        try {
            if (idProviderClass != null) {
                getAaidMethod = idProviderClass.getMethod("getAAID", Context.class);
            }
        } catch (Exception ex4) {
            LibLogger.log("IdentifierManager", "reflect exception!", ex4);
        }
    }
}

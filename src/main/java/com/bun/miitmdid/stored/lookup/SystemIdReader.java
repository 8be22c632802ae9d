/*
 * Four static native methods that take a Context, two of them also a string; b(Context) returns a
 * boolean and the rest return strings.
 */
package com.bun.miitmdid.stored.lookup;

import androidx.annotation.Keep;

import android.content.Context;

@Keep
public class SystemIdReader {

    @Keep
    public static native String a(Context context);

    @Keep
    public static native String a(Context context, String str);

    @Keep
    public static native String b(Context context, String str);

    @Keep
    public static native boolean b(Context context);
}

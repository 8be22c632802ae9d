/*
 * Static native helpers that take a Context, some also a string, kept alongside the content URI of
 * the cn.nubia.identity provider in identityUri.
 */
package com.bun.miitmdid.nubia;

import androidx.annotation.Keep;

import android.content.Context;
import android.net.Uri;

@Keep
public class NubiaIdHelper {

    @Keep
    public static Uri identityUri = Uri.parse("content://cn.nubia.identity/identity");

    @Keep
    public static native String a(Context context);

    @Keep
    public static native String a(Context context, String str);

    @Keep
    public static native String b(Context context, String str);

    @Keep
    public static native boolean b(Context context);
}

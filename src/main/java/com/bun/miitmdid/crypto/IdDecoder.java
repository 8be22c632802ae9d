/*
 * Declares one native routine that takes a Context and a string and returns a string.
 */
package com.bun.miitmdid.crypto;

import androidx.annotation.Keep;

import android.content.Context;

@Keep
public class IdDecoder {

    @Keep
    public static native String a(Context context, String str);
}

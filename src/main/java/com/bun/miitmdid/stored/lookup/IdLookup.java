/*
 * Holds a Context for one native method that maps an int and a string to a string.
 */
package com.bun.miitmdid.stored.lookup;

import androidx.annotation.Keep;

import android.content.Context;

@Keep
public class IdLookup {

    @Keep
    public Context context;

    @Keep
    public IdLookup(Context ctx) {
        this.context = ctx;
    }

    @Keep
    public native String a(int i, String str);
}

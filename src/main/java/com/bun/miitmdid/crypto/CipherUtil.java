/*
 * Declares native string and byte-array routines implemented outside Java, plus a fixed marker.
 */
package com.bun.miitmdid.crypto;

import androidx.annotation.Keep;

@Keep
public class CipherUtil {

    @Keep
    public static final byte[] partMarker = "#PART#".getBytes();

    @Keep
    public static native String a(String str);

    @Keep
    public static native byte[] a(byte[] bArr, byte[] bArr2);

    @Keep
    public static native byte[] b(byte[] bArr, byte[] bArr2);
}

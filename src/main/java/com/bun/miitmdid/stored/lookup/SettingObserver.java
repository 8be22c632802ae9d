/*
 * ContentObserver that records an owning IdManager, an int kind and a string key for its native
 * onChange.
 */
package com.bun.miitmdid.stored.lookup;

import androidx.annotation.Keep;

import android.database.ContentObserver;

@Keep
public class SettingObserver extends ContentObserver {

    @Keep
    public int kind;

    @Keep
    public String key;

    @Keep
    public IdManager owner;

    @Keep
    public SettingObserver(IdManager owner, int kind, String key) {
        // With a null Handler, onChange is called on the thread that delivers the notification.
        super(null);
        this.owner = owner;
        this.kind = kind;
        this.key = key;
    }

    @Override // android.database.ContentObserver
    @Keep
    public native void onChange(boolean z);
}

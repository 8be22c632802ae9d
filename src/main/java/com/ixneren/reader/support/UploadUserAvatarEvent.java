/*
 * Carries a single hash code int in public mHashCode.
 */
package com.ixneren.reader.support;

public class UploadUserAvatarEvent {

    public int mHashCode;

    public UploadUserAvatarEvent(int hashCode) {
        this.mHashCode = hashCode;
    }
}

// Replacement for com.zhihu.matisse.internal.entity.CaptureStrategy (Matisse image picker, not served; it hands on to Android's own picker): where a photo taken in the
// picker is stored: public or private storage, shared through this FileProvider authority.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

/*
 * Carries a Bitmap reference, which may be any image the sender supplies.
 */
package com.ixneren.reader.support;

import android.graphics.Bitmap;

//传递拿到的广告图
public class FinishedGetAdEvent {

    public Bitmap bitmap;

    public FinishedGetAdEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

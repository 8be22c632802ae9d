/*
 * Contract for parcelable reader content that exposes its characters and a settable bounding
 * rectangle.
 */
package com.ixneren.reader.lib.reader.entities;

import android.graphics.Rect;
import android.os.Parcelable;

public interface TyCharSequence extends Parcelable {

    public enum ContentType {
        TEXT,
        IMAGE
    }


    public char[] getChars();

    public Rect getBounds();

    public void setBounds(Rect bounds);

    public String toString();

}

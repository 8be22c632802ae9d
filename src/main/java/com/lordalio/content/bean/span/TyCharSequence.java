/*
 * Parcelable contract for a text or image run that exposes a bounding Rect and its characters.
 */
package com.lordalio.content.bean.span;

import android.graphics.Rect;
import android.os.Parcelable;

public interface TyCharSequence extends Parcelable {
	public enum TYPE {
		TEXT, IMAGE
	}

	public Rect getBound();

	public void setBound(Rect r);

	public char[] getCharArray();

	public String toString();
}

/*
 * Abstract byte-level access to a text file: subclasses check a file, read byte ranges, report its
 * length and release it.
 */
package org.telnorix;

import android.content.Context;

public abstract class TextHelper {
	public int BOM_LENGTH = 0;
	public int ENCODING = 3;

	public abstract boolean checkFile(Context context, String fullPath);

	public abstract byte[] getByte(int offset, int size);

	public abstract int getFileLength();

	public abstract void destroy();

	public int jumpToPosition;

	public boolean isTxt;
}

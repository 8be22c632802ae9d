/*
 * Plain mutable holder for reading-layout text sizes, line spacing and margins.
 */
package com.ixneren.readerapi.entity;

public final class ReadStyle {
	public float paraTextSize;
	public float headTextSize;
	public float subHeadTextSize;
	public float lineSpace;

	public int marginWidth;
	public int marginHeight;

}

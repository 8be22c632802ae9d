/*
 * Placement of one element on a reader page: the page number plus a pixel rectangle on that page.
 * The static PAGEWIDTH and PAGEHEIGHT are shared by every page, and measurement code compares
 * against them.
 */
package com.lordalio.module.read.reader;

public class Page {

	public static int PAGEWIDTH;
	public static int PAGEHEIGHT;
	public int index = 0;
	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;
	public Object data = null;

	/**
	 * Only index, top and bottom are copied; left, right and data keep their defaults, so callers
	 * set left themselves, as RImage.measureSize does.
	 */
	public Page duplicate() {
		Page p = new Page();
		p.index = this.index;
		p.top = this.top;
		p.bottom = this.bottom;

		return p;
	}
}

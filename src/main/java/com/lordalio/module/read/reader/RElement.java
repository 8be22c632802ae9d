/*
 * Base type for a chapter element such as an image or a tail section. layout turns the element
 * into paragraphs of LineBlocks, measureSize takes a running page position and records where the
 * element lands in pages, and draw paints it on a given page.
 */
package com.lordalio.module.read.reader;

import android.graphics.Canvas;

import com.lordalio.module.read.view.ReaderView;

import java.util.List;
import java.util.Vector;

public abstract class RElement {

	public Vector<Page> pages = new Vector<Page>();

	public abstract void draw(Canvas canvas, int page);

	public Vector<Page> getPages() {
		return pages;
	}

	public abstract void layout(ReaderView readerView, Chapter ownerTxt, List<Paragraph> mParagraphs, int mBlockWidth);

	public abstract Page measureSize(Page pageBegin);

}

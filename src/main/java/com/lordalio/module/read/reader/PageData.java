/*
 * Holds a page's paragraphs; clean empties the same list in place, so a list already returned by
 * getParagraphs sees the change.
 */
package com.lordalio.module.read.reader;

import java.util.ArrayList;
import java.util.List;

public class PageData {
	public List<Paragraph> mParagraphs = new ArrayList<Paragraph>();
	public void clean(){
		mParagraphs.clear();
	}
	public List<Paragraph> getParagraphs() {
		return mParagraphs;
	}
}

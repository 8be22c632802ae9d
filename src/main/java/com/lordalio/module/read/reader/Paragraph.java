/*
 * One paragraph of laid-out reader content: an ordered list of LineBlocks plus its full text, end
 * character index and page number. Layout code creates a Paragraph, adds one or more blocks, and
 * appends it to the caller's paragraph list.
 */
package com.lordalio.module.read.reader;

import java.util.ArrayList;
import java.util.List;

public class Paragraph {

	public List<LineBlock> mBlocks = new ArrayList<LineBlock>();

	public String content;// 整段文字内容
	public int charEndIndex;// 整段文字最后一个字符的结束索引。
	public int pageIndex;// 段落所在的页面

	/**
	 * Clears only the blocks; reset also clears the content and sets both indexes back to zero.
	 */
	public void clean(){
		mBlocks.clear();
	}
	
	public List<LineBlock> getBlocks() {
		return mBlocks;
	}

	public int getCharEndIndex() {
		return charEndIndex;
	}

	public String getContent() {
		return content;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void reset() {
		mBlocks.clear();
		this.content = null;
		charEndIndex = 0;
		pageIndex = 0;
	}

	/**
	 * Replaces the list by reference, so later clean or reset calls empty the caller's list too.
	 */
	public void setBlocks(List<LineBlock> blocks) {
		this.mBlocks = blocks;
	}

	public void setCharEndIndex(int charEndIndex) {
		this.charEndIndex = charEndIndex;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

}

package org.telnorix.bean;

/**
 * One laid-out character on a line, with position and selection state.
 */
public class WordBean {
	// 显示的一个字
	public String word;
	// 字的横向偏移
	public float xOffset;
	// 字的宽度
	public float wordWidth;
	//是否被选中
	public boolean isSelect=false;
}

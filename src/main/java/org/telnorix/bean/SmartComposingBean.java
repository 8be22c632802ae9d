/*
 * Holds the switches for smart text layout. composingEnable is a master switch: four getters
 * report their option only when it is on. The setters store raw values, so turning the master
 * switch off and on again brings back the earlier choices.
 */
package org.telnorix.bean;

/**
 * 智能排版参数类
 *
 */

public class SmartComposingBean {
	public boolean composingEnable = false;					//排版启动开关
	public boolean twoBlankBeginParagraph = true;			//行首两空格
	public boolean deleteBlankLine = true;					//删行间空行
	public boolean blankLineBetweenParagraph = false;		//段间留空行
	public boolean smartParagraphAnalysis = false;			//智能分段
	public boolean deleteBlankInLine = false;				//删段内空格

	
	public boolean isEnable(){
		return composingEnable;
	}

	public void setEnable(boolean enable){
		this.composingEnable = enable;
	}
	
	/**
	 * Unlike the other option getters, this one ignores composingEnable and returns its field as
	 * stored.
	 */
	public boolean isTwoBlankBeginParagraph() {
		return twoBlankBeginParagraph;
	}

	public void setTwoBlankBeginParagraph(boolean twoBlankBeginParagraph) {
		this.twoBlankBeginParagraph = twoBlankBeginParagraph;
	}

	public boolean isDeleteBlankLine() {
		// Returns true only when the master switch and this option are both on.
		return composingEnable && deleteBlankLine;
	}

	public void setDeleteBlankLine(boolean deleteBlankLine) {
		this.deleteBlankLine = deleteBlankLine;
	}

	public boolean isBlankLineBetweenParagraph() {
		return composingEnable && blankLineBetweenParagraph;
	}

	public void setBlankLineBetweenParagraph(boolean blankLineBetweenParagraph) {
		this.blankLineBetweenParagraph = blankLineBetweenParagraph;
	}

	public boolean isSmartParagraphAnalysis() {
		return composingEnable && smartParagraphAnalysis;
	}

	public void setSmartParagraphAnalysis(boolean smartParagraphAnalysis) {
		this.smartParagraphAnalysis = smartParagraphAnalysis;
	}

	public boolean isDeleteBlankInLine() {
		return composingEnable && deleteBlankInLine;
	}

	public void setDeleteBlankInLine(boolean deleteBlankInLine) {
		this.deleteBlankInLine = deleteBlankInLine;
	}
}

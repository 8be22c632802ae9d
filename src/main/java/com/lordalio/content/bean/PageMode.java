/*
 * Kinds of page a chapter can stand for; ReadChapter defaults to Page.
 */
package com.lordalio.content.bean;

public enum PageMode{
	Page,
	Recommend,
	LOADING,
	LASTPAGE
}

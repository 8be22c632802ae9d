/*
 * Store category entry: a display name plus an icon name.
 */
package com.ixneren.readerapi.beans;

public class BookStoreType
{
	public String name;
	public String icon; //图标名称
}

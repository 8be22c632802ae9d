/*
 * Plain holder of one level: its id, title and image URL.
 */
package com.ixneren.reader.model.base;

public class Level {
	public int id;
    public String title;
	public String imgUrl;
}

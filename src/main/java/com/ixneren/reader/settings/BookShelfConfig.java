package com.ixneren.reader.settings;

/**
 * Settings of the older generation's shelf.
 */
public class BookShelfConfig {

	/**
	 * The orders the shelf can list its books in.
	 */
	public enum OrderType {
		OrderType_ByName, OrderType_ByReadTime
	}
}

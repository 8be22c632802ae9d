/*
 * No constructor; bookName starts null and isDelete false until assigned.
 */
package com.ixneren.reader.support;

public class WifiBookCompleteEvent {

    public String bookName;
    public boolean isDelete;
}

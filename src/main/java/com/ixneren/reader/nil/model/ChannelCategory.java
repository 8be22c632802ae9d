/*
 * Public id and name pair for one novel category; both are null until assigned.
 */
package com.ixneren.reader.nil.model;

public class ChannelCategory {
    /**
     * 目录Id
     */
    public String id;

    /**
     * 小说类别
     */
    public String name;
}

/*
 * Serializable event carrying a book id and title, a message id and group, and three int fields
 * that select a destination.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

public class EventLogin implements Serializable {
    public String bookId;
    public String bookTitle;
    public int userCenterType;//0、默认 跳转个人中心
    public int bookDetailType;//1、跳转到书详情
    public int bookShelfType;//2、跳转到书架

    public String messageId;//消息id
    public String messageGroup;//消息组名
}

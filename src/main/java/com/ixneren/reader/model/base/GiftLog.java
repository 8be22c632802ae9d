/*
 * Plain record of one gift entry: the book, the giver's id, nickname and avatar, the product and
 * amount, order number and creation timestamp.
 */
package com.ixneren.reader.model.base;

public class GiftLog {


    public int consumeKb;
    public int bookId;

    public String orderNum;

    public int platform;

    public int userId;

    public String avatarUrl;

    public int id;

    public int productAmount;

    public String bookName;

    public String productComment;

    public long createTimeStamp;

    public String tips;

    public int productId;

    public String nickName;

    public String productName;
}

/*
 * Plain summary of another book: id, name, intro, cover, status and channel.
 */
package com.ixneren.reader.model.base;

public class OtherBooksBean {

    public int id;

    public String introduction;

    public String name;

    public String coverImg;

    public BaseInfo bookStatus;

    public BaseInfo bookChannel;

}

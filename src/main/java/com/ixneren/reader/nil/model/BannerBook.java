/*
 * A Book with an image URL for banners; imgUrl defaults to empty, and the constructors set the
 * name and id, the image, or both.
 */
package com.ixneren.reader.nil.model;

/**
 * 表示banner的图片的书籍的信息Bean
 */
public class BannerBook extends Book {
    public String imgUrl = "";

    public BannerBook() {

    }

    public BannerBook(String img) {
        this.imgUrl = img;
    }

    public BannerBook(String name, String id) {
        super(name, id);
    }

    public BannerBook(String name, String id, String img) {
        super(name, id);
        this.imgUrl = img;
    }
}

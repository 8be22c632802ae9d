/*
 * Pairs a path string with a title; both are public and also exposed through plain getters and
 * setters.
 */
package com.ixneren.reader.support;

/**
 * @Desc 点击阅读器尾页推荐文章的阅读按钮
 */
public class ReaderEndImgClickEvent {
    public String kPath;
    public String title;

    /**
     * The first argument becomes kPath and the second becomes title.
     */
    public ReaderEndImgClickEvent(String k,String t) {
        this.kPath=k;
        this.title=t ;
    }

    public String getTitle() {
        return title;
    }

    public String getkPath() {
        return kPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setkPath(String kPath) {
        this.kPath = kPath;
    }

}

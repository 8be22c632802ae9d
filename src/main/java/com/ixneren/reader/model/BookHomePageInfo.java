/*
 * Describes one home-page display slot: its target url, image, display time, book id, remark,
 * maximum show count, and the page, module, row and column it belongs to. Getters and setters
 * exist only for the first six fields.
 */
package com.ixneren.reader.model;

public class BookHomePageInfo {
    public String url;              //跳转地址
    public String image;            //显示图片
    public int interval;            //显示时长
    public long bookId;             //书籍ID
    public String remark;           //备注
    public int maxShow;             //最多显示次数
    /**
     * These four fields have no accessors, so callers must use the public fields directly.
     */
    public String moduleName;       //模块名
    public String pageName;         //所属页面
    /**
     * Both positions are plain ints that default to 0 when unset.
     */
    public int rPosition;           //所属行
    public int cPosition;           //所属列

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMaxShow() {
        return maxShow;
    }

    public void setMaxShow(int maxShow) {
        this.maxShow = maxShow;
    }
}

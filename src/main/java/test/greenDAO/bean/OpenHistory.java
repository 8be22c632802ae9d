/*
 * Holds one open event for a book: its name, the open time, the book id, the chapter id, the
 * progress within that chapter and a type code. The fields are public and the setters store values
 * unchanged. The getters for chapter id, progress and type return 0 instead of null. Code that
 * reads these three through their getters never has to unbox null, but code that reads the public
 * fields directly still can.
 */
package test.greenDAO.bean;

public class OpenHistory {
    public Long id;
    public String bookName;//书名
    public Long openTime;//打开时间
    public Long bid;//书籍id
    public Long chapterid;//阅读章节ID
    public Integer progress;//阅读到的章节的进度
    public Integer type;//类型 书籍 听书

    public Long getBid() {
        return this.bid;
    }

    public String getBookName() {
        return this.bookName;
    }

    public Long getChapterid() {
        // A null chapter id reads as 0L, so an unset chapter cannot be told apart from chapter 0.
        if(chapterid==null){
            return 0L;
        }
        return this.chapterid;
    }

    public Long getId() {
        return this.id;
    }

    public Long getOpenTime() {
        return this.openTime;
    }

    public Integer getProgress() {
        // A null progress reads as 0. For example, new OpenHistory(5L).getProgress() returns 0
        // even though the field is null.
        if (progress==null){
            return 0;
        }
        return this.progress;
    }

    public Integer getType() {
        // A null type reads as 0, so an unset type looks the same as a stored 0.
        if (type==null){
            return 0;
        }
        return this.type;
    }

    public void setBid(Long bid) {
        this.bid = bid;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterid(Long chapterid) {
        this.chapterid = chapterid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Only id is set. The other fields stay null, although three of the getters still report 0.
     */
    public OpenHistory(Long id) {
        this.id = id;
    }

    public OpenHistory(Long id, String bookName, Long openTime, Long bid, Long chapterid,
                       Integer progress, Integer type) {
        this.id = id;
        this.bookName = bookName;
        this.openTime = openTime;
        this.bid = bid;
        this.chapterid = chapterid;
        this.progress = progress;
        this.type = type;
    }

    public OpenHistory() {
    }
}

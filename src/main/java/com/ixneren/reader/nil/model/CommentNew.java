/*
 * Serializable bean for one comment. It holds a user name and id, a title, a summary, a comment id
 * and the content, plus int counts for size, index and likes, each behind a plain getter and
 * setter.
 */
package com.ixneren.reader.nil.model;

import java.io.Serializable;

public class CommentNew implements Serializable {

    /**
     * String fields stay null and int fields stay 0 until their setters run, so a freshly built
     * comment reports zero size, index and likes.
     */
    private String comusername;




    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible field
     * changes; changing it makes Java serialization reject older streams with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6789067539096221897L;
    /*
    * 评论数量
    * */
    private int commsize;

    /*
   * 评论标序
   * */
    private int commindex;
    /*
   * 评论标题
   * */
    private String commtitle;

    private String commuserid;

    private String commsummary;

    private String commid;

    /*
      * 评论内容
      * */
    private String authcontent;

    /*
   * 点赞数
   * */
    private int commcount;

    public String getComusername() {
        return comusername;
    }

    public void setComusername(String comusername) {
        this.comusername = comusername;
    }

    public int getCommsize() {
        return commsize;
    }

    public void setCommsize(int commsize) {
        this.commsize = commsize;
    }

    public int getCommindex() {
        return commindex;
    }

    public void setCommindex(int commindex) {
        this.commindex = commindex;
    }

    public String getCommtitle() {
        return commtitle;
    }

    public void setCommtitle(String commtitle) {
        this.commtitle = commtitle;
    }

    public String getCommuserid() {
        return commuserid;
    }

    public void setCommuserid(String commuserid) {
        this.commuserid = commuserid;
    }

    public String getCommsummary() {
        return commsummary;
    }

    public void setCommsummary(String commsummary) {
        this.commsummary = commsummary;
    }

    public String getCommid() {
        return commid;
    }

    public void setCommid(String commid) {
        this.commid = commid;
    }

    public String getAuthcontent() {
        return authcontent;
    }

    public void setAuthcontent(String authcontent) {
        this.authcontent = authcontent;
    }

    public int getCommcount() {
        return commcount;
    }

    /**
     * No range check is made, so any int, including a negative one, is stored as given.
     */
    public void setCommcount(int commcount) {
        this.commcount = commcount;
    }
}

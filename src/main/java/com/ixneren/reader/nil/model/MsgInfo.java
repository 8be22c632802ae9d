/*
 * Holds one message as fourteen strings: id, type, title, text, send type, a key and value pair,
 * user name, summary, body, msgres, the senRecomnickName and senRecomUserId values, and
 * resource_id. Every field is public and has both a getter and a setter. Neither accessor checks
 * or converts its value, so nulls pass through unchanged.
 */
package com.ixneren.reader.nil.model;

public class MsgInfo {
    public String msgid;
    /**
     * msgtype and msgsendtype are strings, so any switch on them compares text, and no allowed
     * values are listed here.
     */
    public String msgtype;
    public String msgtitle;
    public String msgtext;
    public String msgsendtype;
    /**
     * msgkey and msgvalue are separate fields; nothing here checks that one is set when the other
     * is.
     */
    public String msgkey;
    public String msgvalue;
    public String msgusername;
    public String msgsummary;
    public String msgbody;
    /**
     * msgres, like msgbody and msgsummary, is kept as an uninterpreted string.
     */
    public String msgres;
    public String senRecomnickName;
    public String senRecomUserId;
    public String resource_id;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    public String getMsgtext() {
        return msgtext;
    }

    public void setMsgtext(String msgtext) {
        this.msgtext = msgtext;
    }

    public String getMsgsendtype() {
        return msgsendtype;
    }

    public void setMsgsendtype(String msgsendtype) {
        this.msgsendtype = msgsendtype;
    }

    public String getMsgkey() {
        return msgkey;
    }

    public void setMsgkey(String msgkey) {
        this.msgkey = msgkey;
    }

    public String getMsgvalue() {
        return msgvalue;
    }

    public void setMsgvalue(String msgvalue) {
        this.msgvalue = msgvalue;
    }

    public String getMsgusername() {
        return msgusername;
    }

    public void setMsgusername(String msgusername) {
        this.msgusername = msgusername;
    }

    public String getMsgsummary() {
        return msgsummary;
    }

    public void setMsgsummary(String msgsummary) {
        this.msgsummary = msgsummary;
    }

    public String getMsgbody() {
        return msgbody;
    }

    public void setMsgbody(String msgbody) {
        this.msgbody = msgbody;
    }

    public String getMsgres() {
        return msgres;
    }

    public void setMsgres(String msgres) {
        this.msgres = msgres;
    }

    public String getSenRecomnickName() {
        return senRecomnickName;
    }

    public void setSenRecomnickName(String senRecomnickName) {
        this.senRecomnickName = senRecomnickName;
    }

    public String getSenRecomUserId() {
        return senRecomUserId;
    }

    public void setSenRecomUserId(String senRecomUserId) {
        this.senRecomUserId = senRecomUserId;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }
}

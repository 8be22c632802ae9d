package com.ixneren.reader.model;

import java.io.Serializable;

public class HornSendBean implements Serializable {
    public String content;           //	评论内容
    public String horn_time;         //	播放时间
    public int style_id;            //	样式id
    public int author_id;           //	作家id
    /**
     * An int here, while DanmakuResult keeps horn_target as a string.
     */
    public int horn_target;         //	转化目标
    public int book_id;             //	书籍id
    public int horn_user_id;        //	评论用户id
    public String book_name;         //  书名
    public String author_name;         //  作家名
    public String role;
    public String hornBgUrl;        //喇叭背景
    /**
     * Count and prices are ints.
     */
    public int hornCount;           //投放喇叭数
    public int hornPrice;           //喇叭花费
    public int skinPrice;           //皮肤花费
}

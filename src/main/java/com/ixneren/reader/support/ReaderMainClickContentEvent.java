package com.ixneren.reader.support;

/**
 * @Desc 阅读器正文点击事件
 * type
 * 1.点击段评
 * 2.点击精彩段落
 * 3.退出帖子详情页到阅读器感叹号弹框
 * 4.退出帖子详情页到目录
 * 5.退出帖子详情页直接关闭
 */
public class ReaderMainClickContentEvent {
    public int type;
    public long postId;
    public long groupId;
    public long chapterId;
    public String chapterName;

    /**
     * @param type 1.点击段评 2.点击精彩段落
     */
    public ReaderMainClickContentEvent(int type) {
        this.type = type;
    }


    /**
     * @param type   1.段评点击 2.精彩段落点击
     * @param postId 帖子id
     * @param groupId 一个用户多条评论的唯一标识
     */
    public ReaderMainClickContentEvent(int type, long postId, long groupId) {
        // Types 1 and 2 use this form; chapterId stays 0 and chapterName null.
        this.type = type;
        this.postId = postId;
        this.groupId = groupId;

    }

    /**
     * @param type        3.退出帖子详情页到阅读器感叹号弹框
     *                    4.退出帖子详情页到目录
     *                    5.退出帖子详情页直接关闭
     * @param chapterId   跳转章节
     * @param chapterName 跳转章节名
     */
    public ReaderMainClickContentEvent(int type, long chapterId, String chapterName) {
        // Fields this form does not set keep their defaults: postId and groupId 0.
        this.type = type;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

}

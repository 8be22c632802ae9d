package com.ixneren.readerapi.beans;

/**
 * Plain holder of one comment. Nothing is defaulted here, so ints read 0 and references read null
 * until filled.
 */
public class CommentDetailsBean {
	public int id;
	/**
	 * 内容id chapter_id
	 */
	public int content_id;
	public int comment_id;
	/**
	 * long 毫秒 创建时间
	 */
	public long created_at;
	/**
	 * 服务器ip
	 */
	public String ip;
	/**
	 * 发帖平台
	 */
	public int platform_id;
	/**
	 * 回复跟帖中，id为楼层id
	 */
	public int floorId;
	/**
	 * 回复id
	 */
	public int referId;
	/**
	 * 回复用户id
	 */
	public int replyUserId;
	/**
	 * 删除标示 0未删除1已删除
	 */
	public int isDeleted;
	/**
	 * 话题评论分组Id
	 */
	public int group_id;

	/**
	 * 内容
	 */
	public String content;
	
	public int topicUserId;
	public int is_author;
	
	public BookCommentDeatailsMarksBean marks;
	
}

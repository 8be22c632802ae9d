/*
 * Holds a book's guard summary: a list of TagUser contributors and a head count, set and read
 * through plain accessors with no checks. userCount is stored on its own and is not derived from
 * topUser's size.
 */
package com.lordalio.content.bean.guard;

import com.lordalio.content.bean.user.TagUser;

import java.util.List;

/**
	 * 
	 * @description book info's guard_info entity
	 */
	public class BookGuardInfo {
	    // top_user: 贡献者的信息; user_count: 人数

	    public List<TagUser> topUser;
	    public int userCount;
		public List<TagUser> getTopUser() {
			return topUser;
		}
		public int getUserCount() {
			return userCount;
		}
		public void setTopUser(List<TagUser> topUser) {
			this.topUser = topUser;
		}
		public void setUserCount(int userCount) {
			this.userCount = userCount;
		}
	}

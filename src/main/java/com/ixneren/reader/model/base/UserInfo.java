/*
 * Extends the base user record with social, role, experience and account fields, and defines
 * equality over six of them.
 */
package com.ixneren.reader.model.base;

public class UserInfo extends UserBase {

	public int fansLevel;
	public int followed;
	public int follow;
	public boolean isModerator;
	public int threadRoleId;
	public int isPraise;
	public String lastStartDate;
	public boolean isAdmin;
	public AccountInfo accountInfo;
	public String cpsSource;
	public String cpsOpid;

	public int benefitsType;

	public int totalExperience;

	public int historyTopLevel;

	public int roleType;

	public int expiredExperience;

	public ContactInfo contactInfo;

	public int groupType;

	public BindInfo bindInfo;

	public long booksCount;

	public int nextExpiredExperience;

	public int focusTa;

	public int fansCount;

	public int authorFlag;

	public UserCardInfo cardInfo;

	public String penName;

	public int vipLevel;

	public int memberType;

	/**
	 * A threadRoleId of 0 or below counts as normal; 1 or more does not.
	 */
	public boolean isNormalRole() {
		return threadRoleId <= 0;
	}

	/**
	 * Users matching on id, vipLevel, isModerator, authorFlag, isAdmin and fansLevel are equal
	 * even if nickname differs; any non-UserInfo argument, null included, falls to reference
	 * equality and gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof UserInfo) {
			UserInfo userInfo = (UserInfo) o;
			return id == userInfo.id &&
					vipLevel == userInfo.vipLevel &&
					isModerator == userInfo.isModerator &&
					authorFlag == userInfo.authorFlag &&
					isAdmin == userInfo.isAdmin &&
					fansLevel == userInfo.fansLevel;
		} else {
			return super.equals(o);
		}
	}

	/**
	 * Hashes exactly the fields equals compares, so equal users share a hash.
	 */
	@Override
	public int hashCode() {
		return java.util.Objects.hash(id, vipLevel, isModerator, authorFlag, isAdmin, fansLevel);
	}
}

/*
 * Serializable profile of one author or user: counts of shelf favorites, recommendations and
 * works, a VIP level, a monthly flag, identity strings and a shelf-open flag. Each field has a
 * plain getter and setter with no checks. The numeric fields default to 0 and isMonthly to false.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

public class Author implements Serializable {
	private static final long serialVersionUID = -6473476880871467963L;
	private int favWorksCount;// 书架收藏数量
	private int recommendWorksCount;// 书架推荐数量
	private int worksCount;// 作品数量
	private int vipLevel;// VIP等级
	private boolean isMonthly;// 是否是包月
	private String headCoverUrl;
	private String userId;
	private String nickName;
	private String penName;
	/**
	 * Starts true, unlike the other flag, so a new Author reports its shelf list as open until
	 * setShelfOpen(false) is called.
	 */
	private boolean isShelfOpen = true; // 书架列表打开状态

    private String userLevelImgUrl;

    public String getUserLevelImgUrl() {
        return userLevelImgUrl;
    }

    public void setUserLevelImgUrl(String userLevelImgUrl) {
        this.userLevelImgUrl = userLevelImgUrl;
    }

	public void setFavWorksCount(int favWorksCount) {
		this.favWorksCount = favWorksCount;
	}

	public int getFavWorksCount() {
		return favWorksCount;
	}

	public void setRecommendWorksCount(int recommendWorksCount) {
		this.recommendWorksCount = recommendWorksCount;
	}

	public int getRecommendWorksCount() {
		return recommendWorksCount;
	}

	public void setWorksCount(int worksCount) {
		this.worksCount = worksCount;
	}

	public int getWorksCount() {
		return worksCount;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	/**
	 * The accessor pair drops the field's "is" prefix, so it is setMonthly and isMonthly, as with
	 * setShelfOpen and isShelfOpen.
	 */
	public void setMonthly(boolean isMonthly) {
		this.isMonthly = isMonthly;
	}

	public boolean isMonthly() {
		return isMonthly;
	}

	public void setHeadCoverUrl(String headCoverUrl) {
		this.headCoverUrl = headCoverUrl;
	}

	public String getHeadCoverUrl() {
		return headCoverUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setPenName(String penName) {
		this.penName = penName;
	}

	public String getPenName() {
		return penName;
	}

	public void setShelfOpen(boolean isShelfOpen) {
		this.isShelfOpen = isShelfOpen;
	}

	public boolean isShelfOpen() {
		return isShelfOpen;
	}
}

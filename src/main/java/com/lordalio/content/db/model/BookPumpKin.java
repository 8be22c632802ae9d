/*
 * Serializable per-book tally of counts, stored as public fields with getters and setters.
 * isupPpNum decides whether today_count exceeds old_ppkin. Before comparing, it zeroes old_ppkin
 * when update_time is unset or formats to a different date than now, so the call both answers and
 * changes state.
 */
package com.lordalio.content.db.model;

import app.util2.TimeUtils;

import java.io.Serializable;

/**
 * 
 * @description book pumpkin entity
 */
public class BookPumpKin implements Serializable {

	/**
	 * Serialization identity; altering it breaks reading previously serialized BookPumpKin
	 * objects.
	 */
	public static final long serialVersionUID = 1L;
	public int ID;
	// 书籍ID
	public String bookID;
	// 总的点击数
	public int count;
	// 单日最高的点击数
	public int most_count;
	// 单日最高点击天数
	public String most_day_local;
	// 老的个数
	public int old_ppkin;
	// 今日个数
	public int today_count;
	// 更新时间
	public long update_time;

	public String getBookID() {
		return bookID;
	}

	public int getCount() {
		return count;
	}

	public int getMost_count() {
		return most_count;
	}

	public String getMost_day_local() {
		return most_day_local;
	}

	public int getOld_ppkin() {
		return old_ppkin;
	}

	public int getToday_count() {
		return today_count;
	}

	public long getUpdate_time() {
		return update_time;
	}

	/**
	 * 今日个数是否超过旧个数；上次更新不在今天时旧个数先清零
	 */
	public boolean isupPpNum() {
		// Stays false when update_time is 0, which is treated as never updated.
		boolean isnow = false;
		if (update_time != 0) {
			// update_time is in milliseconds; both values are cut to whole seconds and compared by day.
			long lastUp = update_time / 1000;
			long now = System.currentTimeMillis() / 1000;
			String upString = TimeUtils.formatDate(lastUp * 1000);
			String nowString = TimeUtils.formatDate(now * 1000);
			if (upString.equals(nowString)) {
				isnow = true;
			}
		}
		// This reset persists on the object. With update_time 0 and today_count 1, old_ppkin
		// becomes 0 and the method returns true.
		if (!isnow) {
			old_ppkin = 0;
		}
		// With the same formatted date, today_count 5 and old_ppkin 3 give true, and equal values
		// such as 3 and 3 give false.
		if (today_count > old_ppkin) {
			return true;
		} else {
			return false;
		}
	}

	public void setBookID(String bookID) {
		this.bookID = bookID;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMost_count(int most_count) {
		this.most_count = most_count;
	}

	public void setMost_day_local(String most_day_local) {
		this.most_day_local = most_day_local;
	}

	public void setOld_ppkin(int old_ppkin) {
		this.old_ppkin = old_ppkin;
	}

	public void setToday_count(int today_count) {
		this.today_count = today_count;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

}

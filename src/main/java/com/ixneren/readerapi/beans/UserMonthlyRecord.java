package com.ixneren.readerapi.beans;

import java.io.Serializable;

/**
 * One monthly pass bought by the user.
 */
public class UserMonthlyRecord implements Serializable {
	public long createDate;
	public long startTime;
	public long endTime;
	public int amount;
	public String desc;
}

package com.ixneren.readerapi.beans;

import java.io.Serializable;

/**
 * One recharge of the user.
 */
public class UserChargeRecord implements Serializable {
	public int id;
	public long createDate;
	public int amount;
	public String desc;
}

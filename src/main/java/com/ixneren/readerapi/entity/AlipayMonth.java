/*
 * Serializable holder for one monthly-plan entry, with a getter and setter for each of its seven
 * String fields and no validation or conversion. Numeric-looking values such as monthlyMoney and
 * monthlyNums stay text, and callers must parse them.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

public class AlipayMonth implements Serializable {

	/**
	 * The explicit serialVersionUID keeps serialized instances readable as fields are added or
	 * removed. Changing this value makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1025836702549393781L;
	private String monthlyDescriptionType;
	private String monthlyNums;// 包月期限
	private String monthlyMoneydescription;// 包月价格描述
	private String monthlyMoney;// 包月价格
	private String monthlyDescription;
	private String monthlyPrizeDescription;
	private String monthlyDiscount;// 优惠文案

	public String getMonthlyDescriptionType() {
		return monthlyDescriptionType;
	}

	public void setMonthlyDescriptionType(String monthlyDescriptionType) {
		this.monthlyDescriptionType = monthlyDescriptionType;
	}

	public String getMonthlyNums() {
		return monthlyNums;
	}

	public void setMonthlyNums(String monthlyNums) {
		this.monthlyNums = monthlyNums;
	}

	public String getMonthlyMoneydescription() {
		return monthlyMoneydescription;
	}

	public void setMonthlyMoneydescription(String monthlyMoneydescription) {
		this.monthlyMoneydescription = monthlyMoneydescription;
	}

	public String getMonthlyMoney() {
		return monthlyMoney;
	}

	public void setMonthlyMoney(String monthlyMoney) {
		this.monthlyMoney = monthlyMoney;
	}

	public String getMonthlyDescription() {
		return monthlyDescription;
	}

	public void setMonthlyDescription(String monthlyDescription) {
		this.monthlyDescription = monthlyDescription;
	}

	public String getMonthlyPrizeDescription() {
		return monthlyPrizeDescription;
	}

	public void setMonthlyPrizeDescription(String monthlyPrizeDescription) {
		this.monthlyPrizeDescription = monthlyPrizeDescription;
	}

	public String getMonthlyDiscount() {
		return monthlyDiscount;
	}

	public void setMonthlyDiscount(String monthlyDiscount) {
		this.monthlyDiscount = monthlyDiscount;
	}
}

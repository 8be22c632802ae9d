/*
 * Plain holder for one monthly plan's five strings: term, description, monthlyKB amount, its
 * description and prize text. Each field has a getter and setter and no logic.
 */
package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and changing the
 * fields changes that value.
 */
public class KBMonth implements Serializable {

	private String monthlyNums; // 包月期限
	private String monthlyDescription; // 描述
	private String monthlyKBMoneyDescription; // 包月金额描述
	private String monthlyKBprizeDescription; // 中奖金额
	private String monthlyKB; // 包月金额

	public String getMonthlyKB() {
		return monthlyKB;
	}

	public void setMonthlyKB(String monthlyKB) {
		this.monthlyKB = monthlyKB;
	}

	public String getMonthlyKBMoneyDescription() {
		return monthlyKBMoneyDescription;
	}

	public void setMonthlyKBMoneyDescription(String monthlyKBMoneyDescription) {
		this.monthlyKBMoneyDescription = monthlyKBMoneyDescription;
	}

	public String getMonthlyNums() {
		return monthlyNums;
	}

	public void setMonthlyNums(String monthlyNums) {
		this.monthlyNums = monthlyNums;
	}

	public String getMonthlyKBprizeDescription() {
		return monthlyKBprizeDescription;
	}

	public void setMonthlyKBprizeDescription(String monthlyKBprizeDescription) {
		this.monthlyKBprizeDescription = monthlyKBprizeDescription;
	}

	public String getMonthlyDescription() {
		return monthlyDescription;
	}

	public void setMonthlyDescription(String monthlyDescription) {
		this.monthlyDescription = monthlyDescription;
	}
}

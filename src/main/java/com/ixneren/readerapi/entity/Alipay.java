package com.ixneren.readerapi.entity;

import java.io.Serializable;

/**
 * A recharge amount offered for Alipay, with the bonus given on top.
 */
public class Alipay implements Serializable {
	private String price;
	private String presented;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPresented() {
		return presented;
	}

	public void setPresented(String presented) {
		this.presented = presented;
	}
}

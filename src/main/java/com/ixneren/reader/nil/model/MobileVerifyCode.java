/*
 * Plain holder for a single verification code string, read and written through its getter and
 * setter.
 */
package com.ixneren.reader.nil.model;

public class MobileVerifyCode {
	private String verfycode;

	public String getVerfycode() {
		return verfycode;
	}

	public void setVerfycode(String verfycode) {
		this.verfycode = verfycode;
	}
}

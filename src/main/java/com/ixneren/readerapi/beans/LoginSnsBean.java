/*
 * Collects the fields of a third-party sign-in through setters only, and no method here reads them
 * back; the snake_case field names are kept as they stand.
 */
package com.ixneren.readerapi.beans;

import java.io.Serializable;

/**
 * Body of a third-party sign-in request.
 */
public class LoginSnsBean implements Serializable {
	private String app_key;
	private String channel;
	private String merchant;
	private String nick_name;
	private String open_id;
	private String open_token;
	private String union_id;
	/**
	 * sns_type stays 0 until setSns_type is called, since an int field defaults to 0, while the
	 * string fields stay null.
	 */
	private int sns_type;

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public void setOpen_token(String open_token) {
		this.open_token = open_token;
	}

	public void setUnion_id(String union_id) {
		this.union_id = union_id;
	}

	public void setSns_type(int sns_type) {
		this.sns_type = sns_type;
	}
}

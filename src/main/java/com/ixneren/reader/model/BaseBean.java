/*
 * Common base for response beans: a status object with code and msg, cache and paging fields,
 * token strings, and two helpers that read status without failing when it is null.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
	public ResultState status;
	public boolean isCache;// 是否是缓存数据
	public int curPage;
	public int totalPage;
	public String accessToken;
	public String accessTokenJWT;
	public String test_at;
	public long time;
	public int totalNum;
	public int num;

	/**
	 * Non-static inner class, so each ResultState holds a hidden reference to its BaseBean, and
	 * serializing one also serializes that enclosing bean.
	 */
	public class ResultState implements Serializable {
		public String msg;
		public int code;
	}

	/**
	 * Treats a missing status as valid and returns true only when status exists and code is
	 * non-zero; code 0 gives false, code 1 gives true.
	 */
	public boolean isCodeInvalid() {
		return status != null && status.code != 0;
	}

	/**
	 * Returns an empty string only when status is null. If status exists but msg is null, null is
	 * returned.
	 */
	public String getMsg() {
		if (null == status) {
			return "";
		}

		return status.msg;
	}
}

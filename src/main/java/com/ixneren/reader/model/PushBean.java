/*
 * Serializable push message. k17_data holds the task id, target, type and timestamp, all as
 * strings with no parsing, and action is a free string.
 */
package com.ixneren.reader.model;

import java.io.Serializable;

public class PushBean implements Serializable {


	/**
	 * k17_data : {"pushTaskId":"123456","target":"xxxxx","type":"Text","timestamp":"2017-03-01 15:30:05"}
	 * action : 自定义处理
	 */

	public K17DataBean k17_data;
	public String action;

	/**
	 * This is Serializable like its outer class, so a whole PushBean can go through Java
	 * serialization.
	 */
	public static class K17DataBean implements Serializable {
		/**
		 * pushTaskId : 123456
		 * target : xxxxx
		 * type : Text
		 * timestamp : 2017-03-01 15:30:05
		 */

		public String pushTaskId;
		public String target;
		public String type;
		public String timestamp;
	}

}

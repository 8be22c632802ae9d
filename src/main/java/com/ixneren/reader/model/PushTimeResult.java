/*
 * List of time windows, one per message type. Each has begin, end and creation times as longs, an
 * id, a status, a user id and a type code with its display name and description.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushTimeResult extends BaseBean {


	/**
	 * data : [{"begin_time":1517817600,"create_time":1518081859,"end_time":1518883199,"id":30,"status":1,"user_id":100,"type":"GONGGAO","typeName":"公告消息","typeDesc":"公告消息（展示在我的-消息）"},{"begin_time":1517817600,"end_time":1518883199,"id":30,"status":1,"user_id":100,"type":"GONGGAO","typeName":"公告消息","typeDesc":"公告消息（展示在我的-消息）"}]
	 */

	public List<DataBean> data;

	public static class DataBean {
		/**
		 * begin_time : 1517817600
		 * create_time : 1518081859
		 * end_time : 1518883199
		 * id : 30
		 * status : 1
		 * user_id : 100
		 * type : GONGGAO
		 * typeName : 公告消息
		 * typeDesc : 公告消息（展示在我的-消息）
		 */

		public long begin_time;
		public long create_time;
		public long end_time;
		public int id;
		/**
		 * This is bound to the JSON key status, but the Java field is statusX, so code must read
		 * statusX.
		 */
		@SerializedName("status")
		public int statusX;
		public int user_id;
		public String type;
		public String typeName;
		public String typeDesc;
	}
}

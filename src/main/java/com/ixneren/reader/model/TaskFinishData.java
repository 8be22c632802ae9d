/*
 * Task completion response. data names an action, carries a video block that reuses
 * UserSignBean.VideoTask, and lists the prizes granted, each with an id, count, task id and type.
 */
package com.ixneren.reader.model;

import java.util.List;

public class TaskFinishData extends BaseBean {

	/**
	 * data : {"prizes":[{"id":11,"num":1,"taskId":72,"type":2}],"action":"task_em","video":{"adStatus":1,"canWatch":2,"click":"广告位点击落地页","desc":"","returnAdStatus":1,"text":"提升订阅证书","timeSpace":0}}
	 */

	public DataBean data;

	public static class DataBean {
		/**
		 * prizes : [{"id":11,"num":1,"taskId":72,"type":2}]
		 * action : task_em
		 * video : {"adStatus":1,"canWatch":2,"click":"广告位点击落地页","desc":"","returnAdStatus":1,"text":"提升订阅证书","timeSpace":0}
		 */

		public String action;
		public UserSignBean.VideoTask video;
		public List<Prize> prizes;

	}

	/**
	 * Every field is an int and defaults to 0 when missing from the JSON.
	 */
	public static class Prize {
		/**
		 * id : 11
		 * num : 1
		 * taskId : 72
		 * type : 2
		 */

		public int id;
		public int num;
		public int taskId;
		public int type;

	}
}

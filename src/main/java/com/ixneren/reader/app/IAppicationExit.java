/*
 * Lets an activity declare exit-button support and be told of exits.
 */
package com.ixneren.reader.app;

public interface IAppicationExit {

	/**
	 * 当前Activity是否支持退出按钮
	 */
	public boolean isSupportExit();

	/**
	 * 当前Activity点击了退出
	 */
	public void setExit(boolean exit);

}

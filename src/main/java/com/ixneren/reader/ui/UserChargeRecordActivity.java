/*
 * Only runs the base activity's creation; no layout or views are set up here.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;

import com.ixneren.reader.ui.AnalyticsSupportedActivity;

/**
 * 页面--我的-充值记录界面
 * */
public class UserChargeRecordActivity extends AnalyticsSupportedActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

}

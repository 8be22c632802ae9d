package com.ixneren.reader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.brarizo.mobile.BfdAgent;
import com.ixneren.reader.ui.util.GlobalApp;
import com.umeng.analytics.MobclickAgent;

/**
 * Base activity that registers each instance with GlobalApp for its lifetime and reports pause and
 * resume to both analytics agents.
 */
public class AnalyticsSupportedActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		GlobalApp.getInstance().pushActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		GlobalApp.getInstance().popActivity(this);
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Exceptions from this agent are swallowed so that BfdAgent.onPause still runs.
		try{
			MobclickAgent.onPause(this);
		}catch(Exception e){}
		BfdAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		DisplayMetrics dm = new DisplayMetrics();  
        // Read on every resume so the stored size follows rotation.
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        int width = dm.widthPixels;
        int height = dm.heightPixels;  
        GlobalApp.getInstance().setScreenWidth(width);
        GlobalApp.getInstance().setScreenHeight(height);
		MobclickAgent.onResume(this);
		BfdAgent.onResume(this);
	}
}

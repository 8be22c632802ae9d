/*
 * Gives every screen that extends it a shared lifecycle: the request manager follows start and
 * stop, GlobalApp tracks the activity from create to destroy, and each resume refreshes the stored
 * screen size.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.brarizo.mobile.BfdAgent;
import com.ixneren.reader.net.RoboSpiceService;
import com.ixneren.reader.ui.util.GlobalApp;
import com.octo.android.robospice.SpiceManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Base activity that registers each instance with GlobalApp for its lifetime and reports pause and
 * resume to both analytics agents. Its requests go through getSpiceManager(), which runs while the
 * activity is started.
 */
public class AnalyticsSupportedActivity extends FragmentActivity
{
	private final SpiceManager spiceManager = new SpiceManager(RoboSpiceService.class);

	public SpiceManager getSpiceManager()
	{
		return spiceManager;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The guard stops a manager that is still running from being started a second time when
		// onStart repeats.
		if (!spiceManager.isStarted()) {
			spiceManager.start(this);
		}
	}

	@Override
	protected void onStop()
	{
		if (spiceManager.isStarted()) {
			// Runs before super.onStop, mirroring onStart, where the manager starts after
			// super.onStart.
			spiceManager.shouldStop();
		}
		super.onStop();
	}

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
		// A failure inside the Umeng agent is swallowed, so the BfdAgent pause call below still
		// runs.
		try{
			MobclickAgent.onPause(this);
		}catch(Exception e){}
		BfdAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Read on every resume, so GlobalApp holds the display size seen by whichever activity
		// resumed last.
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        int width = dm.widthPixels;
        int height = dm.heightPixels;  
        GlobalApp.getInstance().setScreenWidth(width);
        GlobalApp.getInstance().setScreenHeight(height);
		MobclickAgent.onResume(this);
		BfdAgent.onResume(this);
	}
}

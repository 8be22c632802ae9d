package com.ixneren.reader.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.ui.FrameActivity;

/**
 * Receiver of the tab screen: "com.refresh.more" (the new-version badge was seen) hides the badge
 * of the more tab, "com.booshelf.backroot" goes back to the shelf tab.
 */
public class MoreBroadCast extends BroadcastReceiver {
	private final FrameActivity mActivity;

	public MoreBroadCast(FrameActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.refresh.more".equals(intent.getAction())) {
			mActivity.hideMoreBadge();
		} else if ("com.booshelf.backroot".equals(intent.getAction())) {
			mActivity.setShelfSelected();
		}
	}
}

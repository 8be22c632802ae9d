/*
 * Shows a full-screen ad view that the dynamic ad module hands out under the key "ad_web_view",
 * tagged with the "link" extra from the starting intent. If no such View is available, the
 * activity finishes at once; key presses go to that view.
 */
package com.beldedex.adlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.beldedex.adlib.adline.interfaces.IAdDync;
import com.beldedex.adlib.core.AdDyncProvider;
import com.beldedex.adlib.core.AdLogger;

public class AdActivity extends Activity {

	private View adView;

	private String link;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Must come before setContentView in showAdView, since Android rejects window feature
		// requests once content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (intent != null) {
			link = intent.getStringExtra("link");
			AdLogger.log("mLink:" + link);
		}
		showAdView();
	}

	private void showAdView() {
		IAdDync adDync = AdDyncProvider.getInstance(this).getAdDync();
		// adDync is null until the provider has one, which also ends in finish().
		Object value = adDync == null ? null : adDync.getValue("ad_web_view");
		if (value != null && value instanceof View) {
			adView = (View) value;
			adView.setTag(this);
			adView.setTag(link);
			setContentView(adView);
			return;
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity's own key handling is bypassed, so what Back does is up to the ad view.
		return adView.onKeyDown(keyCode, event);
	}
}

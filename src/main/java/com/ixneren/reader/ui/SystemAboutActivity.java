/*
 * Shows the about screen, titled 关于, from the system_about_act layout.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;

import com.ixneren.reader.R;

public class SystemAboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_about_act);
		setTitle("关于");
	}

}

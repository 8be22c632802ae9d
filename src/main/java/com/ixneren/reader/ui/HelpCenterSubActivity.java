/*
 * Shows one help page whose title depends on the "subinfo" extra, sent by the help menu or by the
 * More screen. onCreate sets a default title, warns if the device is offline, reads the extra, and
 * then calls initView and initData. initData replaces the title only for "help1", "help2" or
 * "help3", so any other value, or null, keeps the default "使用帮助".
 */
package com.ixneren.reader.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.util.AndroidUtils;

public class HelpCenterSubActivity extends BaseActivity{
	
	private LinearLayout help1;
	private LinearLayout help2;
	private LinearLayout help3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.helpcenter_sub_act);
		setTitle("使用帮助");
		if (!isOnline()) {
			Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
		}
		
		// Callers must attach extras. getExtras() returns null for an intent without extras, and
		// this call chain would then throw. A missing "subinfo" key only yields a null string.
		String info = getIntent().getExtras().getString("subinfo");
		
		initView();
		initData(info);
		
	}
	
	
	public boolean isOnline() {
		return(AndroidUtils.isOnline(this));
	}
	
	public void initView() {
		
		help1 = (LinearLayout)findViewById(R.id.help1);
		help2 = (LinearLayout)findViewById(R.id.help2);
		help3 = (LinearLayout)findViewById(R.id.help3);
		
	}
	
	public void initData(String info) {
		
		// The null check comes first so that a missing key falls through all branches instead of
		// throwing.
		if (info != null && info.equals("help1")) {
			setTitle(getResources().getString(R.string.helpcenter_title1));
		}else if (info != null && info.equals("help2")) {
			setTitle(getResources().getString(R.string.helpcenter_title2));
		}else if (info != null && info.equals("help3")) {
			setTitle(getResources().getString(R.string.helpcenter_title3));
		}
		
	}

	
	/***
	 * 设置返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)   
        {     
        case KeyEvent.KEYCODE_BACK:   
        	finish();
            break;   
        }   
		return super.onKeyDown(keyCode, event);
	};

}

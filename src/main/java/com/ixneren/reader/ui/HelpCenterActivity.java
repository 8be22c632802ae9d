/*
 * Shows a help menu with three rows. Tapping a row opens HelpCenterSubActivity with the extra
 * "subinfo" set to "help1", "help2" or "help3", and that screen uses the value to pick its title.
 * On creation it sets the layout and shows a short toast if the device is offline; the menu still
 * opens. It then looks up the rows and wires them, which must happen after setContentView because
 * the rows are found in that layout.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.util.AndroidUtils;

public class HelpCenterActivity extends BaseActivity implements View.OnClickListener{


	/**
	 * Each row is compared by reference in onClick to decide which help page to request.
	 */
	private RelativeLayout helpcenter_help1;
	private RelativeLayout helpcenter_help2;
	private RelativeLayout helpcenter_help3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		  setContentView(R.layout.helpcenter_act);
		  
		  if (!isOnline()) {
				Toast.makeText(this, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT).show();
			}
		  
		  initView();
		
	}
	
	public boolean isOnline() {
		 return(AndroidUtils.isOnline(this));
		 
	}
	
	public void initView() {
	
		helpcenter_help1 = (RelativeLayout)findViewById(R.id.helpcenter_help1);
		helpcenter_help2 = (RelativeLayout)findViewById(R.id.helpcenter_help2);
		helpcenter_help3 = (RelativeLayout)findViewById(R.id.helpcenter_help3);
		
		helpcenter_help1.setOnClickListener(this);
		helpcenter_help2.setOnClickListener(this);
		helpcenter_help3.setOnClickListener(this);
		
	}
	
	/***
	 * 设置返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed on to super, so the default
		// Back handling runs as well.
		switch(keyCode)   
        {     
        case KeyEvent.KEYCODE_BACK:   
        	finish();
            break;   
        }   
		return super.onKeyDown(keyCode, event);
	};


	@Override
	public void onClick(View v) {
		
		// The three branches differ only in the "subinfo" string. A view that matches none of the
		// rows is ignored.
		if (v == helpcenter_help1) {
			
			Intent intent = new Intent(HelpCenterActivity.this,
					HelpCenterSubActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putString("subinfo", "help1");
			intent.putExtras(bundle);
			
			startActivity(intent);
			
		}else if (v == helpcenter_help2) {
			
			Intent intent = new Intent(HelpCenterActivity.this,
					HelpCenterSubActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putString("subinfo", "help2");
			intent.putExtras(bundle);
			
			startActivity(intent);
			
		}else if (v == helpcenter_help3) {
			
			Intent intent = new Intent(HelpCenterActivity.this,
					HelpCenterSubActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putString("subinfo", "help3");
			intent.putExtras(bundle);
			
			startActivity(intent);
			
		}
		
	}

}

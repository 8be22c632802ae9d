/*
 * Builds an empty local-shelf screen entirely in code: a ScrollView holding a vertical
 * LinearLayout with a message and, only when online, a button. Sizes are raw pixel LayoutParams,
 * 250×200 for the scroll view and 200×200 for the inner layout. Colors are ARGB ints: 0xFFFF0000
 * is an opaque red background and 0xFF0000FF is opaque blue text.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixneren.readerapi.util.AndroidUtils;

public class LocalActivity extends BaseActivity{
	
	ScrollView sc;
	LinearLayout layout;
	LinearLayout.LayoutParams param;
	
	Button button;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		layout = new LinearLayout(this);
		sc = new ScrollView(this);
		setContentView(sc);
		setTitle("本地");
		
		LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(250,200);
		sc.setLayoutParams(LP_FF);
		param = new LinearLayout.LayoutParams(200, 200);
		layout.setLayoutParams(param);
		
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xFFFF0000);
		
		TextView tv = new TextView(this);
		tv.setText("书架还没有内容，您可以点击右上按钮为本地书架增加图书");
		tv.setTextSize(25);
		tv.setTextColor(0xFF0000FF);
		layout.addView(tv);
		tv.setGravity(Gravity.CENTER);

		if(AndroidUtils.isOnline(this)){
			// The button is created only when online and is given no click listener here.
			button = new Button(this);
			button.setText("去看看17K的精品");
			button.setTextSize(25);
			button.setTextColor(0xFF0000FF);
			button.setGravity(Gravity.CENTER);
			
			layout.addView(button);
		}
		
		// The layout is added last, after all children, because a ScrollView accepts only one
		// direct child.
		sc.addView(layout);
	}
}

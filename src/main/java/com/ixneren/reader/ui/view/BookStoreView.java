/*
 * A plain vertical container with a white background that child sections are added to.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 
 * @category 书城内容的容器布局
 * 
 */
public class BookStoreView extends LinearLayout {

	private Context mContext;

	public BookStoreView(Context context, String title) {
		super(context);
		this.mContext = context;
	}
	
	public BookStoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public BookStoreView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	private LinearLayout contentLayout;
	
	/**
	 * Orientation and background are set on each call, and every added view fills the parent in
	 * both directions.
	 */
	public void addSubLayoutView(View view){
		LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		this.addView(view,p);
	}

}

/*
 * A loading indicator inflated from a layout. Its title text is replaced by a message passed to
 * the constructor, if one is given. getmTitleName exposes the label so callers can change the text
 * later.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class CommonLoadingView extends LinearLayout {

	private Context mContext;
	private TextView mTitleName;
	private String msg = "";

	public CommonLoadingView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public CommonLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	public CommonLoadingView(Context context,String msg) {
		super(context);
		mContext = context;
		this.msg = msg;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTitleName = (TextView) inflater.inflate(R.layout.common_loading, this, true).findViewById(R.id.txtTitleName);
		initValue();
	}
	
	private void initValue(){
		// A null or empty message keeps the layout's own text. The one-argument and XML
		// constructors always leave msg empty.
		if(mTitleName != null && msg != null && !"".equals(msg)){
			mTitleName.setText(msg);
		}
	}
	
	public TextView getmTitleName() {
		return mTitleName;
	}

}

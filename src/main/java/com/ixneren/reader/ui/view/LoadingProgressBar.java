/*
 * LinearLayout that inflates loading_progressbar into itself when constructed. It exposes that
 * layout's title TextView so callers can set the loading message.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class LoadingProgressBar extends LinearLayout {

	private Context mContext;
	private TextView mTitleName;

	public LoadingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public LoadingProgressBar(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the returned view is this layout, so findViewById searches the
		// children just inflated.
		View view = inflater.inflate(R.layout.loading_progressbar, this, true);
		
		mTitleName = (TextView)view.findViewById(R.id.txtTitleName);
	}

	public TextView getmTitleName() {
		return mTitleName;
	}
}

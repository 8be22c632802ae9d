/*
 * Builds a full-width strip holding one inner view whose height and background color come from a
 * list of color entries. Every entry is applied to that same view in list order, so the last
 * entry's values are the ones shown.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreLineColorInfo;
import com.ixneren.readerapi.util.AndroidUtils;

import java.util.List;

public class BookStoreIncludeView extends LinearLayout {

	private LayoutInflater inflater;
	private Context mContext;
	private List<BookStoreLineColorInfo> mList;
	public BookStoreIncludeView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.mContext = context;
		initView();
	}
	
	public BookStoreIncludeView(Context context,List<BookStoreLineColorInfo> list){
		super(context);
		this.mContext = context;
		this.mList = list;
		initView();
	}

	private void initView(){
		inflater =(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.account_person_zhongjianduan_include, this, true);
		View vCenter = root.findViewById(R.id.v_center);
		for (int i = 0; i < mList.size(); i++) {
			BookStoreLineColorInfo bsColorInfo = mList.get(i);
			String height = bsColorInfo.getHeight();
			if (height != null && !"".equals(height)) {
				// The height string is read as a whole number of dips and converted to pixels by
				// dip2px; a non-integer string makes parseInt throw NumberFormatException.
				float mHeight = AndroidUtils.dip2px(mContext, Integer.parseInt(height));
				LayoutParams parms = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, (int)mHeight);
				vCenter.setLayoutParams(parms);
			}
			// Color.parseColor accepts strings such as "#RRGGBB" and throws
			// IllegalArgumentException for anything it cannot parse.
			vCenter.setBackgroundColor(bsColorInfo != null ? Color.parseColor(bsColorInfo.getColor()) : getResources().getColor(R.color.layoutbackground));
		}
	}
}

/*
 * ViewFlipper that swaps in a new search result page, using push-down animations, on each call to
 * nextPage.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.ixneren.reader.R;
import com.ixneren.readerapi.entity.SearchBook;

import java.util.List;

public class SearchFliplayout extends ViewFlipper{
	private Animation zoom_in;
	private Animation zoom_out;
	private Context context;
	public SearchFliplayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SearchFliplayout(Context context, AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		initView();
	}
	
	private void initView(){
		//加载动画
		zoom_in = AnimationUtils.loadAnimation(context, R.anim.push_down_in);
		zoom_out = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		
		setInAnimation(zoom_in);
		setOutAnimation(zoom_out);
	}
	
	/**
	 * With one page shown at index 0, the new SearchResultView is appended at index 1 and showNext
	 * animates to it. Removing index 0 then drops the old page, leaving one child after each call.
	 */
	public void nextPage(List<SearchBook> list,String key){
		addView(buildSearchResultView(list,key));
		this.showNext();
		removeViewAt(0);
	}
	private SearchResultView buildSearchResultView(List<SearchBook> list,String key){
		SearchResultView searchResult  = new SearchResultView(context,list,key);
		return searchResult;
	}
}

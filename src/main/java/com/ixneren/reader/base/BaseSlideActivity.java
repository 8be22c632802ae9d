/*
 * Base activity for a titled tab screen backed by a ViewPager of fragments. onCreate inflates the
 * shared activity_classify layout, finds the title, pager and tabs, creates empty tab-title and
 * fragment lists and wires back to finish. It calls the subclass's init last, so the subclass can
 * fill both lists and attach an adapter once every field is ready.
 */
package com.ixneren.reader.base;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSlideActivity extends AnalyticsSupportedActivity {

	protected List<String> mTitleList;// tabTitle
	protected List<Fragment> mViewList;// viewpager数据
	protected TabLayout mTabLayout;
	protected ViewPager mViewPager;
	protected TextView titleContent;// 标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify);
		titleContent = (TextView) findViewById(R.id.tv_content);
		mViewPager = (ViewPager) findViewById(R.id.vp_view);
		mTabLayout = (TabLayout) findViewById(R.id.tabs);
		// Keeps up to two pages on each side of the current one alive, so nearby tabs are not
		// rebuilt when the user swipes.
		mViewPager.setOffscreenPageLimit(2);// 预加载页数
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);// 固定个数
		mTitleList = new ArrayList<String>();// tab标题
		mViewList = new ArrayList<Fragment>();// viewpager数据
		findViewById(R.id.tv_conback).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Runs after every field above is set, so overrides may use mTitleList, mViewList,
		// mTabLayout and mViewPager directly.
		init();
	}

	public abstract void init();
}

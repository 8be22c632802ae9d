package com.ixneren.readerapi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, titled by the same index of the title list (the tab texts).
 */
public class ViewPageSlideAdapter extends FragmentPagerAdapter {
	private final List<Fragment> mFragments;
	private final List<String> mTitles;

	public ViewPageSlideAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		mFragments = fragments;
		mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}
}

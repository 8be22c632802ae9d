/*
 * Supplies one PreferenceSelectionFragment page for each PageData in mList. setData replaces the
 * list and tells the pager to refresh. FragmentPagerAdapter calls getItem only when no fragment
 * exists yet for a position.
 */
package com.ixneren.reader.ui.adapter;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;

import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.ui.fragment.PreferenceSelectionFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class PreferenceSelectionPagerAdapter extends FragmentPagerAdapter {

    public List<PreferenceSelectionData.PageData> mList = new ArrayList<>();

    public PreferenceSelectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PreferenceSelectionFragment.getInstance(mList.get(position));
    }

    public void setData(List<PreferenceSelectionData.PageData> list) {
        mList = list;
        notifyDataSetChanged();
    }
}

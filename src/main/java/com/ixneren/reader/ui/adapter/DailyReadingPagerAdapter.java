/*
 * Pages through bookshelf entries, creating one DailyReadingFragment for each ShelfBean in mList.
 * setData swaps the list reference only, so the pager sees the new count and entries when it next
 * queries getCount and getItem.
 */
package com.ixneren.reader.ui.adapter;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.fragment.DailyReadingFragment;

import java.util.ArrayList;
import java.util.List;

public class DailyReadingPagerAdapter extends FragmentPagerAdapter {

    public List<UserBookshelf.DataBean.ShelfBean> mList = new ArrayList<>();

    public DailyReadingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it has created, so this runs only for positions
        // that have no fragment yet.
        return DailyReadingFragment.getInstance(mList.get(position));
    }

    public void setData(List<UserBookshelf.DataBean.ShelfBean> list) {
        mList = list;
    }
}

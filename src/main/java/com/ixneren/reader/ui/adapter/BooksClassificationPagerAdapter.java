/*
 * Pages through a list of category pages and builds one BooksClassificationFragment per page with
 * getInstance. setData replaces the list and notifies the pager. The count and each fragment come
 * straight from the list's size and its entries.
 */
package com.ixneren.reader.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixneren.reader.model.BooksClassificationData;
import com.ixneren.reader.ui.fragment.BooksClassificationFragment;

import java.util.ArrayList;
import java.util.List;

public class BooksClassificationPagerAdapter extends FragmentPagerAdapter {

    private List<BooksClassificationData.PageData> mList;

    public BooksClassificationPagerAdapter(FragmentManager fm) {
        super(fm);
        mList = new ArrayList<>();
    }

    public void setData(List<BooksClassificationData.PageData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(); the fragment gets the page at that index.
        return BooksClassificationFragment.getInstance(mList.get(position));
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}

/*
 * Pages a ViewPager through a list of recommended books, with one NewUserGiftFragment per book and
 * the page count taken from the list's size.
 */
package com.ixneren.reader.ui.adapter;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixneren.reader.model.statistics.RecommendBooksBean;
import com.ixneren.reader.ui.fragment.NewUserGiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:新用户大礼包页adapter
 */
public class NewUserGiftPagerAdapter extends FragmentPagerAdapter {

    public List<RecommendBooksBean.BookData.Book> mBookList = new ArrayList<>();

    public NewUserGiftPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mBookList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return NewUserGiftFragment.newInstance(mBookList.get(position));
    }

    public void setData(List<RecommendBooksBean.BookData.Book> data) {
        // The caller's list is kept by reference, not copied, so later changes to it change the
        // page count; passing null makes getCount throw.
        mBookList = data;
        notifyDataSetChanged();
    }


}

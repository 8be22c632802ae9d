/*
 * Hosts the search result tabs in a ViewPager and builds the page list from the fragment arguments
 * and the teenager-mode flag. The book result page always comes first. Outside teenager mode it is
 * followed by the author page (only when needShowAuthorTab), then the audio page and the post
 * page. The TabLayout is bound to the pager only when the author tab is shown; otherwise it is
 * hidden. Page changes are passed to SearchActivity, and the requested tab is selected last.
 */
package com.ixneren.reader.ui.fragment;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsReporter;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class SearchResultContainerFragment extends BaseFragment {

    @Bind(R.id.tablayout)
    public TabLayout mTableLayout;

    /**
     * Titles are read by pager position, so the order of mFragments must match this array.
     */
    public String[] tabs = new String[]{"电子书", "作者", "听书", "帖子"};
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab index counted with the author tab included; configViews shifts it when that tab is left
     * out.
     */
    public int mDefaultId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_searchresult_container;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void attachView() {

    }

    @Override
    public void configViews() {
        // Without arguments the author tab is shown and the first tab is selected.
        boolean needShowAuthorTab = true;
        if (getArguments() != null) {
            needShowAuthorTab = getArguments().getBoolean("needShowAuthorTab", true);
            mDefaultId = getArguments().getInt("tabId", 0);
        }
        mFragments.add(SearchResultFragment.newInstance(needShowAuthorTab));
        // In teenager mode only the book result page is added and the tabs are hidden.
        if (!MainActivity.getTeenagerMode()) {
            if (needShowAuthorTab) {
                mFragments.add(SearchAuthorFragment.newInstance());
            }
            mFragments.add(SearchAudioFragment.Companion.newInstance());
            mFragments.add(SearchPostFragment.newInstance());
            mTableLayout.setVisibility(needShowAuthorTab ? View.VISIBLE : View.GONE);
            // A limit of 4 keeps every page alive, since there are at most four pages.
            mViewPager.setOffscreenPageLimit(4);
        } else {
            mTableLayout.setVisibility(View.GONE);
            mViewPager.setOffscreenPageLimit(1);
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The activity is told the selected page in the pager's own numbering, which skips
                // the author page when it is absent.
                Context context = getContext();
                if (context instanceof SearchActivity) {
                    ((SearchActivity) context).setDefaultTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The TabLayout's first child is the strip that holds the tab views. Dividers are drawn
        // between tabs in that strip.
        LinearLayout linearLayout = (LinearLayout) mTableLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.tablayout_divide));
        linearLayout.setDividerPadding(8);

        if (needShowAuthorTab) {
            // Without this binding the TabLayout has no tabs; it is hidden in that case.
            mTableLayout.setupWithViewPager(mViewPager);
        }
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 2 is the audio tab when all four tabs are present.
                if (tab.getPosition() == 2) {
                    AnalyticsReporter.reportButtonClick("search_result_page", "listening_album");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A value of 0 keeps the first page. Without the author tab each later page moves down
        // one, so tabId 3 (posts) selects page 2.
        if (mDefaultId > 0) {
            if (needShowAuthorTab) {
                mViewPager.setCurrentItem(mDefaultId);
            } else {
                mViewPager.setCurrentItem(mDefaultId - 1);
            }
        }
    }

    /**
     * Stores both values as arguments so configViews can read them when the views are built.
     */
    public static SearchResultContainerFragment newInstance(boolean needShowAuthorTab, int targetTabId) {

        SearchResultContainerFragment searchResultContainerFragment = new SearchResultContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowAuthorTab", needShowAuthorTab);
        bundle.putInt("tabId", targetTabId);
        searchResultContainerFragment.setArguments(bundle);
        return searchResultContainerFragment;
    }

    /**
     * Returns the pager index, which does not count the author page when it is left out.
     */
    public int getCurrTabIndex() {
        return mViewPager.getCurrentItem();
    }
}

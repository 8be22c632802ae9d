/*
 * Shows one user's book comments and comment replies as two swipeable pages under a top tab
 * indicator. The user id arrives in the intent and is read in configViews. configViews builds one
 * fragment per page, pairs each with its title ("书评" and "回复") by index, and links the indicator
 * to the pager.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.ui.fragment.ReaderBookCommentListFragment;
import com.ixneren.reader.ui.fragment.ReaderCommentReplyListFragment;
import com.ixneren.reader.ui.presenter.ReaderBookCommentPresenter;
import com.ixneren.reader.view.TopTabIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReaderAllCommentActivity extends BaseActivity{

    public static final String INTENT_ID = "userId";
    public long userId;

    /**
     * The id is stored under INTENT_ID, the same "userId" key configViews reads.
     */
    public static void startActivity(Context context, long userId) {
        context.startActivity(new Intent(context, ReaderAllCommentActivity.class).putExtra(INTENT_ID, userId));
    }



    @Bind(R.id.pageIndicator)
    public TopTabIndicator indicator;
    public FragmentPagerAdapter mAdapter;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    public List<String> mTitleList = new ArrayList<>();
    public List<Fragment> mViewList = new ArrayList<>();
    @Inject
    public ReaderBookCommentPresenter rankListPresenter;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void configViews() {
        // A missing extra gives 0, which is passed to both fragments unchanged.
        userId = getIntent().getLongExtra("userId", 0);
        mViewList.add(ReaderBookCommentListFragment.newInstance(userId));
        mViewList.add(ReaderCommentReplyListFragment.newInstance(userId));

        // The titles are added after the adapter is created but before it is attached, so
        // getPageTitle finds both entries once the pager and indicator start reading it.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {

                return mViewList.size();
            }
        };
        mTitleList.add("书评");
        mTitleList.add("回复");
        mViewPager.setAdapter(mAdapter);
        mViewPager.setAdapter(mAdapter);
        indicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initDatas() {

    }
    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reader_all_comment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reader_comment, menu);
        // The inflated reader_comment items are shown only if the base implementation returns
        // true.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rankListPresenter != null) {
            rankListPresenter.detachView();
        }
    }
}

/*
 * Shows member books as a ViewPager with one MemberBookFragment per category, with a tab title for
 * each. The categories come from BookRoomPresenter using the intent's chargeStatus. When they
 * arrive, the pager is built, the tab whose id equals the intent's classId is selected, and book
 * status, charge status and free-channel flag are passed to every page. Each page scroll state
 * change posts a MemberBookSearchEvent.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.TabLayoutUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.support.MemberBookSearchEvent;
import com.ixneren.reader.ui.contract.BookRoomContract;
import com.ixneren.reader.ui.fragment.MemberBookFragment;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MemberBookstoreActivity extends BaseActivity implements BookRoomContract.View {

    @Bind(R.id.recyclerView)
    public ViewPager mViewPager;
    @Bind(android.R.id.tabs)
    public TabLayout mTabs;
    @Inject
    public BookRoomPresenter bookRoomPresenter;

    @Bind(R.id.iv_back)
    public ImageView mIvBack;


    public CategoryList mCategoryList;
    public String mBookStatus;
    public String mChargeStatus;
    public int mClassId;
    public boolean mIsFreeChannel;

    /**
     * No extras are passed, so initDatas reads a null chargeStatus and bookStatus, classId -1 and
     * isFreeChannel false.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MemberBookstoreActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void configViews() {
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires on every scroll state change (dragging, settling, idle), so one swipe
                // posts several events.
                EventBus.getDefault().post(new MemberBookSearchEvent());
            }
        });
        // Throttled so rapid taps on the back icon do not call onBackPressed repeatedly.
        ClickThrottles.throttleClick(mIvBack, o -> {
            onBackPressed();
        });

    }


    @Override
    public void initDatas() {
        bookRoomPresenter.attachView(this);
        mChargeStatus = getIntent().getStringExtra("chargeStatus");
        mBookStatus = getIntent().getStringExtra("bookStatus");
        // Defaults to -1 when absent; unless a category has id -1, no tab is selected and the
        // pager stays on the first page.
        mClassId = getIntent().getIntExtra("classId", -1);
        mIsFreeChannel = getIntent().getBooleanExtra("isFreeChannel", false);
        bookRoomPresenter.getBookRoomList(mChargeStatus);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bookRoomPresenter.detachView();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_memberbookstore;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void showBookRoomList(CategoryList categoryList) {
        // A null or empty result leaves the pager without an adapter, so no tabs appear.
        if (categoryList == null || categoryList.data == null || categoryList.data.size() <= 0) {
            return;
        }
        mCategoryList = categoryList;
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return categoryList.data.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page gets its category, name and id, plus the status filters read in
                // initDatas.
                return MemberBookFragment.getInstance(mCategoryList.data.get(position), mCategoryList.data.get(position).name, mCategoryList.data.get(position).id, mBookStatus, mChargeStatus, mIsFreeChannel);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categoryList.data.get(position).name;
            }
        });
        mTabs.setupWithViewPager(mViewPager);

        // There is no break, so if several categories share classId, the last one is selected.
        for (int i = 0; i < mCategoryList.data.size(); i++) {
            if (mCategoryList.data.get(i).id == mClassId) {
                mViewPager.setCurrentItem(i);
            }
        }
        TabLayoutUtils.adjustTabLayoutSpacing(mTabs);
    }

    public static void start(Context context, String channelType, String bookStatus, String chargeStatus, int classId, boolean isAllCommon) {
        Intent starter = new Intent(context, MemberBookstoreActivity.class);
        starter.putExtra("type", channelType);
        starter.putExtra("bookStatus", bookStatus);
        starter.putExtra("classId", classId);
        starter.putExtra("chargeStatus", chargeStatus);
        starter.putExtra("isFreeChannel", isAllCommon);
        context.startActivity(starter);
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {

    }
}

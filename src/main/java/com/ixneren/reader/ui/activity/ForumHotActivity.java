/*
 * Shows a hot-list screen that holds either a hot-circles page or a hot-topics page, chosen by an
 * int extra under TYPE when it is launched through startActivity. initDatas reads that extra,
 * fills the sort labels and adds exactly one fragment. configViews then builds the tab, the pager
 * adapter over that fragment list and the sort selector, so initDatas must run before configViews.
 * Picking a sort option posts a HotTypeChooseEvent on the default EventBus carrying the current
 * tab index and a sort code, which subscribers use to reload.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.ui.fragment.HotForumFragment;
import com.ixneren.reader.ui.fragment.HotTopicFragment;
import com.ixneren.reader.view.ChildView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ForumHotActivity extends BaseActivity {


    /**
     * Values for the TYPE extra; any value other than TYPE_FORUM, including the -1 read when the
     * extra is missing, is treated as topics.
     */
    public final static int TYPE_FORUM = 0;     //热门圈子
    public final static int TYPE_TOPIC = 1;     //热门话题
    public final static String TYPE = "type";


    /**
     * Tab labels indexed by the same 0/1 scheme as TYPE_FORUM and TYPE_TOPIC.
     */
    public String[] titles = new String[]{"江湖", "话题"};
    @Bind(R.id.cv_sort_types)
    public ChildView mCvSortTypes;
    @Bind(android.R.id.tabs)
    public TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    public ViewPager mViewpager;

    /**
     * Sent in the sort event; it starts at 0 for circles and 1 for topics, then follows the
     * selected pager position.
     */
    public int mCurrentTabIndex;
    public int mType; // 应该显示热门圈子 还是热门话题
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    public ArrayList<String> mSortTypes = new ArrayList<>();

    @Override
    public void configViews() { //内容填充
        //给Tab添加Item
        if (mType == TYPE_FORUM) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
            tv_title.setText("热门圈子");
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
            tv_title.setText("热门话题");
        }

        //给Viewpager添加适配器（Fragment）
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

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
                // Every page gets the title of the active type, so the tabs that
                // setupWithViewPager builds from these titles match the tab added above.
                return titles[mType == TYPE_FORUM ? 0 : 1];
            }
        });
        //给ViewPager设置页面改变时的监听
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page so the next sort event carries it; page 0 restores the
                // circles title, and any other page gets the topics title.
                mCurrentTabIndex = position;
                if (mCurrentTabIndex == 0)
                    tv_title.setText("热门圈子");
                else
                    tv_title.setText("热门话题");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.setupWithViewPager(mViewpager);

        //筛选类型
        mCvSortTypes.setData(mSortTypes);
        // The selector reports the chosen index as valuePosition, which is mapped to a sort code:
        // the second label, "周排行榜" at index 1, gives 2, index 3 gives 0, and any unmatched index
        // keeps the default 1.
        mCvSortTypes.setOnSelectListener((position, valuePosition, value) -> {
            int sortType = 1;
            switch (valuePosition) {
                case 0:
                    sortType = 1;
                    break;
                case 1:
                    sortType = 2;
                    break;
                case 2:
                    sortType = 3;
                    break;
                case 3:
                    sortType = 0;
                    break;
            }
            //通知刷新
            EventBus.getDefault().post(new HotTypeChooseEvent(mCurrentTabIndex, sortType));
        });
    }

    @Override
    public void initDatas() {
        // With no extra, -1 comes back and the topic branch is taken, giving tab index 1 and
        // HotTopicFragment.
        mType = getIntent().getIntExtra(TYPE, -1);

        mCurrentTabIndex = (mType == TYPE_FORUM ? 0 : 1);
        // Three labels at indexes 0 to 2, which the listener maps to sort codes 1, 2 and 3.
        mSortTypes.add("日排行榜");
        mSortTypes.add("周排行榜");
        mSortTypes.add("月排行榜");

        if (mType == TYPE_FORUM)
            mFragments.add(HotForumFragment.instance()); //热门圈子
        else
            mFragments.add(HotTopicFragment.instance()); //热门话题

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_forumhot;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("热门");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Entry point; type should be TYPE_FORUM or TYPE_TOPIC.
     */
    public static void startActivity(Context ctx, int type) {
        Intent i = new Intent(ctx, ForumHotActivity.class);
        i.putExtra(TYPE, type);
        ctx.startActivity(i);
    }
}

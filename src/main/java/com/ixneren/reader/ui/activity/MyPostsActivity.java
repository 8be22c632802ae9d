/*
 * Hosts a four-tab pager of the user's own posts and comments, built from two MyPostsFragment and
 * two BookCommentListFragment instances. The starting tab comes from the "type" extra. A sort
 * selector appears only on the first tab, and picking a sort label posts a PostListTypeEvent on
 * the default EventBus. configViews reads mType, mSortTypes and mFragments, all of which initDatas
 * fills. When an EditPostSuccessEvent without thread info is delivered, the fragment on the
 * visible tab refreshes.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.EditPostSuccessEvent;
import com.ixneren.reader.support.PostListTypeEvent;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.MyPostsFragment;
import com.ixneren.reader.view.ChildView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPostsActivity extends BaseActivity {
    public static final String TYPE = "type";

    /**
     * type is the tab index to open, from 0 to 3, matching the order of mTitles and mFragments.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, MyPostsActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    public int mType;

    @Bind(R.id.tablayout) public TabLayout mTabs;
    @Bind(R.id.viewpager) public ViewPager mViewpager;
    @Bind(R.id.iv_back) public ImageView iv_back;
    @Bind(R.id.tv_title) public TextView tv_title;
    @Bind(R.id.tv_to_community) public TextView tv_to_community;
    @Bind(R.id.cv_sort_types) public ChildView cv_sort_types;

    /**
     * The index matches mTitles. The pager adapter reports four pages, so this list must hold four
     * fragments before the pager asks for any.
     */
    public ArrayList<BaseRVFragment> mFragments = new ArrayList<>();
    public String[] mTitles = new String[]{"帖子", "书评", "章评", "段评"};
    public List<String> mSortTypes = new ArrayList<>();

    /**
     * Labels for the sort selector. initDatas adds only ALL, BOOKLIST, VOTE and TOPIC to
     * mSortTypes.
     */
    public static final String ALL = "全部";
    public static final String BOOKLIST = "书单帖";
    public static final String VOTE = "投票帖";
    public static final String TOPIC = "话题帖";
    public static final String OTHER = "其它";
    public static final String REWARD = "悬赏帖";
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_posts;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {
        ClickThrottles.throttleClick(iv_back, o->onBackPressed());
        tv_title.setText("我发布的");
        // setupWithViewPager below rebuilds the tabs from getPageTitle, which returns these same
        // mTitles entries.
        mTabs.addTab(mTabs.newTab().setText(mTitles[0]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[1]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[2]));
        mTabs.addTab(mTabs.newTab().setText(mTitles[3]));
        // The pager hands back the fragments already stored in mFragments rather than creating
        // them on demand.
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the sort selector in step with the selected tab.
                switchVisible(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabs.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(mType);
        // A limit of 4 covers all three other pages, so switching tabs keeps every fragment alive.
        mViewpager.setOffscreenPageLimit(4);
        // Sets visibility for the starting tab directly, because setCurrentItem(0) on a pager
        // already at page 0 reports no page change.
        switchVisible(mType);
        ClickThrottles.throttleClick(tv_to_community, o->{
            // This screen closes before the community screen opens.
            finish();
            CommunityActivity.start(mContext);
        });
        cv_sort_types.setData(mSortTypes);
        cv_sort_types.setArrowResource(R.drawable.list_arrow_down_white);
        // Only the selected label is posted, for example "投票帖", for any subscriber to the event.
        cv_sort_types.setOnSelectListener((pos,key,val)->{
            EventBus.getDefault().post(new PostListTypeEvent(val));
        });
    }

    private void switchVisible(int position) {
        // Only the first tab, "帖子", shows the sort selector.
        cv_sort_types.setVisibility(position==0?View.VISIBLE:View.GONE);
    }

    @Override
    public void initDatas() {
        mType = getIntent().getIntExtra(TYPE, 0);
        mFragments.add(MyPostsFragment.instance(8));
        mFragments.add(MyPostsFragment.instance(1));
        mFragments.add(BookCommentListFragment.newInstance(new HashMap<String, String>(), 4));
        mFragments.add(BookCommentListFragment.newInstance(new HashMap<String, String>(), 3));
        
        mSortTypes.add(ALL);
        mSortTypes.add(BOOKLIST);
        mSortTypes.add(VOTE);
        mSortTypes.add(TOPIC);
    }
    
    @Subscribe
    public void editPostSuccess(EditPostSuccessEvent event) {
        // Only an event without threadInfo triggers a refresh, and only of the fragment on the
        // currently shown page.
        if (event.threadInfo == null) {
            mFragments.get(mViewpager.getCurrentItem()).onRefresh();
        }
    }
}

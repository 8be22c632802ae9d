/*
 * Shows one topic's header (name, follower and post counts, follow toggle) above a pager of posts,
 * loaded through the injected presenter by topic id or, when only a name was passed, by topic
 * name. initDatas reads the launch extras, configViews wires the listeners and starts the first
 * refresh, and the presenter answers through showTopicList, showAddAttentionResult, showError and
 * complete. When started by name, showTopicList adopts the server's topic id and only then builds
 * the pager, once. A create-post button slides down and back as the post list scrolls or the page
 * changes. Login and post-creation events from EventBus trigger a reload.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import app.util2.CacheRx;
import app.util2.DensityUtils;
import app.util2.StringUtil2;
import app.util2.MessageUtils;
import app.swipe.reveal.AppBarStateListener;
import app.ui.filter.FilterPopupWindow;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.AttentionPageRefreshEvent;
import com.ixneren.reader.support.CreatePostSuccessEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.ShowForumFilterEvent;
import com.ixneren.reader.ui.contract.TopicDetailContract;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.ixneren.reader.ui.fragment.TopicDetailFragment;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseFullScreenActivity implements TopicDetailContract.View {


    @Inject
    public TopicDetailPresenter mPresenter;
    @Bind(R.id.collapsing)
    public CollapsingToolbarLayout mCollapsing;
    @Bind(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.tv_topic_title)
    public TextView mTvTopicName;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.tv_member_count)
    public TextView mTvAttentionNumber;
    @Bind(R.id.tv_post_count)
    public TextView mTvTopicNumber;
    @Bind(R.id.tv_create_post)
    public View mTvCreatePost;
    @Bind(R.id.tv_attention_state)
    public ImageView mTvAttentionState;
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout mSwiperefreshlayout;
    @Bind(R.id.magic_indicator)
    public TabLayout mMagicIndicator;
    @Bind(R.id.spinner)
    public ImageView spinner;
    public static String TOPIC="topic";
    public static String TOPIC_ID="topic_id";

    public final String TAG = TopicDetailActivity.class.getSimpleName();

    public FilterPopupWindow popupWindow;
    public String mTopicName;

    /**
     * 100 means the follow state is not known yet: configAttentionState hides the button for it,
     * and the click handler sends nothing because only values below 2 are acted on.
     */
    public int mCurrentFollowState = 100;
    /**
     * Stays -1 when the activity was started by name, until showTopicList copies the id from the
     * first response.
     */
    public long mTopicId;
    public List<Integer> mCategoryIds;

    /**
     * fragments and tags run in parallel: tags.get(i) titles page i. initDatas adds the single tag
     * and configReplyLayout the single fragment, so both hold one entry once the pager exists.
     */
    public ArrayList<Fragment> fragments=new ArrayList<>();
    public ArrayList<String> tags=new ArrayList<>();

    /**
     * 创建帖子按钮动画
     */
    public ObjectAnimator mTranslationAnimator;

    /**
     * Positive dy hides the button and negative dy shows it. Events are dropped while an animation
     * runs or when the button is not at the start of the move. For example, dy = +8 with
     * translationY 0 calls startCreatePostAnimation(false), which moves it from 0 to 100dp;
     * further positive events then return early because translationY is no longer 0.
     */
    public ForumPostFragment.ScrollChangedCallBack mScrollChangedCallBack = dy -> {
        if (dy == 0 || (mTranslationAnimator != null && mTranslationAnimator.isRunning())) {
            return;
        }
        if (dy > 0) {
            if (mTvCreatePost.getTranslationY() != 0) {
                return;
            }
        } else {

            // Only a button sitting at the full 100dp offset, the end value of the hide animation,
            // is brought back; any other offset is left alone.
            if (mTvCreatePost.getTranslationY() != DensityUtils.dpToPx(getApplicationContext(), 100)) {
                return;
            }
        }
        startCreatePostAnimation(dy < 0);
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_topicdetail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public ImageView getSpinner() {
        return spinner;
    }

    @Override
    public void configViews() {
        isLightStatusBar = true;
        super.configViews();

        //滑动标题栏
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {

            // Expanded: pull-to-refresh on and no title. Collapsed: the topic name goes into
            // tv_title and the refresh switch is left as it was. Any state in between: refresh is
            // turned off. The collapsing layout's own title is cleared in every state.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.AppBarState state) {
                // The listener can fire while the bound view is null; nothing is changed then.
                if (mSwiperefreshlayout == null) {
                    return;
                }
                if (state == AppBarStateListener.AppBarState.EXPANDED) {
                    mSwiperefreshlayout.setEnabled(true);
                    mCollapsing.setTitle("");
                    tv_title.setText("");
                } else if (state == AppBarStateListener.AppBarState.COLLAPSED) {
                    mCollapsing.setTitle("");
                    tv_title.setText(mTopicName);
                } else {
                    tv_title.setText("");
                    mSwiperefreshlayout.setEnabled(false);
                    mCollapsing.setTitle("");
                }
            }
        });
        //添加帖子
        ClickThrottles.throttleClick(mTvCreatePost, o -> {
            // Passes mTopicName, which is the server's name once showTopicList has run.
            CreatePostActivity.start(mContext, -1l,2,5,null,mTopicName);
        });

        //关注和取关
        ClickThrottles.throttleClick(mTvAttentionState, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ImageHelper.runAfterLogin(mContext,()->{
                    // Only the loaded states 0 and 1 send a request, asking for the opposite
                    // state: 0 sends 1 and 1 sends 0. The dialog shown here is dismissed by
                    // showAddAttentionResult or showError.
                    if (mCurrentFollowState < 2) {
                        int follow = mCurrentFollowState == 0 ? 1 : 0;
                        mPresenter.addAttention(mTopicId, follow);
                        showDialog();
                    }
                    return;
                });

            }
        });

        ClickThrottles.throttleClick(spinner, new Consumer() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void accept(Object o) throws Exception {

                // The event carries this activity's hashCode as an identifier along with the
                // second argument.
                EventBus.getDefault().post(new ShowForumFilterEvent(TopicDetailActivity.this.hashCode(),0));
            }
        });
        mSwiperefreshlayout.setOnRefreshListener(() -> {
            refresh();
        });

        // Posted to the view's queue so the spinner is set after the view is laid out; the load
        // itself starts right away on the next line.
        mSwiperefreshlayout.post(() -> {
            mSwiperefreshlayout.setRefreshing(true);
        });
        refresh();
    }




    /**
     * Each launcher sets only one extra, so initDatas reads the other as its default: id -1 or
     * name null.
     */
    public static void startActivity(Context context, long topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String topicName) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC, topicName);
        context.startActivity(intent);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(TopicDetailActivity.this);
        mCategoryIds = new ArrayList<>();
        // The -1 default marks a launch by name; getTopicList branches on it.
        mTopicId = getIntent().getLongExtra(TOPIC_ID, -1);
        mTopicName = getIntent().getStringExtra(TOPIC);
        tags.add("全部帖子");
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_white_icon);
    }

    /**
     * Counts as visible only when the translation is exactly 0, so a button partway through an
     * animation is treated as hidden.
     */
    private boolean isCreatePostVisible() {
        if (mTvCreatePost != null && mTvCreatePost.getTranslationY() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Looks up by id when one is known, otherwise by name. After the first response mTopicId is
     * set, so later refreshes use the id.
     */
    private void getTopicList() {
        if (mTopicId != -1) {
            mPresenter.getTopicList(mTopicId);
        } else {
            mPresenter.getTopicList(mTopicName);
        }
    }

    /**
     * 创建帖子动画
     */
    private void startCreatePostAnimation(boolean isAppear) {
        // isAppear true animates translationY from 100dp to 0, false from 0 to 100dp, over 500 ms.
        // The animator is kept in the field so the scroll callback can check isRunning.
        mTranslationAnimator = ObjectAnimator.ofFloat(mTvCreatePost, "translationY", isAppear ? DensityUtils.dpToPx(getApplicationContext(), 100) : 0, isAppear ? 0 : DensityUtils.dpToPx(getApplicationContext(), 100));
        mTranslationAnimator.setDuration(500).start();
    }

    @Override
    public void showError(Exception ex) {
        // Any error stops the spinner and closes the dialog. When the message contains the
        // server's missing-topic-name text, a 2000 ms timer on the main thread then calls
        // onBackPressed; the subscription is registered with the presenter through addSubscrebe.
        mSwiperefreshlayout.setRefreshing(false);
        dismissDialog();
        if (ex.getMessage() != null && ex.getMessage().contains("不存在话题名称")){
            DisposableObserver disposable = CacheRx.subscribeWithCache(Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>(){
                @Override
                public void onNext(Long value) {
                    onBackPressed();
                }
            });
            mPresenter.addSubscrebe(disposable);
        }

    }

    @Override
    public void complete() {
        mSwiperefreshlayout.setRefreshing(false);
        hideDialog();
    }

    @Override
    public void showTopicList(TopicDetailResult topicDetailResult) {
        // A response without topicInfo leaves the header unchanged and the pager unbuilt.
        TopicDetailResult.TopicInfo groupInfo = topicDetailResult.data.topicInfo;
        if (groupInfo != null) {
            configGroupInfo(groupInfo);
            // Started by name: adopt the server id so the fragment gets a real id and later loads
            // go by id.
            if (mTopicId == -1) {
                mTopicId = topicDetailResult.data.topicInfo.id;
            }
            configReplyLayout(mTopicId);
        }
    }

    private void configGroupInfo(TopicDetailResult.TopicInfo groupInfo) {
        mTopicName = groupInfo.name;
        mTvTopicName.setText(mTopicName);
        mTvAttentionNumber.setText(StringUtil2.formatWanLong(groupInfo.followCount));
        mTvTopicNumber.setText(StringUtil2.formatWanLong(groupInfo.threadCount));
        mCurrentFollowState = groupInfo.isFollow;//0未关注；1已关注
        configAttentionState();
    }

    private void configAttentionState() {
        // 100 hides the button, 0 shows the add icon, and any other value shows the followed icon.
        if (mCurrentFollowState == 100) {
            mTvAttentionState.setVisibility(View.GONE);
        } else if (mCurrentFollowState == 0) {
            mTvAttentionState.setVisibility(View.VISIBLE);
            mTvAttentionState.setImageResource(R.drawable.ic_add_attention);
        } else {
            mTvAttentionState.setVisibility(View.VISIBLE);
            mTvAttentionState.setImageResource(R.drawable.ic_attentioned);
        }
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult resuleData) {
        // The server's status becomes the new state: 0 shows the unfollow message and any other
        // value the success message. The posted event tells its subscribers that topic follows
        // changed.
        mCurrentFollowState = resuleData.data.status;
        int follow = mCurrentFollowState;
        String tip = follow == 0 ? "已取消关注" : "关注成功";
        MessageUtils.showMessage(tip);
        configAttentionState();
        dismissDialog();
        EventBus.getDefault().post(new AttentionPageRefreshEvent("topic"));
    }

    private void configReplyLayout(long topicId) {
        // showTopicList runs on every refresh, so this guard builds the pager only on the first
        // successful response.
        if (fragments.size() == 0) {
            TopicDetailFragment fragment = TopicDetailFragment.instance(topicId, 2);
            fragment.setScrollChangedCallBack(mScrollChangedCallBack);
            fragments.add(fragment);
            // setupWithViewPager also tracks later adapter changes, so setting the adapter
            // afterwards still fills the tabs.
            mMagicIndicator.setupWithViewPager(mViewPager);
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
                @Override
                public CharSequence getPageTitle(int position) {
                    return tags.get(position);
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (!isCreatePostVisible()) {
                        startCreatePostAnimation(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginEndEvent loginEvent) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCreated(CreatePostSuccessEvent postEvent) {
        refresh();
    }

    /**
     * Reloads the header and, once the pager exists, tells the current page to reload its posts.
     * Before the first response only the header load runs. The cast holds because only
     * TopicDetailFragment instances are added.
     */
    private void refresh() {
        getTopicList();
        if (fragments.size() > 0) {
            int currentItem = mViewPager.getCurrentItem();
            TopicDetailFragment fragment = (TopicDetailFragment) fragments.get(currentItem);
            fragment.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}

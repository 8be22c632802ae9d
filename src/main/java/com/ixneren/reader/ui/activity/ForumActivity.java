/*
 * Shows one forum: a header with title, counts, cover, follow button and manager avatars, above a
 * tabbed pager of post lists. It also lets the user follow, post, change the cover and appoint
 * managers. initDatas reads the intent extras and builds the default tab titles. configViews wires
 * the clicks and sends the first ForumPresenter.getForumInfo request. The presenter answers
 * through the ForumContract.View methods, mainly showForumInfo, which fills the header and builds
 * the pager the first time. Fields such as mForumId, mTypeId, mCategoryId and mCurrentFollowState
 * are shared by click handlers, EventBus subscribers and these callbacks, and mNeedRefresh makes
 * onResume reload after a login or a new post.
 */
package com.ixneren.reader.ui.activity;

import androidx.fragment.app.FragmentPagerAdapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.NetworkUtils;
import app.util2.ImageHelper;
import app.util2.CountFormatter;
import app.util2.ClickThrottles;
import app.util2.ScreenUtils;
import app.util2.DensityUtils;
import app.util2.MessageUtils;
import app.util2.ImageLoader2;
import app.analytics.AnalyticsReporter;
import app.swipe.reveal.AppBarStateListener;
import c.h.b.H.dialog.AvatarPicker;
import app.ui.dialog.BottomSheetDialogs;
import app.ui.filter.FilterPopupWindow;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.model.UpdateForumCoverData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.GroupInfo;
import com.ixneren.reader.support.ChangeForumFilterValueEvent;
import com.ixneren.reader.support.CreatePostSuccessEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshBookShelfAttentionEvent;
import com.ixneren.reader.support.ShowForumFilterEvent;
import com.ixneren.reader.support.UploadUserAvatarEvent;
import com.ixneren.reader.ui.contract.ForumContract;
import com.ixneren.reader.ui.dialog.community.CreatPostDialog;
import com.ixneren.reader.ui.fragment.BookCommentListFragment;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.ixneren.reader.ui.presenter.ForumPresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yuyh.easyadapter.glide.GlideCircleWithStokeTransform;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumActivity extends BaseFullScreenActivity implements ForumContract.View {
    /**
     * Intent extra keys. The four-argument start writes the first three; TYPE_CATEGORY_ID is only
     * read in initDatas, where a missing value becomes 0.
     */
    public static final String FORUM_ID = "group";
    public static final String TYPE_ID = "typeId";
    public static final String TYPE_RESOURCE_ID = "resourceId";
    public static final String TYPE_CATEGORY_ID = "categoryId";
    @Bind(R.id.rg_option)
    public RadioGroup mRgGroup;
    @Bind(R.id.tv_forum_title)
    public TextView mTvForumTitle;
    @Bind(R.id.tv_member_count)
    public TextView mTvMemberCount;
    @Bind(R.id.tv_post_count)
    public TextView mTvPostCount;
    @Bind(R.id.iv_forum_cover)
    public ImageView mIvForumCover;
    @Bind(R.id.iv_forum_head_bg)
    public ImageView mIvBackground;
    @Bind(R.id.ll_moderator_member)
    public LinearLayout mLLModeratorMember;
    @Bind(R.id.ll_admin_member)
    public LinearLayout mLLAdminMember;
    @Bind(R.id.tv_admin_title)
    public TextView mTvAdminTitle;
    @Bind(R.id.tv_moderator_title)
    public TextView mTvModeratorTitle;
    @Bind(R.id.tv_create_post)
    public View mTvCreatePost;
    @Bind(R.id.iv_create_notice)
    public View mIvCreateNotice;
    @Bind(R.id.tv_attention_state)
    public RoundTextView mTvAttentionState;
    // 帖子展示
    @Bind(R.id.magic_indicator)
    public TabLayout mMagicIndicator;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing)
    public CollapsingToolbarLayout mCollapsing;
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout mSwiperefreshlayout;
    @Bind(R.id.main_content)
    public CoordinatorLayout mMainContent;
    @Bind(R.id.iv_book_cover)
    public ImageView mIvBookCover;
    @Bind(R.id.spinner)
    public ImageView spinner;
    @Inject
    public ForumPresenter mPresenter;
    /**
     * Placeholder title until showForumInfo replaces it. It is used for the collapsed toolbar
     * title, book detail and analytics.
     */
    public String mForumName = "江湖详情";
    /**
     * 100 marks a follow state that has not loaded yet, and configAttentionState hides the button
     * for it. 0 means not following, and the follow click only acts on values below 2.
     */
    public int mCurrentFollowState = 100;
    /**
     * Category id for each pager page, indexed like fragments. 0 stands for the unfiltered page
     * and for the fixed book-forum pages.
     */
    public List<Integer> mCategoryIds;
    public long mForumId;
    /**
     * A value of 1 selects the book-forum layout: three extra fixed pages, the sort radio group,
     * the book cover and four tab titles.
     */
    public int mTypeId;
    /**
     * -1 when the extra is absent. The book-cover click only skips the value 0.
     */
    public long mResourceId;
    public boolean mIsManager;
    public boolean mNeedRefresh = false;
    /**
     * Set by the cover long-press before the picker opens. onUploadUserAvatarEvent uploads this
     * path.
     */
    public File tempFile;
    public int mCategoryId;
    public FilterPopupWindow popupWindow;
    /**
     * fragments and tags are read by position in the pager adapter, so the title at index i must
     * belong to page i.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Holds the last create-button animator, so the scroll callback can skip while it runs and
     * onDestroy can cancel it.
     */
    public ObjectAnimator mTranslationAnimator;
    /**
     * The user's role id from showForumInfo. Long-press menus on avatars appear only when it
     * exceeds that member's statusX.
     */
    public int mMyManagerLevel;
    /**
     * Post types from the first forum load, handed to CreatPostDialog. They stay null until
     * configPostLayout runs.
     */
    public List<ForumData.DataBean.TypesBean> mTypes;
    /**
     * Drives the create-post button from list scrolls. A positive dy slides it away only when it
     * sits fully shown at 0. A negative dy slides it back only when it sits exactly at the 100dp
     * offset. A running animation is never restarted mid-way, so the button cannot stop between
     * the two positions.
     */
    public ForumPostFragment.ScrollChangedCallBack mScrollChangedCallBack = dy -> {
        // Zero scrolls carry no direction. A running animator is left to finish, so repeated
        // scroll events cannot stack animations.
        if (dy == 0 || (mTranslationAnimator != null && mTranslationAnimator.isRunning())) {
            return;
        }
        if (dy > 0) {
            if (mTvCreatePost.getTranslationY() != 0) {
                return;
            }
        } else {
            if (mTvCreatePost.getTranslationY() != DensityUtils.dp2px(getApplicationContext(), 100f)) {
                return;
            }
        }
        // Upward scrolls give negative dy and show the button. Example: dy -12 with the button at
        // 100dp animates it back to 0.
        startCreatePostAnimation(dy < 0);
    };

    /**
     * Opens with resourceId -1, the same value initDatas uses when the extra is missing.
     */
    public static void start(Context context, long forumId, int typeId) {
        start(context, forumId, typeId, -1L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginEndEvent event) {
        // The reload waits for the next onResume instead of running while this screen may be
        // hidden.
        mNeedRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCreated(CreatePostSuccessEvent event) {
        mNeedRefresh = true;
        // In a book forum, page 0 is the unfiltered list, so the new post can be seen there.
        if (mTypeId == 1) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadUserAvatarEvent(UploadUserAvatarEvent event) {
        // Only an event carrying this activity's hash code is handled, so other open forum screens
        // ignore it. It relies on tempFile having been set by the cover long-press.
        if (event.mHashCode == hashCode()) {
            showDialog();
            mPresenter.uploadImg(tempFile.getPath(), mForumId + "");
        }
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_forum;
    }

    @Override
    public void initDatas() {
        // The view is attached before any presenter call, so the answers from getForumInfo have a
        // target.
        mPresenter.attachView(this);
        mCategoryIds = new ArrayList<>();
        // 0 selects the unfiltered page. A non-zero id makes configPostLayout open on that type's
        // page.
        mCategoryId = getIntent().getIntExtra(TYPE_CATEGORY_ID, 0);
        mForumId = getIntent().getLongExtra(FORUM_ID, -1);
        mTypeId = getIntent().getIntExtra(TYPE_ID, -1);
        mResourceId = getIntent().getLongExtra(TYPE_RESOURCE_ID, -1);
        // Runs after mTypeId is read, because the tab titles depend on it.
        configTags();
    }

    private void startCreatePostAnimation(boolean show) {
        // show=true animates translationY from 100dp down to 0, and show=false goes from 0 to
        // 100dp. At density 3 that is 300px.
        mTranslationAnimator = ObjectAnimator.ofFloat(mTvCreatePost, "translationY", show ? DensityUtils.dp2px(getApplicationContext(), 100f) : 0f, !(show) ? DensityUtils.dp2px(getApplicationContext(), 100f) : 0f);
        mTranslationAnimator.setDuration(500);
        mTranslationAnimator.start();
    }

    @Override
    public void configViews() {
        Properties properties = new Properties();
        properties.setProperty("eventid", "N01");
        AnalyticsReporter.getInstance().trackKvEvent("impression", properties);
        // The title's params are ConstraintLayout params. Its top margin becomes status bar height
        // plus 46dp, for example 72 + 138 = 210px at density 3.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvForumTitle.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        layoutParams.topMargin = statusBarHeight + DensityUtils.dp2px(this, 46 * 1f);
        mTvForumTitle.setLayoutParams(layoutParams);
        isLightStatusBar = true;
        super.configViews();
        ClickThrottles.throttleClick(spinner, o -> {
            // Carries this activity's hash code and the current category, so a listener can tell
            // which forum screen asked for the filter.
            EventBus.getDefault().post(new ShowForumFilterEvent(hashCode(), mCategoryId));
        });
        RxView.longClicks(mIvForumCover).subscribe(o -> {
            // mIvCreateNotice is visible only for managers (see showForumInfo), so only they can
            // change the cover. The file name uses the current time in milliseconds.
            if (mIvCreateNotice.getVisibility() == View.VISIBLE) {
                tempFile = new File(AvatarPicker.getPictureDir(), System.currentTimeMillis() + ".jpg");
                AvatarPicker.showAvatarPicker(mContext, "更换图片", tempFile);
            }
        });
        RxView.clicks(mIvBookCover).subscribe(o -> {
            // 0 means no book is linked, so there is nothing to open.
            if (mResourceId == 0) {
                return;
            }
            // The shared static map is cleared and then filled with this book's data before the
            // detail screen starts.
            AnalyticsReporter.sharedMapFour.clear();
            AnalyticsReporter.sharedMapFour.put("BookID", mResourceId + "");
            AnalyticsReporter.sharedMapFour.put("BookName", mForumName);
            AnalyticsReporter.sharedMapFour.put("Source", "Book_Forum");
            BookDetailActivity.startActivity(this.mContext, mResourceId + "", mForumName, 0);
        });
        // 设置toolbar的显隐
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                // The listener can fire after the bound view is gone, so it stops early when that
                // happens.
                if (mSwiperefreshlayout == null)
                    return;
                // Pull-to-refresh is enabled only when the header is fully expanded. The forum
                // name shows in the toolbar only when it is collapsed.
                if (state == AppBarState.EXPANDED) {
                    mSwiperefreshlayout.setEnabled(true);
                    mCollapsing.setTitle("");
                    tv_title.setText("");
                } else if (state == AppBarState.COLLAPSED) {
                    // 折叠状态
                    mCollapsing.setTitle("");
                    tv_title.setText(mForumName);
                } else {
                    // While the header is between states, refresh is disabled so a vertical drag
                    // cannot trigger it.
                    tv_title.setText("");
                    mSwiperefreshlayout.setEnabled(false);
                    mCollapsing.setTitle("");
                }
            }
        });
        mSwiperefreshlayout.setOnRefreshListener(this::onRefresh);
        // Posted to the view's queue so the spinner is set once the view has been laid out; the
        // first forum load (onRefresh repeats it) goes out after it, so its answer ends the spinner.
        mSwiperefreshlayout.post(() -> {
            mSwiperefreshlayout.setRefreshing(true);
            mPresenter.getForumInfo(mForumId, mResourceId, mTypeId);
        });
        ClickThrottles.throttleClick(mTvCreatePost, o -> {
            // 判定下拉的状态
            if (mSwiperefreshlayout != null && mSwiperefreshlayout.isRefreshing()) {
                return;
            }
            CreatPostDialog.newInstance(mForumId, mTypes, mTypeId, mCategoryId, mResourceId).show(this.getSupportFragmentManager(), "CreatPostDialog");
        });
        ClickThrottles.throttleClick(mIvCreateNotice, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the editor with mode 2 for a notice post. The button is visible only for
                // managers.
                CreatePostActivity.start(mContext, mForumId, mTypeId, 2, "");
            }
        });
        // runAfterLogin runs the toggle only once the user is logged in. 0 becomes 1 (follow) and
        // 1 becomes 0 (unfollow).
        ClickThrottles.throttleClick(mTvAttentionState, o -> ImageHelper.runAfterLogin(mContext, () -> {
            // Values of 2 and above, including the 100 placeholder, leave the button without
            // effect.
            if (mCurrentFollowState < 2) {
                int state = mCurrentFollowState == 0 ? 1 : 0;
                mPresenter.addAttention(mForumId, state);
            }
        }));
    }

    private boolean isNotRefreshing() {
        // A missing layout counts as not refreshing, so onResume may still start a reload.
        return mSwiperefreshlayout == null || !mSwiperefreshlayout.isRefreshing();
    }

    private void onRefresh() {
        // When offline, the spinner is stopped at once and a message is shown, and no request is
        // sent.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mSwiperefreshlayout.setRefreshing(false);
            MessageUtils.showMessageInActivity(TAG, getResources().getString(R.string.network_unusable));
            mSwiperefreshlayout.requestFocus();
        } else {
            // Reloads the header and also refreshes the page that is visible now.
            mPresenter.getForumInfo(mForumId, mResourceId, mTypeId);
            // There are no pages before the first showForumInfo, so only the header is requested.
            if (fragments.size() > 0)
                ((BaseRVFragment) fragments.get(mViewPager.getCurrentItem())).onRefresh();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Fills one notice row from lists[index] and hides the row and its optional ad view when the
     * list is too short. Example: a list of size 1 with index 1 hides both.
     */
    private void setItem(TextView mTvNoticeState, TextView mTvNoticeTitle, List<Comment> lists, int index, View layoutNotice, View layoutAd) {
        if (lists.size() > index) {
            mTvNoticeTitle.setText(lists.get(index).title);
            layoutNotice.setVisibility(View.VISIBLE);
            if (layoutAd != null)
                layoutAd.setVisibility(View.VISIBLE);
            // isTop 1 gets the red pinned label. Every other value gets the blue notice label.
            if (lists.get(index).isTop == 1) {
                mTvNoticeState.setText("【置顶】");
                mTvNoticeState.setTextColor(getResources().getColor(R.color.text_color_red18));
            } else {
                mTvNoticeState.setText("【公告】");
                mTvNoticeState.setTextColor(getResources().getColor(R.color.text_color_topic_blue));
            }
            ClickThrottles.throttleClick(layoutNotice, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // Reads the list entry when the row is clicked, and opens that post in its
                    // group.
                    PostDetailActivity.startActivity(mContext, lists.get(index).id, lists.get(index).groupId);
                }
            });
        } else {
            layoutNotice.setVisibility(View.GONE);
            if (layoutAd != null)
                layoutAd.setVisibility(View.GONE);

        }

    }

    private void configBookInfo(List<Book> lists) {

    }

    private void configNoticeThreadLists(List<Comment> lists) {

    }

    private void configRelatedBooks(List<Book> lists) {

    }

    private void configGroupInfo(GroupInfo groupInfo) {
        // The title is cut to its first 51 characters. A 60-character title keeps 51, and shorter
        // ones are kept whole.
        mForumName = groupInfo.title.length() < 51 ? groupInfo.title : groupInfo.title.substring(0, 51);
        mCurrentFollowState = groupInfo.isFollow;
        configAttentionState();
    }

    private void configAttentionState() {
        // 100 hides the button, 0 shows the follow label, and any other value shows the followed
        // label.
        if (mCurrentFollowState == 100) {
            mTvAttentionState.setVisibility(View.GONE);
        } else if (mCurrentFollowState == 0) {
            mTvAttentionState.setVisibility(View.VISIBLE);
            mTvAttentionState.setText("+关注");
        } else {
            mTvAttentionState.setVisibility(View.VISIBLE);
            mTvAttentionState.setText("已关注");
        }
    }

    private void configTags() {
        // Cleared first so repeated calls do not add duplicates. For typeId 1, the four titles
        // match page 0 plus the three fixed pages from SpecailHandlingBookForumFragment.
        tags.clear();
        if (mTypeId == 1) {
            tags.add("全部帖");
            tags.add("精选帖");
            tags.add("作家帖");
            tags.add("段章评");
        } else {
            tags.add("全部");
        }
    }

    private void configPostLayout(ForumData forumData, long groupId) {
        // The pages are built only once, when fragments is empty. Later loads leave the pager and
        // its pages as they are.
        if (fragments.size() == 0) {
            // Page 0 is the unfiltered list, so its category is 0.
            mCategoryIds.add(0);
            ForumPostFragment fragment = ForumPostFragment.instance(groupId, 0, 0, null, forumData.data.groupInfo.typeId);
            fragment.setScrollChangedCallBack(mScrollChangedCallBack);
            fragments.add(fragment);
            // For a book forum this adds three fixed pages here, so type pages start at index 4.
            // Otherwise they start at index 1.
            SpecailHandlingBookForumFragment(forumData, groupId);
            int currentPosition = 0;
            if (forumData != null) {
                final List<ForumData.DataBean.TypesBean> types = forumData.data.types;
                mTypes = types;
                if (types != null) {
                    final int size = types.size();
                    for (int i = 0; i < size; i++) {
                        final ForumData.DataBean.TypesBean typesBean = types.get(i);
                        ForumPostFragment fm = ForumPostFragment.instance(groupId, 0, typesBean.id, null, forumData.data.groupInfo.typeId);
                        fm.setScrollChangedCallBack(mScrollChangedCallBack);
                        fragments.add(fm);
                        // mCategoryIds gets one entry per page, the fixed book pages included.
                        // onPageSelected reads it by page position.
                        mCategoryIds.add(typesBean.id);
                        tags.add(typesBean.title);
                        if (typesBean.id == mCategoryId) {
                            // The page just added, after the unfiltered page and any fixed book
                            // pages. Example: types[1] of a typeId 1 forum opens on page 5.
                            currentPosition = fragments.size() - 1;
                        }
                    }
                    // With n types a non-book forum has n + 1 pages, so a limit of n keeps all of
                    // them alive. Book forums keep four pages on each side.
                    if (mTypeId == 1)
                        mViewPager.setOffscreenPageLimit(4);
                    else
                        mViewPager.setOffscreenPageLimit(types.size());
                }
            }
            // setupWithViewPager listens for adapter changes, so the tabs are built from
            // getPageTitle once the adapter below is set.
            mMagicIndicator.setupWithViewPager(mViewPager);
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                    // The bound check keeps mCategoryId as it was if a position has no entry.
                    if (position < mCategoryIds.size())
                        mCategoryId = mCategoryIds.get(position);
                    // Switching pages always brings back a hidden create button, because the new
                    // page has not been scrolled yet.
                    if (!isCreatePostVisible()) {
                        startCreatePostAnimation(true);
                    }
                    // In a book forum the sort radio group shows only on page 0. Page 3, the
                    // BookCommentListFragment, hides the create button.
                    if (mTypeId == 1) {
                        if (position == 0) {
                            mRgGroup.setVisibility(View.VISIBLE);
                        } else {
                            mRgGroup.setVisibility(View.GONE);
                        }
                        if (position == 3) {
                            mTvCreatePost.setVisibility(View.GONE);
                        } else {
                            mTvCreatePost.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Position 0 is already current, so the pager only moves when a type page matched
            // mCategoryId.
            if (currentPosition > 0)
                mViewPager.setCurrentItem(currentPosition);
        }
    }

    private boolean isCreatePostVisible() {
        return mTvCreatePost != null && mTvCreatePost.getTranslationY() == 0;
    }

    /**
     * For typeId 1 it adds pages 1 to 3: two ForumPostFragment lists with second arguments 1 and
     * 6, and a book comment list for this group. It also hides the filter spinner.
     */
    private void SpecailHandlingBookForumFragment(ForumData forumData, long groupId) {
        if (mTypeId == 1) {
            mRgGroup.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            ForumPostFragment fm = ForumPostFragment.instance(groupId, 1, 0, null, forumData.data.groupInfo.typeId);
            fm.setScrollChangedCallBack(mScrollChangedCallBack);
            fragments.add(fm);

            ForumPostFragment fmFour = ForumPostFragment.instance(groupId, 6, 0, null, forumData.data.groupInfo.typeId);
            fmFour.setScrollChangedCallBack(mScrollChangedCallBack);
            fragments.add(fmFour);

            HashMap<String, String> maps = new HashMap<>();
            maps.put("groupId", groupId + "");
            BookCommentListFragment fm_two = BookCommentListFragment.newInstance(maps, 2);
            fragments.add(fm_two);
            // One category 0 per fixed page keeps mCategoryIds aligned with fragments.
            for (int i = 0; i < 3; i++)
                mCategoryIds.add(0);

            mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(RadioGroup group, final int checkedId) {
                    //获取被选中的RadioButton
                    switch (checkedId) {
                        case R.id.tv_comprehensive:
                            // 综合
                            EventBus.getDefault().post(new ChangeForumFilterValueEvent(mContext.hashCode(), mCategoryId, "order,score"));
                            break;
                        case R.id.tv_newest:
                            EventBus.getDefault().post(new ChangeForumFilterValueEvent(mContext.hashCode(), mCategoryId, "default,none"));
                            break;
                    }
                   // Passes the check change to the Sensors auto-tracking helper.
                   SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                }
            });
        }
    }

    @Override
    public void onUploadImgSuccess(UpdateForumCoverData updateForumCoverData) {
        // The server returns the updated group, and its coverImg replaces the cover on screen.
        setCover(updateForumCoverData.data);
    }

    private void setCover(GroupInfo info) {
        // Book forums show only the book cover and the background view. Other forums load the same
        // image into both the round cover and the background.
        if (mTypeId == 1) {
            mIvForumCover.setVisibility(View.GONE);
            mIvBookCover.setVisibility(View.VISIBLE);
        } else {
            mIvForumCover.setVisibility(View.VISIBLE);
            mIvBookCover.setVisibility(View.GONE);
        }
        if (mTypeId == 1) {
            ImageLoader2.loadImage(mContext, info.coverImg, R.drawable.default_cover, mIvBookCover, 4);
            mIvBackground.setVisibility(View.VISIBLE);
        } else {
            mIvBackground.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(info.coverImg).placeholder(R.drawable.ic_forum_default).into(mIvForumCover);
            Glide.with(mContext).load(info.coverImg).placeholder(R.drawable.ic_forum_default).into(mIvBackground);
        }
    }

    private void setManager(ForumData forumData) {
        // Each load rebuilds the moderator row from scratch with removeAllViews, so refreshes do
        // not duplicate avatars. An empty or missing list shows the "no moderator" text instead.
        if (forumData.data.manageUser != null && forumData.data.manageUser.moderator != null && forumData.data.manageUser.moderator.size() > 0) {
            mLLModeratorMember.removeAllViews();
            mTvModeratorTitle.setText("版主：");
            for (ForumData.DataBean.ManageUserBean.ModeratorBean item : forumData.data.manageUser.moderator) {
                ImageView imageView = new ImageView(mContext);
                // Each avatar is a 22dp square with a 6dp right gap, drawn as a circle with a gray
                // stroke.
                int width = DensityUtils.dp2px(mContext, 22f);
                int right = DensityUtils.dp2px(mContext, 6f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.setMargins(0, 0, right, 0);
                imageView.setLayoutParams(layoutParams);
                if (item.info != null) {
                    Glide.with(mContext).load(item.info.avatarUrl).placeholder(R.drawable.profile_avatar_boy).centerCrop().transform(new GlideCircleWithStokeTransform(mContext, 1, mContext.getResources().getColor(R.color.gray_stoke))).into(imageView);
                } else {
                    Glide.with(mContext).load(R.drawable.profile_avatar_boy).centerCrop().transform(new GlideCircleWithStokeTransform(mContext, 1, mContext.getResources().getColor(R.color.gray_stoke))).into(imageView);
                }
                ClickThrottles.throttleClick(imageView, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UserPageActivity.startActivity(mContext, item.userId);
                    }
                });
                RxView.longClicks(imageView).subscribe(o -> {
                    // 版主
                    if (mMyManagerLevel > item.statusX && mIvCreateNotice.getVisibility() != View.GONE) {
                        if (mForumId == 0) return;
                        List<String> items = new ArrayList<>();
                        items.add("取消任命为版主");
                        // The promote option is added only for levels above 4, so item index 1
                        // exists only then.
                        if (mMyManagerLevel > 4) {
                            items.add("任命为管理员");
                        }
                        new BottomSheetDialogs.BottomSheetListBuilder(mContext).setItems(items.toArray(new String[]{})).setOnItemClickListener(i -> {
                            switch (i) {
                                case 0:
                                    // -1 removes this member's role, and 4 in the next case
                                    // appoints them to it. appointSuccess treats any type above 0
                                    // as an appointment.
                                    mPresenter.appoint(-1, item.userId, mForumId, mTypeId);
                                    break;
                                case 1:
                                    mPresenter.appoint(4, item.userId, mForumId, mTypeId);
                                    break;
                            }
                        }).show();
                    }
                });
                mLLModeratorMember.addView(imageView);
            }
        } else {
            mLLModeratorMember.removeAllViews();
            mTvModeratorTitle.setText("版主：暂无版主");
        }
    }

    private void setModerator(ForumData forumData) {
        if (forumData.data.userRole != null) {
            // Roles 1 and 3 or higher make the user a manager. Role 2, for example, does not. This
            // has to be set before showForumInfo checks mIsManager.
            mMyManagerLevel = forumData.data.userRole.id;
            if (mMyManagerLevel == 1 || mMyManagerLevel >= 3) {
                mIsManager = true;
            } else {
                mIsManager = false;
            }
        } else {
            mIsManager = false;
        }
        if (forumData.data.manageUser != null && forumData.data.manageUser.master != null && forumData.data.manageUser.master.size() > 0) {
            // The admin row is rebuilt the same way as the moderator row in setManager.
            mLLAdminMember.removeAllViews();
            mTvAdminTitle.setText("管理员：");
            for (ForumData.DataBean.ManageUserBean.ModeratorBean item : forumData.data.manageUser.master) {
                ImageView imageView = new ImageView(mContext);
                int width = DensityUtils.dp2px(mContext, 22f);
                int right = DensityUtils.dp2px(mContext, 6f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.setMargins(0, 0, right, 0);
                imageView.setLayoutParams(layoutParams);
                if (item.info != null) {
                    Glide.with(mContext).load(item.info.avatarUrl).placeholder(R.drawable.profile_avatar_boy).centerCrop().transform(new GlideCircleWithStokeTransform(mContext, 1, mContext.getResources().getColor(R.color.gray_stoke))).into(imageView);
                } else {
                    Glide.with(mContext).load(R.drawable.profile_avatar_boy).centerCrop().transform(new GlideCircleWithStokeTransform(mContext, 1, mContext.getResources().getColor(R.color.gray_stoke))).into(imageView);
                }
                ClickThrottles.throttleClick(imageView, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UserPageActivity.startActivity(mContext, item.userId);
                    }
                });
                RxView.longClicks(imageView).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 管理员
                        if (item.statusX != 3 && mMyManagerLevel > item.statusX && mIvCreateNotice.getVisibility() != View.GONE) {
                            if (mForumId == 0) return;
                            new BottomSheetDialogs.BottomSheetListBuilder(mContext).setItems(new String[]{"取消任命为管理员",}).setOnItemClickListener(i -> {
                                // The list has one item, so any pick cancels this member's role.
                                mPresenter.appoint(-1, item.userId, mForumId, mTypeId);
                            }).show();
                        }
                    }
                });
                mLLAdminMember.addView(imageView);
            }
        } else {
            mLLAdminMember.removeAllViews();
            mTvAdminTitle.setText("管理员：暂无管理员");
        }
    }


    @Override
    public void showForumInfo(ForumData forumData) {
        // A response without data changes nothing, and mNeedRefresh stays set.
        if (forumData.data == null) return;
        mNeedRefresh = false;
        final GroupInfo groupInfo = forumData.data.groupInfo;
        if (groupInfo != null) {
            // Values from the server replace the intent extras, so every later request and page
            // uses them.
            mForumId = groupInfo.id;
            mForumName = groupInfo.title;
            mTypeId = groupInfo.typeId;
            mResourceId = groupInfo.resourceId;
            mCurrentFollowState = groupInfo.isFollow;
            // Counts are shortened by CountFormatter before display.
            mTvMemberCount.setText(CountFormatter.formatCount(groupInfo.followCount) + "");
            mTvPostCount.setText(CountFormatter.formatCount(groupInfo.threadCount) + "");
            mTvForumTitle.setText(groupInfo.title);
            // Tags are rebuilt after mTypeId is updated, so they follow the server's forum type.
            configTags();
            // This sets mForumName again, now cut to 51 characters for the toolbar and book
            // detail.
            configGroupInfo(groupInfo);
            setCover(groupInfo);
            setManager(forumData);
            setModerator(forumData);
            // setModerator must run first, because it sets mIsManager from the user's role.
            if (mIsManager) {
                // 显示发公告按钮
                mIvCreateNotice.setVisibility(View.VISIBLE);
            } else {
                mIvCreateNotice.setVisibility(View.GONE);
            }
            configPostLayout(forumData, mForumId);
            // Reports a browse event with the forum id and name. A JSON error is only printed.
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("groupId", mForumId);
                jsonObj.put("groupName", mForumName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsReporter.getInstance().trackJsonEvent("browse", jsonObj);
        }
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult addAttentionResult) {
        // The server's status decides the message: 0 means the follow was removed, and any other
        // value means the follow succeeded.
        mCurrentFollowState = addAttentionResult.data.status;
        MessageUtils.showMessage(mCurrentFollowState == 0 ? "已取消关注" : "关注成功");
        configAttentionState();
        // Tells other screens that follow states changed, so they can reload.
        EventBus.getDefault().post(new RefreshBookShelfAttentionEvent());
    }

    @Override
    public void showError(Exception e) {
        // Closes any upload dialog and stops the spinner. The layout can be null here, so it is
        // checked.
        hideDialog();
        if (mSwiperefreshlayout != null)
            mSwiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        hideDialog();
        mSwiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_white_icon);
    }

    @Override
    public void appointSuccess(int type) {
        // Reloads the forum so the avatar rows show the new roles. A positive type was an
        // appointment, and -1 was a removal.
        onRefresh();
        if (type > 0) {
            MessageUtils.showMessage("任命成功");
        } else {
            MessageUtils.showMessage("取消任命成功");
        }
    }

    public static void start(Context context, long forumId, int typeId, long resourceId) {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra(FORUM_ID, forumId);
        intent.putExtra(TYPE_ID, typeId);
        intent.putExtra(TYPE_RESOURCE_ID, resourceId);
        context.startActivity(intent);
    }

    public ImageView getSpinner() {
        return spinner;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is started here because onRefresh does not start it. The isNotRefreshing
        // check avoids sending a second request while one is already running.
        if (mNeedRefresh && isNotRefreshing()) {
            mSwiperefreshlayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaches the view so later presenter answers do not reach a destroyed screen. A
            // running button animation is cancelled.
            mPresenter.detachView();
        }
        if (mTranslationAnimator != null && mTranslationAnimator.isRunning()) {
            mTranslationAnimator.cancel();
        }
    }
}

/*
 * Shows a bottom sheet for rewarding a book. It holds a ViewPager with a gift page, a
 * recommend-ticket page and, when showDreamTab is set, a dream-helper page, and ties it to a
 * TabLayout. Once laid out, it asks the injected presenter for the latest reward records.
 * showLastRewardList hands those records to each child page and keeps them in mData. A rolling log
 * in mLLLog then shows the selected tab's records one at a time: mLogRunnable re-posts itself
 * every 3 seconds and drops the oldest row once the measured row capacity is passed. Changing tabs
 * clears and restarts the log, and detaching the log view cancels the pending step.
 */
package com.ixneren.reader.ui.dialog.reward;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.util2.UserSession;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.base.GiftLog;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.google.android.material.tabs.TabLayout;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RewardBookDialog extends FixBottomSheetDialogFragment implements RewardContract.View{

    /**
     * Injected in the constructor, which also attaches this dialog as the presenter's view;
     * onDestroyView detaches it again.
     */
    @Inject
    public RewardPresenter mPresenter;
    public String bookId;

    /**
     * Runs for every instance, including ones the fragment manager recreates through this no-arg
     * constructor, so the presenter is injected and attached before any view callback.
     */
    public RewardBookDialog() {
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
    }

    /**
     * Opens on the gift tab with the dream-helper tab hidden.
     */
    public static RewardBookDialog newInstance(String bookId) {
        return newInstance(bookId,0,false);
    }

    /**
     *
     * @param bookId 书籍的id
     * @param defaultItem  默认选中那一项  0代表礼物 1代表推荐票
     */
    public static RewardBookDialog newInstance(String bookId,int defaultItem,boolean showDreamTab) {
        // Values travel in the arguments bundle, which onViewCreated reads back under the same
        // keys; showDreamTab adds the third tab, which defaultItem 2 selects.
        RewardBookDialog  mDialog = new RewardBookDialog();
        Bundle arguments = new Bundle();
        arguments.putString("bookId",bookId);
        arguments.putInt("defaultItem",defaultItem);
        arguments.putBoolean("showDreamTab",showDreamTab);
        mDialog.setArguments(arguments);
        return mDialog;
    }

    /**
     * Container for the rolling log rows; tapping it closes the whole sheet.
     */
    public ViewGroup mLLLog;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward_book,null);
        mLLLog = view.findViewById(R.id.ll_log);
        ClickThrottles.throttleClick(mLLLog, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach in the constructor, so presenter results stop reaching a dialog
        // whose views are gone.
        if(mPresenter!=null){
            mPresenter.detachView();
        }
    }

    /**
     * Serves only as the fallback when the arguments lack the key; newInstance always stores it.
     */
    public boolean showDreamTab = true;
    /**
     * Tab to open on: 0 gifts, 1 recommend tickets, 2 dream helper; also the starting value of
     * mCurrentIndex.
     */
    public int defaultItemId;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bookId = getArguments().getString("bookId");
        this.defaultItemId =  getArguments().getInt("defaultItem",0);
        this.showDreamTab = getArguments().getBoolean("showDreamTab",showDreamTab);
        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        // Titles line up with the fragments added below, since both drop the third entry under the
        // same showDreamTab test; that keeps getCount and getItem in step.
        String[] values = new String[]{"送礼物","推荐票","助力圆梦"};
        if(!showDreamTab){
            values = new String[]{"送礼物","推荐票"};
        }
        // Asked once the sheet is laid out: by then the pager has added its pages and the log has
        // its height, so showLastRewardList reaches every page and sizes the log.
        mLLLog.post(() -> mPresenter.getLastRewardList(this.bookId));
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(RewardBookFragment.newInstance(this.bookId));
        fragments.add(RecommendTicksFragment.newInstance(this.bookId));
        if(showDreamTab){
            fragments.add(DreamHelperFragment.newInstance(this.bookId));
        }
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // Keeps every page alive, so none is destroyed while swiping and each one stays among the
        // child fragments that showLastRewardList walks.
        viewPager.setOffscreenPageLimit(fragments.size());
        final String[] tabs = values;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()){

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });

        // Cancels the queued log step when the log view leaves the window, so the runnable stops
        // posting against a detached view.
        mLLLog.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removeHandler();
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // Selected before the page listener is added, so onPageSelected does not fire for it; that
        // is why mCurrentIndex is set by hand.
        viewPager.setCurrentItem(this.defaultItemId);
        this.mCurrentIndex = this.defaultItemId;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs wipes the old rows and the queued step, then restarts from the
                // first record of the new tab's list; a tab with no records leaves the log empty.
                mCurrentIndex = position;
                mLLLog.removeAllViews();
                mLLLog.getHandler().removeCallbacks(mLogRunnable);
                initLogListWithIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * The null checks cover a view that was never created and one no longer attached, for which
     * getHandler returns null.
     */
    public void removeHandler() {
        if(mLLLog == null || mLLLog.getHandler() == null){
            return;
        }
        mLLLog.getHandler().removeCallbacks(mLogRunnable);
    }
    /**
     * None of the other contract callbacks does anything here; of the presenter's results, only
     * showLastRewardList acts.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void showPriceLadder(PriceLadderData data) {

    }

    @Override
    public void showThirdPayView(OrderInfoResult result) {

    }

    @Override
    public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData data) {

    }

    /**
     * Dispatches to each child page by its concrete type, then caches the data and starts the log
     * for the tab shown now.
     */
    @Override
    public void showLastRewardList(LastRewardListData data) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if(fragmentManager!=null){
            List<Fragment> fragments = fragmentManager.getFragments();
            if(fragments!=null){
                for (Fragment fragment : fragments) {
                    if(fragment instanceof  RewardBookFragment){
                        ((RewardBookFragment) fragment).showLastRewardList(data);
                    }else  if(fragment instanceof RecommendTicksFragment){
                        ((RecommendTicksFragment) fragment).showLastRewardList(data);
                    }else if (fragment instanceof DreamHelperFragment) {
                        ((DreamHelperFragment) fragment).showLastRewardList(data);
                    }
                }
            }

        }
        this.mData = data;
        initLogListWithIndex();
    }

    /**
     * Starts the log only when the current tab's list is present and non-empty: index 0 uses
     * giftLog, 1 uses recommendLog and 2 uses dreamInfo.dreamPointLog. Missing data, or any other
     * index, does nothing.
     */
    private void initLogListWithIndex() {
        if (mCurrentIndex == 0) {
            if (mData != null && mData.data != null && mData.data.giftLog != null
                    && mData.data.giftLog.size() > 0) {
                initLogList();
            }
        } else if (mCurrentIndex == 1) {
            if (mData != null && mData.data != null && mData.data.recommendLog != null
                    && mData.data.recommendLog.size() > 0) {
                initLogList();
            }
        } else if (mCurrentIndex == 2) {
            if (mData != null && mData.data != null && mData.data.dreamInfo!=null &&mData.data.dreamInfo.dreamPointLog != null
                    && mData.data.dreamInfo.dreamPointLog.size() > 0) {
                initLogList();
            }
        }
    }

    // 送物礼log
    public int mCurrentLogSize, mCurrentIndex, mCurrentLogIndex = 0, mMaxLogCount = 3;
    /**
     * Latest result from the presenter, kept so a tab switch can restart the log without a new
     * request.
     */
    public LastRewardListData mData;

    /**
     * One step of the log: it appends record mCurrentLogIndex of the current tab, trims the oldest
     * row, advances the index and re-posts itself after 3 seconds. Each list plays through once.
     * With 5 records, the step after the fifth returns at the first check and posts nothing.
     */
    public final Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            if ((mCurrentLogSize - 1) < mCurrentLogIndex)
                return;

            if (mData == null) {
                return;
            }

            // Rows need a context to inflate, so the chain ends once the fragment has none.
            if (getContext() == null)
                return;

            if (mCurrentIndex == 0) {
                GiftLog giftLog = mData.data.giftLog.get(mCurrentLogIndex);
                initLogItem(giftLog);
            } else if (mCurrentIndex == 1) {
                LastRewardListData.RecommendLog recommendLog = mData.data.recommendLog.get(mCurrentLogIndex);
                initLogItem(recommendLog);
            } else if (mCurrentIndex == 2) {
                LastRewardListData.DreamLog dreamLog = mData.data.dreamInfo.dreamPointLog.get(mCurrentLogIndex);
                initLogItem(dreamLog);
            }

            // The new row is already added, so trimming here leaves at most mMaxLogCount rows:
            // with a limit of 3, the fourth row pushes out the first.
            if (mLLLog.getChildCount() > mMaxLogCount) {
                mLLLog.removeViewAt(0);
            }

            mCurrentLogIndex++;

            if(mLLLog!=null){
                mLLLog.getHandler().postDelayed(mLogRunnable, 3000);
            }
        }
    };


    /**
     * Takes the list size for the current tab, works out how many rows fit, resets to the first
     * record and schedules the first step, so the first row appears after 3 seconds rather than at
     * once.
     */
    private void initLogList() {
        int size = mCurrentIndex == 0 ? mData.data.giftLog.size() : 0;
        if (mCurrentIndex == 1) {
            size = mData.data.recommendLog.size();
        } else if (mCurrentIndex == 2) {
            size = mData.data.dreamInfo.dreamPointLog.size();
        }
        mCurrentLogSize = size;

        View view = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        // A template row is measured at the full screen width and a practically unbounded height
        // ((1 << 30) - 1 is the largest size a MeasureSpec holds) to get its natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

        int margintop = DensityUtils.dpToPx(getContext(), 10.0F);

        int loghigt = view.getMeasuredHeight(); // item 高度
        int logparenthigt = mLLLog.getMeasuredHeight();//parent高度

        // Counts how many rows fit below a 10dp top margin, rounded down: a 400px log, a 30px
        // margin and 120px rows give (400 - 30) / 120 = 3.
        mMaxLogCount = (logparenthigt - margintop) / loghigt;

        mCurrentLogIndex = 0;

        if(mLLLog!=null && mLLLog.getHandler()!=null){
            mLLLog.getHandler().postDelayed(mLogRunnable, 3000);
        }
    }

    /**
     * Gift rows use the mine layout when the giver is the signed-in user. For other givers, a gift
     * of 10000 K coins or more gets a wider title inset and the big background, and a smaller gift
     * gets the normal one.
     */
    @SuppressLint("SetTextI18n")
    private void initLogItem(GiftLog log) {

        int isLoginUserMark = 0;
        View view;
        if (log.userId == UserSession.getInstance().getUserId()) {
            isLoginUserMark = 1;
            view = View.inflate(getContext(), R.layout.item_reward_dialog_log_mine, null);
        } else {
            isLoginUserMark = 0;
            view = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        }

        ImageView mIV = view.findViewById(R.id.iv_icon);
        TextView mTITLE = view.findViewById(R.id.tv_title);
        TextView mCONTENT = view.findViewById(R.id.tv_content);

        if (isLoginUserMark == 0) {
            // 送出10000K币以上的样式
            if (log.consumeKb >= 10000) {
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mTITLE.getLayoutParams();
                mLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 38.0F);
                mTITLE.setLayoutParams(mLayoutParams);
                mCONTENT.setBackgroundResource(R.drawable.bg_reward_log_big); // 10000 以上的背景
            } else {
                mCONTENT.setBackgroundResource(R.drawable.bg_reward_log_normal); // 10000 以内的背景
            }
        }

        // For userId 0 the title is blanked and the record's tips become the content. Otherwise
        // the content combines amount, cost and product name: amount 2, cost 100 and name Rose
        // give 送出了2个100K币的“Rose”.
        if (log.userId == 0) {
            mTITLE.setText("");
            mCONTENT.setText(log.tips);
        } else {
            mTITLE.setText(""+log.nickName);
            mCONTENT.setText("送出了"+log.productAmount+"个"+log.consumeKb+"K币的“"+log.productName+"”");
        }

        // The avatar is cropped to a circle, with the default avatar shown while it loads.
        Glide.with(getContext()).load(log.avatarUrl)
                .placeholder(R.drawable.profile_default_avatar)
                .transform(new GlideCircleTransform(getContext())).into(mIV);
        mLLLog.addView(view);
    }

    /**
     * Recommend-ticket rows follow the same layout choice and userId 0 rule; their content shows
     * the ticket count.
     */
    private void initLogItem(LastRewardListData.RecommendLog log) {

        View view;
        if (log.userId == UserSession.getInstance().getUserId()) {
            view = View.inflate(getContext(), R.layout.item_reward_dialog_log_mine, null);
        } else {
            view = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        }

        ImageView mIV = view.findViewById(R.id.iv_icon);
        TextView mTITLE = view.findViewById(R.id.tv_title);
        TextView mCONTENT = view.findViewById(R.id.tv_content);

        if (log.userId == 0) {
            mTITLE.setText("");
            mCONTENT.setText(log.tips);
        } else {
            mTITLE.setText(""+log.nickname);
            mCONTENT.setText("为作品投推荐票x"+log.count);
        }

        Glide.with(getContext()).load(log.avatarUrl)
                .placeholder(R.drawable.profile_default_avatar)
                .transform(new GlideCircleTransform(getContext())).into(mIV);
        mLLLog.addView(view);
    }

    /**
     * Dream-helper rows follow the same pattern; their content shows the total K coins given.
     */
    private void initLogItem(LastRewardListData.DreamLog log) {

        View view;
        if (log.userId == UserSession.getInstance().getUserId()) {
            view = View.inflate(getContext(), R.layout.item_reward_dialog_log_mine, null);
        } else {
            view = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        }

        ImageView mIV = view.findViewById(R.id.iv_icon);
        TextView mTITLE = view.findViewById(R.id.tv_title);
        TextView mCONTENT = view.findViewById(R.id.tv_content);

        if (log.userId == 0) {
            mTITLE.setText("");
            mCONTENT.setText(log.tips);
        } else {
            mTITLE.setText(""+log.nickname);
            mCONTENT.setText("助力了"+log.consumeTotalKb+"K币的梦想拼图");
        }

        Glide.with(getContext()).load(log.avatarUrl)
                .placeholder(R.drawable.profile_default_avatar)
                .transform(new GlideCircleTransform(getContext())).into(mIV);
        mLLLog.addView(view);
    }

}

/*
 * Shows a book's fan ranking, plus the viewing user's own fan score, rank and level title. The
 * presenter returns one page of fans and one level result. On the first page the top three fans
 * fill the slots of a header holder, and the rest go into a paged list that is merged with a diff
 * callback. mFansHolder exists only after the adapter binds the header. Both presenter callbacks
 * write into it, so the header must be bound before their replies are handled. Paging uses the
 * base class's start field together with pageSize.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util2.ClickThrottles;
import app.util2.ListDataUtils;
import app.util2.ImageLoader2;
import app.util2.AppHelper;
import app.util2.UserSession;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HonorFansLevelResult;
import com.ixneren.reader.model.HonorFansResult;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.HonorFansAdapter;
import com.ixneren.reader.ui.contract.HonorFansContract;
import com.ixneren.reader.ui.presenter.HonorFansPresenter;

import java.util.List;

public class HonorFansFragment extends BaseRVFragment<HonorFansPresenter, HonorFansResult.DataBean> implements HonorFansContract.View {

    /**
     * The last top-three entry that setTop3FansInfo filled in.
     */
    public HonorFansResult.DataBean fans;
    /**
     * The page size sent with every fans request; setUserVisibleHint also divides by it to pick
     * the page to load.
     */
    public final int pageSize = 20;
    public String bookId = "0";
    /**
     * Created in the header's onBindView and replaced on each rebind; it stays null until the
     * header is bound.
     */
    public Top3FansInfoHolder mFansHolder;
    /**
     * Maps fan levels 0 to 19 to their badge drawables; it is built in initDatas.
     */
    public SparseIntArray levelMap;

    public static HonorFansFragment newInstance(String bookId) {
        HonorFansFragment fansHonorFragment = new HonorFansFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        fansHonorFragment.setArguments(args);
        return fansHonorFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_honor_fans;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void configViews() {
        initAdapter(HonorFansAdapter.class, true, true);
        // The header holds the viewer's own fan info and the top-three podium, which are filled
        // later by the two presenter callbacks.
        mAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(mContext).inflate(R.layout.layout_honor_fans_header, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                // A new holder is created each time the header binds, so any views set earlier
                // through the old holder must be filled again by the next reply.
                mFansHolder = new Top3FansInfoHolder(headerView);
                if (UserSession.getInstance().isLoggedIn()) {
                    mFansHolder.mTvUserName.setText(UserSession.getInstance().getNickname());
                    ImageLoader2.displayImage(mContext, UserSession.getInstance().getAvatarUrl(), R.drawable.profile_default_avatar, mFansHolder.mIvUserAvatar);
                } else {
                    // When logged out, only the placeholder name is set; the avatar keeps its
                    // layout image.
                    mFansHolder.mTvUserName.setText("未登录");
                }
                // The main reward button and the three empty-slot prompts all lead to the same
                // reward dialog, with throttled clicks.
                ClickThrottles.throttleClick(mFansHolder.mTvReward, o -> startReward());
                ClickThrottles.throttleClick(mFansHolder.mTvReawrd1, o -> startReward());
                ClickThrottles.throttleClick(mFansHolder.mTvReawrd2, o -> startReward());
                ClickThrottles.throttleClick(mFansHolder.mTvReawrd3, o -> startReward());

            }
        });
        // The initial load goes through onRefresh, so the first page and the level request are
        // sent together.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // The base refresh runs first, so the fans request uses the start value that it leaves
        // behind.
        super.onRefresh();
        mPresenter.getFansHonor(bookId, start, pageSize);
        mPresenter.getFansHonorLevel(bookId);
    }

    @Override
    public void initDatas() {
        // Reads the id that newInstance stored under "bookId".
        bookId = getArguments().getString("bookId");
        levelMap = new SparseIntArray();
        levelMap.put(0, R.drawable.fans_level_0);
        levelMap.put(1, R.drawable.fans_level_1);
        levelMap.put(2, R.drawable.fans_level_2);
        levelMap.put(3, R.drawable.fans_level_3);
        levelMap.put(4, R.drawable.fans_level_4);
        levelMap.put(5, R.drawable.fans_level_5);
        levelMap.put(6, R.drawable.fans_level_6);
        levelMap.put(7, R.drawable.fans_level_7);
        levelMap.put(8, R.drawable.fans_level_8);
        levelMap.put(9, R.drawable.fans_level_9);
        levelMap.put(10, R.drawable.fans_level_10);
        levelMap.put(11, R.drawable.fans_level_11);
        levelMap.put(12, R.drawable.fans_level_12);
        levelMap.put(13, R.drawable.fans_level_13);
        levelMap.put(14, R.drawable.fans_level_14);
        levelMap.put(15, R.drawable.fans_level_15);
        levelMap.put(16, R.drawable.fans_level_16);
        levelMap.put(17, R.drawable.fans_level_17);
        levelMap.put(18, R.drawable.fans_level_18);
        levelMap.put(19, R.drawable.fans_level_19);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void showFansHonor(HonorFansResult honorFansResult) {
        // A null reply is ignored; stopping the spinner is left to complete.
        if (honorFansResult == null) return;
        // Only the first page with data feeds the podium. With 5 items, setTop3FansInfo gets all
        // 5, and the list receives subList(3, 5), which is items 3 and 4. With 3 or fewer items,
        // null is passed on, so the list gets nothing.
        if (start == 1 && honorFansResult.data != null && honorFansResult.data.size() > 0) {
            setTop3FansInfo(honorFansResult.data);
            if (honorFansResult.data.size() <= 3) {
                honorFansResult.data = null;
            } else {
                honorFansResult.data = honorFansResult.data.subList(3, honorFansResult.data.size());
            }
        }
        // Entries with the same userId count as the same row, and a changed score counts as
        // changed content.
        addData(honorFansResult.data, new ListDataUtils.DiffCallback<HonorFansResult.DataBean>() {
            @Override
            public boolean isItemSame(HonorFansResult.DataBean oldItem, HonorFansResult.DataBean newItem) {
                return oldItem.userId == newItem.userId;
            }

            @Override
            public boolean isContentSame(HonorFansResult.DataBean oldItem, HonorFansResult.DataBean newItem) {
                return oldItem.score == newItem.score;
            }
        });

    }

    @Override
    public void showFansHonorLevel(HonorFansLevelResult honorFansLevelResult) {
        if (honorFansLevelResult != null) {
            // The raw ranking is written first, and then 0 is replaced by "无" and anything above
            // 100 by "100+". For example, rank 57 shows "57" and rank 150 shows "100+". The "" +
            // concatenation makes the rank a string, matching the string arguments used in the
            // other branches.
            mFansHolder.fansInfoTv.setText(Html.fromHtml(String.format(this.getString(R.string.honor_fans_info)
                    , honorFansLevelResult.data.score, "" + honorFansLevelResult.data.fansRanking)));
            int rank = honorFansLevelResult.data.fansRanking;
            if (rank == 0) {
                mFansHolder.fansInfoTv.setText(Html.fromHtml(String.format(this.getString(R.string.honor_fans_info)
                        , honorFansLevelResult.data.score, "无")));
            } else if (rank > 100) {
                mFansHolder.fansInfoTv.setText(Html.fromHtml(String.format(this.getString(R.string.honor_fans_info)
                        , honorFansLevelResult.data.score, "100+")));
            }

            // The level title appears only when a level exists and has a non-empty name.
            if (honorFansLevelResult.data.level != null && !TextUtils.isEmpty(honorFansLevelResult.data.level.getName())) {
                mFansHolder.tvFansLevelTitle.setVisibility(View.VISIBLE);
                mFansHolder.tvFansLevelTitle.setText(honorFansLevelResult.data.level.getName());
            } else {
                mFansHolder.tvFansLevelTitle.setVisibility(View.GONE);
            }

        } else {
            // With no level result, the score shows 0 and the rank "100+", and both level title
            // views are hidden.
            mFansHolder.fansInfoTv.setText(Html.fromHtml(String.format(this.getString(R.string.honor_fans_info)
                    , 0, "100+")));
            mFansHolder.honorFansLevelTitle.setVisibility(View.GONE);
            mFansHolder.tvFansLevelTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void complete() {
        // Unlike the book page, there is no second swipe layout to stop here.
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
        }
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getFansHonor(bookId, start, pageSize);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible with an empty list, it refetches both parts. count /
        // pageSize + 1 is 0 / 20 + 1 = 1 here, so this always asks for the first page.
        if (isVisibleToUser) {
            //可见
            if (mAdapter != null && mAdapter.getCount() <= 0) {
                mPresenter.getFansHonor(bookId, (mAdapter.getCount() / pageSize) + 1, pageSize);
                mPresenter.getFansHonorLevel(bookId);
            }

        }
    }

    //粉丝打赏跳转
    @OnClick(R.id.tv_higher_rank)
    public void startReward() {
        // Opens the reward dialog for this book. It is reached through the header's four reward
        // views and through the @OnClick binding.
        AppHelper.showRewardDialog(activity, bookId);
    }

    /**
     * Called only from showFansHonor, with a non-empty first page and a bound mFansHolder. Each of
     * the three slots either shows a fan's level name, score, name and avatar, with the avatar
     * opening that user's page, or shows the "nobody" text and a reward prompt when the page is
     * too short.
     */
    private void setTop3FansInfo(List<HonorFansResult.DataBean> datas) {
        if (datas.size() > 0) {
            fans = datas.get(0);
            // Reads level.getName() without a null check, so every top-three entry needs a level.
            mFansHolder.mTvFansLevelName1.setText(fans.level.getName());
            // The score is shown in red, followed by a fixed label.
            mFansHolder.mTvUserFansCount1.setText(Html.fromHtml("<font color='#f14c36' size='24'>" + fans.score + "</font>" + "粉丝值"));
            mFansHolder.mTvUserName1.setText(fans.userName);
            ImageLoader2.loadImage(mContext, fans.headImgUrl, R.drawable.profile_default_avatar, mFansHolder.mIvUserAvatar1, 1);
            mFansHolder.mTvReawrd1.setVisibility(View.GONE);
            mFansHolder.mTvNoBody1.setVisibility(View.GONE);
            mFansHolder.mTvFansLevelName1.setVisibility(View.VISIBLE);
            mFansHolder.mTvUserName1.setVisibility(View.VISIBLE);
            mFansHolder.mTvUserFansCount1.setVisibility(View.VISIBLE);

            // The lambda reads datas at click time. datas is the list passed in, which the
            // caller's later reassignment of data does not change.
            ClickThrottles.throttleClick(mFansHolder.mIvUserAvatar1, o -> UserPageActivity.startActivity(mContext, datas.get(0).userId));
        } else {
            mFansHolder.mTvReawrd1.setVisibility(View.VISIBLE);
            mFansHolder.mTvNoBody1.setVisibility(View.VISIBLE);
            mFansHolder.mTvFansLevelName1.setVisibility(View.GONE);
            mFansHolder.mTvUserName1.setVisibility(View.GONE);
            mFansHolder.mTvUserFansCount1.setVisibility(View.GONE);
        }

        if (datas.size() > 1) {
            fans = datas.get(1);
            mFansHolder.mTvReawrd2.setVisibility(View.GONE);
            mFansHolder.mTvNoBody2.setVisibility(View.GONE);
            mFansHolder.mTvFansLevelName2.setVisibility(View.VISIBLE);
            mFansHolder.mTvUserName2.setVisibility(View.VISIBLE);
            mFansHolder.mTvUserFansCount2.setVisibility(View.VISIBLE);
            mFansHolder.mTvFansLevelName2.setText(fans.level.getName());
            mFansHolder.mTvUserFansCount2.setText(Html.fromHtml("<font color='#f14c36' size='24'>" + fans.score + "</font>" + "粉丝值"));
            mFansHolder.mTvUserName2.setText(fans.userName);
            ImageLoader2.loadImage(mContext, fans.headImgUrl, R.drawable.profile_default_avatar, mFansHolder.mIvUserAvatar2, 1);
            ClickThrottles.throttleClick(mFansHolder.mIvUserAvatar2, o -> UserPageActivity.startActivity(mContext, datas.get(1).userId));
        } else {
            mFansHolder.mTvReawrd2.setVisibility(View.VISIBLE);
            mFansHolder.mTvNoBody2.setVisibility(View.VISIBLE);
            mFansHolder.mTvFansLevelName2.setVisibility(View.GONE);
            mFansHolder.mTvUserName2.setVisibility(View.GONE);
            mFansHolder.mTvUserFansCount2.setVisibility(View.GONE);
        }

        if (datas.size() > 2) {
            fans = datas.get(2);
            mFansHolder.mTvReawrd3.setVisibility(View.GONE);
            mFansHolder.mTvNoBody3.setVisibility(View.GONE);
            mFansHolder.mTvFansLevelName3.setVisibility(View.VISIBLE);
            mFansHolder.mTvUserName3.setVisibility(View.VISIBLE);
            mFansHolder.mTvUserFansCount3.setVisibility(View.VISIBLE);
            mFansHolder.mTvFansLevelName3.setText(fans.level.getName());
            mFansHolder.mTvUserFansCount3.setText(Html.fromHtml("<font color='#f14c36' size='24'>" + fans.score + "</font>" + "粉丝值"));
            mFansHolder.mTvUserName3.setText(fans.userName);
            ImageLoader2.loadImage(mContext, fans.headImgUrl, R.drawable.profile_default_avatar, mFansHolder.mIvUserAvatar3, 1);
            ClickThrottles.throttleClick(mFansHolder.mIvUserAvatar3, o -> UserPageActivity.startActivity(mContext, datas.get(2).userId));
        } else {
            mFansHolder.mTvReawrd3.setVisibility(View.VISIBLE);
            mFansHolder.mTvNoBody3.setVisibility(View.VISIBLE);
            mFansHolder.mTvFansLevelName3.setVisibility(View.GONE);
            mFansHolder.mTvUserName3.setVisibility(View.GONE);
            mFansHolder.mTvUserFansCount3.setVisibility(View.GONE);
        }

        // Fewer than 4 entries leaves the list below empty, so the empty illustration and text are
        // shown; otherwise they are hidden and the adapter is redrawn.
        if (datas.size() < 4) {
            mFansHolder.mIvEmpty.setVisibility(View.VISIBLE);
            mFansHolder.mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mFansHolder.mIvEmpty.setVisibility(View.GONE);
            mFansHolder.mTvEmpty.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Holds the header's views. The constructor binds every annotated field from the inflated
     * header, so all these ids must exist in the header layout.
     */
    public static class Top3FansInfoHolder {
        @Bind(R.id.tv_user_name)
        public TextView mTvUserName;
        @Bind(R.id.tv_higher_rank)
        public TextView mTvReward;
        @Bind(R.id.iv_cat_1)
        public ImageView mIvCat1;
        @Bind(R.id.iv_cat_3)
        public ImageView mIvCat3;
        @Bind(R.id.iv_empty)
        public ImageView mIvEmpty;
        @Bind(R.id.tv_empty)
        public TextView mTvEmpty;
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvUserAvatar;
        /**
         * The on-rank prompt for slot 1, shown only when the slot is empty; its click opens the
         * reward dialog.
         */
        @Bind(R.id.tv_on_rank1)
        public TextView mTvReawrd1;
        @Bind(R.id.tv_nobody1)
        public TextView mTvNoBody1;
        @Bind(R.id.tv_fans_level_name_1)
        public TextView mTvFansLevelName1;
        @Bind(R.id.tv_user_name_1)
        public TextView mTvUserName1;
        @Bind(R.id.tv_user_fans_count_1)
        public TextView mTvUserFansCount1;
        @Bind(R.id.iv_user_avatar_1)
        public ImageView mIvUserAvatar1;
        @Bind(R.id.tv_on_rank2)
        public TextView mTvReawrd2;
        @Bind(R.id.tv_nobody2)
        public TextView mTvNoBody2;
        @Bind(R.id.tv_fans_level_name_2)
        public TextView mTvFansLevelName2;
        @Bind(R.id.tv_user_name2)
        public TextView mTvUserName2;
        @Bind(R.id.tv_user_fans_count_2)
        public TextView mTvUserFansCount2;
        @Bind(R.id.iv_user_avatar_2)
        public ImageView mIvUserAvatar2;
        @Bind(R.id.tv_on_rank3)
        public TextView mTvReawrd3;
        @Bind(R.id.tv_nobody3)
        public TextView mTvNoBody3;
        @Bind(R.id.tv_fans_level_name_3)
        public TextView mTvFansLevelName3;
        @Bind(R.id.tv_user_name_3)
        public TextView mTvUserName3;
        @Bind(R.id.tv_user_fans_count_3)
        public TextView mTvUserFansCount3;
        @Bind(R.id.iv_user_avatar_3)
        public ImageView mIvUserAvatar3;

        /**
         * The viewing user's score and rank line, written by showFansHonorLevel.
         */
        @Bind(R.id.fans_info_tv)
        public TextView fansInfoTv;
        /**
         * Hidden only when the level result is null.
         */
        @Bind(R.id.honor_fans_level_title)
        public ImageView honorFansLevelTitle;
        @Bind(R.id.tv_user_honor_name)
        public TextView tvFansLevelTitle;

        public Top3FansInfoHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * Shows how many recommend tickets the user holds and lets them spend some of them on one book.
 * initDatas reads the book id and asks the presenter for the ticket count.
 * showUserRecommendTicksCount then stores that count in size, enables only the options the user
 * can afford, selects the first option and wires the use button. The radio listener keeps count
 * equal to the chosen amount, and the use button posts bookId and count. On success,
 * onUseRecommendTicks closes the enclosing reward dialog and broadcasts refresh events;
 * showLastRewardList separately fills the weekly rank and help texts.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.RecommendTicksCountData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.support.RefreshAvatarEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.contract.RecommendTicksContract;
import com.ixneren.reader.ui.presenter.RecommendTicksPresenter;
import com.ixneren.reader.view.MyRadioGroup;
import com.belsara.gluepudding.util.StringUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RecommendTicksFragment extends BaseFragment implements RecommendTicksContract.View {

    @Bind(R.id.radioGroup) public MyRadioGroup radioGroup;
    @Bind(R.id.tv_help) public View tv_help;
    @Bind(R.id.tv_week_rank) public TextView tv_week_rank;
    @Bind(R.id.tv_week_count) public TextView tv_week_count;

    @Bind(R.id.tv_ticks_number) public TextView tv_ticks_number;

    @Bind(R.id.tv_use) public TextView tv_use;

    @Bind(R.id.ll_empty) public View ll_empty;
    @Bind(R.id.tv_recommend_help) public TextView tv_recommend_help;
    @Bind(R.id.tv_recommend_tip) public TextView tv_recommend_tip;
    @Bind(R.id.id_recommend_count_title) public TextView tvRecommendCountTitle;
    @Bind(R.id.id_recommend_rank_title) public TextView tvRecommendRankTitle;
    @Bind(R.id.ll_recommend_rank) public View mLlRecommendTicketTitle;
    /**
     * Target opened by the rank header; it is filled from showLastRewardList data.
     */
    public String mTarget;
    public String bookId;
    /**
     * Number of tickets to spend, set by the radio listener and sent by the use button; it stays 0
     * until an option is checked.
     */
    public int count;
    /**
     * Tickets the user holds, from the last count response; the first radio option spends all of
     * them.
     */
    public int size;
    /**
     * Stores bookId in the arguments so initDatas can read it back after the fragment is
     * recreated.
     */
    public static RecommendTicksFragment newInstance(String bookId) {
        RecommendTicksFragment fragment = new RecommendTicksFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject public RecommendTicksPresenter mPresenter;

    @Override public void attachView() {
        mPresenter.attachView(this);
    }

    @Override public void complete() {
        hideDialog();
    }

    @Override public void configViews() {
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_recommend1:
                        // The first option copies size at the moment it is checked, so it means
                        // "all tickets held", not a fixed amount.
                        count = size;
                        break;
                    case R.id.tv_recommend2:
                        count = 1;
                        break;
                    case R.id.tv_recommend3:
                        count = 2;
                        break;
                    case R.id.tv_recommend4:
                        count = 3;
                        break;
                    case R.id.tv_recommend5:
                        count = 4;
                        break;
                    case R.id.tv_recommend6:
                        count = 5;
                        break;
                    case R.id.tv_recommend7:
                        count = 10;
                        break;
                    case R.id.tv_recommend8:
                        count = 20;
                        break;
                }
            }
        });
        ClickThrottles.throttleClick(mLlRecommendTicketTitle, o -> TypeParse.parseTarget(mContext, mTarget));
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_recomment_ticks;
    }

    /**
     * Arguments come from newInstance, so the fragment must be created through it or
     * getArguments() is null.
     */
    @Override public void initDatas() {
        bookId = getArguments().getString("bookId");
        mPresenter.getUserRecommendTicksCount();
    }

    /**
     * The presenter is detached before the view goes away, so later responses are not delivered to
     * unbound views.
     */
    @Override public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Closes the parent RewardBookDialog only when this fragment is hosted inside one, then posts
     * avatar and user-info refresh events so other screens reload.
     */
    @Override public void onUseRecommendTicks(BaseBean data) {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof RewardBookDialog) {
            ((RewardBookDialog) fragment).dismiss();
        }
        EventBus.getDefault().post(new RefreshAvatarEvent(1));
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        MessageUtils.showMessage("投票成功");
    }

    @Override public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Only the progress dialog opened by the use button is hidden; no message is shown for the
     * failure.
     */
    @Override public void showError(Exception e) {
        hideDialog();
    }

    @Override public void showLastRewardList(LastRewardListData data) {
        // When the server sends no rank, the label falls back to "100+".
        tv_week_count.setText("" + data.data.recommendCount);
        String recommendRank = data.data.recommendRank;
        if (recommendRank != null) {
            tv_week_rank.setText(recommendRank);
        } else {
            tv_week_rank.setText("100+");
        }

        mTarget = data.data.recommendTarget;
        // Empty titles from the server leave the layout's default titles in place.
        if (!TextUtils.isEmpty(data.data.recommendCountTitle)) {
            tvRecommendCountTitle.setText(data.data.recommendCountTitle);
        }
        if (!TextUtils.isEmpty(data.data.recommendRankTitle)) {
            tvRecommendRankTitle.setText(data.data.recommendRankTitle);
        }

        // With tickets in hand the help link is shown and the tip hidden; with none, the tip text
        // is shown instead. Either switch happens only when its text is present, otherwise the
        // layout's visibility stays as it was.
        if (data.data.recommendTicketCount > 0 ) {
            if (data.data.recommendTicketHelp != null) {
                tv_recommend_help.setText(data.data.recommendTicketHelp.title);
                ClickThrottles.throttleClick(tv_recommend_help, o -> TypeParse.parseTarget(mContext, data.data.recommendTicketHelp.target));
                tv_recommend_help.setVisibility(View.VISIBLE);
                tv_recommend_tip.setVisibility(View.GONE);
            }
        } else {
            String recommendTicketTips =  data.data.recommendTicketTips;
            if (recommendTicketTips != null) {
                tv_recommend_tip.setText(recommendTicketTips);
                tv_recommend_tip.setVisibility(View.VISIBLE);
                tv_recommend_help.setVisibility(View.GONE);
            }
        }
        // The help page opens the server's recommendHelpUrl when it is non-empty and passes
        // StringUtil.isUrl; otherwise it opens the built-in default address.
        ClickThrottles.throttleClick(tv_help, o ->{
            String recommendHelpUrl = "http://h5.novel-site.example/app/help/index.html";
            if (data.data != null && !TextUtils.isEmpty(data.data.recommendHelpUrl) && StringUtil.isUrl(data.data.recommendHelpUrl)) {
                recommendHelpUrl = data.data.recommendHelpUrl;
            }
            WebViewActivity.startActivity(mContext, recommendHelpUrl);
        });
    }

    /**
     * Price ladder, third-party payment and video-ad results have no use on this screen, so these
     * contract callbacks do nothing.
     */
    @Override public void showPriceLadder(PriceLadderData data) {
    }

    @Override public void showThirdPayView(OrderInfoResult result) {
    }

    @Override public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData result) {
    }

    /**
     * Minimum tickets needed to enable each option, in order tv_recommend1..8. The first entry is
     * 1 because the "all" option needs at least one ticket.
     */
    public int[] counts = {1, 1, 2, 3, 4, 5, 10, 20};

    @Override public void showUserRecommendTicksCount(RecommendTicksCountData data) {
        tv_ticks_number.setText(data.data.count + "张");
        size = data.data.count;
        // With no tickets, the options are hidden, the empty view is shown, and the use button is
        // greyed and disabled.
        if (size == 0) {
            radioGroup.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            tv_use.setBackgroundColor(Color.parseColor("#DDDDDD"));
            tv_use.setEnabled(false);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            tv_use.setBackgroundColor(getResources().getColor(R.color.main));
            tv_use.setEnabled(true);
        }
        String packageName = getActivity().getPackageName();
        // Option views are found by the names tv_recommend1..8. With size 3, counts 1, 1, 2 and 3
        // fit, so options 1 to 4 are enabled and options 5 to 8 are disabled.
        for (int i = 0; i < 8; i++) {
            Resources resources = getResources();
            int resId = resources.getIdentifier("tv_recommend" + (i + 1), "id", packageName);
            if (counts[i] <= size) {
                radioGroup.findViewById(resId).setEnabled(true);
            } else {
                radioGroup.findViewById(resId).setEnabled(false);
            }
        }
        // Checking the first option fires the listener, which sets count to size, so the default
        // spends every ticket.
        if (size > 0) {
            radioGroup.check(R.id.tv_recommend1);
        }
        // The throttled click is registered again each time a count arrives. It shows a progress
        // dialog that complete or showError later hides.
        ClickThrottles.throttleClick(tv_use, o -> {
            showDialog();
            mPresenter.postUseRecommendTicks(bookId, count);
        });
    }
}

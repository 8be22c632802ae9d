/*
 * A bottom-sheet style page where the user picks a gift price tier for one book, chooses how to
 * pay, and places an order through the injected presenter, or watches a rewarded video for tiers
 * flagged for it. initDatas requests the price ladder and the remaining video count.
 * showPriceLadder then builds pages of price buttons in a ViewPager. Picking a tier fills the
 * payment spinner, stores the product fields and posts ChangeRewardTypeEvent, which this fragment
 * receives to switch between the normal and video layouts. An order result arrives in
 * showThirdPayView, which pays from the balance or hands off to UnitPay; video-ad events may
 * trigger the order later, deferred to onResume when the page is not resumed.
 */
package com.ixneren.reader.ui.dialog.reward;

import androidx.viewpager.widget.PagerAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;
import app.util2.RewardVideoHelper;
import app.util2.WeakHandler;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.ChangeRewardTypeEvent;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.elsatia.pay.UnitPay;
import com.belsara.gluepudding.ad.event.ADCloseEvent;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * View side of RewardContract; the presenter calls back into showPriceLadder,
 * showUserGiftCanLookVedioADCount, showThirdPayView, showError and complete.
 */
public class RewardBookFragment extends BaseFragment  implements RewardContract.View {
    @Bind(R.id.spinner)
    public Spinner spinner;
    public PaySpinnerAdapter mPaySpinnerAdapter;
    @Bind(R.id.rl_price_nomal)
    public View rl_price_nomal;
    @Bind(R.id.rl_price_vedio)
    public View rl_price_vedio;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public ArrayList<View> views;
    @Bind(R.id.tv_reward)
    public TextView tv_reward;
    @Bind(R.id.tv_reward_by_vedio_ad)
    public TextView tv_reward_by_vedio_ad;
    @Bind(R.id.tv_reward_broadcast)
    public TextView tv_reward_broadcast;
    /**
     * Set from the spinner position; 999 takes the balance branch in showThirdPayView, and any
     * other value is handed to UnitPay.
     */
    public int mPayType = 999; //支付
    /**
     * Defaults to 2 and is replaced by any positive result of MainActivity.isSpecialChannel; it is
     * the pay type for spinner position 1, and when it is 2 a third price line is added to the
     * spinner.
     */
    public int mSpecialChannelPayType = 2;
    /**
     * Computed as 5dp in configViews and used as each indicator dot's width, height and horizontal
     * margins.
     */
    public int margin;//圆点间隔
    @Bind(R.id.rg_page_indicator)
    public RadioGroup rg_page_indicator;
    @Bind(R.id.tv_balance)
    public TextView tv_balance;
    @Bind(R.id.tv_reward_tip)
    public TextView tv_reward_tip;
    @Bind(R.id.tv_reward_by_vedio_ad_left_count)
    public TextView tv_reward_by_vedio_ad_left_count;

    @Inject
    public RewardPresenter mPresenter;

    public String bookId;
    /**
     * The product fields and mKB are copied from the checked PriceLadder; mKB holds its price and
     * is reported in the balance-purchase analytics event.
     */
    public int mProductId;
    public int mProductTypeId;
    public int mKB;
    /**
     * Copy of the checked tier's property.isInspire, or null without a property; "1" selects the
     * video layout.
     */
    public String mType;
    /**
     * Remaining video views reported by the server; it stays at its previous value when the server
     * says videos are not allowed.
     */
    public int mCount;
    /**
     * Loaded from the LOOK_VEDIO_TIME2 preference each time the reward type changes; the countdown
     * is measured from it.
     */
    public long mLastLookVedioTime;

    /**
     * Countdown driven by message what=1: each tick computes whole seconds since the last view and
     * reposts itself after 1s while any remain. Example: a view 45s ago gives left = 60 - 45 = 15,
     * so the text shows 15S and another tick follows; once left reaches 0 the button is re-enabled
     * with its normal text.
     */
    public Handler mHandle = new WeakHandler(this, new WeakHandler.MessageCallback() {
        @Override
        public void handleMessageByRef(Object thisRefObject, Message msg) {
            if (msg.what == 1) {
                long interval = (System.currentTimeMillis() - mLastLookVedioTime) / 1000;
                long left = 60L - interval;
                if (tv_reward_by_vedio_ad != null) {
                    tv_reward_by_vedio_ad.setText("看视频送礼物\n" + left + "S后可用");
                }
                Message message = mHandle.obtainMessage();
                message.what = 1;
                if (left > 0) {
                    mHandle.sendMessageDelayed(message, 1000);
                } else {
                    // The bound view may already be gone when a late tick arrives.
                    if (tv_reward_by_vedio_ad == null) return;
                    tv_reward_by_vedio_ad.setEnabled(true);
                    tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.main));
                    tv_reward_by_vedio_ad.setText("看视频\n免费送礼物");
                }
            }
        }
    });

    /**
     * Stores the book id in the arguments; initDatas reads it back under the same "bookId" key.
     */
    public static RewardBookFragment newInstance(String bid) {
        RewardBookFragment rewardDialog = new RewardBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bid);
        rewardDialog.setArguments(bundle);
        return rewardDialog;
    }

    /**
     * Closes the parent only when this page is hosted inside a RewardBookDialog; otherwise it does
     * nothing.
     */
    private void hideParentDialog() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof RewardBookDialog) {
            RewardBookDialog rewardDialog = ((RewardBookDialog) parentFragment);
            rewardDialog.dismiss();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reward_book;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // Shows the balance from the static account info cached on MainActivity, the same way
        // onGetRefreshUserInfo refreshes it.
        if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
            tv_balance.setText("余额:" + MainActivity.sAcountInfoResult.data.accountInfo.balance + "K币");
        }
        // Registers the same six pay type codes that the switch in showThirdPayView dispatches on.
        UnitPay.init(getActivity(), new int[]{2, 1, 4, 5, 7, 6});
        int payType = MainActivity.isSpecialChannel(mContext);
        if (payType > 0) {
            mSpecialChannelPayType = payType;
        }

        // A single empty page and its dot exist before the ladder arrives; setItems fills this
        // first group and appends any further pages.
        views = new ArrayList<View>();
        RewardRadioGroup radioGroup = new RewardRadioGroup(mContext);
        views.add(radioGroup);

        //设置圆点
        margin = DensityUtils.dp2px(mContext, 5f);
        // One indicator dot per page, so at this point exactly one dot is added.
        for (int i = 0; i < views.size(); i++) {
            View dot = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(dot);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) dot.getLayoutParams();
            params.width = margin;
            params.height = margin;
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
        }

        mPaySpinnerAdapter = new PaySpinnerAdapter(mContext, R.layout.spinner_item);
        mPaySpinnerAdapter.setSpecialChannelPayType(mSpecialChannelPayType);
        spinner.setAdapter(mPaySpinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPaySpinnerAdapter.setCurrentIndex(position);
                // Spinner positions map to pay types 999, the special-channel type and 1; any
                // other position leaves mPayType unchanged.
                switch (position) {
                    case 0:
                        mPayType = 999;
                        break;
                    case 1:
                        mPayType = mSpecialChannelPayType;
                        break;
                    case 2:
                        mPayType = 1;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pages come straight from the views list, so adding to it and calling
        // notifyDataSetChanged shows new pages; each page object is the view itself, hence the
        // identity check.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Checks the dot at the selected index, which relies on the dot count matching the page
        // count.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                ((RadioButton) rg_page_indicator.getChildAt(position)).setChecked(true);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        ((RadioButton) rg_page_indicator.getChildAt(0)).setChecked(true);
        // Opens the red-packet dialog for the same book, then closes the parent reward dialog.
        ClickThrottles.throttleClick(tv_reward_broadcast, aVoid -> {
            RedPacketBookDialog.newInstance(bookId).show(getActivity().getSupportFragmentManager(), "redpacket");
            hideParentDialog();
        });

        // Stores LOOK_VEDIO_TYPE = 2 before playing; 2 is also the only event type the ad handlers
        // below react to.
        ClickThrottles.throttleClick(tv_reward_by_vedio_ad, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                PreferenceStore.getInstance().put("LOOK_VEDIO_TYPE", 2);
                RewardVideoHelper.playWithNetworkCheck(RewardBookFragment.this.getContext(), "1010635");
                JSONObject jsonObject = new JSONObject();

                // Analytics record of which ad placement and book started the video.
                jsonObject.put("ad_position", "免费礼物");
                jsonObject.put("bookid", bookId);
                AnalyticsReporter.getInstance().trackJsonEvent("AD_Video", jsonObject);
            }
        });

    }

    @Override
    public void initDatas() {
        // Registration comes before the requests because the video-count response posts
        // ChangeRewardTypeEvent, which this fragment must receive; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        bookId = getArguments().getString("bookId");
        // The ladder response comes back through showPriceLadder, which calls setItems.
        mPresenter.getPriceLadder(36);
        mPresenter.getUserGiftCanLookVedioAdCount(bookId);
    }

    /**
     * Splits the ladder into pages of 8 with a ceiling division. Example: 19 tiers gives 19/8 = 2
     * plus a remainder of 3, so 3 pages covering [0,8), [8,16) and [16,19).
     */
    private void setItems(PriceLadderData ladder) {
        int num = 8;
        int size = ladder.data.size();
        int page = size / num;
        if (size % num > 0) {
            page += 1;
        }
        for (int i = 0; i < page; i++) {
            List<PriceLadder> list = null;
            // Only the last page can be short, so its slice ends at size instead of (i+1)*8.
            if (size < (i + 1) * num) {
                list = ladder.data.subList(i * num, size);
            } else {
                list = ladder.data.subList(i * num, (i + 1) * num);
            }
            // The first page reuses the group created in configViews, so its existing dot and
            // pager page stay valid.
            if (i == 0) {
                RewardRadioGroup radioGroupFirst = ((RewardRadioGroup) views.get(0));
                radioGroupFirst.setData(list);
                radioGroupFirst.refreshView();
            } else {
                RewardRadioGroup radioGroup = new RewardRadioGroup(mContext, list);
                views.add(radioGroup);
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // Starts at 1 because configViews already added the first page's dot.
        for (int i = 1; i < views.size(); i++) {
            View dot = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(dot);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) dot.getLayoutParams();
            params.width = margin;
            params.height = margin;
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
        }
        // Each group's listener captures its own index, so checking a tier on one page clears the
        // checks on every other page and keeps one selection across all pages.
        for (int i = 0; i < views.size(); i++) {
            RewardRadioGroup radioGroup = ((RewardRadioGroup) views.get(i));
            final int current = i;
            radioGroup.setOnCheckItemListener(new RewardRadioGroup.onItemClickLister() {
                @Override
                public void onClick(PriceLadder priceLadder) {
                    for (int j = 0; j < views.size(); j++) {
                        if (current != j) {
                            RewardRadioGroup radioGroup = ((RewardRadioGroup) views.get(j));
                            radioGroup.clearCheck();
                        }
                    }
                    // Rebuilds the spinner for the chosen tier: the price as is, then price/100
                    // formatted "##.##" (500 gives "5", 1250 gives "12.5"). When the special type
                    // is 2 the yuan line is added twice, so the three entries match spinner
                    // positions 0, 1 and 2.
                    mPaySpinnerAdapter.clear();
                    List<String> itemList = new ArrayList<String>();
                    itemList.add(" " + priceLadder.price + "K币");
                    DecimalFormat df = new DecimalFormat("##.##");
                    String ptice = df.format(priceLadder.price / 100.0);
                    itemList.add(" ¥" + ptice);

                    if (mSpecialChannelPayType == 2) {
                        itemList.add(" ¥" + ptice);
                    }
                    mKB=priceLadder.price;
                    mProductId = priceLadder.productId;
                    mProductTypeId = priceLadder.productTypeId;
                    if (priceLadder.property != null) {
                        RewardBookFragment.this.mType = priceLadder.property.isInspire;
                    } else {
                        RewardBookFragment.this.mType = null;
                    }
                    // Makes onChangeRewardTypeEvent show the video or normal layout according to
                    // the mType just set.
                    EventBus.getDefault().post(new ChangeRewardTypeEvent());
                    mPaySpinnerAdapter.addAll(itemList);
                    RewardResult.getInstance().setPriceLadderInfo(priceLadder, false);
                }
            });

            // Re-checks the group's currently checked button, if it reports one, after its
            // listener is attached.
            int checkId = radioGroup.getCheckId();
            if (checkId > 0) {
                ((RadioButton) radioGroup.findViewById(checkId)).setChecked(true);
            }
        }

        // The reward click is bound only here, after a ladder has arrived. It shows the progress
        // dialog and orders with the current pay type and product; showThirdPayView, showError or
        // complete later ends that dialog.
        ClickThrottles.throttleClick(tv_reward, o -> {
            showDialog();
            RewardResult.getInstance().setDream(false);
            mPresenter.order(mPayType, mProductTypeId, mProductId, bookId);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRewardTypeEvent(ChangeRewardTypeEvent event) {
        // Any pending tick is removed before a new one may be sent, so only one countdown chain
        // runs at a time.
        Message message = mHandle.obtainMessage();
        message.what = 1;
        mHandle.removeMessages(1);
        if (mType != null && mType.equals("1")) {
            rl_price_vedio.setVisibility(View.VISIBLE);
            tv_reward_by_vedio_ad.setVisibility(View.VISIBLE);
            rl_price_nomal.setVisibility(View.GONE);
            tv_reward.setVisibility(View.GONE);
            mLastLookVedioTime = PreferenceStore.getInstance().getLong("LOOK_VEDIO_TIME2", 0l);
            tv_reward_by_vedio_ad_left_count.setText("剩余次数：" + mCount);
            // With views remaining, the button is either greyed and handed to the countdown
            // handler or enabled at once, depending on the time since the last view.
            if (mCount > 0) {
                long interval = System.currentTimeMillis() - mLastLookVedioTime;
                interval = interval / 1000;
                if (interval < 60000L) {
                    tv_reward_by_vedio_ad.setEnabled(false);
                    tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.gray));
                    mHandle.sendMessage(message);
                } else {
                    tv_reward_by_vedio_ad.setEnabled(true);
                    tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.main));
                    tv_reward_by_vedio_ad.setText("看视频\n免费送礼物");
                }
            } else {
                // No views left: the button stays disabled and shows the daily-limit text.
                tv_reward_by_vedio_ad.setEnabled(false);
                tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_reward_by_vedio_ad.setText("今日次数\n已达上限");
            }
        } else {
            rl_price_vedio.setVisibility(View.GONE);
            tv_reward_by_vedio_ad.setVisibility(View.GONE);
            rl_price_nomal.setVisibility(View.VISIBLE);
            tv_reward.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters, drops pending ticks and the handler, and detaches the presenter before the
        // views are released.
        EventBus.getDefault().unregister(this);
        if (mHandle != null) {
            mHandle.removeMessages(1);
            mHandle = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshUserInfo(RefreshUserIconEvent event) {
        if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
            tv_balance.setText("余额:" + MainActivity.sAcountInfoResult.data.accountInfo.balance + "K币");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        // Only type 2 is handled. Success places the order at once if the page is resumed,
        // otherwise it sets a flag that onResume consumes; failure hides the progress dialog and
        // asks the user to retry.
        if (event.type == 2) {
            if (event.status == 1) {
                if (isResumed()) {
                    mPresenter.order(mPayType, mProductTypeId, mProductId, bookId);
                } else {
                    needAutoOrderForVedioAD = true;
                }
            } else {
                hideDialog();
                MessageUtils.showMessage("广告播放异常，无法完成送礼物，请重试");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVedioClose(ADCloseEvent event) {
        // A type 2 ad close only sets a flag; the progress dialog is shown when this page resumes.
        if (event.type == 2) {
            needShowProgress = true;
        }
    }

    /**
     * Both flags are set by the ad event handlers and cleared in onResume, so each triggers at
     * most once per event.
     */
    public boolean needShowProgress = false;
    public boolean needAutoOrderForVedioAD = false;

    @Override
    public void onResume() {
        super.onResume();
        // The progress dialog is shown before a deferred order is placed, so the order starts with
        // the dialog visible.
        if (needShowProgress) {
            needShowProgress = false;
            showDialog();
        }
        if (needAutoOrderForVedioAD) {
            needAutoOrderForVedioAD = false;
            mPresenter.order(mPayType, mProductTypeId, mProductId, bookId);
        }
    }

    @Override
    public void showPriceLadder(PriceLadderData ladder) {
        setItems(ladder);
    }

    @Override
    public void showLastRewardList(LastRewardListData lastRewardListData) {
        // A response without data is ignored, and the tip text changes only when the server sends
        // one.
        if (lastRewardListData.data == null) {
            return;
        }
        if (lastRewardListData.data.giftTips != null) {
            tv_reward_tip.setText(lastRewardListData.data.giftTips);
        }
    }

    @Override
    public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData data) {
        // When videos are not allowed the layout is not refreshed; otherwise the count is stored
        // and the event re-evaluates the video button.
        if (data.data.inspirable == 0) {
            return;
        }
        mCount = data.data.userSurCount;
        EventBus.getDefault().post(new ChangeRewardTypeEvent());
    }

    @Override
    public void showError(Exception e) {
        // Errors and completion both only close the progress dialog opened for an order.
        hideDialog();
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void showThirdPayView(OrderInfoResult orderInfoResult) {
        // The parent dialog's handler is removed before it is dismissed.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof RewardBookDialog) {
            RewardBookDialog rewardDialog = ((RewardBookDialog) parentFragment);
            rewardDialog.removeHandler();
            rewardDialog.dismiss();
        }

        // The host activity must be an RxAppCompatActivity; it keeps the order for the payment
        // flow that follows.
        RxAppCompatActivity activity = ((RxAppCompatActivity) getActivity());
        activity.mOrderInfoResult = orderInfoResult;

        EventBus.getDefault().post(new CreateOrderEvent(TAG));

        // The width cache is reset to -1 and then overwritten from the order's weekly and monthly
        // numbers when data exists. The cached string prefers multiple_txt, then award_content,
        // and falls back to "".
        AppConstants2.SCREEN_WIDTH_CACHE = -1;
        if (orderInfoResult.data != null) {
            AppConstants2.SCREEN_WIDTH_CACHE = orderInfoResult.data.week_award_num;
            AppConstants2.SCREEN_HEIGHT_CACHE = orderInfoResult.data.month_award_num;
            if (!TextUtils.isEmpty(orderInfoResult.data.multiple_txt)) {
                AppConstants2.CACHED_STRING = orderInfoResult.data.multiple_txt;
            } else if (TextUtils.isEmpty(orderInfoResult.data.award_content)) {
                AppConstants2.CACHED_STRING = "";
            } else {
                AppConstants2.CACHED_STRING = orderInfoResult.data.award_content;
            }
        } else {
            AppConstants2.CACHED_STRING = "";
        }

        // The balance path calls no payment SDK: it logs the click and posts OrderFinishedEvent
        // directly.
        if (mPayType == 999) { //余额购买
            Properties events = new Properties();
            events.setProperty("eventid", "F06");
            events.setProperty("bookid", bookId + "");
            events.setProperty("kb", mKB + "");
            AnalyticsReporter.getInstance().trackKvEvent("click", events);

            EventBus.getDefault().post(new OrderFinishedEvent(TAG, 3, 0));
        } else {
            // Stores total_fee under RechargeSuccess, then hands the order to UnitPay under the
            // matching code. Types 2 and 4 also store PAY_DIALOG_TYPE 3, and type 4 hides the
            // activity dialog. An unmatched type makes no pay call but still makes the activity
            // dialog cancelable.
            PreferenceStore.getInstance().put("RechargeSuccess", orderInfoResult.data.total_fee);
            switch (mPayType) {
                case 1:
                    UnitPay.getInstance().pay(getActivity(), orderInfoResult, 1, 3);
                    break;
                case 2:
                    PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 3);
                    UnitPay.getInstance().pay(getActivity(), orderInfoResult, 2, 3);
                    break;
                case 4:
                    PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 3);
                    UnitPay.getInstance().pay(getActivity(), orderInfoResult, 4, 3);
                    activity.getDialog().hide();
                    break;
                case 5:
                    UnitPay.getInstance().pay(getActivity(), orderInfoResult, 5, 3);
                    break;
                case 6:
                    UnitPay.getInstance().pay(getActivity(), orderInfoResult, 6, 3);
                    break;
                case 7:
                    UnitPay.getInstance().pay(getActivity(), orderInfoResult, 7, 3);
                    break;
            }
            activity.getDialog().setCancelable(true);
        }
    }
}

/*
 * Lets the user pick a support tier from paged radio groups, choose a payment method from a
 * spinner and place an order through RewardPresenter. configViews builds an empty first page, its
 * indicator dot, the spinner and the pager; initDatas then asks for the price ladder, and
 * showPriceLadder splits it into pages of eight. Checking a tier on any page stores its price and
 * product ids and rebuilds the spinner entries. A tap on tv_use orders with those values.
 * showThirdPayView closes the parent RewardBookDialog, stores the award texts and either reports a
 * K-coin order as finished or starts UnitPay for the chosen channel. showLastRewardList fills in
 * the dream score, the helper count and their links.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.PreferenceStore;
import app.analytics.AnalyticsReporter;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.typ.TypeParse;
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
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.elsatia.pay.UnitPay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 助力
 */
public class DreamHelperFragment extends BaseFragment implements RewardContract.View {
    /**
     * Injected by setupActivityComponent; attachView registers this fragment as its view and
     * onDestroyView detaches it.
     */
    @Inject
    public RewardPresenter mPresenter;

    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.rg_page_indicator)
    public RadioGroup rg_page_indicator;
    @Bind(R.id.tv_balance)
    public TextView tv_balance;
    @Bind(R.id.tv_dream_score)
    public TextView tv_dream_score;
    @Bind(R.id.spinner)
    public Spinner spinner;
    @Bind(R.id.tv_use)
    public TextView tv_reward;
    @Bind(R.id.rl_price_nomal)
    public View rl_price_nomal;

    @Bind(R.id.ll_dream_info)
    public LinearLayout ll_dream_info;
    @Bind(R.id.tv_helper_count)
    public TextView tv_helper_count;
    @Bind(R.id.tv_dream_tip)
    public TextView tv_dream_tip;
    @Bind(R.id.tv_dream_help)
    public TextView tv_dream_help;

    /**
     * Pager pages, each one a RewardRadioGroup: page 0 is made in configViews and setItems appends
     * the rest.
     */
    public ArrayList<View> views;
    public PagerAdapter pagerAdapter;
    /**
     * 5dp converted to pixels, used as both the side length and the horizontal margin of each
     * indicator dot.
     */
    public int margin;
    public PaySpinnerAdapter<String> mPaySpinnerAdapter;
    /**
     * 999 matches spinner position 0, the K-coin entry, and makes showThirdPayView skip UnitPay;
     * any other value is a channel code passed to UnitPay.
     */
    public int mPayType = 999;
    public int mProductTypeId;
    public int mProductId;
    public String bookId;
    public int mKB;
    /**
     * Channel code for spinner position 1. It stays 2 unless MainActivity.isSpecialChannel returns
     * a positive value, and only when it is 2 does the spinner get a third entry.
     */
    public int mSpecialChannelPayType = 2;

    /**
     * The book id goes into the arguments so that initDatas can read it back after the fragment is
     * recreated.
     */
    public static DreamHelperFragment newInstance(String bookId) {
        DreamHelperFragment dreamHelperFragment = new DreamHelperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        dreamHelperFragment.setArguments(bundle);
        return dreamHelperFragment;
    }


    /**
     * Example: 19 tiers give 19 / 8 = 2 with remainder 3, so three pages covering [0,8), [8,16)
     * and [16,19).
     */
    private void setItems(PriceLadderData priceLadderData) {
        int perPageCount = 8;
        int pageCount = priceLadderData.data.size() / perPageCount;
        if (priceLadderData.data.size() % perPageCount > 0) {
            pageCount++;
        }
        int itemSize = priceLadderData.data.size();

        for (int i = 0; i < pageCount; i++) {
            List<PriceLadder> subList;
            // Only the last page can be short, so its end is clamped to the item count.
            if (itemSize < (i + 1) * perPageCount) {
                subList = priceLadderData.data.subList(i * perPageCount, itemSize);
            } else {
                subList = priceLadderData.data.subList(i * perPageCount, (i + 1) * perPageCount);
            }
            // Page 0 reuses the group built in configViews; later pages are new groups, and the
            // adapter is told after each add so its count stays equal to views.size().
            if (i == 0) {
                RewardRadioGroup rewardRadioGroup = (RewardRadioGroup) views.get(0);
                rewardRadioGroup.setData(subList);
                rewardRadioGroup.refreshView();
            } else {
                RewardRadioGroup rewardRadioGroup = new RewardRadioGroup(mContext, subList);
                views.add(rewardRadioGroup);
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // Starts at 1 because configViews has already added the dot for page 0, so this adds one
        // dot for each extra page.
        for (int i = 1; i < views.size(); i++) {
            View view = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(view);
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) view.getLayoutParams();
            layoutParams.width = margin;
            layoutParams.height = margin;
            layoutParams.setMargins(margin, 0, margin, 0);
            view.setLayoutParams(layoutParams);
        }
        // Dots become visible only when there is more than one page.
        if (views.size() > 1) {
            rg_page_indicator.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < views.size(); i++) {
            RewardRadioGroup rewardRadioGroup = (RewardRadioGroup) views.get(i);
            int finalI1 = i;
            // A check on page i clears the checks on every other page, so only one tier is
            // selected across all pages.
            rewardRadioGroup.setOnCheckItemListener((ladder) -> {

                for (int n = 0; n < views.size(); n++) {
                    if (finalI1 != n) {
                        RewardRadioGroup rg = (RewardRadioGroup) views.get(n);
                        rg.clearCheck();
                    }
                }

                mPaySpinnerAdapter.clear();
                List<String> spinner_items = new ArrayList<>();
                // Entry 0 shows the price in K coins.
                spinner_items.add(" " + ladder.price + "K币"); //数量
                DecimalFormat df = new DecimalFormat("##.##");
                // Dividing by 100 gives the ¥ amount, and "##.##" drops trailing zeros: a price of
                // 1250 shows " ¥12.5" and a price of 600 shows " ¥6".
                String s = df.format(ladder.price / 100.);
                spinner_items.add(" ¥" + s);
                // With the default channel 2 the list has three entries (K coins, channel 2,
                // channel 1); with any other channel it has two. This matches the position mapping
                // in onItemSelected.
                if (mSpecialChannelPayType == 2) {
                    spinner_items.add(" ¥" + s);
                }
                mKB = ladder.price;
                mProductId = ladder.productId;
                mProductTypeId = ladder.productTypeId;

                EventBus.getDefault().post(new ChangeRewardTypeEvent());
                mPaySpinnerAdapter.addAll(spinner_items);
                RewardResult.getInstance().setPriceLadderInfo(ladder, true);
            });

            // If the group already reports a checked id, that button is checked again now that the
            // listener is installed.
            int checkId = rewardRadioGroup.getCheckId();
            if (checkId > 0) {
                RadioButton rb = rewardRadioGroup.findViewById(checkId);
                rb.setChecked(true);
            }
        }
        // The dialog shown here is hidden again by complete or showError. The order uses whatever
        // pay type and tier are current when the tap happens.
        ClickThrottles.throttleClick(tv_reward, (v) -> {
            RewardResult.getInstance().setDream(true);
            showDialog();
            mPresenter.order(mPayType, mProductTypeId, mProductId, bookId); // 下订单
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dream_helper;
    }

    @Override
    public void initDatas() {
        // getArguments is null unless the fragment was built through newInstance.
        bookId = this.getArguments().getString("bookId");
        // The result arrives in showPriceLadder.
        mPresenter.getPriceLadder(41);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this); // 订阅
    }

    @Override
    public void configViews() {
        // The balance is shown only once MainActivity's static account info has been loaded.
        if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
            tv_balance.setText("余额:" + MainActivity.sAcountInfoResult.data.accountInfo.balance + "K币"); // 账户信息
        }

        // The codes passed here are the same set of codes that the switch in showThirdPayView
        // hands to UnitPay.
        UnitPay.init(getActivity(), new int[]{2, 1, 4, 5, 7, 6});

        int payType = MainActivity.isSpecialChannel(mContext);
        if (payType > 0) {
            mSpecialChannelPayType = payType;
        }

        // An empty first page is built before any data arrives, so the pager shows one page with
        // one checked dot straight away.
        views = new ArrayList<>();
        RewardRadioGroup rewardRadioGroup = new RewardRadioGroup(mContext);
        views.add(rewardRadioGroup);
        margin = DensityUtils.dp2px(mContext, 5);
        // views holds one element here, so this loop adds exactly the dot for page 0.
        for (int i = 0; i < views.size(); i++) {
            View view = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(view);
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) view.getLayoutParams();
            layoutParams.width = margin;
            layoutParams.height = margin;
            layoutParams.setMargins(margin, 0, margin, 0);
            view.setLayoutParams(layoutParams);
        }

        // The pay type is set before the adapter is attached because it replaces the icon at
        // position 1.
        mPaySpinnerAdapter = new PaySpinnerAdapter<>(mContext, R.layout.spinner_item); // 支付下拉框适配器
        mPaySpinnerAdapter.setSpecialChannelPayType(mSpecialChannelPayType);
        spinner.setAdapter(mPaySpinnerAdapter); // 支付方式下拉
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Mapping: position 0 gives 999 (K coins), position 1 gives the special channel,
                // and position 2 gives channel 1. The stored index is where the drop-down draws
                // its tick mark.
                mPaySpinnerAdapter.setCurrentIndex(position);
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

                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // instantiateItem returns the page view itself, so isViewFromObject can compare by
        // identity.
        pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dot index equals page index because there is exactly one dot for each page.
                RadioButton rb = (RadioButton) rg_page_indicator.getChildAt(position);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RadioButton rb = (RadioButton) rg_page_indicator.getChildAt(0);
        rb.setChecked(true);

    }

    @Override
    public void showPriceLadder(PriceLadderData priceLadderData) {
        setItems(priceLadderData);
    }

    /**
     * Video-ad counts are not used on this page.
     */
    @Override
    public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData data) {
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void showLastRewardList(LastRewardListData lastRewardListData) {
        // Each block runs only when its part of dreamInfo is present; the click handlers read the
        // same response object later.
        LastRewardListData.DataBean data = lastRewardListData.data;
        if (data != null) {
            if (data.hasDreamInfoHelp()) {
                tv_dream_help.setVisibility(View.VISIBLE);
                tv_dream_help.setText(lastRewardListData.data.dreamInfo.dreamPointInfo.help.title);
                tv_dream_tip.setText(lastRewardListData.data.dreamInfo.dreamPointInfo.dreamTips);
                ClickThrottles.throttleClick(tv_dream_help, (v) -> {
                    TypeParse.parseTarget(mContext, lastRewardListData.data.dreamInfo.dreamPointInfo.help.target);
                });
            }
            if (lastRewardListData.data.hasDreamPointInfo()) {
                float remainPoints = lastRewardListData.data.dreamInfo.dreamPointInfo.remainPoints;
                // The score is shown as a whole number only when it has no fraction and fits in an
                // int: 12.0 shows "12", 12.5 shows "12.5", and 3e9 shows "3.0E9".
                if (remainPoints > Integer.MAX_VALUE) {
                    tv_dream_score.setText(String.valueOf(remainPoints));
                } else if (remainPoints - (int) remainPoints != 0) {
                    tv_dream_score.setText(String.valueOf(remainPoints));
                } else {
                    tv_dream_score.setText(String.valueOf((int) remainPoints));
                }
                tv_helper_count.setText(String.valueOf(lastRewardListData.data.dreamInfo.dreamPointInfo.contributors));
                ClickThrottles.throttleClick(ll_dream_info, (v) -> {
                    TypeParse.parseTarget(mContext, lastRewardListData.data.dreamInfo.dreamPointInfo.detailUrl);
                });
            }
        }
    }

    @Override
    public void showThirdPayView(OrderInfoResult orderInfoResult) {
        // The handler is removed before the parent dialog is dismissed.
        Fragment recharge1Dialog = getParentFragment();
        if (recharge1Dialog instanceof RewardBookDialog) {
            ((RewardBookDialog) recharge1Dialog).removeHandler();
            ((RewardBookDialog) recharge1Dialog).dismiss();
        }

        RxAppCompatActivity activity = (RxAppCompatActivity) getActivity();
        // The order is stored on the activity before CreateOrderEvent is posted, so handlers of
        // that event can read it.
        activity.mOrderInfoResult = orderInfoResult;
        EventBus.getDefault().post(new CreateOrderEvent(TAG));

        // If the response has no data, weekAwardNum stays -1.
        AppConstants2.weekAwardNum = -1;
        if (orderInfoResult.data != null) {
            AppConstants2.weekAwardNum = orderInfoResult.data.week_award_num;
            AppConstants2.monthAwardNum = orderInfoResult.data.month_award_num;
            // Award text precedence: multiple_txt, then award_content, and otherwise an empty
            // string.
            if (!TextUtils.isEmpty(orderInfoResult.data.multiple_txt)) {
                AppConstants2.awardText = orderInfoResult.data.multiple_txt;
            } else {
                if (TextUtils.isEmpty(orderInfoResult.data.award_content)) {
                    AppConstants2.awardText = "";
                } else {
                    AppConstants2.awardText = orderInfoResult.data.award_content;
                }
            }
        } else {
            AppConstants2.awardText = "";
        }
        // A K-coin order needs no third-party payment. The code logs a click event with the book
        // id and price, posts the finished event and returns before the fee is stored or the
        // activity dialog is made cancelable.
        if (mPayType == 999) {
            Properties eventPro = new Properties();
            eventPro.setProperty("eventid", "F06");
            eventPro.setProperty("bookid", "" + bookId);
            eventPro.setProperty("kb", "" + mKB);
            AnalyticsReporter.getInstance().track("click", eventPro);
            EventBus.getDefault().post(new OrderFinishedEvent(TAG, 3, 0));
            return;
        }
        // The fee is stored only when the response carries data, as in the check above.
        if (orderInfoResult.data != null) {
            PreferenceStore.getInstance().put("RechargeSuccess", orderInfoResult.data.total_fee);
        }
        // The pay type goes straight to UnitPay with 3 as the last argument. Types 2 and 4 also
        // store PAY_DIALOG_TYPE, type 4 also hides the activity dialog, and any other value starts
        // no payment.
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
                ((RxAppCompatActivity) getActivity()).getDialog().hide();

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
        // Reached only for pay types other than 999.
        activity.getDialog().setCancelable(true);
    }


    @Override
    public void onDestroyView() {
        // Detaching before super stops the presenter from calling back into views that are being
        // destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}

/*
 * Lets the user pick a red-packet price tier and a payment method for a book, creates an order and
 * hands it to the payment SDK. configViews sets up the pay types, the first empty tier page with
 * its indicator dot, and the payment radio group. initDatas requests the price ladder and last
 * rewards, and switches to a single special-channel payment option when one applies.
 * showPriceLadder splits the tiers into pages of eight and records the selected tier's price and
 * product ids. The recharge button orders with those values, and showThirdPayView closes the
 * parent dialog, caches award details and dispatches to the chosen payment path.
 */
package com.ixneren.reader.ui.dialog.reward;

import androidx.viewpager.widget.PagerAdapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.PreferenceStore;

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
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.elsatia.pay.UnitPay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics.AnalyticsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RedPacketBookFragment extends BaseFragment implements RewardContract.View {

    public static RedPacketBookFragment newInstance(String bookId) {

        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        RedPacketBookFragment fragment = new RedPacketBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.rg_page_indicator) public RadioGroup rg_page_indicator;
    @Bind(R.id.tv_recharge) public TextView tv_recharge;
    @Bind(R.id.viewPager) public ViewPager viewPager;
    @Bind(R.id.rg_pay_type) public RadioGroup rg_pay_type;
    @Bind(R.id.rb_alipay) public RadioButton rb_alipay;
    @Bind(R.id.rb_weixin) public RadioButton rb_weixin;
    @Bind(R.id.rb_huawei) public RadioButton rb_huawei;
    @Bind(R.id.line_alipay) public View line_alipay;

    @Bind(R.id.line_huawei) public View line_huawei;

    public ArrayList<View> views;
    public String bookId;
    public int margin;
    /**
     * mProductId, mProductTypeId and mKB hold the last selected tier; they are sent with the order
     * and logged.
     */
    public int mProductId;
    public int mProductTypeId;
    public int mKB;

    @Inject public RewardPresenter mPresenter;
    public PagerAdapter pagerAdapter;
    /**
     * Default pay type for the channel radio button, replaced by the special-channel value when
     * that value is positive.
     */
    public int mSpecialChannelPayType = 2;

    @Override public int getLayoutResId() {
        return R.layout.fragment_red_packet_book;
    }


    @Override public void attachView() {
        mPresenter.attachView(this);
    }

    @Override public void complete() {
        hideDialog();
    }

    @Override public void configViews() {

        // These pay type codes match the cases dispatched in showThirdPayView.
        UnitPay.init(getActivity(), new int[]{2, 1, 4, 5, 7, 6});
        int channel = MainActivity.isSpecialChannel(mContext);
    if (channel > 0) {
        mSpecialChannelPayType = channel;
    }

        views = new ArrayList<>();
        // An empty first page exists before the price ladder arrives, so the pager and indicator
        // have one page; setItems fills it later.
        RewardRadioGroup group = new RewardRadioGroup(mContext);
        views.add(group);
        margin = DensityUtils.dp2px(mContext, 5.0F);

        // One indicator dot per page: a square of 5dp converted to pixels, with the same margin on
        // each side.
        for (int i = 0; i < views.size(); i++) {
            View v = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(v);
            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) v.getLayoutParams();
            lp.width = margin;
            lp.height = margin;
            lp.setMargins(margin, 0, margin, 0);
            v.setLayoutParams(lp);
        }

        // Pages are the views list itself; instantiateItem adds the stored view and returns it, so
        // isViewFromObject can compare by identity.
        pagerAdapter = new PagerAdapter() {

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override public int getCount() {
                return views.size();
            }

            @Override public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // Indicator child i belongs to page i, so both lists must grow together.
                RadioButton mRb = (RadioButton) rg_page_indicator.getChildAt(position);
                mRb.setChecked(true);
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        ((RadioButton) rg_page_indicator.getChildAt(0)).setChecked(true);

        // Alipay maps to 1, WeChat to 2, and the channel button to mSpecialChannelPayType. The
        // mapped value is read when the order result arrives.
        rg_pay_type.setOnCheckedChangeListener((group1, checkedId) -> {

            switch (checkedId) {
                case R.id.rb_alipay:
                    mPayType = 1;
                    break;
                case R.id.rb_weixin:
                    mPayType = 2;
                    break;
                case R.id.rb_huawei:
                    mPayType =  mSpecialChannelPayType;
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group1, checkedId);
        });
        // Checking a button here fires the listener above, so mPayType starts as the channel type
        // or as 2.
        if (is_huawei_channel) {
            rg_pay_type.check(R.id.rb_huawei);
        } else {
            rg_pay_type.check(R.id.rb_weixin);
        }
    }

    public boolean is_huawei_channel;

    @Override public void initDatas() {

        bookId = getArguments().getString("bookId");
        // Both requests answer through showPriceLadder and showLastRewardList.
        mPresenter.getPriceLadder(9);
        mPresenter.getLastRewardList(bookId);

        // A positive special-channel value shows only the channel button, with its icon and label,
        // and hides Alipay and WeChat.
        int channel = MainActivity.isSpecialChannel(getContext());
        if (channel > 0) {
            mSpecialChannelPayType = channel;
            is_huawei_channel = true;
            line_huawei.setVisibility(View.VISIBLE);
            rb_huawei.setVisibility(View.VISIBLE);
            Drawable channelIcon = getResources().getDrawable(MainActivity.getSpecialChannelDrawableId(channel));
            String rechargeButton = MainActivity.getgetSpecialChannelButton(channel);
            Drawable drawable = getResources().getDrawable(R.drawable.base_checkbox_background);
            rb_huawei.setCompoundDrawablesWithIntrinsicBounds(channelIcon, null, drawable,
                    null);//设置左图标
            rb_huawei.setText(rechargeButton);
            line_alipay.setVisibility(View.GONE);
            rb_alipay.setVisibility(View.GONE);
            rb_weixin.setVisibility(View.GONE);
        } else {
            line_huawei.setVisibility(View.GONE);
            rb_huawei.setVisibility(View.GONE);
        }
    }

    @Override public void onDestroyView() {
        // The presenter is detached only if injection has set it.
        if (mPresenter != null)
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override public void showError(Exception e) {
        hideDialog();
    }

    @Override public void showLastRewardList(LastRewardListData data) {
    }

    @Override public void showPriceLadder(PriceLadderData data) {
        setItems(data);
    }

    private void setItems(PriceLadderData data) {
        // Pages hold eight tiers each. With 19 tiers, groupCount is 19/8 = 2 plus 1 for the
        // remainder, giving pages 0-7, 8-15 and 16-18.
        int size = data.data.size();
        int groupCount = size / 8;
        groupCount += size % 8 > 0 ? 1 : 0;
        for (int i = 0; i < groupCount; i++) {
            List<PriceLadder> items;
            if (size < 8 * (i + 1)) {
                items = data.data.subList(i * 8, size);
            } else {
                items = data.data.subList(i * 8, 8 * (i + 1));
            }
            // The first page reuses the group made in configViews; later pages are new groups, and
            // the adapter is told its count changed.
            if (i == 0) {
                RewardRadioGroup first = (RewardRadioGroup) views.get(0);
                first.setData(items);
                first.refreshView();
            } else {
                RewardRadioGroup group = new RewardRadioGroup(mContext, items);
                views.add(group);
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // Starts at 1 because configViews already added the dot for the first page.
        for (int i = 1; i < views.size(); i++) {
            View v = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(v);
            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) v.getLayoutParams();
            lp.width = margin;
            lp.height = margin;
            lp.setMargins(margin, 0, margin, 0);
            v.setLayoutParams(lp);
        }
        for (int i = 0; i < views.size(); i++) {
            final int current = i;
            RewardRadioGroup rg = ((RewardRadioGroup) views.get(i));
            rg.setOnCheckItemListener(new RewardRadioGroup.onItemClickLister() {
                @Override public void onClick(PriceLadder l) {

                    // Selecting a tier clears every other page, so only one tier is checked across
                    // all pages.
                    for (int k = 0; k < views.size(); k++) {
                        if (current != k) {
                            ((RewardRadioGroup) views.get(k)).clearCheck();
                        }
                    }
                    mKB = l.price;
                    mProductId = l.productId;
                    mProductTypeId = l.productTypeId;
                    // The chosen tier is also stored in the RewardResult singleton, and recharge
                    // is enabled once a tier is picked.
                    RewardResult.getInstance().setPriceLadderInfo(l, false);
                    tv_recharge.setEnabled(true);
                }
            });
            // When the group reports a positive checked id, that button is checked again so its
            // state shows after the rebuild.
            int checkedPosition = rg.getCheckId();
            if (checkedPosition > 0) {
                RadioButton rb = (RadioButton) rg.findViewById(checkedPosition);
                rb.setChecked(true);
            }
        }

        // The order uses the pay type, product type, product id and book current at click time;
        // RewardResult's dream flag is cleared first.
        ClickThrottles.throttleClick(tv_recharge, o -> {
            showDialog();
            RewardResult.getInstance().setDream(false);
            mPresenter.order(mPayType, mProductTypeId, mProductId, bookId);
        });
    }

    public int mPayType;

    @Override public void showThirdPayView(OrderInfoResult mOrderInfoResult) {

        // The parent dialog is dismissed only when it is a RewardBookDialog, and the host activity
        // must be an RxAppCompatActivity for the cast below.
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof RewardBookDialog) {
            ((RewardBookDialog) fragment).dismiss();
        }

        RxAppCompatActivity mActivity = ((RxAppCompatActivity) getActivity());
        mActivity.mOrderInfoResult = mOrderInfoResult;
        EventBus.getDefault().post(new CreateOrderEvent(TAG));
        // Week and month award counts are stored in SCREEN_WIDTH_CACHE and SCREEN_HEIGHT_CACHE;
        // width is reset to -1 first. CACHED_STRING takes multiple_txt, else award_content, else
        // the empty string.
        AppConstants2.SCREEN_WIDTH_CACHE = -1;
        if (mOrderInfoResult.data != null) {
            AppConstants2.SCREEN_WIDTH_CACHE = mOrderInfoResult.data.week_award_num;
            AppConstants2.SCREEN_HEIGHT_CACHE = mOrderInfoResult.data.month_award_num;
            if (!TextUtils.isEmpty(mOrderInfoResult.data.multiple_txt)) {
                AppConstants2.CACHED_STRING = mOrderInfoResult.data.multiple_txt;
            } else {
                if (TextUtils.isEmpty(mOrderInfoResult.data.award_content)) {
                    AppConstants2.CACHED_STRING = "";
                } else {
                    AppConstants2.CACHED_STRING = mOrderInfoResult.data.award_content;
                }
            }
        }
        else {
            AppConstants2.CACHED_STRING = "";
        }
        // Pay type 999 skips the payment SDK: it logs an F06 click with book id and price, posts
        // OrderFinishedEvent and returns.
        if (mPayType == 999) {
            Properties properties = new Properties();
            properties.setProperty("eventid", "F06");
            properties.setProperty("bookid", bookId + "");
            properties.setProperty("kb", mKB + "");
            AnalyticsReporter.getInstance().trackKvEvent("click", properties);
            EventBus.getDefault().post(new OrderFinishedEvent(TAG, 9, 0));
            return;
        }
        // The order's total fee is saved under RechargeSuccess before payment starts.
        PreferenceStore.getInstance().save("RechargeSuccess", mOrderInfoResult.data.total_fee);
        // Each case passes its own pay type and 9 to UnitPay. Types 2 and 4 also save
        // PAY_DIALOG_TYPE 9, and type 4 hides the activity's dialog.
        switch (mPayType) {
            case 1:
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 1, 9);
                break;
            case 2:
                PreferenceStore.getInstance().save("PAY_DIALOG_TYPE", 9);
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 2, 9);
                break;
            case 4:
                PreferenceStore.getInstance().save("PAY_DIALOG_TYPE", 9);
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 4, 9);
                mActivity.getDialog().hide();
                break;
            case 5:
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 5, 9);
                break;
            case 6:
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 6, 9);
                break;
            case 7:
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 7, 9);
                break;
        }
        // Any pay type, including one no case matches, ends with the activity's dialog made
        // cancelable.
        mActivity.getDialog().setCancelable(true);
    }

    /**
     * Video-ad counts are not used on this screen.
     */
    @Override public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData data) {
    }
}

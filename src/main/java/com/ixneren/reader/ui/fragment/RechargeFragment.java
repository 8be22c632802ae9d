/*
 * Shows a recharge screen with up to six price tiers and a choice of payment method, creates an
 * order through the presenter and hands the returned order to UnitPay. It runs in one of two
 * modes. In tier mode the tiers come from a price ladder request and fill the prices, productIds
 * and productTypes arrays. In custom mode (isFromCustom) the product id and type come from the
 * fragment arguments and the tier list is hidden. initDatas reads arguments, registers for
 * EventBus, attaches the presenter and sets up the channel pay button. configViews wires the views
 * and starts the first ladder load. Tapping pay sends payType, mProductType and mProductId to the
 * presenter, and showThirdPayView dispatches the order by payType. State shared outside the
 * fragment lives in the static AppConstants2 cache fields and in PreferenceStore keys.
 */
package com.ixneren.reader.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.PopupHelper;
import app.util2.PreferenceStore;
import app.util2.UserSession;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.Bonus;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.view.MyRadioGroup;
import com.elsatia.pay.UnitPay;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter results through the RechargeContract.View callbacks: showPriceLadder,
 * showThirdPayView, showError and complete.
 */
public class RechargeFragment extends BaseFragment implements RechargeContract.View {

    /**
     * Set by setupActivityComponent through appComponent.inject(this), so it must be injected
     * before initDatas calls attachView on it.
     */
    @Inject
    public RechargePresenter mPresenter;

    /**
     * Checking one of its six buttons copies that tier's entries from the three arrays into the
     * current order fields; it is hidden in custom mode.
     */
    @Bind(R.id.rg_recharge)
    public MyRadioGroup rg_recharge;
    @Bind(R.id.rb_charge1)
    public RadioButton rb_recharge1;
    @Bind(R.id.rb_charge2)
    public RadioButton rb_recharge2;
    @Bind(R.id.rb_charge3)
    public RadioButton rb_recharge3;
    @Bind(R.id.rb_charge4)
    public RadioButton rb_recharge4;
    @Bind(R.id.rb_charge5)
    public RadioButton rb_recharge5;
    @Bind(R.id.rb_charge6)
    public RadioButton rb_recharge6;


    /**
     * Gathered into priceTextViews, whose selected state follows the checked tier.
     */
    @Bind(R.id.tv_charge1)
    public TextView tv_charge1;
    @Bind(R.id.tv_charge2)
    public TextView tv_charge2;
    @Bind(R.id.tv_charge3)
    public TextView tv_charge3;
    @Bind(R.id.tv_charge4)
    public TextView tv_charge4;
    @Bind(R.id.tv_charge5)
    public TextView tv_charge5;
    @Bind(R.id.tv_charge6)
    public TextView tv_charge6;

    @Bind(R.id.tv_recharge)
    public TextView tv_recharge;

    /**
     * Its listener sets payType, which is read both when the order is created and when it is paid.
     */
    @Bind(R.id.rg_pay_type)
    public RadioGroup rg_pay_type;

    @Bind(R.id.rb_alipay)
    public RadioButton rb_alipay;

    @Bind(R.id.rb_weixin)
    public RadioButton rb_weixin;

    @Bind(R.id.line_alipay)
    public View line_alipay;

    /**
     * Shown only when MainActivity.isSpecialChannel returns an id above zero; in that case the
     * alipay and weixin buttons are hidden.
     */
    @Bind(R.id.rb_huawei)
    public RadioButton rb_huawei;

    @Bind(R.id.line_huawei)
    public View line_huawei;

    @Bind(R.id.tv_recharge_tip)
    public TextView tv_recharge_tip;

    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swiperefreshlayout;

    @Bind(R.id.tv_price_intro)
    public TextView tv_price_intro;

    /**
     * Tier containers; showPriceLadder hides those beyond the size of the ladder.
     */
    @Bind(R.id.recharge_fl_1)
    public FrameLayout recharge_fl_1;
    @Bind(R.id.recharge_fl_2)
    public FrameLayout recharge_fl_2;
    @Bind(R.id.recharge_fl_3)
    public FrameLayout recharge_fl_3;
    @Bind(R.id.recharge_fl_4)
    public FrameLayout recharge_fl_4;
    @Bind(R.id.recharge_fl_5)
    public FrameLayout recharge_fl_5;
    @Bind(R.id.recharge_fl_6)
    public FrameLayout recharge_fl_6;

    /**
     * 商品面额
     */
    public int[] prices = { 10, 30, 50, 100, 300, 500 };
    /**
     * 商品ID
     */
    public int[] productIds = { 10, 30, 50, 100, 300, 500 };
    /**
     * 商品类型 ID
     */
    public int[] productTypes = { 5, 5, 5, 5, 5, 5 };

    /**
     * 充值档次对应活动Map
     */
    public Map<Integer, String> couponMap = new HashMap<>();

    /**
     * Yuan amount of the checked tier, for example 30 for the default second tier; stays 0 until a
     * tier is checked.
     */
    public int rechargeValue;
    public int mProductId;     //商品自增ID
    public int mProductType;   //商品类型 id，比如充值 id = 5
    /**
     * 1 for rb_alipay, 2 for rb_weixin, or mSpecialChannelPayType for rb_huawei; showThirdPayView
     * only acts on 1, 2, 4, 5, 6 and 7.
     */
    public int payType;        //支付类型
    public String[] rechargeTextArray;
    /**
     * Channel id from MainActivity.isSpecialChannel, used directly as payType when the channel
     * button is checked.
     */
    public int mSpecialChannelPayType;

    public ProgressDialog progressDialog;
    public TextView[] priceTextViews;
    public FrameLayout[] rechargeItemView;
    /**
     * Taken from the "price" argument and compared with the raw ladder price, before the division
     * by 100, to choose which tier starts checked.
     */
    public int mCostPrice;

    public boolean isFromCustom;
    public boolean is_huawei_channel = false;
    public int mHeight = -1;
    /**
     * Replaced by the boot config value in handleBootConfig when one is configured and parses.
     */
    public int mProductTypeId = 5; //商品类型 id默认为5，充值商品
    public String packageName;

    /**
     * Positional arguments are price (Integer), height (Integer) and chapterId (String); a wrong
     * type throws ClassCastException. isFromCustom stays false, so the fragment runs in tier mode.
     */
    public static RechargeFragment newInstance(Object... args) {
        RechargeFragment fragment = new RechargeFragment();
        Bundle bundle = new Bundle();
        if (args.length > 0)
            bundle.putInt("price", (Integer) args[0]);
        if (args.length > 1)
            bundle.putInt("height", (Integer) args[1]);
        if (args.length > 2)
            bundle.putString("chapterId", (String) args[2]);
        if (args.length > 2)
            bundle.putString("chapterId", (String) args[2]);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Positional arguments are isFromCustom (Boolean), productId (Integer) and productTypeId
     * (Integer); passing true selects custom mode.
     */
    public static RechargeFragment newCustomInstance(Object... args) {
        RechargeFragment fragment = new RechargeFragment();
        Bundle bundle = new Bundle();
        //是否来自于自定义消费
        if (args.length > 0)
            bundle.putBoolean("isFromCustom", (Boolean) args[0]);
        //商品自增 id
        if (args.length > 1)
            bundle.putInt("productId", (Integer) args[1]);
        //商品类型 id
        if (args.length > 2)
            bundle.putInt("productTypeId", (Integer) args[2]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initDatas() {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromCustom = bundle.getBoolean("isFromCustom", false);
            // Custom mode takes the order product from the arguments, while tier mode only needs
            // the target price and height because the product comes from the ladder.
            if (isFromCustom) {
                mProductId = getArguments().getInt("productId");
                mProductType = getArguments().getInt("productTypeId");
            } else {
                mCostPrice = bundle.getInt("price");
                mHeight = bundle.getInt("height");
            }
        }

        // Cached for the getIdentifier lookups in hideTagImg.
        packageName = getContext().getPackageName();
        mPresenter.attachView(this);
        rechargeTextArray = getResources().getStringArray(R.array.recharge_text_array);

        int id = MainActivity.isSpecialChannel(getContext());
        // A special channel offers only its own button, so alipay, weixin and the alipay divider
        // are hidden and payType later resolves to mSpecialChannelPayType.
        if (id > 0) {  //渠道判断
            mSpecialChannelPayType = id;
            is_huawei_channel = true;
            line_huawei.setVisibility(View.VISIBLE);
            rb_huawei.setVisibility(View.VISIBLE);
            int resId = MainActivity.getSpecialChannelDrawableId(id);
            String specialChannelText = MainActivity.getgetSpecialChannelButton(id);
            Drawable leftDrawable = getResources().getDrawable(resId);
            // The checkbox drawable on the right gives the channel button the same check indicator
            // as the other pay options.
            Drawable rightDrawable = getResources().getDrawable(R.drawable.base_checkbox_background);
            rb_huawei.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
            rb_huawei.setText(specialChannelText);
            line_alipay.setVisibility(View.GONE);
            rb_alipay.setVisibility(View.GONE);
            rb_weixin.setVisibility(View.GONE);

        } else {
            line_huawei.setVisibility(View.GONE);
            rb_huawei.setVisibility(View.GONE);
        }

        // When the parent is a RechargeDialog the intro text is hidden, and after payment
        // hideParentDialog dismisses that dialog.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            if (fragment instanceof RechargeDialog) {
                //说明从对话框调用；不显示tv_price_intro
                tv_price_intro.setVisibility(View.GONE);
            }
        }

        if (isFromCustom) {
            tv_price_intro.setText("选择支付方式");
            // Clears the cached activity text so that a stale tier bonus does not carry into a
            // custom purchase.
            AppConstants2.CACHED_VALUE = "";
        }

        // Can change mProductTypeId, which the refresh listener passes to getPriceLadder, so it
        // only takes effect for requests made after it runs.
        handleBootConfig();

    }

    /**
     * 读取开机配置，是否配置了充值商品类型
     */
    private void handleBootConfig() {
        // Returns early on an empty string or a missing data block, leaving mProductTypeId at 5.
        String bootConfigJson = PreferenceStore.getInstance().getString("BOOT_CONFIG");
        if (TextUtils.isEmpty(bootConfigJson)) {
            return;
        }
        BootConfigData bootData = new Gson().fromJson(bootConfigJson, BootConfigData.class);
        BootConfigData.BookConfig config = bootData.data;
        if (config == null) {
            return;
        }
        // Overrides only when isRechargeConfig is exactly "1" and the id parses; for example "abc"
        // throws NumberFormatException, which is caught here, and the previous value stays.
        if ("1".equals(config.isRechargeConfig)) {
            String ptype = bootData.data.rechargeProductTypeId;
            if (ptype != null) {
                try {
                    mProductTypeId = Integer.valueOf(ptype);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void configViews() {
        // These codes are the same set that showThirdPayView switches on.
        UnitPay.init(getActivity(), new int[] { 2, 1, 4, 5, 7, 6 });

        // The order of these arrays defines the tier index 0 to 5 that is used by the tier
        // listener and by showPriceLadder.
        priceTextViews = new TextView[] { tv_charge1, tv_charge2, tv_charge3, tv_charge4, tv_charge5, tv_charge6 };
        rechargeItemView = new FrameLayout[] { recharge_fl_1, recharge_fl_2, recharge_fl_3, recharge_fl_4, recharge_fl_5, recharge_fl_6 };

        rb_alipay.setText(Html.fromHtml(getString(R.string.pay_alipay)));
        rb_weixin.setText(Html.fromHtml(getString(R.string.pay_weixin)));
        // The tip text is formatted with the current user id.
        String tips = String.format(mContext.getResources().getString(R.string.recharge_tip),
                UserSession.getInstance().getUserId());

        if (TextUtils.isEmpty(tips)) {
            tips = "";
        }
        String id = UserSession.getInstance().getUserId() + "";
        // Both spans below assume the formatted tip contains the service number and the user id,
        // because indexOf gives -1 when a string is absent.
        int markStart1 = tips.indexOf("4001234567");
        int markStart2 = tips.indexOf(id);

        SpannableString spanText = new SpannableString(tips);
        // 点击调用系统客户电话
        spanText.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + "4001234567"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.main));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, markStart1, markStart1 + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 字体高亮色设置
        spanText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.main)), markStart2, markStart2 + id.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan, and the zero-alpha
        // highlight suppresses the pressed background.
        tv_recharge_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_recharge_tip.setHighlightColor(0x0000000);

        tv_recharge_tip.setText(spanText);

        // Custom mode has no ladder to load, so the listener only stops the spinner.
        SwipeRefreshLayout.OnRefreshListener refreshListener =
            () -> {
                if (!isFromCustom) {
                    mPresenter.getPriceLadder(mProductTypeId);  //获取价格阶梯
                } else {
                    swiperefreshlayout.setRefreshing(false);
                }
            };

        swiperefreshlayout.setOnRefreshListener(refreshListener);

        // Posted so that it runs after layout; the spinner is shown only in tier mode.
        swiperefreshlayout.post(() -> {
            if (!isFromCustom) {
                swiperefreshlayout.setRefreshing(true);
            }
        });

        // Called directly because setRefreshing(true) does not invoke the listener, so this is
        // what starts the first ladder load.
        refreshListener.onRefresh();

        // Custom mode has no tier to choose, so the pay button is enabled straight away.
        if (isFromCustom) {
            tv_recharge.setEnabled(true);
            tv_recharge.setText("立即支付");
        }

        rg_recharge.setVisibility(isFromCustom ? View.GONE : View.VISIBLE);

        // Clears every tier highlight and then copies the checked index out of the three arrays;
        // for example, rb_charge2 with the default arrays gives rechargeValue 30, mProductId 30,
        // mProductType 5 and the label "立即支付：30元". An unknown id leaves the previous values in
        // place.
        rg_recharge.setOnCheckedChangeListener((group, checkedId) -> {
            for (TextView textView : priceTextViews) {
                textView.setSelected(false);
            }
            switch (checkedId) {
                case R.id.rb_charge1:
                    rechargeValue = prices[0];
                    mProductId = productIds[0];
                    mProductType = productTypes[0];
                    priceTextViews[0].setSelected(true);
                    break;
                case R.id.rb_charge2:
                    rechargeValue = prices[1];
                    mProductId = productIds[1];
                    mProductType = productTypes[1];
                    priceTextViews[1].setSelected(true);
                    break;
                case R.id.rb_charge3:
                    rechargeValue = prices[2];
                    mProductId = productIds[2];
                    mProductType = productTypes[2];
                    priceTextViews[2].setSelected(true);
                    break;
                case R.id.rb_charge4:
                    rechargeValue = prices[3];
                    mProductId = productIds[3];
                    mProductType = productTypes[3];
                    priceTextViews[3].setSelected(true);
                    break;
                case R.id.rb_charge5:
                    rechargeValue = prices[4];
                    mProductId = productIds[4];
                    mProductType = productTypes[4];
                    priceTextViews[4].setSelected(true);
                    break;
                case R.id.rb_charge6:
                    rechargeValue = prices[5];
                    mProductId = productIds[5];
                    mProductType = productTypes[5];
                    priceTextViews[5].setSelected(true);
                    break;
            }
            tv_recharge.setEnabled(true);
            tv_recharge.setText("立即支付：" + rechargeValue + "元");
        });

        rg_pay_type.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_alipay:
                    payType = 1;
                    break;
                case R.id.rb_weixin:
                    payType = 2;
                    break;
                case R.id.rb_huawei:
                    payType = mSpecialChannelPayType;
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
        // Checking a default here fires the listener above, so payType is set before any order is
        // placed.
        if (is_huawei_channel) {
            rg_pay_type.check(R.id.rb_huawei);
        } else {
            rg_pay_type.check(R.id.rb_weixin);
        }
        // Matches the second tier, which showPriceLadder also falls back to.
        priceTextViews[1].setSelected(true);
        //立即支付
        ClickThrottles.throttleClick(tv_recharge, v -> {
            // The dialog stays non-cancelable while the order is pending; showError and
            // showThirdPayView make it cancelable again.
            getDialog().setCancelable(false);
            showDialog();

            mPresenter.order(payType, mProductType, mProductId);

            if (isFromCustom) {
                AppConstants2.CACHED_RECHARGE_AMOUNT = 0;
                AppConstants2.CACHED_VALUE = "";
            } else {
                // The cache key is the amount times 100, the same key getVoucher uses; for
                // example, 30 yuan gives 3000 and couponMap.get(3000) returns that tier's bonus
                // text, or null if the tier had none.
                AppConstants2.CACHED_RECHARGE_AMOUNT = rechargeValue * 100;
                AppConstants2.CACHED_VALUE = couponMap.get(AppConstants2.CACHED_RECHARGE_AMOUNT);
            }
        });

        //埋点上报
        String eventId = "Recharge_Browse";
        // Copies every reporter parameter into the event body except the "eventId" key (matched
        // without case), whose value replaces the default event name instead.
        JsonObject jsonObject = new JsonObject();
        Map<String,String> treeMap = AnalyticsReporter.rechargeEventParams;
        for (Map.Entry<String, String> entry : treeMap.entrySet())//遍历
        {
            if (!"eventId".equalsIgnoreCase(entry.getKey())) {
                jsonObject.addProperty(entry.getKey(), entry.getValue());
            } else {
                eventId = entry.getValue();
            }
        }
        AnalyticsReporter.getInstance().trackEvent(eventId, jsonObject);
    }

    /**
     * 生成档位展示文案：面额 + K币 + 活动描述
     */
    public SpannableStringBuilder getVoucher(PriceLadder ladder , int priceValue) {
        //单位：元
        String priceStr = priceValue + "元\n";
        // 对应的K币
        String voucher = priceValue * 100 + "K币";
        // The plus is added only when there is a description to follow it.
        String forPlus = TextUtils.isEmpty(ladder.desc) ? "" : "+";
        voucher += forPlus;
        // 设置文字
        SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
        //设置文字颜色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_33)), 0, priceStr.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置元的字体大小
        builder.setSpan(new AbsoluteSizeSpan(14,true), 0, priceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // K币及后面的加号
        builder.append(voucher);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_99)), priceStr.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // “券”相关文案
        builder.append(ladder.desc);
        //设置券的描述的颜色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main)), priceStr.length() + voucher.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Covers both the coin text and the description, so the whole second line is small.
        builder.setSpan(new AbsoluteSizeSpan(10,true), priceStr.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Joins the bonus descriptions with "+" and removes the trailing one, so bonuses "A" and
        // "B" are stored as "A+B" under key priceValue*100. Tiers without bonuses add no entry,
        // and a later refresh overwrites entries with the same key.
        if(ladder.bonusList != null && ladder.bonusList.size() > 0){
            String bouns = "";
            for(Bonus item : ladder.bonusList){
                bouns += item.desc;
                bouns += "+";
            }
            bouns = bouns.substring(0,bouns.lastIndexOf("+"));
            couponMap.put(priceValue * 100,bouns);
        }
        return builder;
    }

    @Override
    public void attachView() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initDatas and detaches the presenter so that later results do
        // not reach a destroyed view.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showError(Exception e) {
        // Undoes the loading state: the spinner stops, the dialog becomes cancelable again and the
        // progress dialog is hidden.
        swiperefreshlayout.setRefreshing(false);
        getDialog().setCancelable(true);
        hideDialog();
    }

    @Override
    public void showPriceLadder(final PriceLadderData response) {
        // The dialog is hidden before the custom-mode early return, so custom mode never keeps a
        // spinner open because of a ladder result.
        hideDialog();
        if (isFromCustom) {
            return;
        }
        // N档位价格阶梯
        int dataSize = response.data.size();
        int selectId = -1;

        String pckName = getContext().getPackageName();
        // 共6个档位
        for (int position = 0; position < 6; position++) {
            if (position < dataSize) {
                PriceLadder item = response.data.get(position);
                prices[position] = item.price / 100;
                productIds[position] = item.productId;
                productTypes[position] = item.productTypeId;

                // Picks the first tier whose raw price is at least mCostPrice. For example,
                // mCostPrice 4000 with prices 1000, 3000 and 5000 selects index 2; with the
                // default mCostPrice of 0 it selects index 0.
                if (selectId == -1 && item.price >= mCostPrice) {
                    selectId= position;
                }

                // Finds the tier button by name, "rb_charge" plus the one-based position, which
                // matches the bound ids.
                View rb = parentView.findViewById(getResources()
                        .getIdentifier("rb_charge" + (position + 1), "id", pckName));
                if (rb instanceof TextView) {
                    ((TextView) rb).setText(getVoucher(item, prices[position]));
                    rechargeItemView[position].setVisibility(View.VISIBLE);
                }

                // The tag is shown only when isTagShow is "1"; its color value is stored without
                // "#", so the prefix is added here.
                TextView tv_tag = parentView.findViewById(getResources().getIdentifier("tv_tag" + (position + 1), "id", pckName));
                PriceLadder.Property property = item.property;
                if (property != null) {
                    if ("1".equals(property.isTagShow)) {
                        tv_tag.setVisibility(View.VISIBLE);
                        tv_tag.setText(property.tagContent);
                        if (property.tagBgColor != null) {
                            PopupHelper.setBackgroundColorHex(mContext, tv_tag, "#" + property.tagBgColor);
                        }
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }
                } else {
                    tv_tag.setVisibility(View.GONE);
                }
            } else {
                rechargeItemView[position].setVisibility(View.GONE);
            }

            // The superscript image is hidden for every slot, whether or not the slot is filled.
            hideTagImg(position);  // 屏蔽角标

        }

        // The fallback is the second tier, which applies when the ladder is empty or every price
        // is below mCostPrice; with an empty ladder that tier's container is hidden.
        if (selectId == -1)
            selectId = 1;

        int checkId = getResources().getIdentifier("rb_charge" + (selectId + 1), "id", pckName);
        // Checking the button fires the tier listener, which fills rechargeValue, mProductId and
        // mProductType and updates the pay label.
        rg_recharge.check(checkId);
    }

    //屏蔽
    private void hideTagImg(int position) {
        // The instanceof check also covers a null result when no view with that name exists.
        View iv_superscript = parentView.findViewById(getResources().getIdentifier("iv_superscript" + (position + 1), "id", packageName));
        if (iv_superscript instanceof ImageView) {
            iv_superscript.setVisibility(View.GONE);
        }
    }

    private void showTagImg(int position) {
        View iv_superscript = parentView.findViewById(getResources().getIdentifier("iv_superscript" + (position + 1), "id", packageName));
        if (iv_superscript instanceof ImageView) {
            iv_superscript.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        // Ends the pull-to-refresh spinner.
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void showThirdPayView(OrderInfoResult mOrderInfoResult) {
        // The order is stored on the host activity when it is an RxAppCompatActivity.
        FragmentActivity activity = this.getActivity();
        if (activity instanceof RxAppCompatActivity) {
            RxAppCompatActivity rxActivity = (RxAppCompatActivity) activity;
            rxActivity.mOrderInfoResult = mOrderInfoResult;
        }
        // Posts the order event tagged with this fragment and stores total_fee under
        // "RechargeSuccess" before any pay call is made.
        EventBus.getDefault().post(new CreateOrderEvent(TAG));
        PreferenceStore.getInstance().put("RechargeSuccess", mOrderInfoResult.data.total_fee);
        //调用第三方支付
        switch (payType) {
            case 1:
                //调用支付宝
                UnitPay.getInstance().pay(activity, mOrderInfoResult, 1, 1);
                break;
            case 2:
                //调用微信支付
                PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 1);
                UnitPay.getInstance().pay(activity, mOrderInfoResult, 2, 1);
                break;
            case 4:
                // Unlike the other cases, code 4 also makes the dialog cancelable and hides it
                // right after starting payment.
                PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 1);
                UnitPay.getInstance().pay(activity, mOrderInfoResult, 4, 1);
                //隐藏弹窗
                getDialog().setCancelable(true);
                getDialog().hide();
                break;
            case 5:
                UnitPay.getInstance().pay(activity, mOrderInfoResult, 5, 1);
                break;
            case 6:
                UnitPay.getInstance().pay(activity, mOrderInfoResult, 6, 1);
                break;
            case 7:
                UnitPay.getInstance().pay(activity, mOrderInfoResult, 7, 1);
                break;
        }
        // Runs for every payType, including values no case matches, so the dialogs close even when
        // no pay call was made.
        getDialog().setCancelable(true);
        hideParentDialog();
    }

    private void hideParentDialog() {
        // Hides the progress dialog and, when the fragment is embedded in a RechargeDialog,
        // dismisses that dialog as well.
        hideDialog();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof RechargeDialog) {
                ((RechargeDialog) parentFragment).dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(final RefreshUserIconEvent event) {
        // Reloads the tiers on the main thread when a RefreshUserIconEvent arrives, in tier mode
        // only.
        if (!isFromCustom) {
            mPresenter.getPriceLadder(mProductTypeId);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

}

/*
 * Screen for buying a membership: it loads a price ladder through the injected presenter, lets the
 * user pick a duration tier and a payment method, places an order and passes the returned order to
 * UnitPay. configViews chooses which payment buttons are visible, sets the initial pay type and
 * requests the ladder. showPriceLadder fills up to four tier rows and selects the second row,
 * which sets rechargeValue and monthValue. The pay button calls order with mPayType, mProductType
 * and monthValue, and the presenter answers with showThirdPayView or showError. A wait dialog that
 * cannot be cancelled covers that call, and both callbacks make it cancelable again.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ClickThrottles;
import app.util2.AppConstants2;
import app.util2.ImageHelper;
import app.util2.MessageUtils;
import app.util2.PreferenceStore;
import app.ui.task.DeviceUserTask;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.view.MyRadioGroup;
import com.elsatia.pay.UnitPay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简    述: 开通会员
 */
public class OpenVipActivity extends BaseActivity implements RechargeContract.View {

    @Inject
    public RechargePresenter mPresenter;
    @Bind(R.id.rg_pay_type)
    public RadioGroup rg_pay_type;
    @Bind(R.id.tv_recharge)
    public TextView tv_recharge;

    @Bind(R.id.rb_alipay)
    public RadioButton mRbAlipay;
    @Bind(R.id.rb_weixin)
    public RadioButton mRbWeixin;

    @Bind(R.id.rb_huawei)
    public RadioButton mRbHuawei;

    @Bind(R.id.rb_kbpay)
    public RadioButton mRbKbpay;

    @Bind(R.id.tv_pay_intro)
    public TextView mTvIntro;

    /**
     * Read from the productType extra. A value of 3 switches the title and intro text to the super
     * tier, and any other value keeps the plain wording. It is also sent to getPriceLadder and
     * order.
     */
    public int mProductType;
    public CommonConfigData mCommonConfigData;

    @Bind(R.id.rg_month)
    public MyRadioGroup rg_month;

    /**
     * Per-tier prices in yuan and the values sent as monthValue, indexed by tier row 0 to 3. These
     * defaults stay in force for any row the ladder does not supply. showPriceLadder overwrites
     * months with each ladder entry's productId, so after loading these hold product ids rather
     * than month counts.
     */
    public int[] prices = new int[]{15, 40, 75, 120};
    public int[] months = new int[]{1, 3, 6, 12};
    /**
     * Both are set only by the rg_month listener from the checked tier. rechargeValue drives the
     * pay button label and monthValue is passed to order.
     */
    public int rechargeValue;
    public int monthValue;

    public DisposableObserver mSubscribe;
    public boolean mIsHuaWeiChannel = false;  //跟随渠道变化
    /**
     * Pay type used for the rb_huawei button. configViews replaces it with the positive value
     * returned by isSpecialChannel; otherwise it stays 4.
     */
    public int mSpecialChannelPayType = 4;

    @Override
    public int getLayoutId() {
        return R.layout.act_openvip;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
    }

    /**
     * The activity is only started after the three tasks handed to runAfterTasks.
     * productType is carried as the "productType" extra.
     */
    public static void start(Context context, int productType) {
        ImageHelper.runAfterTasks(context, () -> {
            Intent intent = new Intent(context, OpenVipActivity.class);
            intent.putExtra("productType", productType);
            context.startActivity(intent);
        }, new PreLoginTask(context, 3), new UserInfoTask(context, true), new DeviceUserTask(context));
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        mCommonConfigData = MainActivity.sCommonConfigData;
        // A missing extra falls back to 2, the plain membership wording.
        mProductType = getIntent().getIntExtra("productType", 2);
        tv_title.setText(mProductType == 3 ? "开通超级会员" : "开通会员");
    }


    /**
     * Pay method for the next order: 1 for rb_alipay, 2 for rb_weixin, mSpecialChannelPayType for
     * rb_huawei and 999 for rb_kbpay, the only choice paid in K coins.
     */
    public int mPayType;

    @Override
    public void configViews() {
        int isSpecialChannel = MainActivity.isSpecialChannel(this);
        if (mProductType == 3) {
            mTvIntro.setText("开通超级会员，全站好书免费阅读");
        }
        // A positive channel value shows only the channel button, with its icon and label taken
        // from MainActivity, and hides rb_alipay and rb_weixin. Zero or less hides the channel
        // button and its separator line.
        if (isSpecialChannel > 0) {
            mSpecialChannelPayType = isSpecialChannel;
            line_huawei.setVisibility(View.VISIBLE);
            int id = MainActivity.getSpecialChannelDrawableId(isSpecialChannel);
            String textContent = MainActivity.getgetSpecialChannelButton(isSpecialChannel);
            Drawable drawable = getResources().getDrawable(id);
            Drawable btnDrawable = getResources().getDrawable(R.drawable.base_checkbox_background);
            mRbHuawei.setCompoundDrawablesWithIntrinsicBounds(drawable, null, btnDrawable, null);
            mRbHuawei.setText(textContent);
            mIsHuaWeiChannel = true;
            mRbHuawei.setVisibility(View.VISIBLE);
            mRbAlipay.setVisibility(View.GONE);
            mRbWeixin.setVisibility(View.GONE);
        } else {
            mRbHuawei.setVisibility(View.GONE);
            line_huawei.setVisibility(View.GONE);
        }
        // mPayType is set directly here because this check runs before the change listener below
        // is attached, so the listener does not fire for the initial selection.
        if (mIsHuaWeiChannel) {
            rg_pay_type.check(R.id.rb_huawei);
            mPayType = mSpecialChannelPayType;
        } else {
            rg_pay_type.check(R.id.rb_weixin);
            mPayType = 2;
        }
        // The types registered here are the ones showThirdPayView passes to UnitPay.pay; 999 is
        // not among them.
        UnitPay.init(this, new int[]{2, 1, 4, 5, 7, 6});
        mRbAlipay.setText(Html.fromHtml(getString(R.string.pay_alipay)));
        mRbWeixin.setText(Html.fromHtml(getString(R.string.pay_weixin)));
        mRbKbpay.setText(Html.fromHtml(getString(R.string.pay_kb)));
        mPresenter.getPriceLadder(mProductType);
        rg_pay_type.setOnCheckedChangeListener((group, checkedId) -> {
            int index = group.indexOfChild(group.findViewById(checkedId));
            switch (checkedId) {
                case R.id.rb_alipay:
                    mPayType = 1;
                    break;
                case R.id.rb_huawei:
                    mPayType = mSpecialChannelPayType;
                    break;
                case R.id.rb_kbpay:
                    mPayType = 999;
                    break;
                case R.id.rb_weixin:
                default:
                    mPayType = 2;
                    break;
            }
            // K-coin payments show the amount times 100, so a 15 yuan tier reads 1500K币. Other
            // methods show the yuan figure.
            if (mPayType == 999) {
                tv_recharge.setText("立即支付：" + (rechargeValue * 100) + "K币");
            } else {
                tv_recharge.setText("立即支付：" + rechargeValue + "元");
            }

            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);

        });

        ClickThrottles.throttleClick(tv_recharge, v -> {
            // The wait dialog cannot be dismissed while the order is in flight. showThirdPayView
            // and showError make it cancelable again.
            getDialog().setCancelable(false);
            showDialog();
            mPresenter.order(mPayType, mProductType, monthValue);
        });

    }

    @Override
    public void showPriceLadder(PriceLadderData data) {
        List<PriceLadder> priceLists = data.data;
        // With no ladder list, no rows change and the default prices and months arrays are used.
        if (priceLists != null) {
            int count = priceLists.size();
            String packageName = getPackageName();
            // Always walks four rows, finding views by names built from the index, such as
            // rl_month2 or tv_month2_title1. Rows at or past the ladder size are hidden. For
            // example, a two-entry ladder hides rl_month2 and rl_month3, and their default values
            // in prices and months stay as they were.
            for (int i = 0; i < 4; i++) {
                int rbId = getResources().getIdentifier("rl_month" + i, "id", packageName);
                RelativeLayout rl = (RelativeLayout) findViewById(rbId);
                if (i < count) {
                    PriceLadder ladder = data.data.get(i);
                    // Ladder prices are divided by 100 with integer division, so 1500 becomes 15
                    // and 1599 also becomes 15.
                    prices[i] = ladder.price / 100;
                    months[i] = ladder.productId;

                    int rbid = getResources().getIdentifier("rb_month" + i, "id", packageName);
                    RadioButton rb = (RadioButton) findViewById(rbid);

                    int tv0id = getResources().getIdentifier("tv_month" + i + "_title0", "id", packageName);
                    TextView tv0 = (TextView) findViewById(tv0id);

                    int tv1id = getResources().getIdentifier("tv_month" + i + "_title1", "id", packageName);
                    TextView tv1 = (TextView) findViewById(tv1id);

                    int tv2id = getResources().getIdentifier("tv_month" + i + "_title2", "id", packageName);
                    TextView tv2 = (TextView) findViewById(tv2id);

                    rb.setText(prices[i] + "元");
                    tv0.setText(ladder.name);

                    // An empty or null desc hides the second text line instead of showing it
                    // blank.
                    if (TextUtils.isEmpty(ladder.desc)) {
                        tv1.setVisibility(View.GONE);
                    } else {
                        tv1.setText(ladder.desc);
                        tv1.setVisibility(View.VISIBLE);
                    }

                    // The saving line shows only when originalPrice and price differ. The
                    // difference is shown without the division by 100 applied to price.
                    int disPrice = ladder.originalPrice - ladder.price;
                    if (disPrice == 0) {
                        tv2.setVisibility(View.GONE);
                    } else {
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText("节省" + disPrice + "元");
                    }
                } else {
                    rl.setVisibility(View.GONE);
                }
            }



        }
        // Any checked id other than the four tier buttons leaves rechargeValue and monthValue
        // unchanged, but the label is still redrawn.
        rg_month.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_month0:
                    rechargeValue = prices[0];
                    monthValue = months[0];
                    break;
                case R.id.rb_month1:
                    rechargeValue = prices[1];
                    monthValue = months[1];
                    break;
                case R.id.rb_month2:
                    rechargeValue = prices[2];
                    monthValue = months[2];
                    break;
                case R.id.rb_month3:
                    rechargeValue = prices[3];
                    monthValue = months[3];
                    break;
            }

            // The chosen monthValue is also written to this static field.
            AppConstants2.CACHED_INT_C = monthValue;
            tv_recharge.setEnabled(true);
            if (mPayType == 999) {
                tv_recharge.setText("立即支付：" + (rechargeValue * 100) + "K币");
            } else {
                tv_recharge.setText("立即支付：" + rechargeValue + "元");
            }

        });
        // Checking the second row fires the listener just attached, so rechargeValue, monthValue
        // and the button label are set before any tap. With the default arrays that gives 40 yuan
        // and 3.
        rg_month.check(R.id.rb_month1);
    }

    @Override
    public void showThirdPayView(OrderInfoResult orderInfo) {
        mOrderInfoResult = orderInfo;
        EventBus.getDefault().post(new CreateOrderEvent(TAG));
        // On K-coin pay, an order without a data payload is reported as finished at once through
        // OrderFinishedEvent and never reaches UnitPay.
        if (orderInfo.data == null && mPayType == 999) {
            EventBus.getDefault().post(new OrderFinishedEvent(TAG, 2, 0));
            return;
        }
        // total_fee is stored under RechargeSuccess before the payment call.
        PreferenceStore.getInstance().put("RechargeSuccess", orderInfo.data.total_fee);
        // Types 2 and 4 also store PAY_DIALOG_TYPE 2, and type 4 hides the wait dialog. Types 1,
        // 5, 6 and 7 only call pay. A 999 order that carries data matches no case, so only the
        // cancelable flag is reset.
        switch (mPayType) {
            case 2:
                PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 2);
                UnitPay.getInstance().pay(this, orderInfo, 2, 2);
                break;
            case 1:
                UnitPay.getInstance().pay(this, orderInfo, 1, 2);
                break;
            case 4:
                PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 2);
                UnitPay.getInstance().pay(this, orderInfo, 4, 2);
                getDialog().hide();
                break;
            case 5:
                UnitPay.getInstance().pay(this, orderInfo, 5, 2);
                break;
            case 6:
                UnitPay.getInstance().pay(this, orderInfo, 6, 2);
                break;
            case 7:
                UnitPay.getInstance().pay(this, orderInfo, 7, 2);
                break;
        }
        getDialog().setCancelable(true);
    }


    @Override
    public void complete() {

    }

    @Override
    public void showError(Exception e) {
        // Only K-coin payments show a message here, and only for an ApiException: code 31104 gets
        // the fixed insufficient-balance text, and other codes get the exception's display
        // message. Every error then hides the wait dialog and makes it cancelable.
        if (mPayType == 999) {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                if (apiException.getCode() == 31104) {
                    MessageUtils.showMessage("KB余额不足，请充值或选择其他支付方式");
                } else {
                    MessageUtils.showMessage(apiException.getDisplayMessage());
                }
            }
        }

        hideDialog();
        getDialog().setCancelable(true);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects through the application's component rather than the appComponent parameter.
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    @Bind(R.id.line_huawei)
    public View line_huawei;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Reloads the ladder on the main thread for the same product type whenever a
     * RefreshUserIconEvent is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(RefreshUserIconEvent event) {
        mPresenter.getPriceLadder(mProductType);
    }

}

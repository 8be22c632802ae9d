/*
 * Lets the user pick a payment method for one price-ladder item and places the order for it.
 * initDatas reads the item, the auto flag and the order type from the arguments and attaches the
 * presenter. It then shows either the single special-channel option or the regular options.
 * configViews fills the labels, wires the radio group to payType and preselects an option. Tapping
 * the pay button asks the presenter to create the order, and the presenter answers through
 * showThirdPayView, which passes the result to UnitPay with the same payType, or through
 * showError; both make the loading dialog cancelable again and close an enclosing
 * CreateOrderDialog.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;

import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.dialog.CreateOrderDialog;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.elsatia.pay.UnitPay;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CreateOrderFragment extends BaseFragment implements RechargeContract.View {
    @Bind(R.id.tv_recharge)
    public TextView tv_recharge;
    @Bind(R.id.rg_pay_type)
    public RadioGroup rg_pay_type;
    @Bind(R.id.rb_kbpay)
    public RadioButton mRbKbpay;

    @Bind(R.id.line_alipay)
    public View line_alipay;
    @Bind(R.id.rb_alipay)
    public RadioButton rb_alipay;
    @Bind(R.id.rb_weixin)
    public RadioButton rb_weixin;
    @Bind(R.id.line_huawei)
    public View line_huawei;
    @Bind(R.id.rb_huawei)
    public RadioButton rb_huawei;

    public boolean isAuto;
    public PriceLadder mData;
    public int mProductId;
    /**
     * Pay type used when rb_huawei is checked; it is set only when MainActivity.isSpecialChannel
     * returns a positive value.
     */
    public int mSpecialChannelPayType;
    /**
     * Written by the radio listener: 1 for rb_alipay, 2 for rb_weixin, mSpecialChannelPayType for
     * rb_huawei. The same value is sent to the presenter and later to UnitPay.
     */
    public int payType;
    /**
     * Defaults to 1 when newInstance gets fewer than three arguments. It is forwarded to UnitPay
     * and, for pay types 2 and 4, also saved as PAY_DIALOG_TYPE.
     */
    public int orderType;
    public String packageName;
    public boolean is_huawei_channel = false;

    @Inject
    public RechargePresenter mPresenter;

    /**
     * Arguments are positional: the Serializable price item, then a Boolean auto flag, then an
     * Integer order type. A value of the wrong type fails here with ClassCastException. Omitted
     * trailing values fall back to false and 1 in initDatas, but the item itself is required
     * because configViews reads mData.
     */
    public static CreateOrderFragment newInstance(Object... objects) {
        CreateOrderFragment fragment = new CreateOrderFragment();
        Bundle args = new Bundle();
        if(objects.length>0){
            args.putSerializable("data", (Serializable) objects[0]);
        }
        if(objects.length>1){
            args.putBoolean("isAuto", (Boolean) objects[1]);
        }
        if(objects.length>2){
            args.putInt("orderType", (Integer) objects[2]);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void configViews() {
        UnitPay.init(getActivity(), new int[]{2, 1, 4, 5, 7, 6});

        rb_alipay.setText(Html.fromHtml(getString(R.string.pay_alipay)));
        rb_weixin.setText(Html.fromHtml(getString(R.string.pay_weixin)));
        mRbKbpay.setText(Html.fromHtml(getString(R.string.pay_kb)));
        // The price is shifted two decimal places and trailing zeros are dropped, so 1990 shows as
        // 19.9 and 600 as 6.
        tv_recharge.setText(mData.name + "  立即支付：" + BigDecimal.valueOf(mData.price).movePointLeft(2).stripTrailingZeros().toPlainString() + "元");

        // The listener is attached before the initial check below, so that check() fires it and
        // payType gets its starting value instead of staying 0.
        rg_pay_type.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_alipay:
                    payType=1;
                    break;
                case R.id.rb_weixin:
                    payType=2;
                    break;
                case R.id.rb_huawei:
                    payType = mSpecialChannelPayType;
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        // A special channel preselects its own option, because initDatas hid the others. Otherwise
        // rb_weixin is checked, giving payType 2.
        if(is_huawei_channel){
            rg_pay_type.check(R.id.rb_huawei);
        }else {
            rg_pay_type.check(R.id.rb_weixin);
        }

        // The dialog is not cancelable while the order request runs; showThirdPayView and
        // showError make it cancelable again. The amount is stored in fen, as mData.price.
        ClickThrottles.throttleClick(tv_recharge, o -> {
            getDialog().setCancelable(false);
            showDialog();
            mPresenter.order(payType, mData.productTypeId, mData.productId);
            AppConstants2.rechargeAmount = mData.price;
        });
    }

    @Override
    public void initDatas() {
        Bundle args = getArguments();
        // configViews dereferences mData, so initDatas must run first and the arguments must carry
        // data.
        mData = (PriceLadder)args.getSerializable("data");
        isAuto=args.getBoolean("isAuto", false);
        orderType = args.getInt("orderType", 1);
        packageName = getContext().getPackageName();
        mPresenter.attachView(this);
        // A positive result marks a special channel: only rb_huawei is shown, with that channel's
        // icon and label, and the alipay and weixin rows are hidden. Otherwise rb_huawei is
        // hidden, and isAuto also hides the alipay row.
        int specialChannel = MainActivity.isSpecialChannel(getContext());
        if(specialChannel > 0){
            mSpecialChannelPayType = specialChannel;
            is_huawei_channel = true;
            line_huawei.setVisibility(View.VISIBLE);
            rb_huawei.setVisibility(View.VISIBLE);
            int specialChannelDrawableId = MainActivity.getSpecialChannelDrawableId(specialChannel);
            String specialChannelButton = MainActivity.getgetSpecialChannelButton(specialChannel);
            Drawable logoDrawable = getResources().getDrawable(specialChannelDrawableId);
            Drawable background = getResources().getDrawable(R.drawable.base_checkbox_background);
            rb_huawei.setCompoundDrawablesWithIntrinsicBounds(logoDrawable, null, background, null);
            rb_huawei.setText(specialChannelButton);
            line_alipay.setVisibility(View.GONE);
            rb_alipay.setVisibility(View.GONE);
            rb_weixin.setVisibility(View.GONE);
        }else {
            line_huawei.setVisibility(View.GONE);
            rb_huawei.setVisibility(View.GONE);
            if(isAuto){
                line_alipay.setVisibility(View.GONE);
                rb_alipay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loading dialog is hidden and the parent dismissed only when the parent fragment is a
     * CreateOrderDialog. In every other case this does nothing.
     */
    private void hideParentDialog(){
        Fragment parentFragment = getParentFragment();
        if(parentFragment!=null && parentFragment instanceof CreateOrderDialog){
            hideDialog();
            ((CreateOrderDialog)parentFragment).dismiss();
        }
    }

    /**
     * Undoes the attachView call made in initDatas.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_order;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**创建订单成功，调用支付*/
    @Override
    public void showThirdPayView(OrderInfoResult result) {
        // Before paying, the result is kept on the host activity when it is an
        // RxAppCompatActivity, a CreateOrderEvent carrying this fragment's TAG is posted, and the
        // total fee is saved under RechargeSuccess.
        FragmentActivity activity = getActivity();
        if (activity instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) activity).mOrderInfoResult = result;
        }
        EventBus.getDefault().post(new CreateOrderEvent(TAG));
        PreferenceStore.getInstance().put("RechargeSuccess", result.data.total_fee);
        // Dispatches on the payType chosen at click time. A value outside 1, 2, 4, 5, 6 and 7
        // starts no payment but still reaches the dialog cleanup below.
        switch (payType) {
            case 1:
                UnitPay.getInstance().pay(activity, result, 1, orderType);
                break;
            case 2:
                PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", orderType);
                UnitPay.getInstance().pay(activity, result, 2, orderType);
                break;
            // Besides paying, this case hides the loading dialog at once instead of waiting for
            // hideParentDialog.
            case 4:
                PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", orderType);
                UnitPay.getInstance().pay(activity, result, 4, orderType);
                getDialog().setCancelable(true);
                getDialog().hide();
                break;
            case 5:
                UnitPay.getInstance().pay(activity, result, 5, orderType);
                break;
            case 6:
                UnitPay.getInstance().pay(activity, result, 6, orderType);
                break;
            case 7:
                UnitPay.getInstance().pay(activity, result, 7, orderType);
                break;
        }
        getDialog().setCancelable(true);
        hideParentDialog();
    }
    @Override
    public void showError(Exception ex) {
        getDialog().setCancelable(true);
        hideParentDialog();
    }
    @Override
    public void showPriceLadder(PriceLadderData result) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void attachView() {

    }
}

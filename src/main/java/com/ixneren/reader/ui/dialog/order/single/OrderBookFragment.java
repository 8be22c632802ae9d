/*
 * Shows the price of a book purchase, lets the user apply a voucher balance, and then either
 * places the order or opens a recharge dialog for the shortfall. The flow starts in configViews,
 * which asks the presenter for the price ladder. The presenter answers in showPriceLadder, which
 * sets the prices and the button label and, when isShow is false, starts the purchase at once.
 * handlerBuy picks the path from the button label. After an order, the presenter calls
 * showThirdPayView, which stores the auto-subscribe flag and dismisses the parent dialog. Account
 * figures come from the static MainActivity.sAcountInfoResult, and EventBus events keep them
 * refreshed.
 */
package com.ixneren.reader.ui.dialog.order.single;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.util2.AppConstants2;
import app.util2.ClickThrottles;
import app.util2.PreferenceStore;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.contract.OrderChapterContract;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter;

import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the View of the order-chapter contract. The injected presenter calls back into
 * complete, showError, showPriceLadder, showOrderPrice and showThirdPayView.
 */
public class OrderBookFragment extends BaseFragment implements OrderChapterContract.View {
    public String chapterId;
    public String bookId;

    @Bind(R.id.tv_coupon_count)
    public TextView tv_coupon_count;
    @Bind(R.id.tv_money_left)
    public TextView tv_money_left;
    @Bind(R.id.tv_confirm_buy)
    public TextView tv_confirm_buy;
    @Bind(R.id.iv_acount_refresh)
    public ImageView iv_acount_refresh;
    public ObjectAnimator icon_anim;
    @Bind(R.id.tv_discount)
    public TextView tv_discount;
    @Bind(R.id.tv_original_price)
    public TextView tv_original_price;
    @Bind(R.id.tv_real_price)
    public TextView tv_read_price;
    @Bind(R.id.tv_discount_info)
    public TextView tv_discount_info;
    @Inject
    public OrderChapterPresenter mPresenter;
    @Inject
    public BookApi mBookApi;
    @Bind(R.id.tv_discount_order)
    public TextView tv_discount_order;
    @Bind(R.id.tv_coupon_intro)
    public TextView tv_coupon_intro;
    @Bind(R.id.cb_cash_coupon)
    public CheckBox cb_cash_coupon;

    /**
     * Every assignment in this class keeps 999, and showThirdPayView acts only while it is 999.
     */
    public int mPayType = 999;//代表第三方支付。
    public int mUseCoupon = 0; // 0 代表不使用,1代表使用
    /**
     * The price after subtracting the voucher totalBalance, clamped at 0. For example, price 30
     * with totalBalance 12 gives 18, and price 30 with totalBalance 50 gives 0. It is read only
     * when mUseCoupon is 1.
     */
    public int mFinalPrice;
    public int mTotalPrice;
    /**
     * This stays null until showPriceLadder runs, and createOrder reads its fields, so an order
     * needs the ladder first.
     */
    public PriceLadder mPriceLadder;
    /**
     * When false, showPriceLadder calls handlerBuy itself, so the purchase or recharge starts
     * without a tap.
     */
    public boolean isShow;

    /**
     * The arguments go into a Bundle so they survive fragment recreation, and initDatas reads them
     * back under the same keys.
     */
    public static OrderBookFragment newInstance(String bookId, String chapterId, boolean isShow) {
        OrderBookFragment orderBookFragment = new OrderBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putBoolean("isShow", isShow);
        orderBookFragment.setArguments(bundle);
        return orderBookFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_book;
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        chapterId = getArguments().getString("chapterId");
        bookId = getArguments().getString("bookId");
        isShow = getArguments().getBoolean("isShow", false);
        // This registration lets orderFinishedEvent and refreshUserIconEvent receive events.
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void configViews() {
        // The result comes back asynchronously through showPriceLadder.
        mPresenter.getPriceLadder(0, bookId, chapterId);
        // Called with null because the method never reads its event parameter. It paints the
        // cached balance right away.
        refreshUserIconEvent(null);
        initCouponText();
        // The coupon counts as used only when the box is checked and totalBalance is above 0.
        cb_cash_coupon.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (MainActivity.sAcountInfoResult != null) {
                mUseCoupon = isChecked && MainActivity.sAcountInfoResult.data.accountInfo.totalBalance > 0 ? 1 : 0;
                startCouponAnim();
            }
        });

        // Throttling keeps rapid taps from placing several orders or opening several recharge
        // dialogs.
        ClickThrottles.throttleClick(tv_confirm_buy, o -> {
            handlerBuy();
        });

        ClickThrottles.throttleClick(iv_acount_refresh, o -> {
            getAcountInfo();
        });
    }

    /**
     * Starts an endless rotation as a loading hint. Only refreshUserIconEvent cancels it, so the
     * spin lasts until a RefreshUserIconEvent arrives.
     */
    private void getAcountInfo() {
        icon_anim = ObjectAnimator.ofFloat(iv_acount_refresh, "rotation", 0f, 359f);
        icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
        icon_anim.setDuration(1000);
        new AccelerateInterpolator();
        Interpolator lin = new LinearInterpolator();
        icon_anim.setInterpolator(lin);
        icon_anim.start();
        // This class has no subscriber for RefreshUserInfoEvent. It only waits for the later
        // RefreshUserIconEvent.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    private void handlerBuy() {
        // The path is chosen by the label that setBuyButtonTxt wrote. Changing that label text
        // changes which branch runs.
        if (tv_confirm_buy.getText().toString().contains("充值")) {

            // Computes the amount still to be paid. With the voucher on, mFinalPrice 18 and
            // balance 10 give 8. With it off, mTotalPrice 30 and balance 10 give 20.
            int finalPrice = 0;
            if (mUseCoupon == 1) {
                finalPrice = mFinalPrice;
            } else {
                finalPrice = mTotalPrice;
            }

            if (MainActivity.sAcountInfoResult != null) {
                finalPrice = finalPrice - MainActivity.sAcountInfoResult.data.accountInfo.balance;
            }

            // The impression event is reported only when the host activity is ReaderMainActivity.
            if (getActivity() instanceof ReaderMainActivity) {
                Properties p = new Properties();
                p.setProperty("eventid", "D05");
                p.setProperty("bookid", "" + bookId);
                p.setProperty("chapterid", "" + chapterId);
                AnalyticsReporter.getInstance().trackKvEvent("impression", p);
            }
            RechargeDialog rechargeDialog = RechargeDialog.newInstance(0, finalPrice);
            rechargeDialog.show(getChildFragmentManager(), "recharge");
        } else {
            createOrder();
        }
    }

    private void createOrder() {
        // The progress dialog shown here is hidden again by complete or showError.
        showDialog();

        // All values after the ids are passed as strings: the ladder amount, two literal "1"
        // values and the 0/1 voucher flag.
        mPresenter.order(
                mPayType,
                mPriceLadder.productTypeId,
                mPriceLadder.productId,
                bookId,
                chapterId,
                mPriceLadder.amount + "",
                1 + "",
                1 + "",
                mUseCoupon + ""
        );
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
    public void showPriceLadder(PriceLadderData ladderData) {
        // Only the first ladder entry is used, so the list must have at least one element.
        mPriceLadder = ladderData.data.get(0);

        tv_original_price.setText(mPriceLadder.originalPrice + "K币");

        mTotalPrice = mPriceLadder.price;

        // With the voucher on, the final price is recomputed only when account info exists. Price
        // 40 with totalBalance 15 gives 25.
        if (mUseCoupon == 1) {
            if (MainActivity.sAcountInfoResult != null) {
                int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
                mFinalPrice = mPriceLadder.price - totalBalance;
                if (mFinalPrice < 0) {
                    mFinalPrice = 0;
                }
                setTotalPrice();
            }
        } else {
            setTotalPrice();
        }

        // originalPrice 50 and price 30 show a discount of 20. A difference of zero or less shows
        // the no-discount text.
        int discount = (mPriceLadder.originalPrice - mPriceLadder.price);
        if (discount <= 0) {
            tv_discount_info.setText("无优惠");
        } else {
            tv_discount_info.setText("已优惠" + discount + "K币");
        }

        setBuyButtonTxt();

        if (!isShow) {
            handlerBuy();
        }
    }

    @Override
    public void showOrderPrice(OrderPriceData orderPriceData) {

    }

    @Override
    public void showThirdPayView(OrderInfoResult orderInfoResult) {
        if (mPayType == 999) {
            EventBus.getDefault().post(new SuccessSubscribeEvent());
            Fragment fragment = getParentFragment();
            // Stores a per-book flag under the prefix plus bookId. It is true only when data
            // exists and isAutoSubscribe equals 1, otherwise false.
            if (orderInfoResult.data != null
                    && 1 == orderInfoResult.data.isAutoSubscribe) {
                PreferenceStore.getInstance().putBoolean(
                        AppConstants2.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, true);
            } else {
                PreferenceStore.getInstance().putBoolean(
                        AppConstants2.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, false);
            }
            // Closing the parent OrderBookDialog also ends this fragment. Other parents are left
            // open.
            if (fragment != null && fragment instanceof OrderBookDialog) {
                ((OrderBookDialog) fragment).dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching and unregistering here stop callbacks and events from reaching views that are
        // being destroyed.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishedEvent(OrderFinishedEvent orderFinishedEvent) {
        // Only payResult 0 with payType 1 reissues the order with the current ladder and voucher
        // choice. All other combinations are ignored.
        if (orderFinishedEvent.payResult == 0 && orderFinishedEvent.payType == 1) {
            createOrder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserIconEvent(RefreshUserIconEvent event) {
        // Stops the spinner started by getAcountInfo and clears the field, so a later refresh
        // builds a fresh animator.
        if (icon_anim != null) {
            icon_anim.cancel();
            icon_anim = null;
        }
        if (MainActivity.sAcountInfoResult != null) {
            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            // A zero balance is drawn in R.color.main and any other value in text_color_99.
            if (balance == 0) {
                tv_money_left.setText("0K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.main));
            } else {
                tv_money_left.setText(balance + "K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }
    }

    /**
     * Sets the first state of the voucher row. With no vouchers, the checkbox is INVISIBLE, so it
     * keeps its layout space but can't be toggled. tv_coupon_count ends GONE in both branches.
     */
    private void initCouponText() {
        if (MainActivity.sAcountInfoResult != null) {
            int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;

            if (totalBalance == 0) {
                tv_coupon_count.setText("无代金券");
                tv_coupon_intro.setText("无代金卷");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                tv_coupon_count.setVisibility(View.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                cb_cash_coupon.setVisibility(View.INVISIBLE);
            } else {
                tv_coupon_intro.setVisibility(View.VISIBLE);
                tv_coupon_intro.setText("不使用代金卷");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                cb_cash_coupon.setVisibility(View.VISIBLE);
                tv_coupon_count.setText("不使用代金券");
                tv_coupon_count.setVisibility(View.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
            }

            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            if (balance == 0) {
                tv_money_left.setText("0K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.main));
            } else {
                tv_money_left.setText(balance + "K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }
    }

    /**
     * Shows mFinalPrice when the voucher is on and mTotalPrice otherwise. Call it after
     * mFinalPrice is updated.
     */
    private void setTotalPrice() {
        if (mUseCoupon == 1) {
            tv_read_price.setText(mFinalPrice + "");
        } else {
            tv_read_price.setText(mTotalPrice + "");
        }
    }

    /**
     * Fades the intro text out for 100 ms, updates the state when the fade ends, then fades back
     * in. setCouponText runs first because it recomputes mFinalPrice, which the button label and
     * the price display both read. Empty intro text skips the animation and updates at once.
     */
    private void startCouponAnim() {
        if (tv_coupon_intro.getText().toString().length() > 0) {

            final Animation in = new AlphaAnimation(0.1f, 1.0f);
            in.setDuration(100);
            //渐变
            Animation a = new AlphaAnimation(1.0f, 0.1f);

            a.setDuration(100); //渐变时间
            tv_coupon_intro.startAnimation(a);
            //自定义监听动画
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setCouponText();
                    tv_coupon_intro.startAnimation(in);
                    setBuyButtonTxt();
                    setTotalPrice();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            setCouponText();
            setBuyButtonTxt();
            setTotalPrice();
        }
    }

    /**
     * The button only becomes "confirm" when funds cover the price. With the voucher on, balance
     * 10 plus voucher 12 against mFinalPrice 18 gives 22, which is enough. With it off, balance 10
     * against mTotalPrice 30 is not enough, so the recharge label is shown. Each branch sets
     * mPayType to 999, so only the label differs.
     */
    private void setBuyButtonTxt() {
        if (MainActivity.sAcountInfoResult != null) {
            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance; // 余额
            int couponBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance; // 代金券

            if (mUseCoupon == 1) {
                if (balance + couponBalance >= mFinalPrice) {
                    tv_confirm_buy.setText("确认购买");
                    mPayType = 999;
                } else {
                    tv_confirm_buy.setText("充值并购买");
                    mPayType = 999;
                }
            } else {
                if (balance >= mTotalPrice) {
                    mPayType = 999;
                    tv_confirm_buy.setText("确认购买");
                } else {
                    tv_confirm_buy.setText("充值并购买");
                    mPayType = 999;
                }
            }
        }
    }

    /**
     * The deduction shown is the smaller of mTotalPrice and couponBalance: price 30 with voucher
     * 50 shows 30 and sets mFinalPrice to 0. When couponBalance is 0 or less, nothing is changed.
     */
    private void setCouponText() {
        if (MainActivity.sAcountInfoResult != null) {
            int couponBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance; // 代金券
            if (couponBalance > 0) {
                if (mUseCoupon == 1) {
                    mFinalPrice = mTotalPrice - couponBalance;
                    if (mFinalPrice < 0) {
                        mFinalPrice = 0;
                    }

                    if (mTotalPrice > couponBalance) {
                        tv_coupon_intro.setText("本次可抵扣" + couponBalance);
                    } else {
                        tv_coupon_intro.setText("本次可抵扣" + mTotalPrice);
                    }
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_66));
                    tv_coupon_count.setText(couponBalance + "代金券");
                    tv_coupon_count.setBackgroundResource(R.drawable.yellow_bg);
                    tv_coupon_count.setVisibility(View.GONE);
                    tv_coupon_intro.setVisibility(View.VISIBLE);
                    cb_cash_coupon.setVisibility(View.VISIBLE);
                } else if (mUseCoupon == 0) {
                    tv_coupon_count.setText("不使用代金券");
                    tv_coupon_count.setVisibility(View.GONE);
                    tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                    tv_coupon_intro.setText("不使用代金卷");
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                }
            }
        }
    }
}

/*
 * Renders a chapter-purchase panel inside an order dialog: configViews asks the presenter for the
 * price ladder and draws two placeholder rows of three options plus a spinner, and showPriceLadder
 * fills those rows through refreshView and appends any further rows through initOrderItem.
 * Checking an option stores mPriceLadder and requests the order price, whose reply in
 * showOrderPrice sets mTotalPrice and recomputes the coupon deduction, button text and shown total
 * from the account data in MainActivity.sAcountInfoResult. Pressing buy either opens a
 * RechargeDialog or calls createOrder, and showThirdPayView and showError receive the outcome.
 * EventBus registration in initDatas and unregistration in onDestroyView bracket the
 * balance-refresh and payment-finished subscribers. With autoBuy set, each price reply starts the
 * purchase without a tap.
 */
package com.ixneren.reader.ui.dialog.order.multiple;

import androidx.constraintlayout.widget.ConstraintSet;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.Bind;

import app.util2.AppConstants;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DialogHelper;
import app.util2.PreferenceStore;

import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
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
import com.ixneren.reader.view.MyRadioGroup;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/***********************************************************
 * @Description : 章节订阅页面
 *********************************************************/
public class OrderChapterFragment extends BaseFragment implements OrderChapterContract.View {

    /**
     * Hidden while an order-price request runs, with pb_price shown in its place; showOrderPrice
     * swaps the two back.
     */
    @Bind(R.id.rl_price)
    public ViewGroup rl_price;//总价布局
    @Bind(R.id.pb_price)
    public ProgressBar pb_price;//金额加载loading

    //购买按钮
    @Bind(R.id.tv_confirm_buy)
    public TextView tv_confirm_buy;
    /**
     * Tapping it starts a spin through getAcountInfo that lasts until refreshUserIconEvent
     * arrives.
     */
    @Bind(R.id.iv_acount_refresh)
    public ImageView iv_acount_refresh;
    /**
     * Shows the account balance; a zero balance is drawn in the main color, any other in grey.
     */
    @Bind(R.id.tv_money_left)
    public TextView tv_money_left;
    //更新动画
    public ObjectAnimator icon_anim;
    //原价
    @Bind(R.id.tv_original_price)
    public TextView tv_original_price;
    //折后价格
    @Bind(R.id.tv_real_price)
    public TextView tv_read_price;
    /**
     * Order-level discount from the price reply, hidden when the total equals the original price.
     */
    @Bind(R.id.tv_discount_order)
    public TextView tv_discount_order;
    //余额,代金券信息
    @Bind(R.id.tv_coupon_count)
    public TextView tv_coupon_count;
    /**
     * Its text length decides whether startCouponAnim fades the change in or applies it directly.
     */
    @Bind(R.id.tv_coupon_intro)
    public TextView tv_coupon_intro;
    /**
     * Toggles mUseCoupon; checking it yields 1 only when the account has a positive coupon total.
     */
    @Bind(R.id.cb_cash_coupon)
    public CheckBox cb_cash_coupon;
    /**
     * Injected in setupActivityComponent, attached in attachView and detached in onDestroyView.
     */
    @Inject
    public OrderChapterPresenter mPresenter;
    /**
     * Maps to mSubEvent: checked gives 1, unchecked gives 0.
     */
    @Bind(R.id.cb_auto_order)
    public CheckBox cb_auto_order;
    /**
     * Filled with the tips text of the price-ladder reply.
     */
    @Bind(R.id.tv_order_chapter_tip)
    public TextView tv_order_chapter_tip;

    /**
     * Read from the arguments and passed unchanged to the order request.
     */
    public String recCode;
    /**
     * Read from the arguments; used for the ladder, price and order requests, the auto-subscribe
     * preference key and analytics.
     */
    public String bookId;
    public String chapterId;
    /**
     * When true, the first ladder option becomes the default selection instead of the second.
     */
    public boolean buyChapter;
    /**
     * Drives the no-tap flow: activity loading dialog, purchase on each price reply, forced coupon
     * use, and closing the parent dialog on error or failed payment.
     */
    public boolean autoBuy;
    /**
     * Sent as the string "1" or "0"; createOrder forces 0 when the LOOK_VEDIO_TYPE preference is
     * 1, whatever the checkbox shows.
     */
    public int mSubEvent = 1;//是否自动订阅
    /**
     * 1 means prices use mFinalPrice, 0 means mTotalPrice; initCouponText resets it to 1 in both
     * of its branches.
     */
    public int mUseCoupon = 1;//是否使用代金卷
    /**
     * showThirdPayView acts only when this is 999, and setBuyButtonTxt assigns 999 in each of its
     * branches.
     */
    public int mPayType = 999;//支付类型,为999时不需要跳转三方页面
    /**
     * Passed as the first argument of the order request.
     */
    public boolean isUserAction;
    /**
     * Set only from the price reply in showOrderPrice; it is 0 until the first reply arrives.
     */
    public int mTotalPrice;//总价
    /**
     * Total minus the coupon total, clamped at 0; recomputed by setCouponText.
     */
    public int mFinalPrice;//抵扣后价格
    /**
     * Set from the selected option's name and reported as chapterSubscribe or BatchSubscribe after
     * success.
     */
    public boolean isSingleChapterSub = true;

    //自定义RadioGroup
    @Bind(R.id.radioGroup)
    public MyRadioGroup radioGroup;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_chapter;
    }

    /**
     * 显示Activity的加载框
     */
    private void showActivityDialog() {
        // The instanceof test is false for null, so a detached fragment skips the dialog.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }
    }

    /**
     * 单章或多章订阅下单
     */
    private void createOrder() {
        // mPriceLadder is set only by the radio-group listener, so nothing is ordered before an
        // option is checked.
        if (mPriceLadder == null) {
            return;
        }
        // Automatic purchases rely on the activity loading dialog shown in configViews, so the
        // fragment dialog is only for manual ones.
        if (!autoBuy) {
            showDialog();
        }
        // Read on every order with default 0; 0 clears isInspire and any other value sets it.
        int story_white = PreferenceStore.getInstance().getInt("LOOK_VEDIO_TYPE", 0);
        if (story_white == 0) {
            isInspire = false;
        } else {
            isInspire = true;
        }
        // A value of 1 disables auto-subscribe for this order regardless of cb_auto_order.
        if (story_white == 1) {
            mSubEvent = 0;
        }
        // Automatic purchases always ask to use coupons, overriding the checkbox.
        if (autoBuy) {
            mUseCoupon = 1;
        }
        // Numbers go out as strings; for example amount 10, mSubEvent 1 and mUseCoupon 0 send
        // "10", "1", "1", "0", with the fixed "1" before mSubEvent.
        mPresenter.order(isUserAction, recCode, mPayType, mPriceLadder.productTypeId, mPriceLadder.productId,
                bookId, chapterId, mPriceLadder.amount + "", "1", mSubEvent + "", mUseCoupon + "");
    }

    /**
     * 看视频类型不为0时为true，埋点中金额记为0
     */
    public boolean isInspire = false;

    /**
     * 隐藏Activity的加载框
     */
    private void hiddenActivityDialog() {
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideDialog();
        }
    }

    /**
     * 用户数据刷新后，更新余额显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserIconEvent(RefreshUserIconEvent event) {
        //刷新结束
        if (icon_anim != null) {
            // Stops the spin started in getAcountInfo and clears the field so a later tap builds a
            // new animator.
            icon_anim.cancel();
            icon_anim = null;
        }
        // Without loaded account data the balance text is left as it was.
        if (MainActivity.sAcountInfoResult != null) {
            int left_money = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            // For example a balance of 0 shows "0K币" in the main color, while 120 shows "120K币" in
            // grey.
            if (left_money == 0) {
                tv_money_left.setText(left_money + "K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.main));
            } else {
                tv_money_left.setText(left_money + "K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }
    }

    /**
     * 设置点击动画
     */
    private void getAcountInfo() {
        // Rotates 0 to 359 degrees once per second. A repeat count of INFINITE repeats it indefinitely,
        // and refreshUserIconEvent cancels it and clears the field when the refreshed user data
        // arrives.
        if (icon_anim != null) {
            // Cancelling first keeps repeated taps from leaving an older infinite animator
            // running.
            icon_anim.cancel();
        }
        icon_anim = ObjectAnimator.ofFloat(iv_acount_refresh, "rotation", 0.0F, 359.0F);
        icon_anim.setRepeatCount(ValueAnimator.INFINITE);
        icon_anim.setDuration(1000);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        LinearInterpolator lin = new LinearInterpolator();
        icon_anim.setInterpolator(lin);
        icon_anim.start();
        //通过eventbus通知刷新
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * 初始化视图与点击事件
     */
    @Override
    public void configViews() {
        // Shows the activity loading dialog for automatic purchases, a restored instance too.
        if (autoBuy) {
            showActivityDialog();
        }

        // The reply arrives in showPriceLadder, which replaces the placeholder rows drawn next.
        mPresenter.getPriceLadder(1, bookId, chapterId);
        // A null ladder draws two rows of empty options with a spinner so the panel has its final
        // height before data arrives.
        initOrderItem(null, 0);
        // Reads the account data once to set the coupon and balance texts and reset mUseCoupon to
        // 1.
        initCouponText();
        //是否使用代金券
        cb_cash_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without account data the toggle changes neither mUseCoupon nor the prices.
                if (MainActivity.sAcountInfoResult != null) {
                    int coupon_money = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
                    // A checked box with a zero coupon total still yields 0.
                    if (isChecked && coupon_money > 0) {
                        mUseCoupon = 1;
                    } else {
                        mUseCoupon = 0;
                    }
                    // Recomputes coupon text, button text and total for the new mUseCoupon.
                    startCouponAnim();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        //是否自动订阅
        cb_auto_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSubEvent = 1;
                } else {
                    mSubEvent = 0;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Throttled so rapid taps do not start several purchases or recharge dialogs.
        ClickThrottles.throttleClick(tv_confirm_buy, view -> {
            handlerBuy();
        });

        ClickThrottles.throttleClick(iv_acount_refresh, view -> {
            getAcountInfo();
        });
    }

    /**
     * 选择相关的面额，获取个数
     */
    public PriceLadder mPriceLadder;

    /**方案选择进行刷新订单总额
     * @param priceLadderData
     */
    private void initOrderItem(PriceLadderData priceLadderData, int beginCow) {
        //使用RadioGroup进行单选
        int orderItemCount = 0;
        // An absent or empty list leaves the count at 0.
        if (priceLadderData != null && priceLadderData.data != null && priceLadderData.data.size() > 0) {
            orderItemCount = priceLadderData.data.size();
        }

        // Rounds up to whole rows of three; for example 7 options give 7 / 3 = 2 with remainder 1,
        // so 3 rows.
        int rowCount = orderItemCount / 3;
        if (orderItemCount % 3 > 0) {
            rowCount++;
        }
        //初始化进度条
        if (priceLadderData == null) {
            // The placeholder call always draws exactly two rows, which refreshView later fills in
            // place.
            rowCount = 2;
        }

        int margin1 = DensityUtils.dp2px(mContext, 14);
        int margin2 = DensityUtils.dp2px(mContext, 15);
        int margin3 = DensityUtils.dp2px(mContext, 7);
        // beginCow lets refreshView skip the two rows it already filled; with 7 options only row 2
        // is added, and with 4 options rowCount is 2 so nothing is added.
        for (int i = beginCow; i < rowCount; i++) {
            ConstraintLayout lineContainer = new ConstraintLayout(mContext);
            MyRadioGroup.LayoutParams lp = new MyRadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows after the first get a top gap; the first sits flush.
            if (i > 0) {
                lp.setMargins(0, margin2, 0, 0);
            }
            // Every row holds three items so the chain below always has three children; missing
            // options stay in the row but hidden.
            for (int j = 0; j < 3; j++) {
                View item = View.inflate(mContext, R.layout.item_order_chapter, null);
                TextView tv_buy_many = item.findViewById(R.id.tv_buy_many);
                TextView tv_discount = item.findViewById(R.id.tv_discount);
                RadioButton rb_order = item.findViewById(R.id.rb_order);
                // Row-major position in the ladder; row 1, column 2 maps to 1 * 3 + 2 = 5.
                int innerIndex = i * 3 + j;
                if (innerIndex < orderItemCount) {
                    // A fresh id lets the group report this button, and the tag carries the
                    // PriceLadder the listener reads back.
                    rb_order.setId(View.generateViewId());
                    PriceLadder priceLadder = priceLadderData.data.get(innerIndex);
                    rb_order.setTag(priceLadder);
                    tv_buy_many.setText(priceLadder.name);
                    // The price field is shown in tenths; for example 85 becomes "8.5折".
                    tv_discount.setText(priceLadder.price / 10.0 + "折");
                    if (priceLadder.price == 0) {
                        tv_discount.setVisibility(View.GONE);
                    }
                    // Status 0 marks an unavailable option: disabled and greyed.
                    if (priceLadder.status == 0) {
                        rb_order.setEnabled(false);
                        tv_buy_many.setTextColor(0xFFBBBBBB);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's width so columns line up
                    // across rows.
                    item.setVisibility(View.INVISIBLE);
                }
                // The item needs an id for the ConstraintSet connections below.
                item.setId(View.generateViewId());
                lineContainer.addView(item);
            }
            lineContainer.setLayoutParams(lp);
            // Only the first placeholder row carries the spinner; refreshView removes it from
            // there.
            if (i == 0 && priceLadderData == null) {
                pb_order = new ProgressBar(mContext);
                pb_order.setId(View.generateViewId());
                // A 20dp square centred horizontally and pinned to the row's bottom.
                int a = DensityUtils.dp2px(mContext, 20);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(a, a);
                params.rightToRight = 0;
                params.leftToLeft = 0;
                params.bottomToBottom = 0;
                pb_order.setLayoutParams(params);
                lineContainer.addView(pb_order);
            }
            radioGroup.addView(lineContainer);

            // Indexes 0 to 2 are the three items, since the spinner, when present, is added after
            // them.
            View buyView1 = lineContainer.getChildAt(0);
            View buyView2 = lineContainer.getChildAt(1);
            View buyView3 = lineContainer.getChildAt(2);
            int buyView1Id = buyView1.getId();
            int buyView2Id = buyView2.getId();
            int buyView3Id = buyView3.getId();
            // In ConstraintSet, 1 and 2 are the LEFT and RIGHT sides and 0 is the parent, so this
            // builds a parent-to-parent horizontal chain with 14dp outer and 7dp inner margins,
            // spread evenly.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(lineContainer);
            constraintSet.connect(buyView1Id, 1, 0, 1, margin1);
            constraintSet.connect(buyView1Id, 2, buyView2Id, 1, margin3);
            constraintSet.connect(buyView2Id, 1, buyView1Id, 2, margin3);
            constraintSet.connect(buyView2Id, 2, buyView3Id, 1, margin3);
            constraintSet.connect(buyView3Id, 1, buyView2Id, 2, margin3);
            constraintSet.connect(buyView3Id, 2, 0, 2, margin1);
            constraintSet.constrainWidth(buyView1Id, ConstraintSet.WRAP_CONTENT);
            constraintSet.setHorizontalChainStyle(buyView1Id, ConstraintSet.CHAIN_SPREAD);
            constraintSet.constrainWidth(buyView2Id, ConstraintSet.WRAP_CONTENT);
            constraintSet.setHorizontalChainStyle(buyView2Id, ConstraintSet.CHAIN_SPREAD);
            constraintSet.constrainWidth(buyView3Id, ConstraintSet.WRAP_CONTENT);
            constraintSet.setHorizontalChainStyle(buyView3Id, ConstraintSet.CHAIN_SPREAD);
            constraintSet.applyTo(lineContainer);
        }
        //设置RadioGroup监听器,更新item的数据
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // The checked button's tag is the PriceLadder set when its row was drawn or
                // filled.
                PriceLadder priceLadder = (PriceLadder) group.findViewById(checkedId).getTag();
                mPriceLadder = priceLadder;
                Map<String, String> maps = new HashMap<>();
                maps.put("bookId", bookId);
                maps.put("chapterId", chapterId);
                maps.put("productTypeId", priceLadder.productTypeId + "");
                maps.put("productId", priceLadder.productId + "");
                maps.put("count", priceLadder.amount + "");
                // The total is hidden and the spinner shown until showOrderPrice answers this
                // request.
                rl_price.setVisibility(View.GONE);
                pb_price.setVisibility(View.VISIBLE);
                mPresenter.getOrderPrice(maps);
                // Names containing "单章" or "后1章" count as single-chapter purchases; any other
                // name, or an empty one, counts as batch.
                if (!TextUtils.isEmpty(priceLadder.name)
                        && (priceLadder.name.contains("单章") || priceLadder.name.contains("后1章"))) {
                    isSingleChapterSub = true;
                } else {
                    isSingleChapterSub = false;
                }
            }
        });
    }

    /**
     * 开启代金卷动画，用来选择是否支持代金卷时，更新价格
     */
    private void startCouponAnim() {
        // An empty intro, as initCouponText leaves it when coupons exist and no price has arrived
        // yet, skips the fade.
        if (tv_coupon_intro.getText().toString().length() > 0) {
            //渐显
            Animation anim_show = new AlphaAnimation(0.1f, 1.0f);
            anim_show.setDuration(100); //设置动画持续时间
            //渐缓
            Animation anim_hid = new AlphaAnimation(1.0f, 0.1f);
            anim_hid.setDuration(100); //设置动画持续时间

            tv_coupon_intro.startAnimation(anim_hid);
            anim_hid.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The new text is applied while faded out, then faded back in; button text and
                    // total update at the same moment.
                    setCouponText();
                    tv_coupon_intro.startAnimation(anim_show);

                    setBuyButtonTxt();
                    setTotalPrice();
                }
            });
        } else {
            setCouponText();
            setBuyButtonTxt();
            setTotalPrice();
        }
    }

    /**
     * 设置代金卷文本
     */
    private void setCouponText() {
        // Without account data mFinalPrice keeps its previous value.
        if (MainActivity.sAcountInfoResult != null) {
            int coupon_money = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;

            // For example total 50 with coupons 30 gives final 20 and "本次可抵扣30"; total 20 with
            // coupons 30 clamps -10 to 0 and shows "本次可抵扣20".
            if (coupon_money > 0) {
                if (mUseCoupon == 1) {
                    //可以抵扣
                    mFinalPrice = mTotalPrice - coupon_money;
                    if (mFinalPrice < 0) {
                        mFinalPrice = 0;
                    }
                    if (mTotalPrice > coupon_money) {
                        tv_coupon_intro.setText("本次可抵扣" + coupon_money);
                    } else {
                        tv_coupon_intro.setText("本次可抵扣" + mTotalPrice);
                    }
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_66));
                    tv_coupon_count.setText(coupon_money + "代金券");
                    tv_coupon_count.setBackgroundResource(R.drawable.yellow_bg);
                    tv_coupon_count.setVisibility(View.GONE);
                    tv_coupon_intro.setVisibility(View.VISIBLE);
                    cb_cash_coupon.setVisibility(View.VISIBLE);
                } else if (mUseCoupon == 0) {
                    tv_coupon_count.setText("不使用代金券");
                    tv_coupon_count.setVisibility(View.GONE);
                    tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                    tv_coupon_intro.setText("不使用代金券");
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                }
            } else {
                // No coupons means nothing to deduct, so the final price equals the total.
                mFinalPrice = mTotalPrice;
            }
        }
    }

    /**
     * 初始化代金卷文本和余额
     */
    private void initCouponText() {
        if (MainActivity.sAcountInfoResult != null) {
            int coupon_money = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
            // With no coupons the checkbox is hidden but mUseCoupon stays 1, which is harmless
            // because setCouponText then makes the final price equal the total.
            if (coupon_money == 0) {
                tv_coupon_count.setText("无代金券");
                tv_coupon_intro.setText("无代金券");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                tv_coupon_count.setVisibility(View.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                cb_cash_coupon.setVisibility(View.INVISIBLE);
                mUseCoupon = 1;
            } else {
                tv_coupon_intro.setVisibility(View.VISIBLE);
                tv_coupon_intro.setText("");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                cb_cash_coupon.setVisibility(View.VISIBLE);
                tv_coupon_count.setText("");
                tv_coupon_count.setVisibility(View.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                mUseCoupon = 1;
            }
            int AccountMoney = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            if (AccountMoney == 0) {
                tv_money_left.setText("0K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.main));
            } else {
                tv_money_left.setText(AccountMoney + "K币");
                tv_money_left.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }
    }

    /**
     * 设置买的按钮内容
     */
    private void setBuyButtonTxt() {
        // Compares the balance, plus coupons when used, against mTotalPrice; handlerBuy later
        // checks this text for "充值". For example balance 40, coupons 20 and total 50 show "确认购买"
        // with coupons (60 ≥ 50) and "充值并购买" without (40 < 50).
        if (MainActivity.sAcountInfoResult != null) {
            int AccountMoney = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            int coupon_money = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
            if (mUseCoupon == 1) {
                if ((AccountMoney + coupon_money) >= mTotalPrice) {
                    tv_confirm_buy.setText("确认购买");
                    mPayType = 999;
                } else {
                    tv_confirm_buy.setText("充值并购买");
                    mPayType = 999;
                }
            } else {
                if (AccountMoney >= mTotalPrice) {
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
     * 设置代金卷抵扣后总价
     */
    private void setTotalPrice() {
        // Shows the deducted price when coupons are used, otherwise the full total.
        if (mUseCoupon == 1) {
            tv_read_price.setText("" + mFinalPrice);
        } else {
            tv_read_price.setText("" + mTotalPrice);
        }
    }

    @Override
    public void initDatas() {
        // Keys match those written by newInstance; flags missing from the bundle read as false and
        // strings as null.
        bookId = getArguments().getString("bookId");
        chapterId = getArguments().getString("chapterId");
        buyChapter = getArguments().getBoolean("buyChapter", false);
        autoBuy = getArguments().getBoolean("autoBuy", false);
        isUserAction = getArguments().getBoolean("isUserAction", false);
        recCode = getArguments().getString("recCode");

        // Needed for refreshUserIconEvent and orderFinishedEvent; undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    //绘制数据，view 展示序列
    public void refreshView(PriceLadderData data) {
        // Fills the two rows drawn by the placeholder call in place, then appends any further
        // rows.
        int orderItemCount = 0;
        if (data != null && data.data != null && data.data.size() > 0) {
            orderItemCount = data.data.size();
        }

        int rowCount = orderItemCount / 3;
        int lastCount = orderItemCount % 3;
        // Only rows 0 and 1 exist before this call, from the placeholder drawing.
        for (int i = 0; i < 2; i++) {
            ViewGroup lineContainer = (ViewGroup) radioGroup.getChildAt(i);
            // The spinner sits in row 0 after the item cells and is no longer needed once data
            // arrives.
            if (i == 0 && pb_order != null) {
                //删除加载时加入的进度条view
                lineContainer.removeView(pb_order);
            }
            for (int j = 0; j < 3; j++) {
                ViewGroup viewGroup = (ViewGroup) lineContainer.getChildAt(j);
                TextView tv_buy_many = viewGroup.findViewById(R.id.tv_buy_many);
                TextView tv_discount = viewGroup.findViewById(R.id.tv_discount);
                RadioButton rb_order = viewGroup.findViewById(R.id.rb_order);

                int innerIndex = i * 3 + j;

                if (innerIndex < orderItemCount) {
                    rb_order.setId(View.generateViewId());
                    PriceLadder priceLadder = data.data.get(innerIndex);
                    rb_order.setTag(priceLadder);
                    // The default selection is the first item when buyChapter is set or the second
                    // item is disabled, and otherwise the second item. A ladder with a single
                    // entry selects the first item.
                    if (innerIndex == 0 && (buyChapter || orderItemCount < 2 || data.data.get(1).status == 0)) {
                        rb_order.setChecked(true);
                    }
                    if (innerIndex == 1 && !buyChapter && priceLadder.status == 1) {
                        rb_order.setChecked(true);
                    }
                    // Enabled options use a selector color list so their text follows the checked
                    // state.
                    if (priceLadder.status == 0) {
                        rb_order.setEnabled(false);
                        tv_buy_many.setTextColor(0xFFBBBBBB);
                    } else {
                        rb_order.setEnabled(true);
                        tv_buy_many.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.txt_price_selector));
                    }
                    tv_buy_many.setText(priceLadder.name);
                    // The first option shows discountPerKw in tenths when its price differs from
                    // the original; others show price in tenths only below 100, so 90 gives "9.0折"
                    // and 100 hides it.
                    if (innerIndex == 0) {
                        if (priceLadder.price != priceLadder.originalPrice) {
                            tv_discount.setText(priceLadder.discountPerKw / 10.0 + "折");
                        } else {
                            tv_discount.setVisibility(View.GONE);
                        }
                    } else {
                        if (priceLadder.price < 100) {
                            tv_discount.setText(priceLadder.price / 10.0 + "折");
                        } else {
                            tv_discount.setVisibility(View.GONE);
                        }
                    }
                    // A zero price hides the discount whichever branch ran above.
                    if (priceLadder.price == 0) {
                        tv_discount.setVisibility(View.GONE);
                    }
                    // Cells are reused from the placeholder rows, so visibility is set explicitly
                    // in both branches.
                    viewGroup.setVisibility(View.VISIBLE);
                } else {
                    viewGroup.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Passing 2 appends only rows from the third onward, for ladders of more than six options.
        initOrderItem(data, 2);
    }

    /**
     * 显示订单价格
     */
    @Override
    public void showOrderPrice(OrderPriceData data) {

        // Ends the loading state started when an option was checked.
        rl_price.setVisibility(View.VISIBLE);
        pb_price.setVisibility(View.GONE);

        // The original price is shown struck through only when it differs from the charged total.
        if (data.data.originalPrice != data.data.totalPrice) {
            tv_original_price.setText("原价:" + data.data.originalPrice);
            tv_original_price.getPaint().setStrikeThruText(true);
            tv_original_price.setVisibility(View.VISIBLE);
        } else {
            tv_original_price.setVisibility(View.GONE);
        }
        // Stored before the recomputation below, which needs it: setCouponText derives mFinalPrice
        // that setTotalPrice shows, and setBuyButtonTxt sets the text handlerBuy inspects.
        mTotalPrice = data.data.totalPrice;
        if (mTotalPrice == data.data.originalPrice) {
            tv_discount_order.setVisibility(View.GONE);
        } else {
            tv_discount_order.setText(data.data.discount / 10.0 + "折");
            tv_discount_order.setVisibility(View.VISIBLE);
        }
        setCouponText();
        setBuyButtonTxt();
        setTotalPrice();
        // Runs after the texts are updated, so handlerBuy chooses between recharge and order on
        // current prices.
        if (autoBuy) {
            handlerBuy();
        }

    }

    @Override
    public void showPriceLadder(PriceLadderData data) {
        refreshView(data);
        tv_order_chapter_tip.setText("" + data.tips);
    }

    @Override
    public void complete() {
        // Hides the fragment's own loading dialog once a request finishes.
        hideDialog();
    }


    @Override
    public void showThirdPayView(OrderInfoResult orderInfoResult) {

        // On success the dialogs close and SuccessSubscribeEvent is posted before the remembered
        // setting and analytics.
        if (mPayType == 999) {
            hideParentDialog();
            EventBus.getDefault().post(new SuccessSubscribeEvent());
            // The order result's flag is stored per book under AUTO_SUBSCRIBE_PREFIX plus bookId;
            // the notice dialog appears only for automatic purchases.
            if (orderInfoResult.data.isAutoSubscribe == 1) {
                if (autoBuy) {
                    DialogHelper.showConfirmDialog(mContext, "订阅成功,并为你开启自动订阅", "可去[设置-自动订阅]中修改对该作品的设置", null, null, "晓得了", (dialog, which) ->
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which));
                }
                //保存标志位
                PreferenceStore.getInstance().putBoolean(AppConstants.AUTO_SUBSCRIBE_PREFIX + bookId, true);
            } else {
                //保存标志位
                PreferenceStore.getInstance().putBoolean(AppConstants.AUTO_SUBSCRIBE_PREFIX + bookId, false);
            }
            // Starts from the shared analytics map, then adds the purchase-type flags and the
            // amount.
            JsonObject object = new JsonObject();
            for (Map.Entry<String, String> entry : AnalyticsReporter.sharedMapOne.entrySet()) {
                object.addProperty(entry.getKey(), entry.getValue());
            }
            object.addProperty("chapterSubscribe", isSingleChapterSub);
            object.addProperty("BatchSubscribe", !isSingleChapterSub);
            // For example a shown price of "20" reports figure "20"; text that does not parse
            // leaves figure out, and isInspire always reports "0".
            if (isInspire) {
                object.addProperty("figure", "0");
            } else {
                try {
                    object.addProperty("figure", "" + Integer.parseInt(tv_read_price.getText().toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            AnalyticsReporter.getInstance().trackEvent("SubscribeSuccess", object);
        }
    }

    /**
     * 隐藏父布局对话框
     */
    private void hideParentDialog() {
        // Hides both loading dialogs, then dismisses the enclosing OrderChapterDialog when that is
        // the parent.
        hiddenActivityDialog();
        hideDialog();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof OrderChapterDialog) {
            OrderChapterDialog orderChapterDialog = (OrderChapterDialog) parentFragment;
            orderChapterDialog.dismiss();
        }
    }

    /**
     * Extra arguments are positional: first autoBuy as Boolean, second isUserAction as Boolean,
     * third recCode as String; for example newInstance(b, c, false, true) sets only autoBuy. Other
     * types fail the casts.
     */
    public static OrderChapterFragment newInstance(String bookId, String chapterId, boolean buyChapter, Object... objects) {
        OrderChapterFragment fragment = new OrderChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putBoolean("buyChapter", buyChapter);
        if (objects.length > 0) {
            bundle.putBoolean("autoBuy", (Boolean) objects[0]);
        }
        if (objects.length > 1) {
            bundle.putBoolean("isUserAction", (Boolean) objects[1]);
        }
        if (objects.length > 2) {
            bundle.putString("recCode", (String) objects[2]);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(Exception e) {
        // An automatic purchase has no visible panel to retry from, so the whole dialog closes on
        // error.
        hideDialog();
        if (autoBuy)
            hideParentDialog();
    }

    /**
     * 判断点击按钮的行为
     */
    private void handlerBuy() {
        // Recharge is offered only when LOOK_VEDIO_TYPE is 0 and the button shows the recharge
        // text; any other case orders directly.
        int story_white = PreferenceStore.getInstance().getInt("LOOK_VEDIO_TYPE", 0);
        if (story_white == 0 && tv_confirm_buy.getText().toString().contains("充值")) {
            if (autoBuy) {
                hiddenActivityDialog();
            }
            // The fragment's measured height is passed so the recharge dialog can size itself to
            // it.
            int rechargeHeight = getView().getMeasuredHeight();
            // The shortfall is the price minus the balance; for example final price 50 and balance
            // 30 request 20, and without account data the full price is requested.
            int rechargeAmout;
            if (mUseCoupon == 1) {
                rechargeAmout = mFinalPrice;
            } else {
                rechargeAmout = mTotalPrice;
            }
            if (MainActivity.sAcountInfoResult != null) {
                rechargeAmout -= MainActivity.sAcountInfoResult.data.accountInfo.balance;
            }
            // The impression event is reported only when hosted by ReaderMainActivity.
            if (getActivity() instanceof ReaderMainActivity) {
                Properties prop = new Properties();
                prop.setProperty("eventid", "D05");
                prop.setProperty("bookid", "" + bookId);
                prop.setProperty("chapterid", "" + chapterId);
                //埋点
                AnalyticsReporter.getInstance().trackKvEvent("impression", prop);
            }
            // Shown through the child fragment manager, so it belongs to this fragment.
            RechargeDialog rechargeDialog = RechargeDialog.newInstance(rechargeHeight, rechargeAmout);
            rechargeDialog.show(getChildFragmentManager(), "recharge");
        } else {
            createOrder();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter, stops EventBus delivery and cancels any running spin so none
        // outlive the view.
        super.onDestroyView();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
        if (icon_anim != null) {
            icon_anim.cancel();
            icon_anim = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishedEvent(OrderFinishedEvent refreshUserInfoByEventBusEvent) {
        // A payResult of 0 with payType 1 places the order after recharging; any other payResult
        // closes the dialog for automatic purchases, and a successful payment with another payType
        // does nothing.
        if (refreshUserInfoByEventBusEvent.payResult == 0) {//支付成功逻辑
            if (refreshUserInfoByEventBusEvent.payType == 1) {
                createOrder();
            }
        } else {
            if (autoBuy)
                hideParentDialog();
        }
    }

    @Inject
    public BookApi mBookApi;
    /**
     * Placeholder spinner created by initOrderItem for the first row and removed by refreshView.
     */
    public ProgressBar pb_order;
}

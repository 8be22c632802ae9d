package com.ixneren.reader.ui.activity.audiodetail;

import android.content.res.Resources;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u001d\u001a\u00020\u000bH\u0002J\b\u0010\u001e\u001a\u00020\u000bH\u0002J\b\u0010\u001f\u001a\u00020 H\u0002J\b\u0010!\u001a\u00020\u000bH\u0002J\b\u0010\"\u001a\u00020 H\u0002J\u000e\u0010#\u001a\u00020$2\u0006\u0010\u0003\u001a\u00020 J\u000e\u0010%\u001a\u00020$2\u0006\u0010&\u001a\u00020\u0013J\u000e\u0010'\u001a\u00020$2\u0006\u0010(\u001a\u00020)R\u0011\u0010\u0003\u001a\u00020\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006R\u0011\u0010\u0007\u001a\u00020\u0004¢\u0006\b\n\u0000\u001a\u0004\b\b\u0010\u0006R\u0017\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\n¢\u0006\b\n\u0000\u001a\u0004\b\f\u0010\rR\u0017\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000b0\n¢\u0006\b\n\u0000\u001a\u0004\b\u000f\u0010\rR\u0011\u0010\u0010\u001a\u00020\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u0011\u0010\u0006R\u0017\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00130\n¢\u0006\b\n\u0000\u001a\u0004\b\u0014\u0010\rR\u0017\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u000b0\n¢\u0006\b\n\u0000\u001a\u0004\b\u0016\u0010\rR\u0011\u0010\u0017\u001a\u00020\u0018¢\u0006\b\n\u0000\u001a\u0004\b\u0017\u0010\u0019R\u0011\u0010\u001a\u001a\u00020\u0018¢\u0006\b\n\u0000\u001a\u0004\b\u001a\u0010\u0019R\u0011\u0010\u001b\u001a\u00020\u0004¢\u0006\b\n\u0000\u001a\u0004\b\u001c\u0010\u0006¨\u0006*"}, d2 = {"Lcom/ixneren/reader/ui/activity/audiodetail/OrderAudioViewModel;", "Landroidx/lifecycle/ViewModel;", "()V", "balance", "Landroidx/databinding/ObservableInt;", "getBalance", "()Landroidx/databinding/ObservableInt;", "couponBalance", "getCouponBalance", "couponCountTxt", "Landroidx/databinding/ObservableField;", "", "getCouponCountTxt", "()Landroidx/databinding/ObservableField;", "couponIntroTxt", "getCouponIntroTxt", "couponIntroTxtColor", "getCouponIntroTxtColor", "currentLadder", "Lcom/ixneren/reader/ui/activity/audiodetail/AudioPriceLadderResult$DataBean;", "getCurrentLadder", "finalPrice", "getFinalPrice", "isAutoSubscribe", "Landroidx/databinding/ObservableBoolean;", "()Landroidx/databinding/ObservableBoolean;", "isUserCoupon", "payPrice", "getPayPrice", "computeCouponCountTxt", "computeCouponIntroTxt", "computeCouponIntroTxtColor", "", "computeFinalPrice", "computePayPrice", "setBalance", "", "setCurrentLadder", "data", "setUserCounpon", "flag", "", "app_17kVivoRelease"}, k = 1, mv = {1, 4, 0})
public final class OrderAudioViewModel extends ViewModel {
    @NotNull
    public final ObservableBoolean isAutoSubscribe = new ObservableBoolean(true);
    @NotNull
    public final ObservableBoolean isUserCoupon = new ObservableBoolean(true);
    @NotNull
    public final ObservableInt balance = new ObservableInt(0);
    @NotNull
    public final ObservableInt couponBalance = new ObservableInt(0);
    @NotNull
    public final ObservableInt payPrice = new ObservableInt(0);
    @NotNull
    public final ObservableInt couponIntroTxtColor = new ObservableInt(0);
    @NotNull
    public final ObservableField<AudioPriceLadderResult.DataBean> currentLadder = new ObservableField<>();
    @NotNull
    public final ObservableField<String> couponIntroTxt = new ObservableField<>();
    @NotNull
    public final ObservableField<String> couponCountTxt = new ObservableField<>();
    @NotNull
    public final ObservableField<String> finalPrice = new ObservableField<>("0");

    @NotNull
    public final ObservableBoolean isAutoSubscribe() {
        return this.isAutoSubscribe;
    }

    @NotNull
    public final ObservableBoolean isUserCoupon() {
        return this.isUserCoupon;
    }

    @NotNull
    public final ObservableInt getBalance() {
        return this.balance;
    }

    @NotNull
    public final ObservableInt getCouponBalance() {
        return this.couponBalance;
    }

    @NotNull
    public final ObservableInt getPayPrice() {
        return this.payPrice;
    }

    @NotNull
    public final ObservableInt getCouponIntroTxtColor() {
        return this.couponIntroTxtColor;
    }

    @NotNull
    public final ObservableField<AudioPriceLadderResult.DataBean> getCurrentLadder() {
        return this.currentLadder;
    }

    @NotNull
    public final ObservableField<String> getCouponIntroTxt() {
        return this.couponIntroTxt;
    }

    @NotNull
    public final ObservableField<String> getCouponCountTxt() {
        return this.couponCountTxt;
    }

    @NotNull
    public final ObservableField<String> getFinalPrice() {
        return this.finalPrice;
    }

    public final void setUserCounpon(boolean flag) {
        this.isUserCoupon.set(flag);
        this.couponIntroTxt.set(this.computeCouponCountTxt());
        this.couponIntroTxtColor.set(this.computeCouponIntroTxtColor());
        this.finalPrice.set(this.computeFinalPrice());
        this.payPrice.set(this.computePayPrice());
    }

    public final void setBalance(int balance) {
        this.balance.set(balance);
        this.payPrice.set(this.computePayPrice());
    }

    public final void setCurrentLadder(@NotNull AudioPriceLadderResult.DataBean data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.currentLadder.set(data);
        this.couponIntroTxt.set(this.computeCouponCountTxt());
        this.couponIntroTxtColor.set(this.computeCouponIntroTxtColor());
        this.finalPrice.set(this.computeFinalPrice());
        this.setBalance(data.balance);
    }

    private final String computeCouponCountTxt() {
        String couponCountTxt = "无代金券";
        AudioPriceLadderResult.DataBean ladder = this.currentLadder.get();
        int couponNum = ladder != null ? ladder.couponBalance : 0;
        this.couponBalance.set(couponNum);
        int d = couponNum;
        if (d == 0) {
            couponCountTxt = "无代金券";
        } else if (this.isUserCoupon.get()) {
            int price = 0;
            String s;
            AudioPriceLadderResult.DataBean current = this.currentLadder.get();
            int re = current != null ? current.couponBalance : 0;
            AudioPriceLadderResult.DataBean.SubscribePackage subscribePackage = current != null ? current.subscribePackage : null;
            if (subscribePackage != null)
                price = subscribePackage.packagePrice;
            int p = price;
            if (p > re) {
                String couponText = "本次可抵扣" + re;
                s = couponText;
            } else {
                String priceText = "本次可抵扣" + p;
                s = priceText;
            }
            couponCountTxt = s;
        } else {
            couponCountTxt = "不使用代金券";
        }

        return couponCountTxt;
    }

    private final String computeCouponIntroTxt() {
        String couponIntroTxt = "无代金券";
        AudioPriceLadderResult.DataBean ladder = this.currentLadder.get();
        int couponNum = ladder != null ? ladder.couponBalance : 0;
        int d = couponNum;
        if (d == 0) {
            couponIntroTxt = "无代金券";
        } else if (this.isUserCoupon.get()) {
            String s;
            int price = 0;
            AudioPriceLadderResult.DataBean.SubscribePackage subscribePackage = ladder != null ? ladder.subscribePackage : null;
            if (subscribePackage != null)
                price = subscribePackage.packagePrice;
            int p = price;
            int res = d - p;
            if (res >= 0) {
                String priceText = "本次可抵扣" + p;
                s = priceText;
            } else {
                String couponText = "本次可抵扣" + d;
                s = couponText;
            }

            couponIntroTxt = s;
        } else {
            couponIntroTxt = "不使用代金券";
        }

        return couponIntroTxt;
    }

    private final int computeCouponIntroTxtColor() {
        AudioPriceLadderResult.DataBean ladder = this.currentLadder.get();
        int couponNum = ladder != null ? ladder.couponBalance : 0;
        Resources resources = ReaderApplication.getInstance().getResources();
        int colorNote = couponNum == 0 ? resources.getColor(R.color.text_color_99) : (this.isUserCoupon.get() ? resources.getColor(R.color.text_color_66) : resources.getColor(R.color.text_color_99));
        return colorNote;
    }

    private final String computeFinalPrice() {
        String finalPrice = "0";
        AudioPriceLadderResult.DataBean ladder = this.currentLadder.get();
        int couponNum = ladder != null ? ladder.couponBalance : 0;
        AudioPriceLadderResult.DataBean.SubscribePackage subscribePackage = ladder != null ? ladder.subscribePackage : null;
        int price = subscribePackage != null ? subscribePackage.packagePrice : 0;
        if (this.isUserCoupon.get()) {
            if (price > couponNum) {
                finalPrice = String.valueOf(price - couponNum);
            }

        } else {
            finalPrice = String.valueOf(price);
        }

        return finalPrice;
    }

    private final int computePayPrice() {
        int currentBalance = this.balance.get();
        String price = this.finalPrice.get();
        int payPrice = currentBalance - (price != null ? Integer.parseInt(price) : 0);
        return payPrice;
    }
}

/*
 * Binds fourteen views of an order layout to an OrderChapterFragment and clears them on unbind.
 * bind covers the price texts, the coupon and auto-order check boxes, the confirm text and the
 * balance text. It also covers a refresh icon, a MyRadioGroup, a progress bar, and a price
 * container typed only as ViewGroup. These fields are usable only between a call to bind and the
 * next call to unbind.
 */
package com.ixneren.reader.ui.dialog.order.multiple;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;

public class OrderChapterFragment$$ViewBinder<T extends OrderChapterFragment> implements ButterKnife.ViewBinder<T>{


    /**
     * Every lookup here is required. findRequiredView throws when the id is missing, and castView
     * throws when the view's class does not match the cast. The quoted text names the field in
     * either error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field tv_read_price is filled from the view with id tv_real_price, so the layout has
        // to be searched by the id rather than by the field name.
        target.tv_read_price = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_real_price, "field 'tv_read_price'"), R.id.tv_real_price, "field 'tv_read_price'"));

        target.tv_original_price = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'"), R.id.tv_original_price, "field 'tv_original_price'"));

        target.tv_discount_order = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_discount_order, "field 'tv_discount_order'"), R.id.tv_discount_order, "field 'tv_discount_order'"));

        target.cb_cash_coupon = ((CheckBox) finder.castView((View)finder.findRequiredView(source, R.id.cb_cash_coupon, "field 'cb_cash_coupon'"), R.id.cb_cash_coupon, "field 'cb_cash_coupon'"));

        target.cb_auto_order = ((CheckBox) finder.castView((View)finder.findRequiredView(source, R.id.cb_auto_order, "field 'cb_auto_order'"), R.id.cb_auto_order, "field 'cb_auto_order'"));

        target.tv_confirm_buy = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_confirm_buy, "field 'tv_confirm_buy'"), R.id.tv_confirm_buy, "field 'tv_confirm_buy'"));

        target.tv_coupon_count = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tv_coupon_count'"), R.id.tv_coupon_count, "field 'tv_coupon_count'"));

        target.tv_coupon_intro = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon_intro, "field 'tv_coupon_intro'"), R.id.tv_coupon_intro, "field 'tv_coupon_intro'"));

        target.tv_money_left = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_money_left, "field 'tv_money_left'"), R.id.tv_money_left, "field 'tv_money_left'"));

        target.tv_order_chapter_tip = ((TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_order_chapter_tip, "field 'tv_order_chapter_tip'"), R.id.tv_order_chapter_tip, "field 'tv_order_chapter_tip'"));

        target.iv_acount_refresh = ((ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_acount_refresh, "field 'iv_acount_refresh'"), R.id.iv_acount_refresh, "field 'iv_acount_refresh'"));

        // The cast to MyRadioGroup means the view with this id must be that class or a subclass of
        // it.
        target.radioGroup = ((MyRadioGroup) finder.castView((View)finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'"));

        target.pb_price = ((ProgressBar) finder.castView((View)finder.findRequiredView(source, R.id.pb_price, "field 'pb_price'"), R.id.pb_price, "field 'pb_price'"));

        // The cast is to ViewGroup rather than to a concrete layout class, so the element with id
        // rl_price can be any container type without changing this line.
        target.rl_price = ((ViewGroup) finder.castView((View)finder.findRequiredView(source, R.id.rl_price, "field 'rl_price'"), R.id.rl_price, "field 'rl_price'"));
    }


    /**
     * Nulls all fourteen fields in the same order that bind set them, leaving the fragment with no
     * view references until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.tv_read_price = null;
        target.tv_original_price = null;
        target.tv_discount_order = null;
        target.cb_cash_coupon = null;
        target.cb_auto_order = null;
        target.tv_confirm_buy = null;
        target.tv_coupon_count = null;
        target.tv_coupon_intro = null;
        target.tv_money_left = null;
        target.tv_order_chapter_tip = null;
        target.iv_acount_refresh = null;
        target.radioGroup = null;
        target.pb_price = null;
        target.rl_price = null;
    }
}

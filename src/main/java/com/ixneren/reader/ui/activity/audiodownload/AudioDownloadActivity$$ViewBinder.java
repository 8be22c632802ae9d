/*
 * Looks up the audio download screen's views by resource id in the given source and stores them
 * into the target's fields, then clears those fields again on unbind. For typed fields, bind takes
 * each view from findRequiredView and passes it through castView before assigning it; the two
 * layout fields are assigned the found View directly. unbind nulls the same ten fields that bind
 * fills, so the target keeps no view references afterwards, and code must not read them before
 * bind has run.
 */
package com.ixneren.reader.ui.activity.audiodownload;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AudioDownloadActivity$$ViewBinder<T extends AudioDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, holding each found view only until it is cast and
    // stored.
    View view;
    // The description string passed with each id names the target field that the lookup is meant
    // to fill.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_coupon_balance, "field 'tv_coupon_balance'");
    target.tv_coupon_balance = finder.castView(view, R.id.tv_coupon_balance, "field 'tv_coupon_balance'");
    view = finder.findRequiredView(source, R.id.tv_selected_chapter_count, "field 'tv_selected_chapter_count'");
    target.tv_selected_chapter_count = finder.castView(view, R.id.tv_selected_chapter_count, "field 'tv_selected_chapter_count'");
    view = finder.findRequiredView(source, R.id.btn_buy_confirm, "field 'btn_buy_confirm'");
    target.btn_buy_confirm = finder.castView(view, R.id.btn_buy_confirm, "field 'btn_buy_confirm'");
    // No castView step here, because this field is typed as a plain View and takes the lookup
    // result as is.
    target.rl_pay_choose_bottom_price_info = finder.findRequiredView(source, R.id.rl_pay_choose_bottom_price_info, "field 'rl_pay_choose_bottom_price_info'");
    view = finder.findRequiredView(source, R.id.pb_user_balance, "field 'pb_user_balance'");
    target.pb_user_balance = finder.castView(view, R.id.pb_user_balance, "field 'pb_user_balance'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.chapter_choose_list, "field 'chapter_choose_list'");
    target.chapter_choose_list = finder.castView(view, R.id.chapter_choose_list, "field 'chapter_choose_list'");
    view = finder.findRequiredView(source, R.id.progress_ss, "field 'progress_ss'");
    target.progress_ss = finder.castView(view, R.id.progress_ss, "field 'progress_ss'");
    target.rl_openVip = finder.findRequiredView(source, R.id.rl_openVip, "field 'rl_openVip'");
  }

  /**
   * Must null every field that bind assigns; a field added to bind but left out here would keep
   * its view after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_price = null;
    target.tv_coupon_balance = null;
    target.tv_selected_chapter_count = null;
    target.btn_buy_confirm = null;
    target.rl_pay_choose_bottom_price_info = null;
    target.pb_user_balance = null;
    target.tv_balance = null;
    target.chapter_choose_list = null;
    target.progress_ss = null;
    target.rl_openVip = null;
  }
}

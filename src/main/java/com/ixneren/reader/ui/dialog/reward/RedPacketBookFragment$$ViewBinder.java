/*
 * Connects the fragment's layout views to its fields with ButterKnife, and disconnects them again.
 * bind looks up each required view by resource id in source, casts it to the field's type where
 * needed, and stores it on target. unbind sets the same nine fields back to null. bind has to run
 * after the views exist and before the fragment reads these fields.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class RedPacketBookFragment$$ViewBinder<T extends RedPacketBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent from source, and the message names the field it was
    // meant for, so a layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    target.rg_page_indicator = finder.castView(view, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rg_pay_type'");
    target.rg_pay_type = finder.castView(view, R.id.rg_pay_type, "field 'rg_pay_type'");
    view = finder.findRequiredView(source, R.id.rb_huawei, "field 'rb_huawei'");
    target.rb_huawei = finder.castView(view, R.id.rb_huawei, "field 'rb_huawei'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = finder.castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'rb_weixin'");
    target.rb_weixin = finder.castView(view, R.id.rb_weixin, "field 'rb_weixin'");
    // The two line fields take the view as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
    target.line_huawei = view;
    view = finder.findRequiredView(source, R.id.line_alipay, "field 'line_alipay'");
    target.line_alipay = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the fragment holds no view references once its views
    // are released.
    target.rg_page_indicator = null;
    target.viewPager = null;
    target.tv_recharge = null;
    target.rg_pay_type = null;
    target.rb_huawei = null;
    target.rb_alipay = null;
    target.rb_weixin = null;
    target.line_huawei = null;
    target.line_alipay = null;
  }
}

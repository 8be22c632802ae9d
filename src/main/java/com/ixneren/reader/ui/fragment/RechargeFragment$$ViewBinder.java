/*
 * Binds the recharge screen's views onto a RechargeFragment. bind looks up each required view by
 * resource id in the given source and stores it, cast to the field's type, on the target. unbind
 * sets the same fields back to null. ButterKnife.Finder does the lookups, so the same code serves
 * whatever source object the finder understands. bind must run after the layout exists and before
 * the fragment reads these fields, and unbind undoes it.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;

/**
 * T lets this binder serve RechargeFragment or any subclass, since only fields declared on
 * RechargeFragment are touched.
 */
public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step calls findRequiredView, which throws with the quoted field name when the id is
   * absent from source. It then calls castView, which throws likewise when the view is not of the
   * field's type. A layout missing any of these views therefore stops binding at the first missing
   * one and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only feeds error messages, and it names the field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_price_intro, "field 'tv_price_intro'");
    target.tv_price_intro = finder.castView(view, R.id.tv_price_intro, "field 'tv_price_intro'");
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rg_pay_type'");
    target.rg_pay_type = finder.castView(view, R.id.rg_pay_type, "field 'rg_pay_type'");
    view = finder.findRequiredView(source, R.id.rb_huawei, "field 'rb_huawei'");
    target.rb_huawei = finder.castView(view, R.id.rb_huawei, "field 'rb_huawei'");
    // line_huawei and line_alipay are plain View fields, so the found view is stored without
    // castView and any view type is accepted.
    view = finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
    target.line_huawei = view;
    view = finder.findRequiredView(source, R.id.line_alipay, "field 'line_alipay'");
    target.line_alipay = view;
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'rb_weixin'");
    target.rb_weixin = finder.castView(view, R.id.rb_weixin, "field 'rb_weixin'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = finder.castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = finder.findRequiredView(source, R.id.rg_recharge, "field 'rg_recharge'");
    target.rg_recharge = finder.castView(view, R.id.rg_recharge, "field 'rg_recharge'");
    // Ids rb_charge1 to rb_charge6 fill fields rb_recharge1 to rb_recharge6. The description
    // quotes the field name, so a missing R.id.rb_charge1 is reported as 'rb_recharge1'.
    view = finder.findRequiredView(source, R.id.rb_charge1, "field 'rb_recharge1'");
    target.rb_recharge1 = finder.castView(view, R.id.rb_charge1, "field 'rb_recharge1'");
    view = finder.findRequiredView(source, R.id.rb_charge2, "field 'rb_recharge2'");
    target.rb_recharge2 = finder.castView(view, R.id.rb_charge2, "field 'rb_recharge2'");
    view = finder.findRequiredView(source, R.id.rb_charge3, "field 'rb_recharge3'");
    target.rb_recharge3 = finder.castView(view, R.id.rb_charge3, "field 'rb_recharge3'");
    view = finder.findRequiredView(source, R.id.rb_charge4, "field 'rb_recharge4'");
    target.rb_recharge4 = finder.castView(view, R.id.rb_charge4, "field 'rb_recharge4'");
    view = finder.findRequiredView(source, R.id.rb_charge5, "field 'rb_recharge5'");
    target.rb_recharge5 = finder.castView(view, R.id.rb_charge5, "field 'rb_recharge5'");
    view = finder.findRequiredView(source, R.id.rb_charge6, "field 'rb_recharge6'");
    target.rb_recharge6 = finder.castView(view, R.id.rb_charge6, "field 'rb_recharge6'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = finder.findRequiredView(source, R.id.tv_charge1, "field 'tv_charge1'");
    target.tv_charge1 = finder.castView(view, R.id.tv_charge1, "field 'tv_charge1'");
    view = finder.findRequiredView(source, R.id.tv_charge2, "field 'tv_charge2'");
    target.tv_charge2 = finder.castView(view, R.id.tv_charge2, "field 'tv_charge2'");
    view = finder.findRequiredView(source, R.id.tv_charge3, "field 'tv_charge3'");
    target.tv_charge3 = finder.castView(view, R.id.tv_charge3, "field 'tv_charge3'");
    view = finder.findRequiredView(source, R.id.tv_charge4, "field 'tv_charge4'");
    target.tv_charge4 = finder.castView(view, R.id.tv_charge4, "field 'tv_charge4'");
    view = finder.findRequiredView(source, R.id.tv_charge5, "field 'tv_charge5'");
    target.tv_charge5 = finder.castView(view, R.id.tv_charge5, "field 'tv_charge5'");
    view = finder.findRequiredView(source, R.id.tv_charge6, "field 'tv_charge6'");
    target.tv_charge6 = finder.castView(view, R.id.tv_charge6, "field 'tv_charge6'");
    // Each lookup reads only its own id, so the order of these steps does not change the result.
    // It only decides which missing view gets reported first.
    view = finder.findRequiredView(source, R.id.recharge_fl_1, "field 'recharge_fl_1'");
    target.recharge_fl_1 = finder.castView(view, R.id.recharge_fl_1, "field 'recharge_fl_1'");
    view = finder.findRequiredView(source, R.id.recharge_fl_2, "field 'recharge_fl_2'");
    target.recharge_fl_2 = finder.castView(view, R.id.recharge_fl_2, "field 'recharge_fl_2'");
    view = finder.findRequiredView(source, R.id.recharge_fl_3, "field 'recharge_fl_3'");
    target.recharge_fl_3 = finder.castView(view, R.id.recharge_fl_3, "field 'recharge_fl_3'");
    view = finder.findRequiredView(source, R.id.recharge_fl_4, "field 'recharge_fl_4'");
    target.recharge_fl_4 = finder.castView(view, R.id.recharge_fl_4, "field 'recharge_fl_4'");
    view = finder.findRequiredView(source, R.id.recharge_fl_5, "field 'recharge_fl_5'");
    target.recharge_fl_5 = finder.castView(view, R.id.recharge_fl_5, "field 'recharge_fl_5'");
    view = finder.findRequiredView(source, R.id.recharge_fl_6, "field 'recharge_fl_6'");
    target.recharge_fl_6 = finder.castView(view, R.id.recharge_fl_6, "field 'recharge_fl_6'");
    view = finder.findRequiredView(source, R.id.tv_recharge_tip, "field 'tv_recharge_tip'");
    target.tv_recharge_tip = finder.castView(view, R.id.tv_recharge_tip, "field 'tv_recharge_tip'");
    // swiperefreshlayout is looked up last, so a failure on any earlier view leaves this field
    // null.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  /**
   * Clears every field bind sets, in the same order, so the fragment keeps no references to the
   * old view hierarchy once its views are gone. It does not check whether bind finished, because
   * assigning null to a field that was never set changes nothing. Code must not read these fields
   * after this call.
   */
  @Override public void unbind(T target) {
    target.tv_price_intro = null;
    target.rg_pay_type = null;
    target.rb_huawei = null;
    target.line_huawei = null;
    target.line_alipay = null;
    target.rb_weixin = null;
    target.rb_alipay = null;
    target.rg_recharge = null;
    target.rb_recharge1 = null;
    target.rb_recharge2 = null;
    target.rb_recharge3 = null;
    target.rb_recharge4 = null;
    target.rb_recharge5 = null;
    target.rb_recharge6 = null;
    target.tv_recharge = null;
    target.tv_charge1 = null;
    target.tv_charge2 = null;
    target.tv_charge3 = null;
    target.tv_charge4 = null;
    target.tv_charge5 = null;
    target.tv_charge6 = null;
    target.recharge_fl_1 = null;
    target.recharge_fl_2 = null;
    target.recharge_fl_3 = null;
    target.recharge_fl_4 = null;
    target.recharge_fl_5 = null;
    target.recharge_fl_6 = null;
    target.tv_recharge_tip = null;
    target.swiperefreshlayout = null;
  }
}

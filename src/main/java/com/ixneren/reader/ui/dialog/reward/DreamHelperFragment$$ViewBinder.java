/*
 * Copies eleven views from an inflated layout into fields of a DreamHelperFragment and clears them
 * again. bind looks each view up by resource id with findRequiredView, then casts it to the target
 * field's type with castView before assigning. unbind sets every one of those same fields back to
 * null, so the two methods must list the same fields.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class DreamHelperFragment$$ViewBinder<T extends DreamHelperFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is stored into its field right away.
    View view;
    view = finder.findRequiredView(source, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    target.rg_page_indicator = finder.castView(view, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    // This field is assigned straight from the lookup with no castView, so its declared type must
    // accept a plain View.
    view = finder.findRequiredView(source, R.id.rl_price_nomal, "field 'rl_price_nomal'");
    target.rl_price_nomal = view;
    view = finder.findRequiredView(source, R.id.ll_dream_info, "field 'll_dream_info'");
    target.ll_dream_info = finder.castView(view, R.id.ll_dream_info, "field 'll_dream_info'");
    view = finder.findRequiredView(source, R.id.tv_dream_score, "field 'tv_dream_score'");
    target.tv_dream_score = finder.castView(view, R.id.tv_dream_score, "field 'tv_dream_score'");
    view = finder.findRequiredView(source, R.id.tv_helper_count, "field 'tv_helper_count'");
    target.tv_helper_count = finder.castView(view, R.id.tv_helper_count, "field 'tv_helper_count'");
    // The view comes from the id tv_use but lands in the field tv_reward, and the description
    // string names the field, so a missing view is reported as 'tv_reward'.
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tv_reward'");
    target.tv_reward = finder.castView(view, R.id.tv_use, "field 'tv_reward'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_dream_help, "field 'tv_dream_help'");
    target.tv_dream_help = finder.castView(view, R.id.tv_dream_help, "field 'tv_dream_help'");
    view = finder.findRequiredView(source, R.id.tv_dream_tip, "field 'tv_dream_tip'");
    target.tv_dream_tip = finder.castView(view, R.id.tv_dream_tip, "field 'tv_dream_tip'");
  }

  /**
   * This clears every field that bind fills, including rl_price_nomal; a field added to bind needs
   * a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.rg_page_indicator = null;
    target.spinner = null;
    target.tv_balance = null;
    target.rl_price_nomal = null;
    target.ll_dream_info = null;
    target.tv_dream_score = null;
    target.tv_helper_count = null;
    target.tv_reward = null;
    target.viewPager = null;
    target.tv_dream_help = null;
    target.tv_dream_tip = null;
  }
}

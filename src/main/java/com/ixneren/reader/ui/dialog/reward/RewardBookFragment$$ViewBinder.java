/*
 * Connects a RewardBookFragment to the views of an already inflated layout and later releases
 * them. bind looks up each view by its resource id inside source, casts it to the type of the
 * matching field and stores it on the target; unbind clears the same eleven fields. bind must run
 * before the fragment touches any of these fields, and unbind after its views are gone.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class RewardBookFragment$$ViewBinder<T extends RewardBookFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description string when the id is absent from source, so
   * a layout that lacks any of these ids fails here at bind time instead of later with a null
   * field; the castView calls check the view type against the field in the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    target.rg_page_indicator = finder.castView(view, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.tv_reward_broadcast, "field 'tv_reward_broadcast'");
    target.tv_reward_broadcast = finder.castView(view, R.id.tv_reward_broadcast, "field 'tv_reward_broadcast'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_reward_tip, "field 'tv_reward_tip'");
    target.tv_reward_tip = finder.castView(view, R.id.tv_reward_tip, "field 'tv_reward_tip'");
    // No castView step here or for rl_price_vedio, since these two fields are stored as plain
    // View.
    view = finder.findRequiredView(source, R.id.rl_price_nomal, "field 'rl_price_nomal'");
    target.rl_price_nomal = view;
    view = finder.findRequiredView(source, R.id.rl_price_vedio, "field 'rl_price_vedio'");
    target.rl_price_vedio = view;
    view = finder.findRequiredView(source, R.id.tv_reward_by_vedio_ad, "field 'tv_reward_by_vedio_ad'");
    target.tv_reward_by_vedio_ad = finder.castView(view, R.id.tv_reward_by_vedio_ad, "field 'tv_reward_by_vedio_ad'");
    view = finder.findRequiredView(source, R.id.tv_reward_by_vedio_ad_left_count, "field 'tv_reward_by_vedio_ad_left_count'");
    target.tv_reward_by_vedio_ad_left_count = finder.castView(view, R.id.tv_reward_by_vedio_ad_left_count, "field 'tv_reward_by_vedio_ad_left_count'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'tv_reward'");
    target.tv_reward = finder.castView(view, R.id.tv_reward, "field 'tv_reward'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment keeps no references to detached views; any
   * use of them after this point meets null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rg_page_indicator = null;
    target.spinner = null;
    target.tv_reward_broadcast = null;
    target.tv_balance = null;
    target.tv_reward_tip = null;
    target.rl_price_nomal = null;
    target.rl_price_vedio = null;
    target.tv_reward_by_vedio_ad = null;
    target.tv_reward_by_vedio_ad_left_count = null;
    target.tv_reward = null;
    target.viewPager = null;
  }
}

/*
 * Attaches SettingActivity's view fields to the views of its layout, and detaches them again. bind
 * looks up each resource id under source through the Finder. Fields held as a plain View take the
 * result directly, while the rest go through castView so the view is converted to the field's
 * declared type. unbind sets the same 22 fields back to null, so afterwards the activity keeps no
 * references into its view hierarchy.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.SwitchButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if any id is not found under source, ButterKnife fails at once
   * and uses the quoted description to name the field, so a layout missing one of these ids stops
   * the whole binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.autosubs = (View) finder.findRequiredView(source, R.id.rl_autosubs, "field 'autosubs'");
    target.bugout = (View) finder.findRequiredView(source, R.id.rl_bugout, "field 'bugout'");
    // castView casts the found view to the declared type of tv_subs_status; a view of an
    // incompatible type makes it fail with the same field description rather than a bare
    // ClassCastException.
    target.tv_subs_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_subs_status, "field 'tv_subs_status'"), R.id.tv_subs_status, "field 'tv_subs_status'");
    target.tv_bugout_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_bugout_status, "field 'tv_bugout_status'"), R.id.tv_bugout_status, "field 'tv_bugout_status'");
    target.tv_notici = finder.castView((View) finder.findRequiredView(source, R.id.tv_notici, "field 'tv_notici'"), R.id.tv_notici, "field 'tv_notici'");
    target.rl_clear_cache = (View) finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    target.tv_cache_size = finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'"), R.id.tv_cache_size, "field 'tv_cache_size'");
    target.rl_fankui = (View) finder.findRequiredView(source, R.id.rl_fankui, "field 'rl_fankui'");
    target.rl_about = (View) finder.findRequiredView(source, R.id.rl_about, "field 'rl_about'");
    target.rl_notifi = (View) finder.findRequiredView(source, R.id.rl_notifi, "field 'rl_notifi'");
    target.ll_login = (View) finder.findRequiredView(source, R.id.ll_login, "field 'll_login'");
    target.rl_checkVersion = (View) finder.findRequiredView(source, R.id.rl_checkVersion, "field 'rl_checkVersion'");
    target.tv_showVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_showVersion, "field 'tv_showVersion'"), R.id.tv_showVersion, "field 'tv_showVersion'");
    target.tv_change_acount = finder.castView((View) finder.findRequiredView(source, R.id.tv_change_acount, "field 'tv_change_acount'"), R.id.tv_change_acount, "field 'tv_change_acount'");
    // The field name and the id differ here (rl_evaluation feeds mVEvaluation), so the description
    // quotes the field, not the id; keep it in step when renaming either.
    target.mVEvaluation = (View) finder.findRequiredView(source, R.id.rl_evaluation, "field 'mVEvaluation'");
    target.mViewPrivacy = (View) finder.findRequiredView(source, R.id.rl_privacy, "field 'mViewPrivacy'");
    target.mSBAutoOpenVip = finder.castView((View) finder.findRequiredView(source, R.id.sw_auto_open_vip, "field 'mSBAutoOpenVip'"), R.id.sw_auto_open_vip, "field 'mSBAutoOpenVip'");
    target.mAutoOpenVip = (View) finder.findRequiredView(source, R.id.rl_auto_openvip, "field 'mAutoOpenVip'");
    // rl_teenage_mode is cast to its field type like the text views, unlike the other rl_ rows,
    // which are stored as plain View.
    target.rl_teenage_mode = finder.castView((View) finder.findRequiredView(source, R.id.rl_teenage_mode, "field 'rl_teenage_mode'"), R.id.rl_teenage_mode, "field 'rl_teenage_mode'");
    target.tv_teenage_mode_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_teenage_mode_status, "field 'tv_teenage_mode_status'"), R.id.tv_teenage_mode_status, "field 'tv_teenage_mode_status'");
    target.mViewRecommend = (View) finder.findRequiredView(source, R.id.rl_recommend, "field 'mViewRecommend'");
    target.mSwRecommend = finder.castView((View) finder.findRequiredView(source, R.id.sw_recommend, "field 'mSwRecommend'"), R.id.sw_recommend, "field 'mSwRecommend'");
  }

  /**
   * Clears exactly the fields bind sets, one for one; a field added to bind needs a matching null
   * here or the activity goes on holding that view.
   */
  @Override public void unbind(T target) {
    target.autosubs = null;
    target.bugout = null;
    target.tv_subs_status = null;
    target.tv_bugout_status = null;
    target.tv_notici = null;
    target.rl_clear_cache = null;
    target.tv_cache_size = null;
    target.rl_fankui = null;
    target.rl_about = null;
    target.rl_notifi = null;
    target.ll_login = null;
    target.rl_checkVersion = null;
    target.tv_showVersion = null;
    target.tv_change_acount = null;
    target.mVEvaluation = null;
    target.mViewPrivacy = null;
    target.mSBAutoOpenVip = null;
    target.mAutoOpenVip = null;
    target.rl_teenage_mode = null;
    target.tv_teenage_mode_status = null;
    target.mViewRecommend = null;
    target.mSwRecommend = null;
  }
}

/*
 * Binds the views of the edit-profile screen into EditUserInfoActivity and releases them again.
 * bind resolves each layout id against the given source, casts the view to the field's declared
 * type and assigns it to the target's public field. unbind sets every one of those same fields
 * back to null. Any field added to the activity must be added in both methods, or it will either
 * never be filled or keep its view after unbinding.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * The generic bound lets the same binder serve EditUserInfoActivity and any subclass, because all
 * field access goes through the target's public fields.
 */
public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of statements first finds the view and then
    // casts it into the matching field.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description names the missing field in that failure, so a layout without any of these ids
    // cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'");
    // castView casts to the field's declared type, so a layout view of an incompatible class fails
    // here rather than later in the activity.
    target.iv_user_avatar = finder.castView(view, R.id.iv_user_avatar, "field 'iv_user_avatar'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_username1, "field 'tv_username1'");
    target.tv_username1 = finder.castView(view, R.id.tv_username1, "field 'tv_username1'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_prefer, "field 'tv_prefer'");
    target.tv_prefer = finder.castView(view, R.id.tv_prefer, "field 'tv_prefer'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tv_weibo'");
    target.tv_weibo = finder.castView(view, R.id.tv_weibo, "field 'tv_weibo'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
    target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
    view = finder.findRequiredView(source, R.id.tv_state_id_status, "field 'tv_state_id_status'");
    target.tv_state_id_status = finder.castView(view, R.id.tv_state_id_status, "field 'tv_state_id_status'");
    // The container rows are cast to ViewGroup, which lets the activity attach click handlers and
    // toggle enabled state without knowing their concrete layout class.
    view = finder.findRequiredView(source, R.id.cl_avatar, "field 'cl_avatar'");
    target.cl_avatar = finder.castView(view, R.id.cl_avatar, "field 'cl_avatar'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'rl_sign'");
    target.rl_sign = finder.castView(view, R.id.rl_sign, "field 'rl_sign'");
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rl_username'");
    target.rl_username = finder.castView(view, R.id.rl_username, "field 'rl_username'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rl_sex'");
    target.rl_sex = finder.castView(view, R.id.rl_sex, "field 'rl_sex'");
    view = finder.findRequiredView(source, R.id.rl_prefer, "field 'rl_prefer'");
    target.rl_prefer = finder.castView(view, R.id.rl_prefer, "field 'rl_prefer'");
    view = finder.findRequiredView(source, R.id.rl_mobile, "field 'rl_mobile'");
    target.rl_mobile = finder.castView(view, R.id.rl_mobile, "field 'rl_mobile'");
    view = finder.findRequiredView(source, R.id.rl_qq, "field 'rl_qq'");
    target.rl_qq = finder.castView(view, R.id.rl_qq, "field 'rl_qq'");
    view = finder.findRequiredView(source, R.id.rl_weibo, "field 'rl_weibo'");
    target.rl_weibo = finder.castView(view, R.id.rl_weibo, "field 'rl_weibo'");
    view = finder.findRequiredView(source, R.id.rl_state_id_verify, "field 'rl_state_id_verify'");
    target.rl_state_id_verify = finder.castView(view, R.id.rl_state_id_verify, "field 'rl_state_id_verify'");
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin'");
    target.rl_weixin = finder.castView(view, R.id.rl_weixin, "field 'rl_weixin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the views once unbinding happens; the
    // set cleared here is exactly the set assigned in bind.
    target.iv_user_avatar = null;
    target.tv_username = null;
    target.tv_username1 = null;
    target.tv_sex = null;
    target.tv_prefer = null;
    target.tv_id = null;
    target.tv_mobile = null;
    target.tv_sign = null;
    target.tv_qq = null;
    target.tv_weibo = null;
    target.tv_weixin = null;
    target.tv_state_id_status = null;
    target.cl_avatar = null;
    target.rl_sign = null;
    target.rl_username = null;
    target.rl_sex = null;
    target.rl_prefer = null;
    target.rl_mobile = null;
    target.rl_qq = null;
    target.rl_weibo = null;
    target.rl_state_id_verify = null;
    target.rl_weixin = null;
  }
}

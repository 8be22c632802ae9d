/*
 * Attaches the animated dialog activity's views to its fields. The animation view, confirm and
 * close controls, three text views and an ad container are each looked up by id in the source and
 * cast where the field needs a concrete type. Unbind nulls all seven fields, which releases the
 * references the binding created.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixneren.reader.R;

public class OverallAnimDialogActivity$$ViewBinder<T extends OverallAnimDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if an id is absent, the finder fails and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animationView'");
    target.animationView = finder.castView(view, R.id.animation_view, "field 'animationView'");
    view = finder.findRequiredView(source, R.id.ll_confirm, "field 'mConfirm'");
    // The confirm area and the close icon are stored as plain View, so no cast is made and any
    // view type with these ids fits.
    target.mConfirm = view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mClose'");
    target.mClose = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_confim_title, "field 'mTvConfirmTitle'");
    target.mTvConfirmTitle = finder.castView(view, R.id.tv_confim_title, "field 'mTvConfirmTitle'");
    view = finder.findRequiredView(source, R.id.tv_confirm_tip, "field 'mTvConfirmTip'");
    target.mTvConfirmTip = finder.castView(view, R.id.tv_confirm_tip, "field 'mTvConfirmTip'");
    view = finder.findRequiredView(source, R.id.ll_ad_container, "field 'mLlAdContainer'");
    target.mLlAdContainer = finder.castView(view, R.id.ll_ad_container, "field 'mLlAdContainer'");
  }

  @Override
  public void unbind(T target) {
    target.animationView = null;
    target.mConfirm = null;
    target.mClose = null;
    target.mTvContent = null;
    target.mTvConfirmTitle = null;
    target.mTvConfirmTip = null;
    target.mLlAdContainer = null;
  }
}

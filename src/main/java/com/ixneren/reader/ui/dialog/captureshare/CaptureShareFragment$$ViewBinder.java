/*
 * Connects a CaptureShareFragment's view fields to views found by id under a given source, and
 * clears them again. bind finds each id through the ButterKnife Finder and stores it on the
 * target. unbind nulls the same ten fields so the fragment stops holding its views, so it belongs
 * after the views are no longer needed.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CaptureShareFragment$$ViewBinder<T extends CaptureShareFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent under source,
    // so every id in this method must exist in the inflated layout; none of the lookups is
    // optional.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    // castView converts to the field's declared type, so a view of an incompatible class makes
    // bind fail here instead of leaving a wrongly typed field.
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'mTvShareQq'");
    target.mTvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'mTvShareQq'");
    view = finder.findRequiredView(source, R.id.tv_share_qzone, "field 'mTvShareQzone'");
    target.mTvShareQzone = finder.castView(view, R.id.tv_share_qzone, "field 'mTvShareQzone'");
    view = finder.findRequiredView(source, R.id.tv_share_sina, "field 'mTvShareSina'");
    target.mTvShareSina = finder.castView(view, R.id.tv_share_sina, "field 'mTvShareSina'");
    view = finder.findRequiredView(source, R.id.tv_share_weixin, "field 'mTvShareWeixin'");
    target.mTvShareWeixin = finder.castView(view, R.id.tv_share_weixin, "field 'mTvShareWeixin'");
    view = finder.findRequiredView(source, R.id.tv_share_weixin_circle, "field 'mTvShareWeixinCircle'");
    target.mTvShareWeixinCircle = finder.castView(view, R.id.tv_share_weixin_circle, "field 'mTvShareWeixinCircle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'mRlParent'");
    // The parent view is stored without castView, so this field receives it as a plain View.
    target.mRlParent = view;
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = finder.castView(view, R.id.ll_view, "field 'll_view'");
  }

  @Override public void unbind(T target) {
    // This nulls exactly the fields bind filled, so a field added to bind also needs a matching
    // null here.
    target.mScrollView = null;
    target.mTvShareQq = null;
    target.mTvShareQzone = null;
    target.mTvShareSina = null;
    target.mTvShareWeixin = null;
    target.mTvShareWeixinCircle = null;
    target.mTvSave = null;
    target.mTvCancel = null;
    target.mRlParent = null;
    target.ll_view = null;
  }
}

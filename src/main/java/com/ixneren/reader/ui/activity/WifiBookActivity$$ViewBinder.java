/*
 * Ties eight views of WifiBookActivity's layout to fields of the same names and releases them.
 * bind looks up each one by its R.id and casts it to the field's type; unbind sets all eight back
 * to null. It implements ButterKnife.ViewBinder directly, unlike the UpdateRemindActivity binder,
 * so no parent binder runs and only these fields are handled.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WifiBookActivity$$ViewBinder<T extends WifiBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without wifiFailed, or with a view of another type under
    // that id, makes bind fail here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.wifiFailed, "field 'wifiFailed'");
    target.wifiFailed = finder.castView(view, R.id.wifiFailed, "field 'wifiFailed'");
    view = finder.findRequiredView(source, R.id.wifiSuccess, "field 'wifiSuccess'");
    target.wifiSuccess = finder.castView(view, R.id.wifiSuccess, "field 'wifiSuccess'");
    view = finder.findRequiredView(source, R.id.wifiName, "field 'wifiName'");
    target.wifiName = finder.castView(view, R.id.wifiName, "field 'wifiName'");
    view = finder.findRequiredView(source, R.id.wifiIpLl, "field 'wifiIpLl'");
    target.wifiIpLl = finder.castView(view, R.id.wifiIpLl, "field 'wifiIpLl'");
    view = finder.findRequiredView(source, R.id.wifiIpTv, "field 'wifiIpTv'");
    target.wifiIpTv = finder.castView(view, R.id.wifiIpTv, "field 'wifiIpTv'");
    view = finder.findRequiredView(source, R.id.connectSuccessLl, "field 'connectSuccessLl'");
    target.connectSuccessLl = finder.castView(view, R.id.connectSuccessLl, "field 'connectSuccessLl'");
    view = finder.findRequiredView(source, R.id.bookTransferSuccessImage, "field 'bookTransferSuccessImage'");
    target.bookTransferSuccessImage = finder.castView(view, R.id.bookTransferSuccessImage, "field 'bookTransferSuccessImage'");
    view = finder.findRequiredView(source, R.id.bookTransferSuccessTv, "field 'bookTransferSuccessTv'");
    target.bookTransferSuccessTv = finder.castView(view, R.id.bookTransferSuccessTv, "field 'bookTransferSuccessTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so after unbind the activity holds no reference to the
    // released views.
    target.wifiFailed = null;
    target.wifiSuccess = null;
    target.wifiName = null;
    target.wifiIpLl = null;
    target.wifiIpTv = null;
    target.connectSuccessLl = null;
    target.bookTransferSuccessImage = null;
    target.bookTransferSuccessTv = null;
  }
}

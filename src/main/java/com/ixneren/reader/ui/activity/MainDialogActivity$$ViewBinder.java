/*
 * Binds the main dialog activity's image and close views to its fields and sends clicks on either
 * view to the same onViewClicked handler. The views are looked up in source, so bind needs the
 * layout to be in place first, and unbind clears both fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class MainDialogActivity$$ViewBinder<T extends MainDialogActivity>
    implements ButterKnife.ViewBinder<T> {
/**
 * Both listeners call the shared onViewClicked and pass it the clicked view, so the handler must
 * tell the two views apart from that argument.
 */
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from source, so a layout
    // without either view stops binding.
    view = finder.findRequiredView(source, R.id.main_dialog_image_iv, "field 'mainDialogImageIv' and method 'onViewClicked'");
    target.mainDialogImageIv = finder.castView(view, R.id.main_dialog_image_iv, "field 'mainDialogImageIv'");
    // The debouncing listener drops rapid repeated clicks, so a fast double tap reaches the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
        }
    });
    view = finder.findRequiredView(source, R.id.main_dialog_close_iv, "field 'mainDialogCloseIv' and method 'onViewClicked'");
    target.mainDialogCloseIv = finder.castView(view, R.id.main_dialog_close_iv, "field 'mainDialogCloseIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
            target.onViewClicked(clicked);
        }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mainDialogImageIv = null;
    target.mainDialogCloseIv = null;
  }
}

/*
 * Looks up BookDetailActivity's views by id in the source, stores them on the activity's fields
 * and attaches debounced click handlers that call the activity's share, addBookshelf and
 * closeActivity methods. The base RV activity binder runs first in bind and first in unbind, so
 * base fields are set before and cleared before this class's own. Each lookup uses
 * findRequiredView, so a missing id fails with an error that quotes the description string naming
 * the field or method.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class BookDetailActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.BookDetailActivity>
        extends BaseRVActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding the superclass first means base fields are already populated if a later lookup here
    // fails.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.default_container, "field 'default_container'");
    target.default_container = finder.castView(view, R.id.default_container, "field 'default_container'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // No castView call here: the found View is stored as it is, as is also done for ll_read.
    target.topbar = view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_center, "field 'tv_title'");
    // The description names both the field and the method because this one view supplies the
    // iv_right field and the share click target.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'share'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a quick double tap calls share once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.error, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.error, "field 'mErrorView'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tv_read'");
    target.tv_read = finder.castView(view, R.id.tv_read, "field 'tv_read'");
    view = finder.findRequiredView(source, R.id.ll_read, "field 'll_read'");
    target.ll_read = view;
    view = finder.findRequiredView(source, R.id.tv_read_tip, "field 'tv_read_tip'");
    target.tv_read_tip = finder.castView(view, R.id.tv_read_tip, "field 'tv_read_tip'");
    view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf' and method 'addBookshelf'");
    target.tv_add_bookshelf = finder.castView(view, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
    // Same debouncing as the share button, so a double tap does not call addBookshelf twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBookshelf(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scroll_to_top, "field 'mIvScrollToTop'");
    target.mIvScrollToTop = finder.castView(view, R.id.iv_scroll_to_top, "field 'mIvScrollToTop'");
    view = finder.findRequiredView(source, R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'");
    target.mVSLargeAmountReward = finder.castView(view, R.id.vs_large_amount_reward, "field 'mVSLargeAmountReward'");
    // iv_left has no field, only a click handler, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity(
        );
      }
    });
  }

  @Override public void unbind(T target) {
    // Only fields are nulled; the click listeners set in bind stay attached to their views and
    // still hold the target.
    super.unbind(target);

    target.default_container = null;
    target.topbar = null;
    target.tv_title = null;
    target.iv_right = null;
    target.mErrorView = null;
    target.tv_download = null;
    target.tv_read = null;
    target.ll_read = null;
    target.tv_read_tip = null;
    target.tv_add_bookshelf = null;
    target.mIvScrollToTop = null;
    target.mVSLargeAmountReward = null;
  }
}

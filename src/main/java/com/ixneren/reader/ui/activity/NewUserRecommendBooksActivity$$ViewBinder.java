/*
 * Binds five views of NewUserRecommendBooksActivity by id: the gift-book ViewPager, the view-more
 * text, the close image, the empty-view container held as mRlNetError, and its retry text. All
 * five are cleared on unbind. Every lookup is required, so the layout must contain all five ids.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class NewUserRecommendBooksActivity$$ViewBinder<T extends NewUserRecommendBooksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the field's declared type, so mVpGiftBooks receives the ViewPager found at
    // vp_gift_books.
    view = finder.findRequiredView(source, R.id.vp_gift_books, "field 'mVpGiftBooks'");
    target.mVpGiftBooks = finder.castView(view, R.id.vp_gift_books, "field 'mVpGiftBooks'");
    view = finder.findRequiredView(source, R.id.tv_view_more_books, "field 'mTvViewMoreBooks'");
    target.mTvViewMoreBooks = finder.castView(view, R.id.tv_view_more_books, "field 'mTvViewMoreBooks'");
    view = finder.findRequiredView(source, R.id.iv_close_gift, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close_gift, "field 'mIvClose'");
    // mRlNetError is the view with id rl_emptyview. The id, not the field name, is what the layout
    // is searched for.
    view = finder.findRequiredView(source, R.id.rl_emptyview, "field 'mRlNetError'");
    target.mRlNetError = finder.castView(view, R.id.rl_emptyview, "field 'mRlNetError'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
  }

  @Override
  public void unbind(T target) {
    // All five fields are cleared in the same order bind set them.
    target.mVpGiftBooks = null;
    target.mTvViewMoreBooks = null;
    target.mIvClose = null;
    target.mRlNetError = null;
    target.mTvRetry = null;
  }
}

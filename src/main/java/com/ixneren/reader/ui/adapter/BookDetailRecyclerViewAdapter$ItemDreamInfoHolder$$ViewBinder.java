/*
 * Connects one book-detail list item holder to its views: bind looks up four views by resource id
 * in the given source and stores each, cast to its field's type, in the holder. unbind later sets
 * those same four fields back to null, so bind must run before the holder reads them.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;

public class BookDetailRecyclerViewAdapter$ItemDreamInfoHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemDreamInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing view; the quoted field name serves only
    // in the failure message.
    view = finder.findRequiredView(source, R.id.tv_title_more, "field 'mTvTitleMore'");
    // castView fits the found view to the target field's declared type, which is inferred here.
    target.mTvTitleMore = finder.castView(view, R.id.tv_title_more, "field 'mTvTitleMore'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'");
    target.mSubjectHorizontalScrollContentview = finder.castView(view, R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'");
    view = finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'");
    target.mSubjectHorizontalScrollView = finder.castView(view, R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, letting the holder release its view references.
    target.mTvTitleMore = null;
    target.mIvCover = null;
    target.mSubjectHorizontalScrollContentview = null;
    target.mSubjectHorizontalScrollView = null;
  }
}

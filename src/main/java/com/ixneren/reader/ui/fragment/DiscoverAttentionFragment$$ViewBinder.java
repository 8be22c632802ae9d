/*
 * Extends the base recycler-fragment binder so that a DiscoverAttentionFragment also gets its
 * not-logged-in layout and its go-to-login text view bound.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class DiscoverAttentionFragment$$ViewBinder<T extends DiscoverAttentionFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's views are bound first, then the two fields declared for this fragment.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_layout_no_login, "field 'mNoLoginView'");
    target.mNoLoginView = (LinearLayout) finder.castView(view, R.id.ll_layout_no_login, "field 'mNoLoginView'");
    view = finder.findRequiredView(source, R.id.tv_discover_attention_to_login, "field 'mTvToLogin'");
    target.mTvToLogin = (TextView) finder.castView(view, R.id.tv_discover_attention_to_login, "field 'mTvToLogin'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, then this subclass's two fields, mirroring bind.
    super.unbind(target);

    target.mNoLoginView = null;
    target.mTvToLogin = null;
  }
}

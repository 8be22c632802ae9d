/*
 * Binds the MySwipeRefreshLayout, RecyclerView and empty_root views of OnlineBookShelfActivity by
 * id, and nulls all three on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixneren.reader.view.MySwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OnlineBookShelfActivity$$ViewBinder<T extends OnlineBookShelfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The swiperefreshlayout id is also used by NoticeActivity's binder. Each binder searches only
    // the source it is given, so the same id in two layouts resolves separately.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // empty_root is cast to its field's declared type, so the layout's view at that id must match
    // that type.
    view = finder.findRequiredView(source, R.id.empty_root, "field 'empty_root'");
    target.empty_root = finder.castView(view, R.id.empty_root, "field 'empty_root'");
  }

  @Override
  public void unbind(T target) {
    // Each of the three fields bound above is cleared here, one for one.
    target.swiperefreshlayout = null;
    target.recyclerView = null;
    target.empty_root = null;
  }
}

/*
 * Binds the five picker and title views that RankingListFragment declares with @Bind. After the
 * base class binds its own fields, each id is looked up and cast into the matching target field,
 * and unbind releases the same fields again.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class RankingListFragment$$ViewBinder<T extends com.ixneren.reader.ui.fragment.RankingListFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that the inherited list views are set before this fragment's
    // own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, quoting the field name, when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.cv_chose_types, "field 'mChildView'");
    target.mChildView = finder.castView(view, R.id.cv_chose_types, "field 'mChildView'");
    view = finder.findRequiredView(source, R.id.cv_chose_time, "field 'mChildViewTime'");
    target.mChildViewTime = finder.castView(view, R.id.cv_chose_time, "field 'mChildViewTime'");
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'mTvMenuTitle'");
    target.mTvMenuTitle = finder.castView(view, R.id.tv_menu_title, "field 'mTvMenuTitle'");
    view = finder.findRequiredView(source, R.id.rl_choose_time, "field 'mRlChooseTime'");
    target.mRlChooseTime = finder.castView(view, R.id.rl_choose_time, "field 'mRlChooseTime'");
    view = finder.findRequiredView(source, R.id.rl_choose_types, "field 'mRlChooseTypes'");
    target.mRlChooseTypes = finder.castView(view, R.id.rl_choose_types, "field 'mRlChooseTypes'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the fragment drop its views once they are unbound, and it mirrors
    // the superclass call above.
    target.mChildView = null;
    target.mChildViewTime = null;
    target.mTvMenuTitle = null;
    target.mRlChooseTime = null;
    target.mRlChooseTypes = null;
  }
}

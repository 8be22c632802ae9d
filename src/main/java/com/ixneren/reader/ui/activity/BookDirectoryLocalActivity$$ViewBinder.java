/*
 * Looks up the chapter list and the chapterMoLl layout in a BookDirectoryLocalActivity's inflated
 * views and stores them in its fields; unbind later drops both references.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

// Generated code from Butter Knife. Do not modify!
public class BookDirectoryLocalActivity$$ViewBinder<T extends BookDirectoryLocalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a missing id or a view of the wrong type makes bind throw,
   * naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chapter_lv, "field 'mChapterListView'");
    target.mChapterListView = finder.castView(view, R.id.chapter_lv, "field 'mChapterListView'");
    view = finder.findRequiredView(source, R.id.chapter_no_ll, "field 'chapterMoLl'");
    target.chapterMoLl = finder.castView(view, R.id.chapter_no_ll, "field 'chapterMoLl'");
  }

  /**
   * Clearing the fields releases the views; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mChapterListView = null;
    target.chapterMoLl = null;
  }
}

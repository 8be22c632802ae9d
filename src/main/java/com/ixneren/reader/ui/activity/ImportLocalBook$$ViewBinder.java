/*
 * Binds the four views of the local book import screen into fields of an ImportLocalBook: the
 * directory path text, tv_previous, the add button and the list. bind looks each view up by id and
 * casts it to the field type, and unbind nulls the same four fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class ImportLocalBook$$ViewBinder<T extends ImportLocalBook> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type makes ButterKnife fail here, and the error names the field
    // from the description string.
    view = finder.findRequiredView(source, R.id.tv_dir_local, "field 'dirPath'");
    target.dirPath = finder.castView(view, R.id.tv_dir_local, "field 'dirPath'");
    view = finder.findRequiredView(source, R.id.tv_previous, "field 'tv_previous'");
    target.tv_previous = finder.castView(view, R.id.tv_previous, "field 'tv_previous'");
    view = finder.findRequiredView(source, R.id.btn_local_add, "field 'btn_local_add'");
    target.btn_local_add = finder.castView(view, R.id.btn_local_add, "field 'btn_local_add'");
    view = finder.findRequiredView(source, R.id.lv_local, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_local, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.dirPath = null;
    target.tv_previous = null;
    target.btn_local_add = null;
    target.listView = null;
  }
}

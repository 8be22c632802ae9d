/*
 * Binds the shelf screen's title TextView on top of the base list-screen binder and clears it on
 * unbind, so tv_title is set only between bind and unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class ReaderBookShelfActivity$$ViewBinder<T extends ReaderBookShelfActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that inherited list views are bound before this subclass
        // adds its own title field.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_title = null;
    }
}

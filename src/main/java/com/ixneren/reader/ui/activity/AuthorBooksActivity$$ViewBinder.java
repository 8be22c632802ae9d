package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

/**
 * Looks up the title TextView of an AuthorBooksActivity after the base-class views are bound, and
 * clears it again on unbind.
 */
public class AuthorBooksActivity$$ViewBinder<T extends AuthorBooksActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails if the layout has no tv_title, and the quoted field name is used
        // in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Dropping the reference lets the view be released once the activity is unbound.
        target.tv_title = null;
    }
}

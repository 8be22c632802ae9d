/*
 * Binds the photo viewer's pager and dots container to its fields by resource id, failing if
 * either view is absent. unbind nulls both fields so the activity holds no view references
 * afterwards.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.ll_dots = finder.castView((View) finder.findRequiredView(source, R.id.ll_dots, "field 'll_dots'"), R.id.ll_dots, "field 'll_dots'");
    }

    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.ll_dots = null;
    }
}

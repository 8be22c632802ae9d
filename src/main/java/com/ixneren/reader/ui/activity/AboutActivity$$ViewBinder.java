/*
 * Finds the image view and version text view in the bound source and assigns them to the target's
 * fields, then clears both fields on unbind; findRequiredView fails when an id is missing from the
 * layout.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView also receives the id and field description, so a wrong view type can be
        // reported against this field.
        target.iv_17k_face = finder.castView((View) finder.findRequiredView(source, R.id.iv_17k_face, "field 'iv_17k_face'"), R.id.iv_17k_face, "field 'iv_17k_face'");
        target.tv_app_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_app_version, "field 'tv_app_version'"), R.id.tv_app_version, "field 'tv_app_version'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the target keeps no view references after unbind.
        target.iv_17k_face = null;
        target.tv_app_version = null;
    }
}

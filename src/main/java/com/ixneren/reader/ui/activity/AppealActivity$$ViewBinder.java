/*
 * Looks up the required tips text view in the bound source and assigns it to the target's
 * tv_appeal_tips field; unbind clears that field again.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AppealActivity$$ViewBinder<T extends AppealActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_appeal_tips = finder.castView((View) finder.findRequiredView(source, R.id.tv_appeal_tips, "field 'tv_appeal_tips'"), R.id.tv_appeal_tips, "field 'tv_appeal_tips'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field drops the view reference once the target is unbound.
        target.tv_appeal_tips = null;
    }
}

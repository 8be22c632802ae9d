/*
 * Binds the tab layout, view pager and error view of a BookClassificationActivity, and attaches
 * click listeners that call two of its methods. The tab view is found with the framework id
 * android.R.id.tabs rather than an id from the app's R class, so the layout has to use that id.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.google.android.material.tabs.TabLayout;

public class BookClassificationActivity$$ViewBinder<T extends BookClassificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, android.R.id.tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'mViewError'");
        target.mViewError = finder.castView(view, R.id.tv_error, "field 'mViewError'");
        // The back and help views are not stored in fields; only a listener is attached to each.
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not run the handler twice.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'finishActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_help, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three stored fields are cleared. The listeners set in bind stay on their views
        // and keep a reference to target through the anonymous classes.
        target.mTabs = null;
        target.mViewpager = null;
        target.mViewError = null;
    }
}

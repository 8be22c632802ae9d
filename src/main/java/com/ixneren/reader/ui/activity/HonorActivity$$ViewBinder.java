/*
 * Binds HonorActivity's tab strip and view pager to its fields and hooks the back icon and help
 * text to onBackIconClicked and gotoHelp. It implements the ViewBinder interface directly rather
 * than extending a base binder, so there is no parent step. unbind clears only the two fields, and
 * the click listeners stay on their views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.google.android.material.tabs.TabLayout;

public class HonorActivity$$ViewBinder<T extends HonorActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tab strip is looked up by the framework id android.R.id.tabs, not an app id, so the
        // layout must declare that id.
        target.mTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'"), android.R.id.tabs, "field 'mTabs'");
        target.honorVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.honor_vp, "field 'honorVp'"), R.id.honor_vp, "field 'honorVp'");

        // The view variable is reused for each click target; no field keeps these views.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackIconClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onBackIconClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_help, "method 'gotoHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.gotoHelp();
            }
        });
    }

    @Override public void unbind(T target) {

        // There is no super call, because no parent binder exists.
        target.mTabs = null;
        target.honorVp = null;
    }
}

/*
 * Finds a tab layout and a view pager in the bound source and assigns them to the target's fields,
 * then nulls both on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.google.android.material.tabs.TabLayout;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The tabs are looked up under the framework id android.R.id.tabs, not an app id, so the
        // layout must declare that id.
        target.mTabs = finder.castView((View) finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'"), android.R.id.tabs, "field 'mTabs'");
        target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabs = null;
        target.mViewpager = null;
    }
}

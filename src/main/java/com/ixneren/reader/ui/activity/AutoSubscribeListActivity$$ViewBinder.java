/*
 * Binds the tab strip and the view pager of an AutoSubscribeListActivity from its layout, and
 * unbind clears both fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.google.android.material.tabs.TabLayout;

public class AutoSubscribeListActivity$$ViewBinder<T extends com.ixneren.reader.ui.activity.AutoSubscribeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The tab layout is looked up under the platform id android.R.id.tabs rather than an app
        // id, so the layout must declare that id.
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, android.R.id.tabs, "field 'tabLayout'"), android.R.id.tabs, "field 'tabLayout'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}

/*
 * Binds ForumHotActivity's view fields for ButterKnife: bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target, and unbind clears the same
 * three fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.ChildView;
import com.google.android.material.tabs.TabLayout;

public class ForumHotActivity$$ViewBinder<T extends ForumHotActivity>
implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The tab strip is looked up under the platform id android.R.id.tabs rather than an app
        // id, and the quoted string names the field in the error ButterKnife raises when a
        // required view is missing.
        target.mTabLayout = (TabLayout)finder.castView((View)finder.findRequiredView(source, android.R.id.tabs, "field 'mTabLayout'"), android.R.id.tabs, "field 'mTabLayout'");
        target.mViewpager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        target.mCvSortTypes = (ChildView)finder.castView((View)finder.findRequiredView(source, R.id.cv_sort_types, "field 'mCvSortTypes'"), R.id.cv_sort_types, "field 'mCvSortTypes'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewpager = null;
        target.mCvSortTypes = null;
    }
}

/*
 * Binds four view fields of a PurchaseBookRecordsActivity to views found by resource id in the
 * given source, and clears them again in unbind. Each field takes two Finder calls:
 * findRequiredView locates the view, then castView narrows it to the field's type. The quoted text
 * names the field in the failure message if either step fails.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.ChildView;
import com.google.android.material.tabs.TabLayout;

public class PurchaseBookRecordsActivity$$ViewBinder<T extends PurchaseBookRecordsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tab strip is found under the platform id android.R.id.tabs rather than an id from
        // the app's own R class.
        view = (View) finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
        target.mTabs = (TabLayout) finder.castView(view, android.R.id.tabs, "field 'mTabs'");
        // mViewPager is read from the view whose id is recyclerView, so the view under that id
        // must be a ViewPager or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.recyclerView, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.cv_type, "field 'cv_type'");
        target.cv_type = (ChildView) finder.castView(view, R.id.cv_type, "field 'cv_type'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null until bind runs again.
        target.mTabs = null;
        target.mViewPager = null;
        target.cv_type = null;
        target.iv_back = null;
    }
}

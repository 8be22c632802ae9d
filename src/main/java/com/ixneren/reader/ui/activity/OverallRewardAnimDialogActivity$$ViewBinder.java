/*
 * Wires the overall-reward animation dialog's views into its fields. bind looks up each of six
 * views by resource id in the given source and casts it to the field's declared type, and unbind
 * sets the same fields back to null. bind must run after the layout is inflated, because
 * findRequiredView throws when an id is absent.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OverallRewardAnimDialogActivity$$ViewBinder<T extends OverallRewardAnimDialogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is the text ButterKnife puts into the exception message when this
        // view is missing or has the wrong type.
        target.animationView = finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animationView'"), R.id.animation_view, "field 'animationView'");
        target.mSVGAImageView = finder.castView((View) finder.findRequiredView(source, R.id.svgaIv, "field 'mSVGAImageView'"), R.id.svgaIv, "field 'mSVGAImageView'");
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mContainer = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
        target.mIvClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
        target.mRlContent = finder.castView((View) finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'"), R.id.rl_content, "field 'mRlContent'");
    }

    @Override
    public void unbind(T target) {
        target.animationView = null;
        target.mSVGAImageView = null;
        target.mTvContent = null;
        target.mContainer = null;
        target.mIvClose = null;
        target.mRlContent = null;
    }
}

/*
 * Finds two text views and two buttons in a view holder's layout by resource ID. It stores the
 * text views in the holder's fields and wires each button's clicks to the holder's change and
 * nextStep methods. unbind later clears the fields. Every lookup is required, so the layout must
 * define all four IDs.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class HornStep1Adapter$BottomViewHolder$$ViewBinder<T extends HornStep1Adapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_horn_content, "field 'mTvContent'");
        target.mTvContent =  finder.castView(view, R.id.tv_horn_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_horn_describe, "field 'mTvHornDescribe'");
        target.mTvHornDescribe =  finder.castView(view, R.id.tv_horn_describe, "field 'mTvHornDescribe'");
        view = finder.findRequiredView(source, R.id.btn_change, "method 'change'");
        // Butter Knife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself, so a fast double tap calls change only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
        view = finder.findRequiredView(source, R.id.next_step, "method 'nextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextStep();
            }
        });
    }

    /**
     * Only the two fields are nulled; the click listeners set in bind stay attached to their
     * buttons.
     */
    @Override
    public void unbind(T target) {
        target.mTvContent =  null;
        target.mTvHornDescribe =  null;
    }
}

/*
 * Wires the reward button of a GiftDetailActivity to its rewardUser method after the base list
 * screen's binding. No fields are bound here, so unbind only delegates to the parent.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
    /**
     * target is final so the anonymous click listener below can capture it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rtv_reward, "method 'rewardUser'");
        // The debouncing listener drops rapid repeat taps, so one double tap does not call
        // rewardUser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.rewardUser();
            }
        });
    }

    /**
     * The listener stays attached to the view; there are no fields to clear.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

    }
}

/*
 * Shows a bottom sheet in a FixHeightBottomSheetDialog and stops the user from dragging it open.
 * In onStart it posts a task that takes the BottomSheetBehavior of the fragment view's parent and
 * installs a callback: whenever a drag begins, the callback sets the sheet back to collapsed. The
 * behavior field stays null until that posted task runs, and the callback reads it only after it
 * has been set. The other overrides call super and then report the lifecycle or visibility change
 * to the Sensors Data fragment tracker.
 */
package com.ixneren.reader.ui.dialog.order.view;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FixBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set only by the task posted in onStart, so it is null before the first layout pass after
     * onStart.
     */
    public BottomSheetBehavior<View> mBottomSheetBehavior;

    // Dragging the sheet snaps it back to the collapsed state
    public BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // The field cannot be null here because the callback is registered only after the
                // field is assigned.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default BottomSheetDialog with this custom dialog class.
        return new FixHeightBottomSheetDialog(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();

        // The task is posted so that it runs after the view is attached inside the sheet
        // container; BottomSheetBehavior.from throws if the parent has no BottomSheetBehavior in
        // its layout params.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                mBottomSheetBehavior = BottomSheetBehavior.from(parent);
                // setBottomSheetCallback replaces any callback set before it rather than adding a
                // second one.
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tracker is called after super so the fragment's own state has already changed when
        // the event is recorded.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}

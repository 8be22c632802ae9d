/*
 * A bottom sheet that hosts an OrderBookFragment for ordering a book, driven by a book id, chapter
 * id and isShow flag stored in its arguments. onViewCreated reads these and hides and undims the
 * sheet when isShow is false. It adds the child fragment under the tag "order" unless it already
 * exists. Each lifecycle and visibility callback calls its superclass first and then reports the
 * same event to FragmentTrackHelper for analytics tracking.
 */
package com.ixneren.reader.ui.dialog.order.single;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OrderBookDialog extends BottomSheetDialogFragment {

    public String bookId;

    public String chapterId;

    public int height;

    public static OrderBookDialog newInstance(String bookId, String chapterId, boolean isShow) {
        OrderBookDialog instance = new OrderBookDialog();
        Bundle arguments = new Bundle();
        arguments.putString("bookId", bookId);
        arguments.putString("chapterId", chapterId);
        arguments.putBoolean("isShow", isShow);
        instance.setArguments(arguments);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_order_chapter, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chapterId = getArguments().getString("chapterId");
        bookId = getArguments().getString("bookId");
        boolean isShow = getArguments().getBoolean("isShow", false);
        // When isShow is false the sheet is invisible (no dim, container gone), but the child is
        // still created and receives isShow so it can act without visible UI.
        if (!isShow) {
            getDialog().getWindow().setDimAmount(0);
            getView().findViewById(R.id.content_frame).setVisibility(View.GONE);
        }

        // Skips adding a second child when the fragment manager has already restored one with the
        // same tag, for example after a configuration change.
        if (getChildFragmentManager().findFragmentByTag("order") == null) {
            OrderBookFragment f = OrderBookFragment.newInstance(bookId, chapterId, isShow);
            FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.add(R.id.content_frame, f, "order");
            t.addToBackStack(null);
            t.commit();
        }
        // The analytics helper is notified only after the child transaction has been committed.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each tracking override below calls super first so normal fragment behaviour completes
        // before the event is reported.
        super.onHiddenChanged(hidden);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint callback is also forwarded so the tracker sees visibility changes driven by a
        // pager-style host.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

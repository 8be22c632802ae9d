/*
 * Bottom-sheet dialog that hosts the capture-and-share screen. newInstance stores the string map
 * under "params", onCreateView inflates a layout that holds a content frame, and onViewCreated
 * puts a CaptureShareFragment built from the same map into that frame through the child fragment
 * manager. The hosted fragment closes this dialog by calling dismiss.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;

import java.util.HashMap;

public class CaptureShareDialog extends FixBottomSheetDialogFragment {


    public int height;

    public static CaptureShareDialog newInstance(HashMap<String, String> params) {
        CaptureShareDialog dialog = new CaptureShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Dismissing this way still works after onSaveInstanceState, where a plain dismiss would
        // throw; the child fragment calls dismiss from late share and save callbacks.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_capture_share, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With saved state the child fragment manager restores the existing CaptureShareFragment,
        // so adding another one here would show two copies.
        if (savedInstanceState != null) {
            return;
        }

        // The map travels unchanged from newInstance into the child fragment's own arguments.
        HashMap<String, String> params = (HashMap<String, String>) getArguments().getSerializable("params");
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The child is tagged "capture_share" and added to the dialog's child back stack, not the
        // activity's.
        transaction.add(R.id.content_frame, CaptureShareFragment.newInstance(params),"capture_share").addToBackStack(null);
        transaction.commit();
    }

}

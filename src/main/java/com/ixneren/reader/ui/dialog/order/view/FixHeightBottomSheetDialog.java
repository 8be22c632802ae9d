package com.ixneren.reader.ui.dialog.order.view;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog of FixBottomSheetDialogFragment: its collapsed height is the whole height of
 * its content, so the sheet opens fully and, held collapsed by the fragment, keeps that height.
 */
public class FixHeightBottomSheetDialog extends BottomSheetDialog {

    public FixHeightBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        final View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        sheet.post(() -> {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            behavior.setPeekHeight(sheet.getHeight());
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }
}

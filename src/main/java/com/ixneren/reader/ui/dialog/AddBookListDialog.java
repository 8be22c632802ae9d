/*
 * Bottom sheet offering three choices: open the bookshelf, open search, or cancel. The host
 * registers an OnActionExecuteListener through setOnActionExecuteListener. onViewCreated wires
 * throttled clicks that call the matching listener method when one is set, and every choice then
 * dismisses the sheet.
 */
package com.ixneren.reader.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AddBookListDialog extends FixBottomSheetDialogFragment {

    public OnActionExecuteListener mOnActionExecuteListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building the BottomSheetDialog with getTheme makes the sheet use the theme this fragment
        // was given.
        return new BottomSheetDialog(getContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_add_book_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mShelfTv = view.findViewById(R.id.tv_bookshelf);
        TextView mSearchTv = view.findViewById(R.id.tv_search);
        TextView mCancelTv = view.findViewById(R.id.tv_cancel);
        // The null check lets the sheet work with no listener; the tap then just closes it.
        ClickThrottles.throttleClick(mShelfTv, v -> {
            if (mOnActionExecuteListener != null) {
                mOnActionExecuteListener.openBookShelf();
            }
            dismiss();
        });
        ClickThrottles.throttleClick(mSearchTv, v -> {
            if (mOnActionExecuteListener != null) {
                mOnActionExecuteListener.openSearch();
            }
            dismiss();
        });
        ClickThrottles.throttleClick(mCancelTv, v -> {
            dismiss();
        });
    }

    public void setOnActionExecuteListener(OnActionExecuteListener mOnActionExecuteListener) {
        this.mOnActionExecuteListener = mOnActionExecuteListener;
    }

    /**
     * Callbacks for the two actions. Neither is called on cancel, and each is called at most once
     * per tap, just before the sheet is dismissed.
     */
    public interface OnActionExecuteListener {

        void openBookShelf();

        void openSearch();
    }
}

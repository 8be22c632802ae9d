/*
 * Bottom sheet dialog fragment that holds a CreateOrderFragment in its content_frame. newInstance
 * packs positional arguments into a Bundle. onViewCreated reads them back with defaults and adds
 * the child fragment under the tag "recharge".
 */
package com.ixneren.reader.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.fragment.CreateOrderFragment;

import java.io.Serializable;

public class CreateOrderDialog extends FixBottomSheetDialogFragment {


    /**
     * 创建实例
     */
    public static CreateOrderDialog newInstance(Object... objects) {
        // Arguments are read by position: 0 is serializable data, 1 is the boolean isAuto and 2 is
        // the Integer orderType. Extra ones are ignored. A wrong type throws ClassCastException.
        // newInstance(data) stores only "data", so isAuto later reads as false and orderType as 1.
        CreateOrderDialog createOrderDialog = new CreateOrderDialog();
        Bundle bundle = new Bundle();
        if (objects.length > 0) {
            bundle.putSerializable("data", (Serializable) objects[0]);
        }
        if (objects.length > 1) {
            bundle.putBoolean("isAuto", (boolean) objects[1]);
        }
        if (objects.length > 2) {
            bundle.putInt("orderType", (Integer) objects[2]);
        }
        createOrderDialog.setArguments(bundle);
        return createOrderDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_create_order, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the dialog is recreated, the child fragment manager already holds the tagged
        // fragment, so this check stops a second copy from being added.
        if (getChildFragmentManager().findFragmentByTag("recharge") != null) {
            return;
        }
        boolean isAuto = getArguments().getBoolean("isAuto",false);
        // Reads 1 when newInstance got fewer than three arguments.
        int orderType = getArguments().getInt("orderType",1);
        CreateOrderFragment fragment = CreateOrderFragment.newInstance(getArguments().getSerializable("data"),isAuto,orderType);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame, fragment, "recharge").addToBackStack(null);
        transaction.commit();
    }
}

/*
 * Shows a bottom-sheet dialog hosting RechargeFragment in one of two modes. Which mode applies is
 * recorded in the static isFromCustom field by whichever factory ran last. Custom mode reads a
 * product id and type and titles the sheet as a payment-method choice. Normal mode reads a height
 * and price and shows the subtitle. onViewCreated sizes the content frame, then adds the child
 * fragment unless one tagged recharge already exists.
 */
package com.ixneren.reader.ui.dialog;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DpUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.fragment.RechargeFragment;

@SuppressLint("ValidFragment")
public class RechargeDialog extends FixBottomSheetDialogFragment {
    public TextView tv_title;

    public TextView tv_sub_title;

    public int mHeight;
    /**
     * Static and shared by all instances, so the most recent factory call decides the mode for
     * every dialog, including one recreated later.
     */
    public static boolean isFromCustom = false;
    public int productId;
    public int productTypeId;
    public int price;


    /**
     * param[0] becomes productId and param[1] becomes productTypeId. Each must be an Integer or
     * the cast throws. A missing value reads back as 0 through getInt.
     */
    public static RechargeDialog newCustomInstance(Object... param) {
        RechargeDialog rechargeDialog = new RechargeDialog();
        isFromCustom = true;
        Bundle bundle = new Bundle();
        if (param.length > 0) {
            int hight = (int) param[0];
            bundle.putInt("productId", hight);
        }

        if (param.length > 1) {
            int typeId = (int) param[1];
            bundle.putInt("productTypeId", typeId);
        }
        rechargeDialog.setArguments(bundle);
        return rechargeDialog;
    }

    /**
     * param[0] is stored as height and param[1] as price, both as ints, and param[2] as a String
     * chapterId.
     */
    public static RechargeDialog newInstance(Object... param) {
        RechargeDialog rechargeDialog = new RechargeDialog();
        isFromCustom = false;
        Bundle bundle = new Bundle();

        if (param.length > 0) {
            int hight = (int) param[0];
            bundle.putInt("height", hight);
        }

        if (param.length > 1) {
            int price = (int) param[1];
            bundle.putInt("price", price);
        }

        if (param.length > 2) {
            String chapterId = (String) param[2];
            bundle.putString("chapterId", chapterId);
        }

        if (param.length > 2) {
            String chapterId = (String) param[2];
            bundle.putString("chapterId", chapterId);
        }
        rechargeDialog.setArguments(bundle);
        return rechargeDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_recharge, null);
        View iv_back = view.findViewById(R.id.iv_back);

        tv_title = view.findViewById(R.id.tv_title);
        tv_sub_title = view.findViewById(R.id.tv_sub_title);

        ClickThrottles.throttleClick(iv_back, v -> {
            dismiss();
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The values read here depend on the static mode flag, not on which keys these arguments
        // actually contain. Keys that are absent read as 0.
        if (isFromCustom) {
            productId = getArguments().getInt("productId");
            productTypeId = getArguments().getInt("productTypeId");
        } else {
            mHeight = getArguments().getInt("height");
            price = getArguments().getInt("price");
        }

        if (isFromCustom) {
            tv_title.setText("选择支付方式");
            tv_sub_title.setVisibility(View.GONE);
        } else {
            tv_title.setText("选择充值档位");
            tv_sub_title.setVisibility(View.VISIBLE);
        }


        View contentFrame = getView().findViewById(R.id.content_frame);
        ViewGroup.LayoutParams layoutParams = contentFrame.getLayoutParams();
        // With mHeight 1200 on a 3x density screen, the frame gets 1200 minus 150, giving 1050 px.
        // Without a height, the integer division runs first: a 2340 px screen gives 2340 / 100 =
        // 23, times 60 = 1380 px.
        if (mHeight > 0) {
            layoutParams.height = mHeight - DensityUtils.dp2px(getContext(), 50);
        } else {
            layoutParams.height = DpUtils.getScreenHeight() / 100 * 60;
        }
        contentFrame.setLayoutParams(layoutParams);
        // A child already present under this tag means the fragment was restored, so it is left in
        // place rather than added twice.
        if (getChildFragmentManager().findFragmentByTag("recharge") != null) {
            return;
        }
        RechargeFragment prevContentFragment;
        if (isFromCustom) {
            // Custom mode passes true together with the product id and type. Normal mode passes
            // price and height.
            prevContentFragment = RechargeFragment.newCustomInstance(true, productId, productTypeId);
        } else {
            prevContentFragment = RechargeFragment.newInstance(price, mHeight);
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.content_frame, prevContentFragment, "recharge")
                .addToBackStack(null);
        fragmentTransaction.commit();

    }
}

// Stand-in for cn.alrovan.pppayment.PayDialogNegativeListener (the bank-card payment SDK, not served):
// the give-up dialog's "取消": the payment goes on.
package cn.alrovan.pppayment;

import android.content.DialogInterface;

class PayDialogNegativeListener implements DialogInterface.OnClickListener {
    PayDialogNegativeListener(NewUserMessageAct activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

// Stand-in for cn.alrovan.pppayment.PayDialogPositiveListener (the bank-card payment SDK, not served):
// the give-up dialog's "确定": the payment is given up and the card screen closes.
package cn.alrovan.pppayment;

import android.content.DialogInterface;

class PayDialogPositiveListener implements DialogInterface.OnClickListener {
    private final NewUserMessageAct mActivity;

    PayDialogPositiveListener(NewUserMessageAct activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.cancelPayment();
        mActivity.finish();
    }
}

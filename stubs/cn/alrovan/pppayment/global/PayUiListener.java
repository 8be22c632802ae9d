// Stand-in for cn.alrovan.pppayment.global.PayUiListener (the bank-card payment SDK under a scrambled root, not served): told which button of a payment dialog was pressed.
package cn.alrovan.pppayment.global;

public interface PayUiListener {
    void onDialogClick(int which);
}

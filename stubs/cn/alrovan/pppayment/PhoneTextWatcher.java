// Stand-in for cn.alrovan.pppayment.PhoneTextWatcher (the bank-card payment SDK, not served): keeps
// the next-step button of the card screen enabled only while something is typed.
package cn.alrovan.pppayment;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    private final NewUserMessageAct mActivity;

    PhoneTextWatcher(NewUserMessageAct activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mActivity.nextStepBtn != null) {
            mActivity.nextStepBtn.setEnabled(mActivity.cardNumEt.length() > 0 || mActivity.phoneEt.length() > 0
                    || mActivity.idCardEt.length() > 0 || mActivity.nameEt.length() > 0);
        }
    }
}

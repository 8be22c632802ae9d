// Stand-in for cn.alrovan.pppayment.NewPayDialog (the bank-card payment SDK under a scrambled root,
// not served): the SDK's confirm-and-pay screen. No payment server exists here, so it pays nothing:
// it closes at once without "pay_success".
package cn.alrovan.pppayment;

import android.app.Activity;
import android.os.Bundle;

public class NewPayDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

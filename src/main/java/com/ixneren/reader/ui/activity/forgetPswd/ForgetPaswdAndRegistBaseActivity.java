/*
 * Abstract base for the registration and password-reset screens. It holds the view references
 * bound from one layout and one SMS countdown that both screens share. Subclasses call timeStart
 * once a code has been sent, and onDestroy cancels that countdown.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.SmsCountdownTimer;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;

/**
 * The shared screen of the quick registration and the password reset: the image captcha row, the
 * SMS code with its countdown, the new password and the confirm button.
 */
public abstract class ForgetPaswdAndRegistBaseActivity extends BaseActivity {

    /**
     * The field name is kept as it appears in the layout id; subclasses decide whether this row is
     * shown.
     */
    @Bind(R.id.rl_parent_iv_yanzhengma)
    public View rl_parent_iv_yanzhengma;
    @Bind(R.id.et_ivVerification_num)
    public EditText et_ivVerification_num;
    @Bind(R.id.iv_verification)
    public ImageView iv_verification;
    @Bind(R.id.et_smsVerification_num)
    public EditText et_smsVerification_num;
    @Bind(R.id.iv_smsverification)
    public TextView iv_smsverification;
    @Bind(R.id.tv_newLoginPswd)
    public TextView tv_newLoginPswd;
    @Bind(R.id.et_newLoginPswd_num)
    public EditText et_newLoginPswd_num;
    @Bind(R.id.tv_remind_registOrForget)
    public TextView tv_remind_registOrForget;
    @Bind(R.id.tv_confim)
    public TextView tv_confim;

    /**
     * Starts as null and is created by the first timeStart call, then reused by later calls so its
     * two listeners are attached only once.
     */
    public SmsCountdownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pswd_change;
    }

    @Override
    public void initDatas() {
    }

    /**
     * Starts the 60 s SMS countdown: the get-code button stays disabled until it ends.
     */
    public void timeStart() {
        if (timer == null) {
            // 60 * 1000 gives 60000, the 60 s named in the method comment.
            timer = new SmsCountdownTimer(60 * 1000, 1);
            timer.setOnFinishListener(() -> {
                // When the countdown ends, the button is enabled again and the get-code label is
                // restored; the null check skips this if the field has been cleared.
                if (iv_smsverification != null) {
                    iv_smsverification.setEnabled(true);
                    iv_smsverification.setText("获取验证码");
                }
            });
            timer.setOnTickListener((second) -> {
                if (iv_smsverification != null) {
                    // A tick value of 42 shows the label "42s后重新获取".
                    iv_smsverification.setText(second + "s后重新获取");
                }
            });
        }
        // Runs on every call, even when the timer already exists; only the finish listener turns
        // the button back on.
        iv_smsverification.setEnabled(false);
        timer.start();
    }

    @Override
    public void onDestroy() {
        // Null when timeStart never ran; cancelling stops the listeners from touching views after
        // the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Takes a new password and asks the server to set it. The "save" button is enabled only while the
 * field has text. Pressing it trims the input and rejects it if empty. `checkPwd` then requires at
 * least 6 characters and a current account with both `ucId` and token set, and stores those two
 * ids in fields. `requestResetPwd` sends the ids and the new password. On success it posts
 * `ResetPwdSucceedEvent` and finishes, which also closes the check screen that subscribes to that
 * event.
 */
package com.ixneren.reader.ui.changePwd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.event.ResetPwdSucceedEvent;
import com.ixneren.reader.net.userChangePwd.ResetUserPwdRequest;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.readerapi.entity.Account;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码界面
 */
public class UserResetPwdActivity extends AnalyticsSupportedActivity implements View.OnClickListener, TextWatcher {

    private EditText resetPwd;
    private TextView save_pwd;
    /**
     * Set only by `checkPwd` and read by `requestResetPwd`, so a reset request must follow a
     * `checkPwd` call that returned true.
     */
    private String ucId;
    private String userTokenId;

    /**
     * `NEW_TASK` allows a start from a non-Activity context; `CLEAR_TOP` reuses an existing
     * instance in the task and finishes the activities above it.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, UserResetPwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        init();
    }

    private void init() {
        TextView title = (TextView) findViewById(R.id.tv_content);
        title.setText("修改密码");
        resetPwd = (EditText) findViewById(R.id.txt_reset_pwd);
        resetPwd.addTextChangedListener(this);
        save_pwd = (TextView) findViewById(R.id.save_pwd);
        // Disabled until the first character is typed; `onTextChanged` keeps this state in step
        // with the field.
        save_pwd.setEnabled(false);
        TextView tv_conback = (TextView) findViewById(R.id.tv_conback);
        tv_conback.setOnClickListener(this);
        save_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_conback:
                this.finish();
                break;
            case R.id.save_pwd:
                    String newPwd = resetPwd.getText().toString().trim();
                    // The button enables on untrimmed length, so a spaces-only entry reaches this
                    // check and gets this prompt.
                    if (TextUtils.isEmpty(newPwd)) {
                        ToastUtil.showToast(this,"请输入您需要修改的新密码");
                        return;
                    }
                    // `checkPwd` shows its own message on every rejection, so nothing more is
                    // shown here when it returns false.
                    boolean isOkPwd = checkPwd(newPwd);
                    if(isOkPwd){
                        requestResetPwd(newPwd);
                    }
                break;
        }
    }

    /**
     * Returns false after showing a message if the password is too short or the account ids are
     * missing. For example, "abc12" has length 5 and is rejected, while "abc123" passes the length
     * test. As a side effect, the account's ids are stored in `ucId` and `userTokenId`.
     */
    private boolean checkPwd(String newPwd) {
        if (newPwd.length() < 6) {
            ToastUtil.showToast(this,"密码长度需要设置在6位以上");
            return false;
        }

        Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
        // A missing account and an account with an empty id both get the same message.
        if(account!=null) {
            ucId = account.getUcId();
            userTokenId = account.getUserTokenId();
            if(TextUtils.isEmpty(ucId)||TextUtils.isEmpty(userTokenId)){
                ToastUtil.showToast(this,"获取失败,请稍候重试");
                return false;
            }
            return true;
        }
        ToastUtil.showToast(this,"获取失败,请稍候重试");
        return false;
    }

    private void requestResetPwd(String newPwd) {
        ResetUserPwdRequest request = new ResetUserPwdRequest(userTokenId,ucId,newPwd);
        getSpiceManager().execute(request, new RequestListener<ResetUserPwdRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtil.showToast(UserResetPwdActivity.this,"保存失败 , 请稍后重试");
            }

            @Override
            public void onRequestSuccess(ResetUserPwdRequest.Response response) {
                if(response==null){
                    ToastUtil.showToast(UserResetPwdActivity.this,"保存失败 , 请稍后重试");
                    return;
                }
                if(response.isSuccess()) {
                    // The event is posted before finishing; `ChangeUserPwdActivity` finishes
                    // itself on receipt, so both screens close together.
                    EventBus.getDefault().post(new ResetPwdSucceedEvent());
                    UserResetPwdActivity.this.finish();
                }
                // With no return above, the server's description is shown on both success and
                // rejection; on success it appears after `finish` has been called. A null `desc`
                // shows as "null".
                ToastUtil.showToast(UserResetPwdActivity.this,""+response.desc);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text, spaces included, enables saving; the empty and length checks in `onClick` and
        // `checkPwd` reject what this lets through.
        if(resetPwd.getText().length()>0){
            save_pwd.setEnabled(true);
            save_pwd.setTextColor(Color.parseColor("#ff6600"));
        }else{
            save_pwd.setEnabled(false);
            save_pwd.setTextColor(Color.parseColor("#e2e2e2"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

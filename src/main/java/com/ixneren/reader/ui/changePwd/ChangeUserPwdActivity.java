/*
 * Checks the user's current password before the password can be changed. The login name comes from
 * saved settings, and the "next" button is enabled only while the password field has text.
 * Pressing it sends the login name, the trimmed password and the current account's token in a
 * check request. If the check succeeds, the field is cleared and `UserResetPwdActivity` is opened.
 * The activity stays registered on `EventBus` from `onCreate` to `onDestroy`, so a
 * `ResetPwdSucceedEvent` from the reset screen also closes this one.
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
import com.ixneren.reader.net.userChangePwd.CheckAccountRequest;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.SystemSettingSharedPreferencesUtils;
import com.ixneren.reader.ui.util.ToastUtil;
import com.ixneren.readerapi.entity.Account;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码的账户校验界面
 */
public class ChangeUserPwdActivity extends AnalyticsSupportedActivity implements View.OnClickListener, TextWatcher {

    private EditText userPwd;
    private TextView check_next;
    private TextView conback;
    private String userLoginName;

    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets callers start this screen from a non-Activity context.
     * `FLAG_ACTIVITY_CLEAR_TOP` finishes any activities above an existing instance in the task.
     */
    public static Intent Instance(Context ctx) {
        Intent intent = new Intent(ctx, ChangeUserPwdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkpwd);
        // Must stay paired with the `unregister` in `onDestroy`; between the two calls, `onEvent`
        // receives `ResetPwdSucceedEvent`.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        TextView userName = (TextView) findViewById(R.id.txt_user_name);
        userPwd = (EditText) findViewById(R.id.txt_user_pwd);
        userPwd.addTextChangedListener(this);
        conback = (TextView) findViewById(R.id.tv_conback);
        check_next = (TextView) findViewById(R.id.tv_check_next);
        // Starts disabled with an empty field; `onTextChanged` switches it on and off afterwards.
        check_next.setEnabled(false);
        TextView title = (TextView) findViewById(R.id.tv_content);
        title.setText("修改密码");
        SystemSettingSharedPreferencesUtils sharedPreferencesUtils = new SystemSettingSharedPreferencesUtils(this);
        userLoginName = sharedPreferencesUtils.getUserLoginName();
        // A null or empty saved login name shows as blank, but the same value is still sent in the
        // check request.
        if(TextUtils.isEmpty(userLoginName)){
            userName.setText("");
        }else{
            userName.setText(userLoginName);
        }
        conback.setOnClickListener(this);
        check_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_check_next:
                    // The text is trimmed here, while the button is enabled on the untrimmed
                    // length, so a spaces-only entry is sent as an empty string.
                    String pwd = userPwd.getText().toString().trim();
                    Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
                    // With no current account, pressing the button does nothing: no request is
                    // sent and no message is shown.
                    if(account!=null){
                        String userTokenId = account.getUserTokenId();//用户的token Id
                        request(userLoginName,pwd,userTokenId);
                    }
                break;
            case R.id.tv_conback:
                finish();
                break;
        }
    }

    private void request(String name, String pwd, String userTokenId) {
        CheckAccountRequest request = new CheckAccountRequest(name,pwd,userTokenId);
        getSpiceManager().execute(request, new RequestListener<CheckAccountRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ToastUtil.showToast(ChangeUserPwdActivity.this,"校验失败 , 请稍候重试!");
            }

            @Override
            public void onRequestSuccess(CheckAccountRequest.Response response) {
                // A null response gets the same message as a network failure.
                if (response==null) {
                    ToastUtil.showToast(ChangeUserPwdActivity.this,"校验失败 , 请稍候重试!");
                    return;
                }
                if (response.isSuccess()) {//验证密码正确,跳转到重置密码界面
                    // Clears the typed password before leaving, so it is gone if the user comes
                    // back to this screen.
                    userPwd.setText("");
                    startActivity(UserResetPwdActivity.Instance(ChangeUserPwdActivity.this));
                } else {//验证密码失败
                    // Shows the server's description; concatenating with "" turns a null `desc`
                    // into the text "null".
                    ToastUtil.showToast(ChangeUserPwdActivity.this,""+response.desc);
                }
            }
        });
    }

    /**
     * `MAIN` thread mode delivers the event on the UI thread, so `finish` runs there whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetPwdSucceedEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself instead of `s`; both hold the same text. Any non-empty content,
        // spaces included, enables the button.
        if(userPwd.getText().length()>0){
            check_next.setEnabled(true);
            // Uses the active text color when enabled and the grey color when disabled, matching
            // the reset screen.
            check_next.setTextColor(Color.parseColor("#ff6600"));
        }else{
            check_next.setEnabled(false);
            check_next.setTextColor(Color.parseColor("#e2e2e2"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Collects a new payer's card number, ID number, name and phone, checks them locally, then sends a
 * FindBankcardCmd for the card number when Next is tapped. On success, onSuccess stores a BankInfo
 * in AppCache.payData and branches on the returned card type: "1" opens NewPayDialog at once,
 * while "0" first sends a VerifyBankCardCmd and opens the dialog with its pay method, token, phone
 * mask and code flag. The activity is its own ResultCallback, so loading is shown before each
 * request and hidden in onSuccess or onFailure. Back with any input asks before abandoning, and
 * cancelPayment reports -4 to AppCache.payCallback once.
 */
package cn.alrovan.pppayment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrovan.bean.BankInfo;
import cn.alrovan.net.RequestSender;
import cn.alrovan.net.ResultCallback;
import cn.alrovan.pppayment.global.PayConstants;
import cn.alrovan.pppayment.global.PayUiListener;
import cn.alrovan.pppayment.global.ResourceUtils;
import cn.alrovan.protocol.Cmd;
import cn.alrovan.protocol.FindBankcardCmd;
import cn.alrovan.protocol.VerifyBankCardCmd;
import cn.alrovan.utils.AppUtils;
import cn.alrovan.utils.IdCardValidator;
import cn.alrovan.utils.LogUtils;

public class NewUserMessageAct extends Activity implements View.OnClickListener,
        ResultCallback, PayUiListener {

    EditText cardNumEt, phoneEt, idCardEt, nameEt;
    private TextView supportBankDescTv, payDescTv;
    Button nextStepBtn;
    private ImageView questionImg;
    /**
     * Last values read from the input fields by checkInputs and hasInput; these are what the
     * requests and the dialog intent carry.
     */
    String cardNum = "", phoneNumber = "", idCard = "", name = "";
    /**
     * bankId, bankName and cardType come from the FindBankcardCmd response; fromFastPay is the
     * "from_fast_pay" extra and may be null, which TextUtils.equals treats as not "yes".
     */
    private String bankId = "", bankName = "", cardType = "",
            fromFastPay = "";
    /**
     * Ids resolved by name in initViews and compared with the clicked view's id in onClick.
     */
    private int supportBankDescId, questionImgId, nextStepBtnId;
    private TextWatcher textWatcher = new PhoneTextWatcher(this);

    private void startPayDialog(String fastPayType, String payMethod,
            String payToken, String phoneMask, String verifycode_flag) {
        // When entered from fast pay, a cancelled result carrying finish_activity=yes is set
        // first, so the launching activity receives it when this one ends.
        if (TextUtils.equals(fromFastPay, "yes")) {
            this.setFinishResult();
        }
        Intent intent = new Intent(this, NewPayDialog.class);
        intent.putExtra("card_num", cardNum);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("id_card", idCard);
        intent.putExtra("name", name);
        intent.putExtra("bank_id", bankId);
        intent.putExtra("bank_name", bankName);
        intent.putExtra("card_type", cardType);
        intent.putExtra("phone_mask", phoneMask);
        intent.putExtra("verifycode_flag", verifycode_flag);
        // Only the VerifyBankCardCmd path passes "0"; the FindBankcardCmd path passes "1" with
        // "-1" values that are never put in the intent.
        if (TextUtils.equals(fastPayType, "0")) {
            intent.putExtra("pay_method", payMethod);
            intent.putExtra("pay_token", payToken);
        }
        // Clearing the flag makes later back presses use the normal prompt path and stops
        // setFinishResult running again.
        fromFastPay = "";
        // Request code 0; the returned intent is read in onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * Reads card, ID and phone, not name, and stops at the first failing check with a toast and
     * false. Example: a 13-digit card fails at once, while a 16-digit card goes on to the ID
     * checks.
     */
    private boolean checkInputs() {
        boolean checkResult = false;
        cardNum = cardNumEt.getText().toString();
        idCard = idCardEt.getText().toString();
        phoneNumber = phoneEt.getText().toString();

        LogUtils.debug("NewUserMessageAct", "11");
        if (cardNum.length() < 14 || cardNum.length() > 19) {
            AppUtils.showToast(this, "卡号不正确");
            return checkResult;
        }
        LogUtils.debug("NewUserMessageAct", "12");
        // Only the ID is trimmed; card and phone are length-checked as typed, so spaces count
        // toward their lengths.
        idCard = idCard.trim();
        IdCardValidator idCardValidator = new IdCardValidator();
        // The ID must pass IdCardValidator, AppUtils.checkIdCard and the 15 to 18 length range, in
        // that order.
        if (!idCardValidator.isValid(idCard)) {
            AppUtils.showToast(this, "身份证号错误，请重新输入");
            return checkResult;
        }
        LogUtils.debug("NewUserMessageAct", "13");
        if (!AppUtils.checkIdCard(idCard)) {
            AppUtils.showToast(this, "身份证号错误，请重新输入");
            return checkResult;
        }
        LogUtils.debug("NewUserMessageAct", "14");
        if (idCard.length() < 15 || idCard.length() > 18) {
            AppUtils.showToast(this, "身份证号错误，请重新输入");
            return checkResult;
        }
        // Only the phone's length is checked, not its characters.
        if (phoneNumber.length() != 11) {
            AppUtils.showToast(this, "手机号格式不正确");
            return checkResult;
        }
        LogUtils.debug("NewUserMessageAct", "15");
        return true;
    }

    /**
     * Returns true when any of the four fields holds text, refreshing all four fields on the way;
     * whitespace counts as input.
     */
    private boolean hasInput() {
        cardNum = cardNumEt.getText().toString();
        phoneNumber = phoneEt.getText().toString();
        idCard = idCardEt.getText().toString();
        name = nameEt.getText().toString();
        // Only the lengths are logged, the card, phone and id numbers stay out of the log
        LogUtils.debug("NewUserMessageAct", cardNum.length() + "|" + phoneNumber.length() + "|"
                + idCard.length() + "|" + name.length());
        // Example: only the name typed gives true, so back shows the abandon prompt.
        if (TextUtils.isEmpty(cardNum) && TextUtils.isEmpty(idCard)
                && TextUtils.isEmpty(name) && TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        return true;
    }

    private void initViews() {
        cardNumEt = (EditText) findViewById(ResourceUtils.getResId(this,
                "user_message_banknum_et", 1));
        idCardEt = (EditText) findViewById(ResourceUtils.getResId(this,
                "user_message_idcard_et", 1));
        nameEt = (EditText) findViewById(ResourceUtils.getResId(this,
                "user_message_name_et", 1));
        phoneEt = (EditText) findViewById(ResourceUtils.getResId(this,
                "user_message_phonenumber_et", 1));
        nextStepBtn = (Button) findViewById(ResourceUtils.getResId(this,
                "user_message_next_step_btn", 1));
        supportBankDescTv = (TextView) findViewById(ResourceUtils.getResId(this,
                "user_message_support_bank_descript", 1));
        payDescTv = (TextView) findViewById(ResourceUtils.getResId(this,
                "user_message_pay_desc_txt", 1));
        questionImg = (ImageView) findViewById(ResourceUtils.getResId(this,
                "pp_question_mase_img", 1));
        // AppCache.payData must already hold "payamt" here, otherwise toString throws before the
        // screen is shown.
        payDescTv
                .setText(Html.fromHtml("支付金额:<font color='#EEAB81'>"
                        + AppUtils.formatAmount(AppCache.payData
                                .get("payamt").toString())
                        + "</font>元"));

        supportBankDescId = ResourceUtils.getResId(this,
                "user_message_support_bank_descript", 1);
        questionImgId = ResourceUtils.getResId(this, "pp_question_mase_img",
                1);
        nextStepBtnId = ResourceUtils.getResId(this, "user_message_next_step_btn",
                1);
        fromFastPay = getIntent().getStringExtra("from_fast_pay");
    }

    private void bindListeners() {
        // One watcher instance is shared by all four input fields.
        cardNumEt.addTextChangedListener(textWatcher);
        idCardEt.addTextChangedListener(textWatcher);
        nameEt.addTextChangedListener(textWatcher);
        phoneEt.addTextChangedListener(textWatcher);
        supportBankDescTv.setOnClickListener(this);
        questionImg.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
    }

    /**
     * The result returns through onSuccess or onFailure, which hide the loading indicator shown
     * here.
     */
    private void verifyBankCard() {
        AppUtils.showLoading(this);
        VerifyBankCardCmd cmd = new VerifyBankCardCmd("28A104");
        cmd.setUserId(PayConstants.userId);
        cmd.setPayType("1");
        cmd.setRemark("");
        cmd.setBindFlag("0");
        cmd.setPhoneNumber(phoneNumber);
        cmd.setCardNum(cardNum);
        cmd.setIdCard(idCard);
        cmd.setName(name);
        cmd.setDeviceId(AppUtils.getDeviceInfo(this, 1));
        cmd.setSubscriberId(AppUtils.getDeviceInfo(this, 2));
        cmd.setOsInfo(AppUtils.getOsInfo());
        cmd.setNetworkInfo(AppUtils.getNetworkInfo(this));
        cmd.setSdkVersion(AppUtils.getSdkVersion());
        RequestSender.send(this, cmd, this, false);
        LogUtils.debug("NewUserMessageAct", "verifyBankCard end");
    }

    /**
     * Cancelled result with finish_activity=yes, read by whichever activity started this one.
     */
    private void setFinishResult() {
        Intent intent = new Intent();
        intent.putExtra("finish_activity", "yes");
        setResult(Activity.RESULT_CANCELED, intent);
    }

    /**
     * The callback is cleared after its single notification, so later calls report nothing.
     */
    final void cancelPayment() {
        if (AppCache.payCallback != null) {
            AppCache.payCallback
                    .responseData(-4, "-1");
            AppCache.payCallback = null;
        }
    }

    @Override
    public void onDialogClick(int which) {
        // Any button other than positive abandons: result set, callback told, activity closed.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            setFinishResult();
            cancelPayment();
            finish();
        }
    }

    @Override
    public void onMessage(String status, String msg) {

    }

    @Override
    public void onSuccess(Cmd cmd) {
        AppUtils.hideLoading();
        // Responses arriving after the activity began finishing are ignored beyond hiding the
        // loading indicator.
        if (!isFinishing()) {
            if (cmd instanceof FindBankcardCmd) {
                FindBankcardCmd cmd2 = (FindBankcardCmd) cmd;
                bankId = cmd2.getBankId();
                bankName = cmd2.getBankName();
                cardType = cmd2.getCardType();
                BankInfo bankInfo = new BankInfo();
                bankInfo.setBankId(bankId);
                bankInfo.setBankName(bankName);
                bankInfo.setCardNum(cardNum);
                bankInfo.setCardType(cardType);
                // Stored before branching, so the bank info is in AppCache for both paths.
                AppCache.payData.put("bankinfo", bankInfo);
                LogUtils.debug("NewUserMessageAct", "FindBankcardOwnership success"
                        + " " + cardType);
                // A card type other than "1" or "0" ends here with no further screen or request.
                if (TextUtils.equals(cardType, "1")) {
                    startPayDialog("1", "-1", "-1", "", "");
                } else if (TextUtils.equals(cardType, "0")) {
                    LogUtils.debug("NewUserMessageAct", "start verifyBankCard");
                    verifyBankCard();
                }
            }
            if (cmd instanceof VerifyBankCardCmd) {
                VerifyBankCardCmd cmd2 = (VerifyBankCardCmd) cmd;
                // The verify response supplies the pay method, token, phone mask and
                // verification-code flag passed to the dialog.
                startPayDialog("0", cmd2.getPayMethod(), cmd2.getPayToken(), cmd2.getPhoneMask(),
                        cmd2.getVerifycodeFlag());
            }
        }
    }

    @Override
    public void onFailure(Cmd cmd) {
        AppUtils.hideLoading();
        String msg = cmd.getErrorMsg();
        String code = cmd.getErrorCode();
        if (TextUtils.isEmpty(msg)) {
            msg = "系统繁忙，本次支付未能完成";
        }
        // Wrapping the code in commas makes only whole codes match: "2P4005" finds ",2P4005," but
        // a null code becomes ",null," and does not. Listed codes get a dialog with this activity
        // as listener; others get none.
        if (",2S9999,2P4005,2P5003,2S0004,TR0001,TR0002,TR0003,TR0004,TR0005,TR0006,".contains("," + code + ",")) {
            AppUtils.showMessageDialog(this, msg, this, 1);
        } else {
            AppUtils.showMessageDialog(this, msg, null, -1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String pay_success = data.getStringExtra("pay_success");
            String to_merchant = data.getStringExtra("to_merchant");
            // A "yes" in either extra closes this screen without calling super; other results
            // leave it open.
            if (pay_success != null && TextUtils.equals(pay_success, "yes")) {
                finish();
                return;
            } else if (to_merchant != null && TextUtils.equals(to_merchant, "yes")) {
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        LogUtils.debug("NewUserMessageAct", "1");
        // The bank description text and the question image both open the support bank list.
        if (v.getId() == supportBankDescId
                || v.getId() == questionImgId) {
            AppUtils.showSupportBanks(this);
        }
        LogUtils.debug("NewUserMessageAct", "2");
        if (v.getId() == nextStepBtnId) {
            // The card lookup runs only after all local checks pass; its response continues in
            // onSuccess.
            if (checkInputs()) {
                LogUtils.debug("NewUserMessageAct", "3");
                FindBankcardCmd cmd = new FindBankcardCmd("21A004");
                cmd.setCardNum(cardNum);
                AppUtils.showLoading(this);
                RequestSender.send(this, cmd, this, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getResId(this, "zsht_new_user_message",
                2));
        // Views are looked up before listeners are attached to them.
        initViews();
        bindListeners();
    }

    /**
     * 有输入时，返回键先询问是否放弃支付
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Fast-pay entries skip the prompt and use the default back handling.
                if (TextUtils.equals(fromFastPay, "yes")) {
                    return super.onKeyDown(keyCode, event);
                }
                // Returning true consumes the key, so the activity stays until a dialog button is
                // chosen.
                if (hasInput()) {
                    new AlertDialog.Builder(NewUserMessageAct.this)
                            .setTitle("提示")
                            .setMessage("马上完成支付，是否要放弃？")
                            .setPositiveButton("确定",
                                    new PayDialogPositiveListener(this))
                            .setNegativeButton("取消",
                                    new PayDialogNegativeListener(this))
                            .show();
                    return true;
                } else {
                    // With no input the payment is cancelled and the activity closed, then the key
                    // still goes to super.
                    cancelPayment();
                    finish();
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}

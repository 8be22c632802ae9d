/*
 * Shows a bottom-sheet dialog where a user picks a reward amount for a book, places an order
 * through BookApi, and passes the returned payment data to Alipay, WeChat or the rb_huawei pay
 * option. showDialog or showRewardDialog stores the host activity and handler, then, inside the
 * runAfterLogin callback, inflates the layout, calls init to wire the pay-method radio group and
 * the amount buttons, and shows the dialog. Each amount button goes through click to order, which
 * posts the request and, on success, starts the payment flow that matches the chosen pay method.
 * Every call shares one singleton's fields, so the activity, handler, book id and dialog are
 * always those of the latest show.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.HMSServiceManager;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.request.SendVoucherData;
import com.ixneren.reader.observer.MyPayObserver;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.utils.WxApiFactory;
import app.util.RxUtils;
import app.util2.PreferenceStore;
import app.util2.LogUtil;
import app.util2.ImageHelper;
import app.util2.ClickThrottles;
import com.ixneren.reader.utils.AppConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class RewardBookDialog implements View.OnClickListener {
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * There is a single instance, so each showRewardDialog call overwrites mActivity, mHandler,
     * bookId and builder. Only the most recent dialog's state is kept.
     */
    private static RewardBookDialog instance = null;
    public SendVoucherData sendVoucherData;
    private Dialog builder;
    private View rootView;
    private Handler mHandler;
    private String activity_name, bookId;
    private RadioGroup mRadioGroup;
    /**
     * Pay method code sent as platform: 1 for Alipay, 2 for WeChat, 4 for rb_huawei, kept in step
     * with the checked radio button by init.
     */
    private int payType;
    private EditText mEditTextCustom;
    private TextView mTextViewCustom;
    private String TAG;
    private IWXAPI api;
    private int[] prices = {10, 30, 50, 100, 300, 500};
    private RxAppCompatActivity mActivity;

    @Inject
    BookApi mBookApi;

    private RadioButton radioButton_alipay, radioButton_weixin, radioButton_huawei;

    private View line_weixin, line_huawei;
    /**
     * Only ever set to true, in init, so once one dialog takes the channel layout the singleton
     * keeps that flag for later dialogs.
     */
    private boolean is_huawei_channel = false;

    /**
     * Private, so getInstance is the only way in; the inject call fills mBookApi from the
     * application's component.
     */
    private RewardBookDialog() {
        ReaderApplication.getInstance().getComponent().inject(this);
    }

    /**
     * Builds the instance on first use; locking on the class object stops two threads from each
     * creating one.
     */
    public static RewardBookDialog getInstance() {
        synchronized (RewardBookDialog.class) {
            if (instance == null) {
                instance = new RewardBookDialog();
            }
            return instance;
        }
    }


    /**
     * Stores bookId before showing; init replaces it when the host is a BookDetailActivity or a
     * ReaderMainActivity.
     */
    public void showDialog(RxAppCompatActivity activity, Handler handler, String bookId) {
        this.bookId = bookId;
        showRewardDialog(activity, handler);
    }

    /**
     * The host state is recorded at once, but the layout, init and show run only inside the
     * callback passed to ImageHelper.runAfterLogin.
     */
    public void showRewardDialog(RxAppCompatActivity activity, Handler handler) {
        mActivity = activity;
        TAG = mActivity.TAG;
        mHandler = handler;
        activity_name = activity.getClass().getSimpleName();
        ImageHelper.runAfterLogin(activity, () -> {
            api = WxApiFactory.createWxApi(activity);
            // init has to run after this line because it looks up every view it wires in rootView.
            rootView = LayoutInflater.from(activity).inflate(R.layout.layout_vote_reward, null);

            init();

            builder = new Dialog(activity, R.style.ActionSheetDialogStyle);
            builder.addContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);

            // 设置全屏Width是全屏的
            setParams(builder);

            builder.setContentView(rootView);
            builder.show();
        });
    }

    /**
     * Anchors the window to the bottom edge with no vertical offset and sets its width to the
     * host's default display width, e.g. a 1080-pixel-wide display gives a 1080-pixel-wide dialog.
     */
    private void setParams(Dialog builder) {
        Window dialogWindow = builder.getWindow();
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.y = 0;
        params.width = d.getWidth();
        dialogWindow.setAttributes(params);
    }

    /**
     * Must run before the dialog is shown, because click and order read the payType and bookId
     * values it sets.
     */
    private void init() {

        mRadioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);

        radioButton_huawei = (RadioButton) rootView.findViewById(R.id.rb_huawei);
        line_huawei = rootView.findViewById(R.id.line_huawei);

        radioButton_weixin = (RadioButton) rootView.findViewById(R.id.rb_weixin);
        radioButton_alipay = (RadioButton) rootView.findViewById(R.id.rb_alipay);
        line_weixin = rootView.findViewById(R.id.line_weixin);


        // On the channel that MainActivity.isHuaWeiChannel reports, only the rb_huawei option and
        // its divider are visible; the WeChat and Alipay options are hidden.
        if (MainActivity.isHuaWeiChannel(mActivity)) {
            is_huawei_channel = true;
            radioButton_huawei.setVisibility(View.VISIBLE);
            line_huawei.setVisibility(View.VISIBLE);

            radioButton_weixin.setVisibility(View.GONE);
            radioButton_alipay.setVisibility(View.GONE);
            line_weixin.setVisibility(View.GONE);
        }

        // payType is set by hand to match the default check, because the listener is registered
        // afterwards and so does not fire for this first selection.
        if (is_huawei_channel) {
            mRadioGroup.check(R.id.rb_huawei);
            payType = 4;
        } else {
            mRadioGroup.check(R.id.rb_weixin);
            payType = 2;
        }

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_alipay:
                    payType = 1;
                    break;
                case R.id.rb_weixin:
                    payType = 2;
                    break;
                case R.id.rb_huawei:
                    payType = 4;
                    break;
                // Any other checked id falls back to WeChat (2).
                default:
                    payType = 2;
                    break;
            }
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(this);

        // The host's own book id overrides the one passed to showDialog; ReaderMainActivity's
        // value is turned into a String by concatenation.
        if (mActivity instanceof BookDetailActivity) {
            bookId = ((BookDetailActivity) mActivity).getBookId();
        } else if (mActivity instanceof ReaderMainActivity) {
            bookId = ((ReaderMainActivity) mActivity).getBookId() + "";
        }


        // Each lambda reads the bookId field when tapped, not when bound, so a later show on the
        // singleton changes what an older button sends.
        ClickThrottles.throttleClick(rootView.findViewById(R.id.tv_1), v -> click(R.id.tv_1, bookId));

        ClickThrottles.throttleClick(rootView.findViewById(R.id.tv_2), v -> click(R.id.tv_2, bookId));

        ClickThrottles.throttleClick(rootView.findViewById(R.id.tv_3), v -> click(R.id.tv_3, bookId));

        ClickThrottles.throttleClick(rootView.findViewById(R.id.tv_4), v -> click(R.id.tv_4, bookId));

        ClickThrottles.throttleClick(rootView.findViewById(R.id.tv_5), v -> click(R.id.tv_5, bookId));

        ClickThrottles.throttleClick(rootView.findViewById(R.id.tv_6), v -> click(R.id.tv_6, bookId));

        mEditTextCustom = (EditText) rootView.findViewById(R.id.et_custom);
        mTextViewCustom = (TextView) rootView.findViewById(R.id.tv_7);
        // The custom-amount button starts disabled; the watcher below enables it only while the
        // trimmed field has text.
        mTextViewCustom.setEnabled(false);

        ClickThrottles.throttleClick(mTextViewCustom, v -> click(R.id.tv_7, bookId));

        mEditTextCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the custom button from the whole trimmed field, e.g. typing 25 shows
                // 25元 on a white-on-pressed button, while clearing it shows a grey, disabled 0元.
                String money = mEditTextCustom.getText().toString().trim();
                if (money.length() > 0) {
                    mTextViewCustom.setEnabled(true);
                    mTextViewCustom.setBackgroundResource(R.drawable.tv_dashang_bg_pressed);
                    mTextViewCustom.setTextColor(Color.WHITE);
                    mTextViewCustom.setText((Integer.parseInt(money)) + "元");
                } else {
                    mTextViewCustom.setEnabled(false);
                    mTextViewCustom.setBackgroundResource(R.drawable.tv_gray_bg_normal);
                    mTextViewCustom.setText("0元");
                    mTextViewCustom.setTextColor(Color.GRAY);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Preset ids send fixed total_amount values, from 200 for tv_1 up to 18800 for tv_6, always
     * with type 1 and count 0; the custom id sends the entered whole number times 100 and places
     * no order for zero or less.
     */
    private void click(int id, String bookId) {
        try {
            switch (id) {
                case R.id.iv_close:
                    builder.dismiss();
                    break;

                case R.id.tv_1:
                    order(payType, 1, 200, Integer.parseInt(bookId), 0);
                    break;

                case R.id.tv_2:
                    order(payType, 1, 800, Integer.parseInt(bookId), 0);
                    break;

                case R.id.tv_3:
                    order(payType, 1, 1800, Integer.parseInt(bookId), 0);
                    break;

                case R.id.tv_4:
                    order(payType, 1, 5800, Integer.parseInt(bookId), 0);
                    break;

                case R.id.tv_5:
                    order(payType, 1, 8800, Integer.parseInt(bookId), 0);
                    break;

                case R.id.tv_6:
                    order(payType, 1, 18800, Integer.parseInt(bookId), 0);
                    break;

                case R.id.tv_7:
                    String money = mEditTextCustom.getText().toString().trim();
                    if (!TextUtils.isEmpty(money)) {
                        int price = Integer.parseInt(money);
                        if (price > 0) {
                            // e.g. entering 5 sends total_amount 500.
                            order(payType, 1, price * 100, Integer.parseInt(bookId), 0);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // invalid book id or amount: ignore the click
        }
    }


    /**
     * The WeChat check reads the payType field while the request and the later switch use
     * platform; every caller passes payType, so the two agree.
     */
    private void order(int platform, int type, int total_amount, long book_id, int count) {
        // A WeChat order stops here with only a warning when the WeChat app is missing, before any
        // progress dialog or request.
        if (payType == 2) {
            if (!api.isWXAppInstalled()) {
                LogUtil.warn("无法支付，请安装微信！");
                return;
            }
        }
        // Keeps the host's progress dialog from being cancelled while the order is pending; onNext
        // makes it cancelable again.
        mActivity.getDialog().setCancelable(false);
        mActivity.showDialog();

        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("app_key", "YOUR_APP_KEY");
        parameterMap.put("access_token", ReaderApplication.getInstance().getToken());
        parameterMap.put("platform", platform + "");
        parameterMap.put("type", type + "");
        parameterMap.put("total_amount", total_amount + "");
        parameterMap.put("book_id", book_id + "");
        parameterMap.put("count", count + "");
        parameterMap.put("app_id", "YOUR_APP_ID");

        // PAY_TYPE is saved before the request, so it is stored even when the order fails.
        PreferenceStore.getInstance().put("PAY_TYPE", platform);

        RxUtils.subscribe(mBookApi.order(parameterMap), new MyPayObserver<OrderInfoResult>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the progress dialog is hidden; the reward dialog stays open so the user can
                // try again.
                super.onError(e);
                mActivity.hideDialog();
            }

            @Override
            public void onNext(OrderInfoResult result) {
                // Hides rather than dismisses, so the parameterless showDialog can bring the same
                // dialog back.
                builder.hide();
                AppConfig.weekAwardNum = -1;
                // The week award count and total_fee are saved from the order response before any
                // payment runs, whatever its outcome.
                AppConfig.weekAwardNum = result.data.week_award_num;
                PreferenceStore.getInstance().put("RechargeSuccess", result.data.total_fee);
                switch (platform) {
                    case 1:
                        final String sign = result.data.sign;
                        // The Alipay SDK's payV2 blocks until the user finishes, so it runs on a
                        // new thread and reports back through mHandler with what 1, arg1 3 and the
                        // result map as obj.
                        Runnable payRunnable = () -> {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(mActivity);
                            // 调用支付接口，获取支付结果
                            Map<String, String> alipay_result = alipay.payV2(sign, true);
                            Log.i("msp", alipay_result.toString());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = alipay_result;
                            msg.arg1 = 3;
                            mHandler.sendMessage(msg);
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        break;

                    case 2:
                        // Copies the server's prepay fields into the WeChat request; extData
                        // carries the host activity's TAG.
                        PayReq req = new PayReq();
                        req.appId = result.data.appid;
                        req.partnerId = result.data.partnerid;
                        req.prepayId = result.data.prepayid;
                        req.nonceStr = result.data.noncestr;
                        req.timeStamp = result.data.timestamp + "";
                        req.packageValue = result.data.packageX;
                        req.sign = result.data.sign;
                        req.extData = TAG + "";
                        // PAY_DIALOG_TYPE 3 is stored for the WeChat and rb_huawei paths only; the
                        // Alipay path reports through the handler instead.
                        PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 3);
                        api.sendReq(req);
                        break;

                    case 4:
                        PreferenceStore.getInstance().put("PAY_DIALOG_TYPE", 3);
                        HMSServiceManager.getInstance().pay(mActivity, result.data);
                        // Only this path hides the host's progress dialog here; the Alipay and
                        // WeChat paths leave it showing.
                        mActivity.getDialog().hide();
                        break;
                }
                // Runs for every platform value, including ones other than 1, 2 and 4, which start
                // no payment.
                mActivity.getDialog().setCancelable(true);
            }
        });

    }

    /**
     * Reopens the last built dialog. It does nothing before the first showRewardDialog.
     */
    public void showDialog() {
        if (builder != null)
            builder.show();
    }

    @Override
    public void onClick(View v) {
        // Bound only to iv_close in init; refreshes bookId from a BookDetailActivity host, then
        // calls click, which dismisses the dialog for that id.
        if (mActivity instanceof BookDetailActivity) {
            bookId = ((BookDetailActivity) mActivity).getBookId();
        }
        click(v.getId(), bookId);
    }

}

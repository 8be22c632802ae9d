/*
 * Shows a centered, full-width dialog of monthly reading plans, fills its four plan rows from the
 * shared common config, and turns a tapped row into a server order followed by a payment hand-off.
 * showMedalDialog first requires login and stops users whose site-wide monthly membership is still
 * running; otherwise it inflates the view and lets init bind rows and pick the default payment
 * method. A row tap runs onClick, which works out the month count and calls order. The order
 * response is routed by payType to an Alipay thread that reports through the caller's Handler, to
 * a WeChat PayReq, or to HMSServiceManager. One shared instance keeps the last activity, handler,
 * view and dialog between calls.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.HMSServiceManager;
import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.observer.MyPayObserver;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.utils.UserManager;
import com.ixneren.reader.utils.WxApiFactory;
import com.ixneren.reader.utils.RxSubscribeUtils;
import com.ixneren.reader.utils.PreferenceHelper;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.LoginGuard;
import com.ixneren.reader.utils.AppConfig;
import com.ixneren.reader.utils.ChannelUtils;
import com.ixneren.reader.utils.DialogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 开通包月特权对话框（单例）
 */

public class OpenVipDialog implements View.OnClickListener {

    /**
     * Created lazily under the class lock in getInstance; it keeps the last activity passed to
     * showMedalDialog until a later call replaces it.
     */
    private static OpenVipDialog instance = null;
    private String TAG;

    /**
     * 对话框
     */
    private Dialog builder;
    /**
     * Host activity, whose progress dialog (getDialog, showDialog, hideDialog) is shown while an
     * order request runs.
     */
    private RxAppCompatActivity context;
    /**
     * Payment platform sent as the "platform" field: 1 for rb_alipay, 2 for rb_weixin, 4 for
     * rb_huawei, the same codes that order's switch branches on.
     */
    private int payType;
    private View rootView;
    private RadioGroup mRadioGroup;
    /**
     * Set by the injector when the constructor calls inject(this); order needs it to build the
     * request.
     */
    @Inject
    BookApi mBookApi;
    private IWXAPI api;
    private String activity_name;//活动名称
    private boolean is_huawei_channel = false;
    RadioButton rb_huawei;
    RadioButton rb_weixin;
    RadioButton rb_alipay;
    /**
     * Receives the Alipay result message; it is only assigned on the path of showMedalDialog that
     * builds the dialog.
     */
    private Handler mHandler;

    private OpenVipDialog() {
        // Injection runs once per process, because the constructor is only called from
        // getInstance's null branch.
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    public static OpenVipDialog getInstance() {
        synchronized (OpenVipDialog.class) {
            if (instance == null) {
                instance = new OpenVipDialog();
            }
            return instance;
        }
    }

    private static final int REQUEST_RESOLVE_ERROR = 1001;

    /**
     * The blocking notice needs all three conditions: old_member == 1, expire == 0, and an
     * end_time in epoch milliseconds later than now; for example an end_time one day ahead shows
     * the notice and no payment dialog. A null sAcountInfoResult skips the check. Each time the
     * dialog is built, a fresh view and Dialog replace the previous ones.
     */
    public void showMedalDialog(final RxAppCompatActivity context, Handler mHandler, String activity_name) {
        this.context = context;
        this.TAG = context.TAG;
        this.activity_name = TAG;
        // Everything below runs only when LoginGuard lets the callback through.
        LoginGuard.checkLogin(context, () -> {
            AcountInfoResult info_bean = MainActivity.sAcountInfoResult;
            if (info_bean != null && info_bean.data.month_read.old_member == 1 && info_bean.data.month_read.expire == 0 && (info_bean.data.month_read.end_time - System.currentTimeMillis() > 0)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String endTime = simpleDateFormat.format(info_bean.data.month_read.end_time);
                DialogUtils.showDialog(context, "提示", Html.fromHtml("您当前开通了全站包月，暂时不能开通新包月特权，请在全站包月到期后再开通吧。" +
                        "<br/>全站包月到期时间：<br/><font color='red' size='24'>" + endTime + "</font>"), null, null, "知道了", (di, i) -> {
                    di.dismiss();
                });
            } else {
                this.mHandler = mHandler;
                api = WxApiFactory.createWxApi(context);
                rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip, null);
                // init reads every view from rootView, so it must follow the inflation; its close
                // listener reads builder only when clicked, so builder can be created afterwards.
                init();
                builder = new Dialog(context, R.style.dialog_noboder);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.setContentView(rootView);
                Window window = builder.getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                Rect visibleRect = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);
                // Width is set to the full display width, and the transparent background lets the
                // layout draw its own frame.
                windowParams.width = context.getWindowManager().getDefaultDisplay().getWidth();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(windowParams);
                builder.show();
            }
        });
    }

    /**
     * Binds the rows and radio buttons, chooses the default payType, fills the plan rows from the
     * common config and wires the close button.
     */
    private void init() {
        View close = rootView.findViewById(R.id.iv_close);
        mRadioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        rb_huawei = (RadioButton) rootView.findViewById(R.id.rb_huawei);
        rb_weixin = (RadioButton) rootView.findViewById(R.id.rb_weixin);
        rb_alipay = (RadioButton) rootView.findViewById(R.id.rb_alipay);
        // On that channel only rb_huawei stays visible and it is preselected with payType 4;
        // otherwise rb_weixin is preselected with 2, so payType already matches the checked button
        // before any change event fires.
        if (MainActivity.isHuaWeiChannel(context)) {
            is_huawei_channel = true;
            rb_huawei.setVisibility(View.VISIBLE);
            rb_alipay.setVisibility(View.GONE);
            rb_weixin.setVisibility(View.GONE);
        }
        if (is_huawei_channel) {
            mRadioGroup.check(R.id.rb_huawei);
            payType = 4;
        } else {
            mRadioGroup.check(R.id.rb_weixin);
            payType = 2;
        }
        // Later selections keep payType in step with the checked button; any id not listed falls
        // back to 2.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            group.indexOfChild(group.findViewById(checkedId));
            switch (checkedId) {
                case R.id.rb_alipay:
                    payType = 1;
                    break;
                case R.id.rb_huawei:
                    payType = 4;
                    break;
                case R.id.rb_weixin:
                    payType = 2;
                    break;
                default:
                    payType = 2;
                    break;
            }
        });
        View rl_monthNum = rootView.findViewById(R.id.rl_monthNum);
        TextView tv_one_month = (TextView) rootView.findViewById(R.id.tv_one_month);
        TextView tv_month1_intro = rootView.findViewById(R.id.tv_month1_intro);
        TextView tv_tips = rootView.findViewById(R.id.tv_tips);
        TextView tv_monthNum = rootView.findViewById(R.id.tv_monthNum);
        rl_monthNum.setOnClickListener(this);
        View rl_monthNum3 = rootView.findViewById(R.id.rl_monthNum3);
        TextView tv_three_month = (TextView) rootView.findViewById(R.id.tv_three_month);
        TextView tv_month3_intro = rootView.findViewById(R.id.tv_month3_intro);
        TextView tv_tips3 = rootView.findViewById(R.id.tv_tips3);
        TextView tv_monthNu3 = rootView.findViewById(R.id.tv_monthNu3);
        rl_monthNum3.setOnClickListener(this);
        View rl_monthNum6 = rootView.findViewById(R.id.rl_monthNum6);
        TextView tv_six_month = (TextView) rootView.findViewById(R.id.tv_six_month);
        TextView tv_month6_intro = rootView.findViewById(R.id.tv_month6_intro);
        TextView tv_tips6 = rootView.findViewById(R.id.tv_tips6);
        TextView tv_monthNu6 = rootView.findViewById(R.id.tv_monthNu6);
        rl_monthNum6.setOnClickListener(this);
        View rl_monthNum12 = rootView.findViewById(R.id.rl_monthNum12);
        TextView tv_twelve_month = (TextView) rootView.findViewById(R.id.tv_twelve_month);
        TextView tv_month12_intro = rootView.findViewById(R.id.tv_month12_intro);
        TextView tv_tips12 = rootView.findViewById(R.id.tv_tips12);
        TextView tv_monthNu12 = rootView.findViewById(R.id.tv_monthNu12);
        rl_monthNum12.setOnClickListener(this);
        TextView tv_info = rootView.findViewById(R.id.tv_info);
        AcountInfoResult acount_bean = MainActivity.sAcountInfoResult;
        // Only status 3 shows the current expiry time; other statuses leave tv_info as the layout
        // defines it.
        if (acount_bean != null && acount_bean.data.month_read.status == 3) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String endTime = simpleDateFormat.format(acount_bean.data.month_read.end_time);
            tv_info.setText(Html.fromHtml("<font color='#666666' size='24'>当前包月到期时间：</font>" +
                    "<br/><font color='red' size='24'>" + endTime + "</font>"));
        }

        // Plans come from month_cps for logged-out users on a CP channel or on any month-CP
        // channel, otherwise from month; without config data the list stays null and the rows keep
        // their layout text.
        List<CommonConfigData.DataBean.MonthBean> monthConfig = null;
        CommonConfigData commonConfigData = MainActivity.sCommonConfigData;
        if (commonConfigData != null && commonConfigData.data != null) {
            if ((ChannelUtils.isCpChannel() && !UserManager.getInstance().isLogined()) || ChannelUtils.isMonthCpChannel()) {
                monthConfig = commonConfigData.data.month_cps;
            } else {
                monthConfig = commonConfigData.data.month;
            }
        }
        if (monthConfig != null) {
            // Each row is filled only when the list has an entry at its index; for example a list
            // of size 2 fills the 1-month and 3-month rows only. The first intro drops "个月", the
            // others drop "个月（" and "）".
            if (monthConfig.size() > 0) {
                tv_month1_intro.setText(monthConfig.get(0).intro.replace("个月", ""));
                tv_tips.setText(getGift(monthConfig.get(0)));
                tv_monthNum.setText(monthConfig.get(0).month + "个月");
                tv_one_month.setText("¥" + monthConfig.get(0).money);
            }
            if (monthConfig.size() > 1) {
                tv_month3_intro.setText(monthConfig.get(1).intro.replace("个月（", "").replace("）", ""));
                tv_tips3.setText(getGift(monthConfig.get(1)));
                tv_monthNu3.setText(monthConfig.get(1).month + "个月");
                tv_three_month.setText("¥" + monthConfig.get(1).money);
            }
            if (monthConfig.size() > 2) {
                tv_month6_intro.setText(monthConfig.get(2).intro.replace("个月（", "").replace("）", ""));
                tv_tips6.setText(getGift(monthConfig.get(2)));
                tv_monthNu6.setText(monthConfig.get(2).month + "个月");
                tv_six_month.setText("¥" + monthConfig.get(2).money);
            }
            if (monthConfig.size() > 3) {
                tv_month12_intro.setText(monthConfig.get(3).intro.replace("个月（", "").replace("）", ""));
                tv_tips12.setText(getGift(monthConfig.get(3)));
                tv_monthNu12.setText(monthConfig.get(3).month + "个月");
                tv_twelve_month.setText("¥" + monthConfig.get(3).money);
            }
            //最后在判断下是否显示赠送提示
            if (TextUtils.isEmpty(tv_tips.getText())) {
                tv_tips.setVisibility(View.GONE);
            } else {
                tv_tips.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tv_tips3.getText())) {
                tv_tips3.setVisibility(View.GONE);
            } else {
                tv_tips3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tv_tips6.getText())) {
                tv_tips6.setVisibility(View.GONE);
            } else {
                tv_tips6.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tv_tips12.getText())) {
                tv_tips12.setVisibility(View.GONE);
            } else {
                tv_tips12.setVisibility(View.VISIBLE);
            }
        }
        close.setOnClickListener(v -> {
            builder.dismiss();
        });
    }

    /**
     * 获取赠送礼物数据
     */
    private String getGift(CommonConfigData.DataBean.MonthBean bean) {
        // Returns "" for a null bean or when all four counts are zero; otherwise each positive
        // count is appended, "赠送" starts the first one and " + " joins the rest. Example: djq_num
        // 5, bqk_num 1 gives "赠送5代金券 + 1张补签卡". Counts of zero or below are skipped, so djq_num -1
        // with the rest zero also gives "".
        String gift = "";
        if (bean != null && !(bean.djq_num == 0 && bean.byq_num == 0 && bean.bqk_num == 0 && bean.cjq_num == 0)) {
            StringBuilder giftBuilder = new StringBuilder();
            if (bean.djq_num > 0) {
                giftBuilder.append("赠送").append(bean.djq_num).append("代金券");
            }
            if (bean.byq_num > 0) {
                if (giftBuilder.length() == 0) {
                    giftBuilder.append("赠送");
                } else {
                    giftBuilder.append(" + ");
                }
                giftBuilder.append(bean.byq_num).append("张包月券");
            }
            if (bean.bqk_num > 0) {
                if (giftBuilder.length() == 0) {
                    giftBuilder.append("赠送");
                } else {
                    giftBuilder.append(" + ");
                }
                giftBuilder.append(bean.bqk_num).append("张补签卡");
            }
            if (bean.cjq_num > 0) {
                if (giftBuilder.length() == 0) {
                    giftBuilder.append("赠送");
                } else {
                    giftBuilder.append(" + ");
                }
                giftBuilder.append(bean.cjq_num).append("张抽奖券");
            }
            gift = giftBuilder.toString();
        }
        return gift;
    }


    /**
     * For platform 2 without WeChat installed it only logs and sends nothing. Otherwise the host
     * progress dialog is made non-cancelable and shown, and every parameter is sent as a string;
     * from onClick, type 2, total_amount 0 and book_id 0 become "2", "0.0" and "0", and count is
     * the chosen month.
     */
    private void order(int platform, int type, float total_amount, long book_id, int totalDuration) {
        if (platform == 2 && !api.isWXAppInstalled()) {
            LogUtils.log(TAG, "无法支付，请安装微信！");
        } else {
            context.getDialog().setCancelable(false);
            context.showDialog();
            Map<String, String> map = new HashMap<>();
            map.put("app_key", "YOUR_APP_KEY");
            map.put("access_token", ReaderApplication.getInstance().getToken());
            map.put("platform", "" + platform);
            map.put("type", "" + type);
            map.put("total_amount", "" + total_amount);
            map.put("book_id", "" + book_id);
            map.put("count", "" + totalDuration);
            map.put("app_id", "YOUR_APP_ID");
            // PAY_TYPE is stored before the request, so it is set whether or not the order
            // succeeds.
            PreferenceHelper.getInstance().put("PAY_TYPE", type);
            RxSubscribeUtils.subscribe(mBookApi.order(map), new MyPayObserver<OrderInfoResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Only error code 31723 shows the server's message to the user; every error
                    // hides the host progress dialog.
                    super.onError(e);
                    if (e instanceof ApiCodeException) {
                        ApiCodeException apiException = (ApiCodeException) e;
                        if (apiException.getErrorCode() == 31723) {
                            DialogUtils.showDialog(OpenVipDialog.this.context, "提示", apiException.getMessage(), null, null, "知道了", (di, i) -> {
                                di.dismiss();
                            });
                        }
                    }
                    OpenVipDialog.this.context.hideDialog();
                }

                @Override
                public void onNext(final OrderInfoResult bean) {
                    // hide rather than dismiss keeps the Dialog so showDialog can bring it back.
                    builder.hide();
                    PreferenceHelper.getInstance().put("RechargeSuccess", bean.data.total_fee);
                    switch (platform) {
                        case 1:
                            final String orderInfo = bean.data.sign;   // 订单信息
                            // payV2 blocks until Alipay returns, so it runs on a new thread; the
                            // result map goes to mHandler with what 1 and arg1 2.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(OpenVipDialog.this.context);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                msg.arg1 = 2;
                                mHandler.sendMessage(msg);
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                        case 2:
                            // Fields are copied from the order response; timeStamp is turned into
                            // a string, and extData carries TAG so the caller can be told apart
                            // when the result comes back.
                            PayReq request = new PayReq();
                            request.appId = bean.data.appid;
                            request.partnerId = bean.data.partnerid;
                            request.prepayId = bean.data.prepayid;
                            request.nonceStr = bean.data.noncestr;
                            request.timeStamp = bean.data.timestamp + "";
                            request.packageValue = bean.data.packageX;
                            request.sign = bean.data.sign;
                            request.extData = TAG + "";
                            api.sendReq(request);
                            PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 2);
                            break;
                        case 4:
                            PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 2);
                            // For platform 4 the host progress dialog is hidden right after the
                            // order data is handed to HMSServiceManager.
                            HMSServiceManager.getInstance().pay(OpenVipDialog.this.context, bean.data);
                            OpenVipDialog.this.context.getDialog().hide();
                            break;
                    }
                    // Cancelable is restored once the response has been routed, whichever platform
                    // branch ran.
                    OpenVipDialog.this.context.getDialog().setCancelable(true);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Stays 0 when the clicked id matches none of the four rows.
        int month = 0;
        switch (v.getId()) {
            case R.id.rl_monthNum:
                month = 1;
                break;
            case R.id.rl_monthNum3:
                month = 3;
                break;
            case R.id.rl_monthNum6:
                month = 6;
                break;
            case R.id.rl_monthNum12:
                month = 12;
                break;
        }
        //从公共配置获取包月信息
        CommonConfigData commonConfigData = MainActivity.sCommonConfigData;
        // With config present, the month count is read from data.month at index 0 to 3 and
        // replaces the fixed 1, 3, 6, 12; for example if data.month.get(2).month is 6 the third
        // row still orders 6 months. Without config the fixed values are used.
        if (commonConfigData != null) {
            switch (v.getId()) {
                case R.id.rl_monthNum:
                    month = commonConfigData.data.month.get(0).month;
                    break;
                case R.id.rl_monthNum3:
                    month = commonConfigData.data.month.get(1).month;
                    break;
                case R.id.rl_monthNum6:
                    month = commonConfigData.data.month.get(2).month;
                    break;
                case R.id.rl_monthNum12:
                    month = commonConfigData.data.month.get(3).month;
                    break;
            }
        }
        // selectedMonth is published before order starts, so it holds the month of the current
        // purchase.
        AppConfig.selectedMonth = month;
        order(payType, 2, 0, 0, month);
    }

    /**
     * Redisplays the last built dialog, such as one hidden after an order; does nothing before the
     * first build.
     */
    public void showDialog() {
        if (builder != null) {
            builder.show();
        }
    }
}

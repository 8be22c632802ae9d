/*
 * Manages floating buttons for claimable horn reward packages and the dialog used to claim one.
 * setData clears earlier state, creates one BenefitPackageData per id, and adds a float view for
 * each over the activity's content. Tapping a float opens the claim dialog, which loads an image
 * code from the server and sends the typed code with getBenefit. A successful claim, or a reply
 * that the package is already taken, removes that float and its data entry. progressBar,
 * edit_input and verificationCodeView are replaced each time a dialog opens, so loadNetCode and
 * closeSoftKeybord act on the most recently opened dialog.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util2.CacheRx;
import app.util2.DpUtils;
import app.util2.ImageHelper;
import app.util2.LogUtil;
import app.util2.MessageUtils;
import app.util2.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BenefitPackageData;
import com.ixneren.reader.model.BenefitPackageSuccessResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.activity.HornStep1Activity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * 福利包
 */
public class BenefitPackage {

    public static final String VCODE_URL = "https://api.reader.example/v2/fuli/vcode?";  //获取图形验证码的URL
    public Activity activity;
    public String TAG;
    public ViewGroup contentParent;
    public List<BenefitPackageData> benefitPackageDataList = new ArrayList<>();
    public List<View> floatViewList = new ArrayList<>();
    /**
     * Filled by the app component in init, which the constructor calls, so it is set before any
     * dialog can send a request.
     */
    @Inject
    public BookApi mBookApi;
    /**
     * type and bookOrAuthorId are set by setData and sent with every claim request. bookOrAuthorId
     * must parse as an int, or the claim click throws NumberFormatException.
     */
    public int type;
    public String bookOrAuthorId;
    public List<Integer> horn_id;
    public ProgressBar progressBar;
    public EditText edit_input;

    public BenefitPackage(Activity activity) {
        this.activity = activity;
        TAG = activity.getClass().getName();
        init();
    }

    private void init() {
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    //添加浮层
    private void addFloatView(final BenefitPackageData data) {
        if (data == null) {
            return;
        }
        final View view = View.inflate(activity, R.layout.layout_benefit_float_view, null);
        // The activity's content FrameLayout. It is reassigned on every float added, and clear and
        // the claim callbacks later use it to remove floats.
        contentParent = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Every float gets the same gravity and margins, 80dp up and 20dp in from the bottom-right
        // corner. Several floats therefore occupy the same spot, with the last one added drawn on
        // top.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = (int) DpUtils.dpToPx(80.0F);
        params.rightMargin = (int) DpUtils.dpToPx(20.0F);
        contentParent.addView(view, params);
        floatViewList.add(view);
        view.setOnClickListener(v -> {
            // The dialog gets this float's data and view, and the claim callbacks later use them
            // to remove exactly this float and its list entry.
            ImageHelper.runWithActivity(activity, () -> showDialog(data, view));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public ImageView verificationCodeView;

    //构造Dialog
    private void showDialog(final BenefitPackageData benefitPackageData, final View view) {
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_benefit);
        View dialog_benefit_get_ll = dialog.findViewById(R.id.dialog_benefit_get_ll);
        View dialog_benefit_get_success_ll = dialog.findViewById(R.id.dialog_benefit_get_success_ll);
        View dialog_benefit_get_failed_ll = dialog.findViewById(R.id.dialog_benefit_get_failed_ll);
        View dialog_benefit_get_tv = dialog.findViewById(R.id.dialog_benefit_get_tv);
        TextView dialog_benefit_get_success_tv = dialog.findViewById(R.id.dialog_benefit_get_success_tv);
        View dialog_benefit_cancel_tv = dialog.findViewById(R.id.dialog_benefit_cancel_tv);
        View dialog_benefit_send_tv = dialog.findViewById(R.id.dialog_benefit_send_tv);
        View benefit_reset_code_tv = dialog.findViewById(R.id.dialog_benefit_reset_tv);
        // These views are kept in fields rather than locals so that loadNetCode and
        // closeSoftKeybord can reach them.
        progressBar = dialog.findViewById(R.id.dialog_benefit_net_progressbar);
        edit_input = dialog.findViewById(R.id.net_edit_input);
        verificationCodeView = dialog.findViewById(R.id.dialog_benefit_vcode_iv);
        // Tapping either the code image or the spinner fetches a new code.
        verificationCodeView.setOnClickListener(v -> {
            loadNetCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        progressBar.setOnClickListener(v -> {
            loadNetCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog_benefit_get_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Sends the claim with the trimmed text the user typed as the code.
                CacheRx.subscribe(mBookApi.getBenefit(type, Integer.parseInt(bookOrAuthorId), benefitPackageData.id,
                        edit_input.getText().toString().trim(), "1", "YOUR_APP_KEY"),
                        new SampleProgressObserver<BenefitPackageSuccessResult>() {
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                // Errors are told apart by substring checks on the display
                                // message. A wrong code reloads the image and keeps the dialog
                                // open. An already-claimed or used-up package is removed as on
                                // success, and the dialog closes. Any other error shows the
                                // failure panel.
                                if (e.getDisplayMessage().contains("验证码错误")) {
                                    loadNetCode();
                                } else if (e.getDisplayMessage().contains("已领取") || e.getDisplayMessage().contains("已领完")) {
                                    contentParent.removeView(view);
                                    floatViewList.remove(view);
                                    benefitPackageDataList.remove(benefitPackageData);
                                    dialog.dismiss();
                                } else {
                                    dialog_benefit_get_ll.setVisibility(View.GONE);
                                    dialog_benefit_get_success_ll.setVisibility(View.GONE);
                                    dialog_benefit_get_failed_ll.setVisibility(View.VISIBLE);
                                    closeSoftKeybord();
                                }
                            }

                            @Override
                            public void onNext(BenefitPackageSuccessResult result) {
                                // Removing the float and its data entry right away means the same
                                // package cannot be tapped again after it is claimed.
                                contentParent.removeView(view);
                                floatViewList.remove(view);
                                benefitPackageDataList.remove(benefitPackageData);
                                dialog_benefit_get_ll.setVisibility(View.GONE);
                                dialog_benefit_get_success_ll.setVisibility(View.VISIBLE);
                                dialog_benefit_get_failed_ll.setVisibility(View.GONE);

                                // 用户名来自服务端，转义后再拼入HTML
                                dialog_benefit_get_success_tv.setText(Html.fromHtml("恭喜您成功领取" + "用户" +
                                        "“" + TextUtils.htmlEncode(String.valueOf(result.data.fuli_info.send_user_name)) + "”" + "发放的" + "" +
                                        "喇叭福利包，您此次获得" + result.data.fuli_info.amount + "代金券，" +
                                        "有效期" + result.data.fuli_info.valid_days + "天。"));
                                closeSoftKeybord();
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog_benefit_cancel_tv.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog_benefit_send_tv.setOnClickListener(v -> {
            HornStep1Activity.startActivity(activity, null);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This button only closes the dialog; it does not reload the code.
        benefit_reset_code_tv.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
        // Loads the first code once the dialog is up. The fields loadNetCode uses were assigned
        // above, so this call must stay after them.
        loadNetCode();
    }

    private void loadNetCode() {
        ImageHelper.runWithActivity(activity, () -> {
            progressBar.setVisibility(View.VISIBLE);
            // Clearing the input keeps an old typed code from being sent with a new image.
            edit_input.setText("");
            // The current time in the query makes every request URL different, so Glide, which
            // keys its cache on the URL, fetches a new image each time.
            long time = System.currentTimeMillis();
            String url = VCODE_URL + "time=" + time + "&uid=" + UserSession.getInstance().getUid() + "&app_key=" +
                    "YOUR_APP_KEY";
            LogUtil.debug("benefit", "===VCODE_URL====" + url);
            Glide.with(activity).load(url).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    MessageUtils.log(TAG, "图形验证码加载失败");
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(verificationCodeView);
        });
    }

    //清除所有浮层和数据
    public void clear() {
        // contentParent is null only when no float was ever added; then the list is empty and the
        // loop never touches it.
        for (View view : floatViewList) {
            contentParent.removeView(view);
        }
        floatViewList.clear();
        benefitPackageDataList.clear();
    }

    //设置数据并添加浮层
    public void setData(int type, String bookOrAuthorId, List<Integer> horn_id) {
        // clear runs first, so a second setData call replaces the floats instead of adding more.
        // horn_id must be non-null, and an empty list leaves no floats. Names are index based; for
        // example, the second id gets the name ending in 1.
        clear();
        this.type = type;
        this.bookOrAuthorId = bookOrAuthorId;
        this.horn_id = horn_id;
        for (int i = 0; i < horn_id.size(); i++) {
            BenefitPackageData benefitPackageData = new BenefitPackageData();
            benefitPackageData.id = horn_id.get(i);
            benefitPackageData.name = "福利包" + i;
            benefitPackageDataList.add(benefitPackageData);
        }
        for (BenefitPackageData benefitPackageData : benefitPackageDataList) {
            addFloatView(benefitPackageData);
        }
    }

    //关闭软键盘
    public void closeSoftKeybord() {
        // Uses the window token of the latest dialog's input field, so a dialog must have been
        // opened before this is called.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_input.getWindowToken(), 0);
    }


    /**
     * 获取一个长度为4的字母和数字的组合
     **/
    public String getCharAndNumr() {
        // Each of the 4 positions is a letter or a digit with even odds. For a letter, 65 or 97
        // picks the upper- or lower-case start; for example, 97 plus 2 gives 'c'.
        Random random = new Random();
        String val = "";
        for (int i = 0; i < 4; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //字母
            if ("char".equalsIgnoreCase(charOrNum)) {
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;  //取得大写还是小写字母
                val += (char) (temp + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {//数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }
}

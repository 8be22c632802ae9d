/*
 * Displays a month of sign-in award rows, plus one continuous-sign award in a list footer, and
 * claims any of them through the injected presenter. start() passes a WelfareCenterBean.SignInfo
 * as the "signInfo" extra; initDatas reads it back, builds a text header and an inflated footer,
 * fills the adapter from award.month and styles the footer from award.continuous. Row clicks
 * arrive through the adapter's listener and the footer click uses code 1111; both go to
 * onGetSignAwardClick, which shows a progress dialog and calls getSignAward. The presenter answers
 * in getSignAwardData, showError or complete, and each of them dismisses the dialog.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DialogHelper;
import app.util2.LogUtil;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.DailyPkResult;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.WelfareCenterTaskEvent;
import com.ixneren.reader.ui.adapter.SignDateVerAdapter;
import com.ixneren.reader.ui.contract.UserSignContract;
import com.ixneren.reader.ui.presenter.UserSignPresnter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SignGiftActivity extends BaseActivity implements SignDateVerAdapter.OnGetSignAwardClickListener, UserSignContract.View {

    @Bind(R.id.lv_listView)
    public ListView lv_listView;

    @Inject
    public UserSignPresnter userSignPresnter;

    /**
     * getSignAwardData treats any award code below this adapter's count as an index into it.
     */
    public SignDateVerAdapter signDateVerAdapter;

    public WelfareCenterBean.SignInfo mSignInfo;

    /**
     * Footer views looked up by initFootView; they stay null until initDatas inflates the footer,
     * so setFootData and the footer branch of getSignAwardData depend on that having run.
     */
    public TextView tv_get_content_foot, tv_get_foot, rv_sign_explain;

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_gift;
    }

    public static void start(Context context, WelfareCenterBean.SignInfo signInfo) {
        Intent intent = new Intent(context, SignGiftActivity.class);
        intent.putExtra("signInfo", signInfo);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        // Attached before the null check, so the early finish path still leaves a view for
        // onDestroy to detach.
        userSignPresnter.attachView(this);
        mSignInfo = (WelfareCenterBean.SignInfo) getIntent().getSerializableExtra("signInfo");
        // Without the extra there is nothing to show, so the screen closes at once instead of
        // building an empty list.
        if (mSignInfo == null) {
            LogUtil.warn("sign info is null...");
            finish();
            return;
        }
        //上部分
        TextView headerView = new TextView(this);
        headerView.setText("签到奖励");
        headerView.setTextColor(Color.BLACK);
        Drawable left_drawable = getResources().getDrawable(R.drawable.shape_sign_tag_image);
        headerView.setCompoundDrawablesRelativeWithIntrinsicBounds(left_drawable, null, null, null);
        headerView.setCompoundDrawablePadding(DensityUtils.dpToPx(this, 10));
        headerView.setPadding(DensityUtils.dpToPx(this, 15), DensityUtils.dpToPx(this, 10), 0, 0);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        headerView.setTextSize(14);
        // The header and footer are added before setAdapter, which ListView required on older
        // platform versions.
        lv_listView.addHeaderView(headerView);
        //下部分
        View headerFoot = getLayoutInflater().inflate(R.layout.item_sign_foot, null, false);
        initFootView(headerFoot);
        lv_listView.addFooterView(headerFoot);
        //操作
        signDateVerAdapter = new SignDateVerAdapter(this, R.layout.item_sign_vertical);
        lv_listView.setAdapter(signDateVerAdapter);
        signDateVerAdapter.setGetSignAwaedClickListener(this);
        // With no award object the list holds only the header and footer, and the footer keeps its
        // layout defaults with no click handler.
        if (mSignInfo.award != null) {
            signDateVerAdapter.addAll(mSignInfo.award.month);
            setFootData();
        }
    }


    private void initFootView(View foot) {
        tv_get_content_foot = foot.findViewById(R.id.tv_get_content);
        tv_get_foot = foot.findViewById(R.id.tv_get);
        rv_sign_explain = foot.findViewById(R.id.rv_sign_explain);
    }

    private void setFootData() {
        // Only the first continuous entry is used for the footer; an empty or null list leaves the
        // footer unstyled.
        List<WelfareCenterBean.AwardMonth> continuousList = mSignInfo.award.continuous;
        if (continuousList != null && continuousList.size() > 0) {
            // Captured for the click handler, which reports code 1111 instead of a row index so
            // that getSignAwardData restyles the footer rather than a row; a disabled button does
            // not deliver the click.
            final WelfareCenterBean.AwardMonth awardMonth = continuousList.get(0);
            // The status string maps to a display state: "0" gives 1 (waiting, disabled red
            // button), "1" gives 2 (claimable, enabled green) and "2" gives 3 (claimed, disabled
            // grey). Any other string leaves -1, which falls into the same default branch as 1.
            // The status must not be null, since switching on a null String throws.
            int status = -1;
            switch (awardMonth.status) {
                case "0":
                    status = 1;
                    break;
                case "1":
                    status = 2;
                    break;
                case "2":
                    status = 3;
                    break;
            }
            switch (status) {
                case 1:
                default:
                    tv_get_foot.setText("待完成");
                    tv_get_foot.setEnabled(false);
                    tv_get_foot.setTextColor(Color.parseColor("#ff5f5f"));
                    tv_get_foot.setBackgroundResource(R.drawable.shape_sign_unfinished);
                    // Text and award amount share one HTML string; the amount is orange while
                    // waiting or claimable and grey once claimed.
                    tv_get_content_foot.setText(Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font>" + "<br/>" + "<font color='#FF9664'size='6'>" + awardMonth.award + "</font>"));
                    break;
                case 2:

                    tv_get_foot.setText("领 取");
                    tv_get_foot.setTextColor(Color.parseColor("#5dc026"));
                    tv_get_foot.setEnabled(true);
                    tv_get_foot.setBackgroundResource(R.drawable.shape_sign_get);
                    tv_get_content_foot.setText(Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font>" + "<br/>" + "<font color='#FF9664'size='6'>" + awardMonth.award + "</font>"));

                    break;
                case 3:
                    tv_get_foot.setText("已领取");
                    tv_get_foot.setTextColor(Color.parseColor("#c2c2c2"));
                    tv_get_foot.setEnabled(false);
                    tv_get_foot.setBackgroundResource(R.drawable.shape_sign_already_received);
                    tv_get_content_foot.setText(Html.fromHtml("<font color='#989898'size='7'>" + awardMonth.text + "</font>" + "<br/>" + "<font color='#989898'size='6'>" + awardMonth.award + "</font>"));

                    break;
            }
            //领取签到礼包
            ClickThrottles.throttleClick(tv_get_foot, view -> onGetSignAwardClick(1111, awardMonth));
            // The explanation is only filled inside this branch, so an empty continuous list also
            // leaves it unset.
            if (!TextUtils.isEmpty(mSignInfo.info)) {
                rv_sign_explain.setText(mSignInfo.info);
            }
        }
    }

    @Override
    public void onGetSignAwardClick(int position, WelfareCenterBean.AwardMonth awardMonth) {
        // Codes 0 to 3 and the footer's 1111 each pick an analytics label; any other code is not
        // reported, but the claim still goes ahead.
        switch (position) {
            case 0:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "qiandao7"));
                break;
            case 1:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "qiandao14"));

                break;
            case 2:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "qiandao21"));

                break;
            case 3:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "manqian"));

                break;
            case 1111:
                AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shujia", "qiandao100"));
                break;
            default:
                break;
        }
        showDialog();
        userSignPresnter.getSignAward(awardMonth.key, position);
        // Posted on every click right after the request call, regardless of the code the claim
        // later returns.
        EventBus.getDefault().post(new WelfareCenterTaskEvent());

    }


    @Override
    public void getSignData(WelfareCenterBean welfare_center) {

    }

    @Override
    public void getSignAwardData(GetSignAwardBean signAwardData, int awardSerise) {
        dismissDialog();
        // A null result only dismisses the dialog. Code 0 is success: the message is shown as a
        // toast when there is no cj_url, otherwise a dialog offers to open that URL.
        if (signAwardData != null) {
            if (signAwardData.data.code == 0) {
                if (TextUtils.isEmpty(signAwardData.data.cj_url)) {
                    MessageUtils.showMessageInActivity(TAG, signAwardData.data.str + "");
                } else {
                    createCJQDialog(signAwardData);
                }
                // Codes below the adapter's count are row indices, and the row's status becomes
                // "2", the value setFootData treats as claimed; for example, code 2 with seven
                // rows marks the third row. Code 1111 gives the footer the same look as state 3
                // but leaves its text unchanged.
                if (awardSerise < signDateVerAdapter.getCount()) {
                    WelfareCenterBean.AwardMonth awardMonth = signDateVerAdapter.getItem(awardSerise);
                    if (awardMonth != null) {
                        awardMonth.status = "2";
                        signDateVerAdapter.notifyDataSetChanged();
                    }
                } else if (awardSerise == 1111) {
                    tv_get_foot.setText("已领取");
                    tv_get_foot.setTextColor(Color.parseColor("#c2c2c2"));
                    tv_get_foot.setEnabled(false);
                    tv_get_foot.setBackgroundResource(R.drawable.shape_sign_already_received);
                }
            } else {
                // A non-zero code shows the server's status message and leaves rows and footer
                // untouched.
                MessageUtils.showMessageInActivity(TAG, signAwardData.status.msg + "");
            }
        }
    }

    @Override
    public void signErrorCodeData(ApiException apiException) {

    }

    @Override
    public void showDailyPkInfo(DailyPkResult data) {

    }

    @Override
    public void showTaskAward(TaskFinishData data, WelfareCenterBean.Task task) {

    }


    @Override
    public void showError(Exception e) {
        // Errors only close the progress dialog; no message is shown here.
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void getFillClickData(FillClickData fillClickData) {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("签到礼包");
    }

    private void createCJQDialog(GetSignAwardBean signAwardBean) {

        // "知道了" only records the dialog click; "去抽奖" also reports an analytics event and opens
        // cj_url in WebViewActivity.
        DialogHelper.showConfirmDialog(this, "领取成功", signAwardBean.data.str, "知道了", (d, w) -> SensorsDataAutoTrackHelper.trackDialog(d, w), "去抽奖", (d, w) -> {
            AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("签到页", "补签抽奖"));
            WebViewActivity.startActivity(SignGiftActivity.this, signAwardBean.data.cj_url);
            SensorsDataAutoTrackHelper.trackDialog(d, w);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userSignPresnter.detachView();
    }
}

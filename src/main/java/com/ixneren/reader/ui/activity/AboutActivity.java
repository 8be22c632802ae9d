/*
 * Shows the about screen with throttled entries that open the agreement and privacy web pages, the
 * app market and a call dialog. The rating entry is hidden when no market is available. Tapping
 * the face image five times shows channel and build details. configViews wires the links, and
 * initDatas sets up the image counter and the version text.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.AppHelper;
import app.util2.ChannelUtils2;
import app.util2.ClickThrottles;
import app.util2.DialogHelper;
import app.util2.MessageUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Locale;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.iv_17k_face)
    public ImageView iv_17k_face;
    @Bind(R.id.tv_app_version)
    public TextView tv_app_version;
    public int clickNum;

    /**
     * Cancel only records the dialog event, while confirm opens the dialer with the number filled
     * in through ACTION_DIAL, so the user still has to place the call.
     */
    private void showCallDialog() {
        DialogHelper.showConfirmDialog(this, "呼叫 " + getString(R.string.ixneren_number) + " 吗?", "", "取消",
                (di, i) -> {
                    SensorsDataAutoTrackHelper.trackDialog(di, i);
                }, "呼叫", (di, i) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + getString(R.string.ixneren_number)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackDialog(di, i);
                });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void configViews() {
        // 用户协议
        ClickThrottles.throttleClick(findViewById(R.id.tv_app_agreement), (v) -> {
            WebViewActivity.startActivity(AboutActivity.this, "https://h5.novel.example/inc/agreement/license.html");
        });

        // 隐私政策
        ClickThrottles.throttleClick(findViewById(R.id.tv_app_privacy_policy), (v) -> {
            WebViewActivity.startActivity(AboutActivity.this, "https://h5.novel.example/inc/agreement/protectionuserinfo.html");
        });

        TextView tv_app_score = (TextView) findViewById(R.id.tv_app_score);
        ClickThrottles.throttleClick(tv_app_score, (v) -> {
            AppHelper.openMarket(AboutActivity.this);
        });

        ClickThrottles.throttleClick(findViewById(R.id.rl_app_connection), (v) -> {
            showCallDialog();
        });

        // The click handler stays attached to the rating entry, but it cannot be reached once the
        // view is GONE.
        if (!AppHelper.isMarketAvailable(AboutActivity.this)) {
            tv_app_score.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {
        iv_17k_face.setOnClickListener((v) -> {
            // Count of taps on the image, kept in clickNum across clicks. For example, taps 1 to 4
            // do nothing, tap 5 shows the message and resets the count, and tap 10 shows it again.
            clickNum++;
            if (clickNum == 5) {
                String chnl = ChannelUtils2.getChannelName(this);
                int chnl_ = ChannelUtils2.getChannel(this);
                String cps = ChannelUtils2.getMetaString(this, "CPS");
                String buildTime = mContext.getResources().getString(R.string.about_build_time);
                // Message shows the channel number, channel name, CPS meta value and build time
                // string, one per line.
                MessageUtils.showMessageInActivity(TAG, "chnl = " + chnl_ + "\n name = " + chnl + "\n cps = " + cps + "\n" + buildTime);
                clickNum = 0;
            }
            // Every tap is tracked, not only the fifth.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Formats the application's version name with the default locale after a fixed label.
        tv_app_version.setText(String.format(Locale.getDefault(), "版本：%s", ReaderApplication.getInstance().getVersionName()));
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("关于我们");
    }

    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

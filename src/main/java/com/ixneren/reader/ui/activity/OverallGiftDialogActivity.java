/*
 * Routes a new-user gift popup by the type passed in the intent. Type 1 opens the
 * recommended-books screen and closes; types 2 and 3 show a dialog announcing the gift and close
 * when it is dismissed. Any other type shows nothing and leaves this activity open. Type 2 also
 * offers a second button and, on confirm, switches the main screen's tab.
 */
package com.ixneren.reader.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.ui.dialog.CustomDialog;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 浮层礼包弹窗
 */
public class OverallGiftDialogActivity extends BaseActivity {
    public static final String REGISTER_TYPE = "registerType";

    public int mType;

    public static void start(Context context, int registerType) {
        Intent intent = new Intent(context, OverallGiftDialogActivity.class);
        intent.putExtra(REGISTER_TYPE, registerType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_overallgiftdialog;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initDatas() {
        // A missing extra gives type 0, which matches no branch in configViews.
        mType = getIntent().getIntExtra(REGISTER_TYPE, 0);
    }

    @Override
    public void configViews() {

        if (mType == 1) {
            NewUserRecommendBooksActivity.startActivity(mContext);
            finish();
        } else if (mType == 2 || mType == 3) {

            // Type 2 gets the "去书城转转" label, posts ChangeTabEvent(2) on confirm and adds a "等下再去"
            // button; type 3 gets only "我知道了".
            String title = mType == 2 ? "去书城转转" : "我知道了";
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
            builder.setMessage("\n恭喜你获得新手礼包\n\n24小时内全站好书免费看\n");
            builder.setPositiveButton(title, (dialog, which) -> {
                dialog.dismiss();
                finish();
                if (mType == 2) {
                    EventBus.getDefault().post(new ChangeTabEvent(2));
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });


            if (mType == 2) {
                //等下再去
                builder.setNegativeButton("等下再去", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
            }
            Dialog dialog = builder.create();
            dialog.show();
            // The listener is attached after show, so a dismissal by any route, button or
            // otherwise, also finishes the activity.
            dialog.setOnDismissListener(dialog1 -> finish());
        }

    }
}

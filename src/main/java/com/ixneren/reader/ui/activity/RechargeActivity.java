/*
 * Recharge center screen. The layout carries the content, and this class adds the toolbar title, a
 * menu entry leading to the order record screen, and access to trace values passed in by the
 * caller. Entry goes through startActivity, which hands the launch to ImageHelper.runAfterTasks
 * together with a pre-login, a user-info and a device-user task; the screen is started from that
 * callback.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import app.util2.ImageHelper;
import app.ui.task.PreLoginTask;
import app.ui.task.UserInfoTask;
import app.ui.task.DeviceUserTask;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值中心
 */
public class RechargeActivity extends BaseActivity {
    public static final int REQUEST_RESOLVE_ERROR = 1001;

    public static void startActivity(Context context) {
        // The launch lambda is the callback, and the three tasks are passed alongside it, so the
        // screen opens whenever runAfterTasks invokes that callback.
        ImageHelper.runAfterTasks(context, () -> {
            context.startActivity(new Intent(context, RechargeActivity.class));
        }, new PreLoginTask(context, 3), new UserInfoTask(context, true)
                , new DeviceUserTask(context));
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {


    }

    @Override
    public void initToolBar() {
        //设置左边的toolbar的内容
        mCommonToolbar.setTitle("");
        tv_title.setText("充值中心");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;

    }

    /**
     * Copies the Source, SourceBookID and SourceBookName extras under the same names. An extra the
     * caller did not set comes back null and is stored as a null value, which HashMap allows.
     */
    public Map<String, String> getTraceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Source", getIntent().getStringExtra("Source"));
        params.put("SourceBookID", getIntent().getStringExtra("SourceBookID"));
        params.put("SourceBookName", getIntent().getStringExtra("SourceBookName"));
        return params;
    }

    /**
     * 支付请求码
     */
    public final int REQ_CODE_PAY = 4001;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the recharge-record item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_recharge, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opening the record screen does not stop processing; the superclass handler and the
        // tracking call still run for this item.
        if (id == R.id.action_recharge_record) {
            OrderRecordActivity.startActivity(mContext);
        }

        boolean retValue = super.onOptionsItemSelected(item);
        // Every selected item is reported to the analytics helper after the superclass returns.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return retValue;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

}

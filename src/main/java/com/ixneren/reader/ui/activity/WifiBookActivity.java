/*
 * Runs the Wi-Fi book transfer screen. On setup it checks for a device IP address. With none, it
 * shows the failure panel and a dialog offering to open Wi-Fi settings; with one, it shows the
 * success panel with an http address and port and starts WifiServer. Each WifiBookCompleteEvent,
 * handled on the main thread, replaces the address panel with a result panel. onDestroy closes the
 * dialog and stops the server.
 */
package com.ixneren.reader.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.NetworkUtils;
import com.app.base.wifi.WifiConfig;
import com.app.base.wifi.WifiServer;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.WifiBookCompleteEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WIFI无线传书Activity
 **/
public class WifiBookActivity extends BaseActivity {

    /**
     * Created lazily on the first failed check and reused by later retries and by the dialog
     * button handlers, so only one instance is ever built.
     */
    public Dialog openWifiDialog;

    @Bind(R.id.wifiFailed)
    public View wifiFailed;
    @Bind(R.id.wifiSuccess)
    public View wifiSuccess;
    @Bind(R.id.wifiName)
    public TextView wifiName;
    @Bind(R.id.wifiIpLl)
    public LinearLayout wifiIpLl;
    @Bind(R.id.wifiIpTv)
    public TextView wifiIpTv;
    @Bind(R.id.connectSuccessLl)
    public LinearLayout connectSuccessLl;
    @Bind(R.id.bookTransferSuccessImage)
    public ImageView bookTransferSuccessImage;
    @Bind(R.id.bookTransferSuccessTv)
    public TextView bookTransferSuccessTv;

    /**
     * Launches this screen with a plain intent; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WifiBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_book;
    }

    @Override
    public void configViews() {
        initDatas();
    }

    /**
     * Also runs on each retry tap, so every view it hides or shows is set explicitly for both
     * outcomes.
     */
    @Override
    public void initDatas() {
        String wifiNameStr = NetworkUtils.getWifiName(mContext);
        if (!TextUtils.isEmpty(wifiNameStr)) {
            // Double quotes are stripped from the network name, so "Home" is shown as Home inside
            // the notice text.
            wifiName.setText(getString(R.string.open_wifi_success_notice, wifiNameStr.replace("\"", "")));
        }
        // An empty IP address is treated as no Wi-Fi connection; the server is started only in the
        // other branch.
        if (TextUtils.isEmpty(NetworkUtils.getIpAddress(mContext))) {
            wifiFailed.setVisibility(View.VISIBLE);
            wifiSuccess.setVisibility(View.GONE);
            if (openWifiDialog == null) {
                openWifiDialog = new Dialog(this, R.style.CustomDialog);
                openWifiDialog.setContentView(R.layout.layout_open_wifi);
            }
            openWifiDialog.show();
        } else {
            wifiSuccess.setVisibility(View.VISIBLE);
            wifiFailed.setVisibility(View.GONE);
            wifiIpLl.setVisibility(View.VISIBLE);
            connectSuccessLl.setVisibility(View.GONE);
            wifiIpTv.setText("http://" + NetworkUtils.getIpAddress(mContext) + ":" + WifiConfig.port());
            WifiServer.start();
        }
    }

    /**
     * Runs on the main thread because it changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiBookComplete(WifiBookCompleteEvent event) {
        wifiIpLl.setVisibility(View.GONE);
        connectSuccessLl.setVisibility(View.VISIBLE);
        // An empty book name means a client has only connected, so the connect image is shown and
        // the text is left unchanged.
        if(!TextUtils.isEmpty(event.bookName)){
            bookTransferSuccessImage.setImageResource(R.drawable.wifi_transfer_complete_success);
            // isDelete chooses the deleted message over the received message, with the book name
            // put into either string.
            if(event.isDelete){
                bookTransferSuccessTv.setText(getString(R.string.transfer_delete_success, event.bookName));
            }else{
                bookTransferSuccessTv.setText(getString(R.string.transfer_success, event.bookName));
            }
        }else{
            bookTransferSuccessImage.setImageResource(R.drawable.wifi_transfer_connect_success);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from outliving its window.
        if (openWifiDialog != null && openWifiDialog.isShowing()) {
            openWifiDialog.dismiss();
        }
        super.onDestroy();
        // Stops the server started in initDatas once the screen is gone.
        WifiServer.stop();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.action_wifi_book);
    }


    /**
     * Runs the full connection check again.
     */
    public void onWifiFailedClick(View v) {
        initDatas();
    }

    public void onOpenWifi(View v) {
        Context context = v.getContext();
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        // The prompt is cancelled once the settings screen is opened, so it is not still showing
        // when the user comes back.
        if (openWifiDialog != null) openWifiDialog.cancel();
    }

    public void onDialogCancel(View v) {
        if (openWifiDialog != null) openWifiDialog.cancel();
    }
}

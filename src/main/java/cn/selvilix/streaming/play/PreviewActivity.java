/*
 * Full-screen activity that hosts a Controller chosen by the source's play mode and forwards
 * lifecycle, configuration, back and finish events to it. The static DYSdkListener set by launch
 * gets onStart after setup, download clicks from the controller and onStop on destroy, while
 * DianyunSdk's counter is raised on create and lowered on destroy.
 */
package cn.selvilix.streaming.play;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.view.Window;
import android.view.WindowManager;

import cn.selvilix.streaming.DianyunSdk;
import cn.selvilix.streaming.controller.Controller;
import cn.selvilix.streaming.controller.GuideController;
import cn.selvilix.streaming.controller.PlayController;
import cn.selvilix.streaming.data.AdConfig;
import cn.selvilix.streaming.listener.DYSdkListener;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
final public class PreviewActivity extends Activity implements Controller.OnDownloadListener {
    private static DYSdkListener sListener = null;

    private Controller mController;

    /**
     * A second launch before the first activity is destroyed replaces the stored listener, and the
     * first instance's onDestroy then stops and clears the new one.
     */
    public static void launch(Activity activity, DYSdkListener listener, String channel, int sourceId, boolean useDownloadLayer) {
        sListener = listener;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("useDownloadLayer", useDownloadLayer);
        activity.startActivity(intent);
        // Passing 0, 0 suppresses the transition animations.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The counter is raised before the alive check so that onDestroy, which still runs after
        // the early finish, has a matching increase to undo.
        DianyunSdk.increase();
        if (!DianyunSdk.isAlive()) {
            finish();
            return;
        }

        // Window features must be requested before setContentView, which happens below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int appId = getIntent().getIntExtra("sourceId", -1);
        DianyunSdk dianyunSdk = DianyunSdk.getInstance();
        AdConfig adConfig = dianyunSdk.getAdConfig(appId);
        // Mode 2 selects the guide controller; any other mode uses the play controller, with app
        // id 0 when no ad config exists for this source.
        if (dianyunSdk.getPlayMode(appId) == 2) {
            mController = new GuideController(this, adConfig.appId);
        } else {
            mController = new PlayController(this, adConfig != null ? adConfig.appId : 0);
        }
        mController.setOnDownloadListener(this);
        // The controller supplies its layout, and its onCreate runs only after the view exists.
        setContentView(mController.getLayoutId());
        mController.onCreate();

        if (sListener != null) {
            sListener.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mController.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mController != null) {
            mController.onDestroy();
        }

        if (sListener != null) {
            sListener.onStop();
            sListener = null;
        }
        DianyunSdk.decrease();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mController.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        if (mController != null) {
            mController.onFinish();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether back leaves the screen is up to the controller.
        mController.onBackPressed();
    }

    @Override
    public void onDownload(String url) {
        if (sListener != null) {
            sListener.onDownloadClick(url);
        }
    }
}

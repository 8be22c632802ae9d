/*
 * Shows an app update prompt built from the parcelable "UpdateInfo" extra and a downloaded APK
 * path in "UpdatePath". onCreate binds the views, renders the HTML instruction text, makes the
 * update button launch the installer and makes cancel finish the activity. When is_force is "1",
 * cancel is hidden and key presses are consumed, so the prompt cannot be left by key or cancel.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.util2.ClickThrottles;

import com.ixneren.reader.R;
import com.ixneren.reader.model.UpdateInfoResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

public class OverallDialogActivity extends Activity {

    public UpdateInfoResult mUpdateInfoResult;

    public TextView tv_updateContent, tv_updateCancel, tv_update;

    /**
     * This must run after setContentView and after mUpdateInfoResult is read, because it looks up
     * the views and hides cancel based on is_force.
     */
    private void init() {
        this.tv_updateContent = (TextView) this.findViewById(R.id.tv_updateContent);
        this.tv_updateCancel  = (TextView) this.findViewById(R.id.tv_updateCancel);
        this.tv_update        = (TextView) this.findViewById(R.id.tv_update);
        if (mUpdateInfoResult != null && "1".equals(mUpdateInfoResult.is_force)) {
            this.tv_updateCancel.setVisibility(View.GONE);
        }
    }

    private void installUpdate(String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be handed to another app, so a content URI from
        // FileProvider with a read grant is used; the authority has to match the provider declared
        // in the manifest. Older versions use the file URI directly.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.ixneren.reader.k17updateprovider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overalldialog);
        mUpdateInfoResult = (UpdateInfoResult) getIntent().getParcelableExtra("UpdateInfo");
        String updatePath = getIntent().getStringExtra("UpdatePath");

        init();
        this.tv_updateContent.setText(Html.fromHtml(mUpdateInfoResult.instruction));

        ClickThrottles.throttleClick(this.tv_update, v -> {
            // A click does nothing when no path was passed.
            if (!TextUtils.isEmpty(updatePath)) {
                installUpdate(updatePath);
            }
        });

        ClickThrottles.throttleClick(this.tv_updateCancel, v -> {
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a forced update, returning true swallows every key, including back.
        if ("1".equals(mUpdateInfoResult.is_force)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed on to the push analytics helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}

package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;

import java.io.File;

/**
 * Intents and launches that several screens share: recharge, the member bookstore and the
 * installer of a downloaded update.
 */
public final class AppSettingsIntents {

    private AppSettingsIntents() {
    }

    public static void openRecharge(Context context) {
        RechargeActivity.startActivity(context);
    }

    public static void startRecharge(Context context) {
        RechargeActivity.startActivity(context);
    }

    /** The member bookstore, where members read for free. */
    public static Intent getSettingsIntent(Context context) {
        return new Intent(context, MemberBookstoreActivity.class);
    }

    public static Intent getAppSettingsIntent(Context context) {
        return getSettingsIntent(context);
    }

    public static Intent createSettingsIntent(Context context) {
        return getSettingsIntent(context);
    }

    /** Opens the system installer on the downloaded update at {@code apkPath}. */
    public static Intent getInstallIntent(Context context, UpdateInfoResult update, String apkPath) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}

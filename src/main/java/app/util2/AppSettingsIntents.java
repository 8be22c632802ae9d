package app.util2;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.OverallDialogActivity;
import com.ixneren.reader.ui.activity.RechargeActivity;

/**
 * Intents and launches that several screens share: recharge, the member bookstore and the
 * prompt that installs a downloaded update.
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

    /** The update prompt for the downloaded update at {@code apkPath}, which installs it on tap. */
    public static Intent getInstallIntent(Context context, UpdateInfoResult update, String apkPath) {
        return new Intent(context, OverallDialogActivity.class)
                .putExtra("UpdateInfo", update)
                .putExtra("UpdatePath", apkPath);
    }
}

/*
 * Shows a prompt asking the user to log in, which opens the login screen on confirm and simply
 * closes on cancel. The singleton holds no state, and each showLoginDialog call builds a new
 * dialog.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.ixneren.reader.ui.UserLoginActivity;

public class UserLoginDialog {
    private static UserLoginDialog instance = null;

    private UserLoginDialog() {
    }

    public static UserLoginDialog getInstance() {
        synchronized (BookShelfDialogUtils.class) {
            if (instance == null) {
                instance = new UserLoginDialog();
            }
        }
        return instance;
    }

    public void showLoginDialog(final Activity context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside touches cannot close this dialog, so one of the two buttons
        // must be pressed.
        builder.setCancelable(false);
        builder.setMessage("需要登录才能操作，确认登录吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity is launched with the Intent built by UserLoginActivity.Instance,
                // and the dialog closes through AlertDialog's default button handling.
                context.startActivity(UserLoginActivity.Instance(context));
            }
        });
        builder.show();
    }

}

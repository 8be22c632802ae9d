/*
 * Shows a full-width new-user gift dialog that cannot be cancelled. Its images come from local
 * files whose paths are kept in preferences, and the keys depend on whether the caller passes
 * NO_LOGIN or IS_LOGINED. openDialog returns early while a dialog is showing. Otherwise it records
 * the type, inflates the layout, lets init load the images and wire three buttons, then builds,
 * sizes and shows the dialog. Dismissing it clears MainActivity.showNewUserDialog.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.analytics.AnalyticsReporter;
import app.util2.ClickThrottles;
import app.util2.ImageHelper;
import app.util2.PreferenceStore;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PreLoginActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.orhanobut.logger.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class NewUserGiftDialog {
    /**
     * Any type other than IS_LOGINED takes the not-logged-in branch in init.
     */
    public static final int NO_LOGIN = 0;
    public static final int IS_LOGINED = 1;
    public int mType;
    public static NewUserGiftDialog instance;
    public Activity activity;
    public Dialog builder;
    public View rootView;

    public static NewUserGiftDialog getInstance() {
        synchronized (NewUserGiftDialog.class) {
            if (instance == null) {
                instance = new NewUserGiftDialog();
            }
            return instance;
        }
    }

    /**
     * Decodes the file at the path and closes the stream in finally. A missing file is logged and
     * gives null. A file that cannot be decoded also gives null from decodeStream. A null path is
     * not caught, because building the stream from null throws NullPointerException.
     */
    public static Bitmap getLocalBitmap(String url) {
        FileInputStream fis;
        try {
            fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            Logger.e(e, "");
            return null;
        }
    }

    private void init() {
        ImageView getGift = rootView.findViewById(R.id.iv_gift);
        ImageView closeImg = rootView.findViewById(R.id.iv_close_gift);
        ImageView gotoLogin = rootView.findViewById(R.id.iv_account_login);
        //判断是否登录
        String imgPath = null;
        String loginImagePath = null;
        // mType must be set before init runs, which is why openDialog assigns it first.
        if (mType == IS_LOGINED) {
            imgPath = PreferenceStore.getInstance().getString("NEW_USER_GIFT_IMG_LOGIN", null);
            AnalyticsReporter.getInstance().trackEventValue("NewPersonalAll",1);
            // Stores the time, in milliseconds since the epoch, when the logged-in version was
            // shown.
            PreferenceStore.getInstance().putLong("ShowGiftDialogLogin", System.currentTimeMillis());
            loginImagePath = PreferenceStore.getInstance().getString("NEW_USER_GIFT_IMG_LOGIN_LOGINIMG", null);
        } else {
            imgPath = PreferenceStore.getInstance().getString("NEW_USER_GIFT_IMG_NO_LOGIN", null);
            loginImagePath = PreferenceStore.getInstance().getString("NEW_USER_GIFT_IMG_NO_LOGIN_LOGINIMG", null);
        }
        Bitmap giftBitmap = getLocalBitmap(imgPath);
        getGift.setImageBitmap(giftBitmap);
        // With no stored path, the login button keeps the image from its layout.
        if (loginImagePath != null) {
            Bitmap loginBitmap = getLocalBitmap(loginImagePath);
            gotoLogin.setImageBitmap(loginBitmap);
        }
        //领取礼包
        ClickThrottles.throttleClick(getGift, (view) -> {
            AnalyticsReporter.getInstance().trackEventValue("NewPersonalDialogClick",1);
            // For a logged-in user, this switches to tab 2 and opens cjUrl only when cjqNum parses to
            // more than 0. A non-numeric cjqNum throws NumberFormatException.
            // MainActivity.sCommonConfigData must already be loaded.
            if (ReaderApplication.getInstance().isLoggedIn()) {
                EventBus.getDefault().post(new ChangeTabEvent(2));
                CommonConfigData.DataBean.NewUserPresentBean.LoginBean loginBean = MainActivity.sCommonConfigData.data.newUserPresent.login;
                if (!TextUtils.isEmpty(loginBean.cjqNum)) {
                    int mCjNum = Integer.parseInt(loginBean.cjqNum);
                    if (mCjNum > 0)
                        WebViewActivity.startActivity(activity, loginBean.cjUrl);
                }
            } else {
                ImageHelper.runAfterLogin(activity, () -> {

                }, 1);
            }
            // Reads builder when tapped, so it closes the dialog that is current at that moment,
            // after either branch.
            builder.dismiss();
        });
        //去登录
        ClickThrottles.throttleClick(gotoLogin, (view) -> {
            PreLoginActivity.start(activity);
            builder.dismiss();
        });
        //关闭
        ClickThrottles.throttleClick(closeImg, (view) -> {
            builder.dismiss();
        });

    }

    public void openDialog(Activity activity, int type) {
        this.activity = activity;
        // Returns before mType or rootView change, but the activity field has already been
        // replaced above.
        if (builder != null) {
            if (builder.isShowing())
                return;
        }
        this.mType = type;
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_newuser_gift, null);
        init();
        AnalyticsReporter.getInstance().trackEventValue("NewPersonalDialogShow",1);
        builder = new Dialog(activity, R.style.dialog_noboder);
        // Neither the back key nor a tap outside closes it. Only the three buttons dismiss it.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        //设置内容
        builder.setContentView(rootView);
        Window dialogWindow = builder.getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置dialog的位置
        dialogWindow.setGravity(Gravity.CENTER);
        //返回一个Rect对象，这个对象表示了窗口的显示区域。
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        //宽度是屏幕宽度
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();

        lp.width = d.getWidth(); //屏幕宽度
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);//设置生效

        // Runs on every dismiss, whichever of the three buttons caused it.
        builder.setOnDismissListener((dialogInterface) -> {
            MainActivity.showNewUserDialog = false;
        });
        //设置显示
        builder.show();
    }
}

/*
 * Shows a bottom-anchored, screen-wide confirmation dialog and, when confirmed, clears all browse
 * history through BrowseHistoryUtils. showDialog stores the activity and the dialog in fields that
 * the button handlers and delete read later. The dismiss listener clears both fields, so the
 * singleton does not keep the activity after its dialog closes, although the singleton itself
 * lives on.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BrowseHistoryActvity;
import com.ixneren.reader.util.BrowseHistoryUtils;

public class BrowseHistoryDeleterDialogUtils {
    private Activity context;
    private static BrowseHistoryDeleterDialogUtils instance = null;
    /**
     * Null whenever no dialog from this object is open, which is why the handlers check it before
     * dismissing.
     */
    private Dialog builder;

    private BrowseHistoryDeleterDialogUtils() {
    }

    public static BrowseHistoryDeleterDialogUtils getInstance() {
        synchronized (BrowseHistoryDeleterDialogUtils.class) {
            if (instance == null) {
                instance = new BrowseHistoryDeleterDialogUtils();
            }
            return instance;
        }
    }

    public void showDialog(Activity mActivity) {
        this.context = mActivity;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.dialog_browse_history, null);
        init(view);

        builder = new Dialog(mActivity, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // This captured reference lets the listener clear the fields only if they still belong to
        // this dialog. If showDialog ran again before an older dialog's dismiss fired, the newer
        // dialog's references stay intact.
        final Dialog dialog = builder;
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder == dialog) {
                    builder = null;
                    context = null;
                }
            }
        });
        // 设置布局
        builder.setContentView(view);
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        Window window = builder.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        window.setWindowAnimations(R.style.rv3_common_dialog_style); // 添加动画
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Window is as wide as the display in pixels, e.g. 1440 on a 1440-pixel-wide screen.
        lp.width = dm.widthPixels;
        view.layout(0, 0, view.getMeasuredWidth(), 0);
        window.setAttributes(lp);
        builder.show();
    }

    private void init(View view) {
        TextView verifyBtn = (TextView) view.findViewById(R.id.tv_verify);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);

        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // builder may already be null once a dismiss has cleared it.
                if (builder != null && builder.isShowing()) {
                    builder.dismiss();
                }
            }
        });
    }

    /**
     * Empties the browse history and shows the emptied list when the history screen asked.
     */
    public void delete() {
        // History is cleared first and the screen refreshed afterwards. context is read before
        // dismissing because the dismiss listener nulls it. Any activity other than the history
        // screen gets no refresh.
        BrowseHistoryUtils.getInstance().deletAll();
        if (context instanceof BrowseHistoryActvity) {
            ((BrowseHistoryActvity) context).refresh();
        }
        if (builder != null) {
            builder.dismiss();
        }
    }
}

/*
 * Shows a centered, full-width pop-up that promotes one book from an ADJumpInfo payload, with a
 * read button and a find-similar button. getInstance hands out a shared instance. openDialog
 * stores the activity and the data in fields, inflates the layout, and lets init bind the views
 * and click handlers from those fields. It then builds the Dialog and shows it. Dismissing the
 * dialog by any route sets the static instance back to null, so the next getInstance call creates
 * a fresh object.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ClickThrottles;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.ADJumpInfo;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;

import java.text.DecimalFormat;

/**
 * 跳转弹出框
 */
public class ADJumpDialog {

    public static ADJumpDialog instance;
    public Activity activity;
    public View rootView;
    public Dialog builder;
    public ADJumpInfo mData;

    public static ADJumpDialog getInstance() {
        synchronized (ADJumpDialog.class) {
            if (instance == null) {
                instance = new ADJumpDialog();
            }
            return instance;
        }
    }

    /**
     * activity and mData must be assigned before init runs, because init reads both. builder is
     * assigned after init, which works because the click handlers only read it when they are
     * tapped.
     */
    public void openDialog(final Activity activity, final ADJumpInfo adjumpInfo) {
        this.activity = activity;
        mData = adjumpInfo;
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.dialog_adjump, null);
        init();
        builder = new Dialog(activity, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setOnDismissListener(d -> instance = null);
        builder.setContentView(rootView);
        // 调整dialog背景大小
        Window dialogWindow = builder.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = dialogWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Width is set to the activity's full display width, and the transparent background means
        // only the inflated layout is drawn.
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        builder.show();
    }

    private void init() {
        TextView tvbookname = rootView.findViewById(R.id.tv_bookname);
        TextView tvbookintro = rootView.findViewById(R.id.tv_bookintro);
        TextView tvreadcount = rootView.findViewById(R.id.tv_read_count);
        ImageView ivcover = rootView.findViewById(R.id.iv_cover);
        TextView tvFindSimilar = rootView.findViewById(R.id.tv_find_similar);
        TextView tvRead = rootView.findViewById(R.id.tv_read);
        // mData.data must be non-null. bookInfo may be null, and then the cover and text views
        // keep whatever the layout gives them.
        ADJumpInfo.DataBean.BookInfo bookInfo = mData.data.bookInfo;
        if (bookInfo != null) {
            Glide.with(activity).load(bookInfo.coverImg).into(ivcover);
            tvbookname.setText(bookInfo.bookName);
            tvbookintro.setText(bookInfo.introduction);
            // pv is shown in units of ten thousand with at most one decimal place; for example, pv
            // 123456 gives 12.3456, which is formatted as 12.3.
            tvreadcount.setText(new DecimalFormat("##.#").format(((double) bookInfo.countInfo.pv / 10000)) + "万人读过此书");
        }
        ClickThrottles.throttleClick(tvRead, v -> {
            TypeParse.parseTarget(activity, mData.data.jumpUrl);
            builder.dismiss();
        });
        // The channel id is passed as a string. The dialog closes even when bookInfo is null and
        // nothing is opened.
        ClickThrottles.throttleClick(tvFindSimilar, v -> {
            if (bookInfo != null) {
                BookRoomTwoLevelActivity.startActivity(activity, bookInfo.bookChannel.id + "", bookInfo.bookChannel.name,
                        0, mData.data.thirdCategoryList);
            }
            builder.dismiss();
        });
    }
}

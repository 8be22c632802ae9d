/*
 * Shows a bottom-anchored, screen-wide dialog that asks to confirm deleting a list of shelf books,
 * and on confirmation hands them to doDeleteShelfItemTask. showDialog stores the activity and the
 * list in fields before init wires the buttons, because init reads the list size for the prompt
 * and the click handlers read the fields later. The checkbox row toggles isCheck. isCheck is reset
 * to false on every showDialog and passed to the task unchanged. Dismissing the dialog clears the
 * shared instance, so the next getInstance call builds a fresh object.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.widget.doDeleteShelfItemTask;
import com.ixneren.readerapi.beans.ShelfGroup;
import com.ixneren.readerapi.beans.ShelfItemBook;

import java.util.ArrayList;
import java.util.List;

public class BookManageDeleterDialogUtils {
    private Activity context;
    private static BookManageDeleterDialogUtils instance = null;
    private Dialog builder;
    private List<ShelfItemBook> arr;
    /**
     * Checkbox state for the current dialog: false shows the unselected icon and true the selected
     * one. Its value is forwarded as the task's third argument.
     */
    private boolean isCheck = false;

    private BookManageDeleterDialogUtils() {
    }

    public static BookManageDeleterDialogUtils getInstance() {
        synchronized (BookManageDeleterDialogUtils.class) {
            if (instance == null) {
                instance = new BookManageDeleterDialogUtils();
            }
            return instance;
        }
    }

    public void showDialog(Activity bookManageActivity, List<ShelfItemBook> arr) {
        this.context = bookManageActivity;
        this.arr = arr;
        isCheck = false;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_bookmanage_deleter, null);
        init(view);

        builder = new Dialog(context, R.style.dialog_noboder);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // Clearing the singleton here means a later getInstance returns a new object, not one
        // still holding this activity and list.
        builder.setOnDismissListener(d -> instance = null);
        // 设置布局
        builder.setContentView(view);
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        Window window = builder.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        window.setWindowAnimations(R.style.rv3_common_dialog_style); // 添加动画
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Stretches the window to the display's full pixel width, e.g. 1080 on a 1080-pixel-wide
        // screen. It takes effect only once setAttributes is called below.
        lp.width = dm.widthPixels;
        view.layout(0, 0, view.getMeasuredWidth(), 0);
        window.setAttributes(lp);
        builder.show();
    }

    private void init(View view) {
        TextView deleteContent = (TextView) view
                .findViewById(R.id.tv_delete_content);
        LinearLayout deleteBtn = (LinearLayout) view.findViewById(R.id.ll_delet);
        final ImageView tv_delete_cache = (ImageView) view.findViewById(R.id.tv_delete_cache);

        TextView verifyBtn = (TextView) view.findViewById(R.id.tv_verify);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
        // The prompt counts the books passed in. An empty list shows 0, and a null list fails here
        // with a NullPointerException.
        deleteContent.setText("确认删除所选" + arr.size() + "本作品");

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    tv_delete_cache.setImageResource(R.drawable.icon_bookdelete_unselect);
                    isCheck = false;
                } else {
                    tv_delete_cache.setImageResource(R.drawable.icon_bookdelete_selected);
                    isCheck = true;
                }
            }
        });

        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
        });
    }

    /**
     * Wraps every book in its own ShelfGroup that carries that book's group id, so two books from
     * the same group yield two groups with the same id. An empty list yields an empty group list.
     * The task is started with execute(""), then the dialog is dismissed, which through the
     * dismiss listener also clears the singleton.
     */
    public void delete() {
        List<ShelfGroup> gs = new ArrayList<>();
        for (ShelfItemBook bookData : arr) {
            ShelfGroup group = new ShelfGroup();
            group.setId(bookData.getGroupId());
            group.addData(bookData);
            gs.add(group);
        }
        doDeleteShelfItemTask.getInstanceForOnlyClearContent(context, gs, isCheck).execute("");
        builder.dismiss();
    }

}

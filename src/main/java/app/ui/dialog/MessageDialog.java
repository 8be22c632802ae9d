/*
 * Shows a title and a message in a window without a title bar, with gravity set to the top. The
 * window is the display width minus 20 dp wide and as tall as its content needs. All setup happens
 * in the constructor through applyContent, so the dialog is ready to show once constructed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util2.DensityUtils;

import com.ixneren.reader.R;

public class MessageDialog extends Dialog {

    public MessageDialog(Context context, String title, String message) {
        super(context);
        applyContent(title, message);
    }

    private void applyContent(String title, String message) {
        // This must run before setContentView; the framework throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout);

        TextView messageView = findViewById(R.id.tv_content);
        TextView titleView = findViewById(R.id.tv_title);

        messageView.setText(message);
        titleView.setText(title);

        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            params.gravity = Gravity.TOP;
            win.setLayout(width - DensityUtils.dp2px(getContext(), 20.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            win.setBackgroundDrawableResource(R.drawable.bg_dialog);
            win.setAttributes(params);
        }
    }
}

/*
 * Dialog showing a progress layout with an optional message line. It uses the loading_dialog theme
 * unless another theme is given.
 */
package app.ui.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context) {
        this(context, R.style.loading_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TextView progressText;

    /**
     * Inflates the progress layout as full-size content and keeps its text view. It must run
     * before setMessage, because progressText is only assigned here. It returns this, so calls can
     * be chained.
     */
    public LoadingDialog attachTo(Activity activity) {
        ViewGroup v = (ViewGroup) View.inflate(activity, R.layout.common_progress_view, null);
        progressText = (TextView) v.findViewById(R.id.tv_progress);
        this.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void setMessage(String message) {
        // Each call makes the text visible, even when the message is null or empty.
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(message);
    }


}

/*
 * Thin Toaster over one android.widget.Toast, created at construction with empty text. Each setter
 * forwards to that toast and returns this, and show and cancel call straight through.
 */
package c.g.b.D.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class SystemToast implements Toaster {
    public Toast toast;
    public Context context;

    public SystemToast(Context context) {
        this.context = context;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static Toaster makeText(Context context, String text, long duration) {
        return new SystemToast(context).setText2(text).setDuration(duration).setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public Toaster setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
        return this;
    }

    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public Toaster setDuration(long duration) {
        // The long is cast to int for Toast.setDuration. Unlike CustomToast, there is no mapping
        // to milliseconds.
        toast.setDuration((int) duration);
        return this;
    }

    @Override
    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public Toaster setText2(String text) {
        toast.setText(text);
        return this;
    }

    @Override
    public Toaster setView(View view) {
        toast.setView(view);
        return this;
    }

    @Override
    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
}

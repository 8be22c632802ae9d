/*
 * Builds a purchase confirmation dialog anchored to the bottom of the screen at full display
 * width. The Builder collects a title, a struck-through old price, a balance line with its confirm
 * listener, and cancel text with its listener. create inflates dialog_buy_book_bykb, fills in what
 * was set and returns the dialog without showing it. The confirm button is hidden when no balance
 * text was given. Listeners receive the dialog with BUTTON_POSITIVE or BUTTON_NEGATIVE. The
 * context must be an Activity, because the bottom layout reads that activity's window manager.
 */
package c.h.b.H.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BuyBookDialog extends Dialog {
    
    public BuyBookDialog(Context context) {
        super(context);
    }
    
    public BuyBookDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public static class Builder {
        private Context context;
        private Spanned title;
        private String oldPrice;
        /**
         * Balance text; whether it was set decides if the confirm button is shown at all.
         */
        private Spanned kbLeft;
        private String cancelText;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;
        private View customView;
        
        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
            return this;
        }
        
        /**
         * getText returns a Spanned only for a resource carrying styling markup. A plain string
         * resource comes back as a String, and this cast would throw.
         */
        public Builder setTitleRes(int titleRes) {
            this.title = (Spanned) context.getText(titleRes);
            return this;
        }
        
        public Builder setOldPriceRes(int oldPriceRes) {
            // getText returns a String only for unstyled resources, so this resource must carry no
            // markup.
            this.oldPrice = (String) context.getText(oldPriceRes);
            return this;
        }
        
        /**
         * Sets the balance text and the confirm handler together, because create wires the confirm
         * button only when a balance text is present.
         */
        public Builder setKbLeftRes(int kbLeftRes, DialogInterface.OnClickListener confirmListener) {
            this.kbLeft = (Spanned) context.getText(kbLeftRes);
            this.confirmListener = confirmListener;
            return this;
        }
        
        public Builder setTitle(Spanned title) {
            this.title = title;
            return this;
        }
        
        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }
        
        public Builder setKbLeft(Spanned kbLeft, DialogInterface.OnClickListener confirmListener) {
            this.kbLeft = kbLeft;
            this.confirmListener = confirmListener;
            return this;
        }
        
        public Builder setCancelRes(int cancelRes, DialogInterface.OnClickListener cancelListener) {
            // As with setOldPriceRes, the resource must be unstyled for the String cast to hold.
            this.cancelText = (String) context.getText(cancelRes);
            this.cancelListener = cancelListener;
            return this;
        }
        
        public Builder setCancel(String cancel, DialogInterface.OnClickListener cancelListener) {
            this.cancelText = cancel;
            this.cancelListener = cancelListener;
            return this;
        }
        
        public BuyBookDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final BuyBookDialog dialog = new BuyBookDialog(context, R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_buy_book_bykb, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            // Without a balance text, the confirm button is removed from the layout and any
            // confirm listener is ignored.
            if (kbLeft != null) {
                ((TextView) layout.findViewById(R.id.tv_kb_left)).setText(kbLeft);
                // When a balance is set but no listener is given, the button stays visible with no
                // click handler.
                if (confirmListener != null) {
                    layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.btn_confirm).setVisibility(View.GONE);
            }
            // set the cancel button
            if (cancelText != null) {
                ((Button) layout.findViewById(R.id.btn_cancel)).setText(cancelText);
                if (cancelListener != null) {
                    ((Button) layout.findViewById(R.id.btn_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    cancelListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                }
            }
            
            TextView tv_old_price = (TextView) layout.findViewById(R.id.tv_old_price);
            // The strike-through flag is OR'd into the existing paint flags, so the other flags
            // survive.
            if (oldPrice != null) {
                tv_old_price.setText(oldPrice);
                tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The window's gravity and width are set on the dialog before the layout becomes its
            // content.
            applyBottomLayout(dialog);
            dialog.setContentView(layout);
            return dialog;
        }
        
        /**
         * Pins the window to the bottom edge with no vertical offset. It stretches the window to
         * the display width read from the Activity's WindowManager, so a non-Activity context
         * fails the cast.
         */
        @SuppressWarnings("deprecation")
        private void applyBottomLayout(Dialog dialog) {
            Window mWindow = dialog.getWindow();
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            mWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = mWindow.getAttributes();
            p.y = 0;
            p.width = d.getWidth();
            mWindow.setAttributes(p);
        }
    }
}

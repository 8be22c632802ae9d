/*
 * Builds a themed modal dialog with an optional network logo, a name, a message and up to two
 * buttons, from a layout and style resolved by name through ResourceUtils. The nested Builder only
 * collects values. create inflates the layout, then fills each view only when its value is
 * non-null and the view is found by id. Both buttons dismiss the dialog first and then call their
 * own listener. The left button passes 0 and the right button passes 1, so one shared listener can
 * tell them apart.
 */
package cn.selvilix.streaming.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.selvilix.streaming.util.ResourceUtils;
import cn.selvilix.streaming.volley.VolleySingleton;
import cn.selvilix.streaming.widget.RoundCornerImageView;

public class TipsDialog extends Dialog {

    public TipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public TipsDialog(Context context) {
        super(context);
    }

    /**
     * Each setter stores values and returns this for chaining. No view is touched until create, so
     * the setters may be called in any order and any number of times.
     */
    public static class Builder {
        private Context context;
        private String logoUrl;
        private String name;
        private String message;
        private String leftBtnText;
        private String rightBtnText;
        private DialogInterface.OnClickListener onClickLeftBtnListener;
        private DialogInterface.OnClickListener onClickRightBtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLogo(String url) {
            this.logoUrl = url;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButton(String leftBtnText, DialogInterface.OnClickListener onClickLeftBtnListener) {
            this.leftBtnText = leftBtnText;
            this.onClickLeftBtnListener = onClickLeftBtnListener;
            return this;
        }

        public Builder setRightButton(String rightBtnText, DialogInterface.OnClickListener onClickRightBtnListener) {
            this.rightBtnText = rightBtnText;
            this.onClickRightBtnListener = onClickRightBtnListener;
            return this;
        }

        public TipsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // A new dialog and a new layout are built on every call, so the same builder can be
            // used to create several dialogs.
            final TipsDialog dialog = new TipsDialog(context, ResourceUtils.getStyleId(context,
                    "DianyunDialog"));
            View layout = inflater.inflate(ResourceUtils.getLayoutId(context, "dianyun_dialog_tips"), null);
            // Because the layout was inflated with a null parent, these WRAP_CONTENT params decide
            // its size inside the dialog window.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The logo is set through setImageUrl, using the image loader held by VolleySingleton
            // for this context. A null URL leaves the layout's image as it is.
            if (logoUrl != null) {
                RoundCornerImageView pic = (RoundCornerImageView) layout.findViewById(ResourceUtils.getId(context, "dianyun_logo"));
                if (pic != null) {
                    pic.setImageUrl(logoUrl, VolleySingleton.getInstance(context).getImageLoader());
                }
            }
            // Name and message follow the same rule: text is set only for a non-null value and a
            // view found by id. Otherwise the layout's default text stays.
            if (name != null) {
                TextView tvName = (TextView) layout.findViewById(ResourceUtils.getId(context, "dianyun_tv_name"));
                if (tvName != null) {
                    tvName.setText(name);
                }
            }
            if (message != null) {
                TextView tvMessage = (TextView) layout.findViewById(ResourceUtils.getId(context, "dianyun_tv_message"));
                if (tvMessage != null) {
                    tvMessage.setText(message);
                }
            }
            // If no left text was set, the left button keeps its layout text and gets no click
            // handler, so its listener is never called.
            if (leftBtnText != null) {
                Button btnLeft = (Button) layout.findViewById(ResourceUtils.getId(context, "dianyun_btn_left"));
                if (btnLeft != null) {
                    btnLeft.setText(leftBtnText);
                    btnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the listener runs, so the listener
                            // sees a dialog that is already closing. The which value 0 marks the
                            // left button.
                            dialog.dismiss();
                            if (onClickLeftBtnListener != null) {
                                onClickLeftBtnListener.onClick(dialog, 0);
                            }
                        }
                    });
                }
            }
            // The right button works like the left one, but reports 1 so that a listener shared by
            // both buttons can tell which was pressed.
            if (rightBtnText != null) {
                Button btnRight = (Button) layout.findViewById(ResourceUtils.getId(context, "dianyun_btn_right"));
                if (btnRight != null) {
                    btnRight.setText(rightBtnText);
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (onClickRightBtnListener != null) {
                                onClickRightBtnListener.onClick(dialog, 1);
                            }
                        }
                    });
                }
            }
            return dialog;
        }
    }
}

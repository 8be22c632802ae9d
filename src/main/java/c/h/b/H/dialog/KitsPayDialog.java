/*
 * Builds a bottom-anchored dialog for buying a kit, showing a title, the kit's name and a choice
 * of payment method. create picks the visible methods by channel. On the Huawei channel only
 * Huawei pay is shown, fixed and preselected as type 4. Elsewhere Huawei pay is hidden and WeChat
 * is preselected as type 2. The radio group keeps payType in step with the checked button, and the
 * pay button passes the dialog and payType to the PayListener.
 */
package c.h.b.H.dialog;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class KitsPayDialog extends Dialog {

    public KitsPayDialog(@NonNull Context context) {
        super(context);
    }

    public KitsPayDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String kitsName;
        private DialogInterface.OnClickListener confirmListener;
        private RadioGroup payGroup;
        private Button payButton;
        /**
         * Payment code sent to onPay: 1 Alipay, 2 WeChat, 4 Huawei. create assigns it directly for
         * the initial check, because the change listener is attached only afterwards.
         */
        private int payType;
        private RadioButton huaweiRadio;
        private RadioButton weixinRadio;
        private RadioButton alipayRadio;
        private PayListener payListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKitsName(String kitsName) {
            this.kitsName = kitsName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            title = context.getResources().getString(titleRes);
            return this;
        }

        public KitsPayDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final KitsPayDialog dialog = new KitsPayDialog(context,
                    R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.dialog_buy_kits_horn, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            this.payGroup = layout.findViewById(R.id.radioGroup);
            huaweiRadio = layout.findViewById(R.id.rb_huawei);
            weixinRadio = layout.findViewById(R.id.rb_weixin);
            alipayRadio = layout.findViewById(R.id.rb_alipay);
            payButton = layout.findViewById(R.id.btn_pay);
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.tv_kits_name)).setText(kitsName);
            // The labels are parsed with Html.fromHtml, so the string resources may carry simple
            // HTML markup.
            alipayRadio.setText(Html.fromHtml(context.getString(R.string.pay_alipay)));
            weixinRadio.setText(Html.fromHtml(context.getString(R.string.pay_weixin)));
            huaweiRadio.setText(Html.fromHtml(context.getString(R.string.pay_huawei)));
            // On this channel, Huawei pay is the only visible option and is made unclickable so it
            // cannot be toggled off.
            if (MainActivity.isHuaWeiChannel(context)) {
                huaweiRadio.setVisibility(View.VISIBLE);
                huaweiRadio.setChecked(true);
                huaweiRadio.setClickable(false);
                payGroup.check(R.id.rb_huawei);
                payType = 4;/*华为支付*/
                alipayRadio.setVisibility(View.GONE);
                weixinRadio.setVisibility(View.GONE);
            } else {
                huaweiRadio.setVisibility(View.GONE);
                payGroup.check(R.id.rb_weixin);
                payType = 2;/*微信*/
            }
            // Any id outside the three known buttons falls back to WeChat. For example, a cleared
            // group reports -1, which gives payType 2.
            payGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                switch (checkedId) {
                    case R.id.rb_alipay:
                        payType = 1; /*支付宝*/
                        break;
                    case R.id.rb_weixin:
                        payType = 2;/*微信*/
                        break;
                    case R.id.rb_huawei:
                        payType = 4;/*华为支付*/
                        break;
                    default:
                        payType = 2;
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
            });
            // The dialog is never dismissed here, so closing it is up to the listener. With no
            // PayListener, a tap only records analytics.
            payButton.setOnClickListener(view -> {
                if (payListener != null) {
                    payListener.onPay(dialog, payType);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            applyBottomLayout(dialog);
            dialog.setContentView(layout);
            return dialog;
        }

        public interface PayListener {

            /**
             * @param kitsPayDialog
             * @param payType       1（支付宝）2（微信）4（华为支付）
             */
            void onPay(KitsPayDialog kitsPayDialog, int payType);
        }

        /**
         * Pins the window to the bottom edge with no vertical offset and sets its width to the
         * display width. The context must be an Activity for the WindowManager cast to hold.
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

        /**
         * The listener is read at tap time, so it can be set before or after create.
         */
        public void setPayListener(PayListener payListener) {
            this.payListener = payListener;
        }
    }
}

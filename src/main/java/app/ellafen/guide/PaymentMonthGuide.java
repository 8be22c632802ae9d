/*
 * Shows the second step of the onboarding overlay chain. It is reached from RankGuide's dismissal,
 * highlights the anchor, and draws the step picture with a next-button image. Dismissing it hands
 * off to BookGuide, anchored at the header's ll_payment_month view. showIfViewExists ends the
 * chain when the anchor passed in is null.
 */
package app.ellafen.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.reader.base.widget.guide.Guide;
import app.reader.base.widget.guide.GuideBuilder;
import app.reader.base.widget.guide.GuideStep;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.adapter.EllaFenListAdapter;

public class PaymentMonthGuide implements GuideStep {
    public static void show(Activity activity, View anchorView, EllaFenListAdapter adapter) {
        GuideBuilder b = new GuideBuilder();
        b.setTargetView(anchorView).setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(0).setOverlayTarget(false).setOutsideTouchable(false);
        b.setOnVisibilityChangedListener(new GuideBuilder.Listener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // The next anchor is looked up in the adapter's header holder only when this step
                // is dismissed. A null result makes BookGuide skip itself.
                BookGuide.showIfViewExists(activity, adapter.headViewHolder.getView(R.id.ll_payment_month), adapter);
            }
        });
        b.addStep(new PaymentMonthGuide());
        Guide g = b.createGuide();
        g.setShouldCheckLocInWindow(true);
        g.show(activity);
    }

    /**
     * RankGuide passes its header's ll_rank view here as the anchor.
     */
    public static void showIfViewExists(Activity activity, View view, EllaFenListAdapter adapter) {
        if (null == view) {
            return;
        }
        show(activity, view, adapter);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayoutParams);
        ImageView tipswimPic = new ImageView(inflater.getContext());
        tipswimPic.setImageResource(R.drawable.setp2_pic);
        ImageView stepoverButton = new ImageView(inflater.getContext());
        stepoverButton.setImageResource(R.drawable.next_button);
        LinearLayout.LayoutParams stepoverButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        stepoverButtonParams.topMargin = 150;
        stepoverButton.setLayoutParams(stepoverButtonParams);
        linearLayout.removeAllViews();
        linearLayout.addView(tipswimPic);
        linearLayout.addView(stepoverButton);
        return linearLayout;
    }

    /**
     * Position 3 and X offset -30 are unique to this step; the others use position 1 or 4 and X
     * offset -10 or 0.
     */
    @Override
    public int getPosition() {
        return 3;
    }

    @Override
    public int getOffsetX() {
        return -30;
    }

    @Override
    public int getOffsetY() {
        return 50;
    }

    @Override
    public int getPadding() {
        return 16;
    }
}

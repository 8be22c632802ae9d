/*
 * Shows one step of a chained onboarding overlay: the anchor view is highlighted and a picture
 * with a next-button image below it is drawn next to it. show builds and displays the guide.
 * Dismissing it starts GiftGuide, anchored at the adapter header's ll_book view. showIfViewExists
 * is the entry point the previous step, PaymentMonthGuide, calls; it does nothing when the anchor
 * is null.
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

public class BookGuide implements GuideStep {
    public static void show(Activity activity, View anchorView, EllaFenListAdapter adapter) {
        GuideBuilder b = new GuideBuilder();
        // These overlay settings match GiftGuide and PaymentMonthGuide; RankGuide differs only in
        // using corner 60 instead of 20.
        b.setTargetView(anchorView).setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(0).setOverlayTarget(false).setOutsideTouchable(false);
        b.setOnVisibilityChangedListener(new GuideBuilder.Listener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // The header view is looked up at dismissal time, not when this step is shown. If
                // ll_book is absent then, GiftGuide's null check ends the chain.
                GiftGuide.showIfViewExists(activity, adapter.headViewHolder.getView(R.id.ll_book), adapter);
            }
        });
        b.addStep(new BookGuide());
        Guide g = b.createGuide();
        g.setShouldCheckLocInWindow(true);
        g.show(activity);
    }

    /**
     * A null anchor stops the chain here, so the gift step and its dialog are never reached.
     */
    public static void showIfViewExists(Activity activity, View view, EllaFenListAdapter adapter) {
        if (null == view) {
            return;
        }
        show(activity, view, adapter);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Builds the content in code: a vertical column holding the step picture, with the
        // next-button image placed 150 px below it. Each call builds a new layout, so
        // removeAllViews runs on an empty container.
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayoutParams);
        ImageView tipswimPic = new ImageView(inflater.getContext());
        tipswimPic.setImageResource(R.drawable.setp3_pic);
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
     * These placement values are read by the guide framework. This step shares position 1 with
     * GiftGuide but uses Y offset 10 rather than 50.
     */
    @Override
    public int getPosition() {
        return 1;
    }

    @Override
    public int getOffsetX() {
        return -10;
    }

    @Override
    public int getOffsetY() {
        return 10;
    }

    @Override
    public int getPadding() {
        return 16;
    }
}

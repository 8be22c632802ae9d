/*
 * Starts the onboarding overlay chain, which runs RankGuide, then PaymentMonthGuide, then
 * BookGuide, then GiftGuide, each step started from the previous one's dismissal. showIfNotShown
 * skips the chain when the "user_guide" preference is already true. Otherwise it posts show onto
 * the anchor view's queue. show displays the first step only while currentTab is 1, and it stores
 * the preference at that point so the chain is not offered again. The two static volatile fields
 * are shared with other callers and with GiftGuide.
 */
package app.ellafen.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util2.LogUtil;
import app.util2.PreferenceStore;
import app.reader.base.widget.guide.Guide;
import app.reader.base.widget.guide.GuideBuilder;
import app.reader.base.widget.guide.GuideStep;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.adapter.EllaFenListAdapter;

public class RankGuide implements GuideStep {
    /**
     * Written false by showIfNotShown before the chain starts and again by GiftGuide's dismissal.
     * Volatile makes each write visible to other threads.
     */
    public static volatile boolean isGuideFinished = false;
    /**
     * show reads this when the posted task runs, not when showIfNotShown is called. The owning
     * screen must have set it to 1 by then, or nothing appears.
     */
    public static volatile int currentTab = 0;

    public static void show(Activity activity, View anchorView, EllaFenListAdapter adapter) {
        GuideBuilder b = new GuideBuilder();
        // Corner 60, larger than the 20 used by the later steps.
        b.setTargetView(anchorView).setAlpha(150).setHighTargetCorner(60).setHighTargetPadding(0).setOverlayTarget(false).setOutsideTouchable(false);
        b.setOnVisibilityChangedListener(new GuideBuilder.Listener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // This step's ll_rank header view becomes the anchor for PaymentMonthGuide.
                PaymentMonthGuide.showIfViewExists(activity, adapter.headViewHolder.getView(R.id.ll_rank), adapter);
            }
        });
        b.addStep(new RankGuide());
        Guide g = b.createGuide();
        g.setShouldCheckLocInWindow(true);
        LogUtil.d("tester01", "==========currentTab======================" + currentTab);
        // The guide is only shown while the tab with index 1 is selected
        if (currentTab != 1) {
            // Returning here leaves "user_guide" unset, so a later showIfNotShown call tries
            // again.
            return;
        }
        g.show(activity);
        // The flag is stored as soon as the first step appears, not when the chain finishes.
        // Leaving the chain midway therefore still counts as shown.
        PreferenceStore.getInstance().putBoolean("user_guide", true);
    }

    public static void showIfNotShown(Activity activity, View view, EllaFenListAdapter adapter) {
        if (null == view) {
            return;
        }
        // Once show has stored true, every later call returns here.
        if (PreferenceStore.getInstance().getBoolean("user_guide")) {
            return;
        }
        isGuideFinished = false;
        // Posting runs show later on the UI thread through the view's queue rather than inside
        // this call.
        view.post(() -> {
            RankGuide.show(activity, view, adapter);
        });
    }

    @Override
    public View createView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayoutParams);
        ImageView tipswimPic = new ImageView(inflater.getContext());
        tipswimPic.setImageResource(R.drawable.setp1_pic);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ivParams.topMargin = 20;
        tipswimPic.setLayoutParams(ivParams);
        ImageView stepoverButton = new ImageView(inflater.getContext());
        stepoverButton.setImageResource(R.drawable.next_button);
        LinearLayout.LayoutParams nextButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nextButtonParams.topMargin = 400;
        stepoverButton.setLayoutParams(nextButtonParams);
        linearLayout.removeAllViews();
        linearLayout.addView(tipswimPic);
        linearLayout.addView(stepoverButton);
        return linearLayout;
    }

    @Override
    public int getPosition() {
        return 4;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 10;
    }

    @Override
    public int getPadding() {
        return 32;
    }
}

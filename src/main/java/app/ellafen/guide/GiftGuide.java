/*
 * Shows the last step of the onboarding overlay chain, highlighting the anchor with a picture and
 * a skip-button image. It is reached from BookGuide's dismissal. When it is dismissed, it resets
 * RankGuide's shared isGuideFinished flag and asks MainActivity to show its gift dialog. Layout
 * and overlay settings follow the other steps, except for the button image and offsets.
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
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.adapter.EllaFenListAdapter;

public class GiftGuide implements GuideStep {
    public static void show(Activity activity, View anchorView, EllaFenListAdapter adapter) {
        GuideBuilder b = new GuideBuilder();
        b.setTargetView(anchorView).setAlpha(150).setHighTargetCorner(20).setHighTargetPadding(0).setOverlayTarget(false).setOutsideTouchable(false);
        b.setOnVisibilityChangedListener(new GuideBuilder.Listener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Writes the same shared flag that RankGuide.showIfNotShown clears before the
                // chain starts.
                RankGuide.isGuideFinished = false;
                ((MainActivity) activity).showGiftDialogIfNeeded();
            }
        });
        b.addStep(new GiftGuide());
        Guide g = b.createGuide();
        g.setShouldCheckLocInWindow(true);
        g.show(activity);
    }

    /**
     * With a null anchor, neither the flag reset nor the gift dialog request in onDismiss happens.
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
        tipswimPic.setImageResource(R.drawable.setp4_pic);
        ImageView stepoverButton = new ImageView(inflater.getContext());
        stepoverButton.setImageResource(R.drawable.stepover_button);
        LinearLayout.LayoutParams stepoverButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        stepoverButtonParams.topMargin = 150;
        stepoverButton.setLayoutParams(stepoverButtonParams);
        linearLayout.removeAllViews();
        linearLayout.addView(tipswimPic);
        linearLayout.addView(stepoverButton);
        return linearLayout;
    }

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
        return 50;
    }

    @Override
    public int getPadding() {
        return 16;
    }
}

/*
 * Plays a banner's show-then-hide cycle on a view. It slides in from above its own position over
 * 500 ms and stays for the notice's displaySeconds. Then it slides back up over 500 ms and the
 * view is set to GONE. The hide step is scheduled from the show animation's end callback, so the
 * two always run in that order.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ixneren.reader.model.LargeAmountRewardNoticeData;

public class BannerAnimator {
    public static void animateBanner(final View target, LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean displayBean) {
        // A Y start of -1 relative to self places the view one full height above its layout
        // position, so it drops into place.
        Animation showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(500);

        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The delay is in milliseconds. For example, displaySeconds of 5 waits 5000 ms
                // after the slide-in ends before hiding.
                target.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves from the resting position to one height above, the reverse of the
                        // show animation.
                        final Animation hiddenAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                        hiddenAnimation.setDuration(500);

                        if (target == null) return;

                        target.startAnimation(hiddenAnimation);
                        hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (target != null) {
                                    // A TranslateAnimation does not move the view itself, so
                                    // without GONE the banner would reappear in place when the
                                    // hide animation ends.
                                    target.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }, displayBean.displaySeconds * 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (target != null) {
            target.startAnimation(showAnimation);
        }
    }
}

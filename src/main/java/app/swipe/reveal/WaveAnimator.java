/*
 * Drives a WaveView with three property animations played together. The wave shift loops from 0 to
 * 1 every 4 seconds. The water level holds at 0.1 for 10 seconds. The amplitude swings from 0.05
 * to 0.08 and back, taking 5 seconds each way. start makes the wave visible and plays the set;
 * stop ends it.
 */
package app.swipe.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ixneren.reader.view.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
    public WaveView waveView;
    public AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView) {
        this.waveView = waveView;
        setupAnimators();
    }

    private void setupAnimators() {
        List<Animator> animators = new ArrayList<>();
        // ObjectAnimator finds the setter from the property name, so WaveView must expose
        // setWaveShiftRatio and the matching setters for the other names here.
        ObjectAnimator objectAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        objectAnim.setRepeatCount(ValueAnimator.INFINITE);
        objectAnim.setDuration(4000);
        objectAnim.setInterpolator(new LinearInterpolator());
        animators.add(objectAnim);

        // Start and end are both 0.1, so this only pins the level during its 10 seconds, and it
        // does not repeat.
        objectAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0.1f, 0.1f);
        objectAnim.setDuration(10000);
        objectAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(objectAnim);

        objectAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.05f, 0.08f);
        objectAnim.setRepeatCount(ValueAnimator.INFINITE);
        objectAnim.setRepeatMode(ValueAnimator.REVERSE);
        objectAnim.setDuration(5000);
        objectAnim.setInterpolator(new LinearInterpolator());
        animators.add(objectAnim);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }

    public void stop() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    public void start() {
        // The wave is made visible before the animators start moving it.
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}

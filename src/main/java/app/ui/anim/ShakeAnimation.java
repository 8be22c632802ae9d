/*
 * Rocks a view back and forth about its own centre, with the angle following 10·sin(2π·t). Over
 * one run it swings to +10 degrees, back through zero, to −10 and returns to zero. getInstance
 * hands out one shared object.
 */
package app.ui.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ShakeAnimation extends Animation {

    private int width;

    private int height;

    private static ShakeAnimation instance;

    public static ShakeAnimation getInstance() {
        if (instance == null) {
            instance = new ShakeAnimation();
        }
        return instance;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // At t = 0.25 the angle is 10 and at t = 0.75 it is −10. The pivot uses the size stored by
        // initialize, so initialize must run before any frame.
        final float angle = (float) (10 * Math.sin(interpolatedTime * Math.PI * 2));
        t.getMatrix().setRotate(angle, width/2, height/2);
        super.applyTransformation(interpolatedTime, t);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        this.width = width;
        this.height = height;
        super.initialize(width, height, parentWidth, parentHeight);
    }
}

// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer animation renderer, not served; the renderer is not rebuilt): an ImageView that runs an SVGADrawable; with no frames to play, a started animation finishes at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback mCallback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    /** An animation with no frames is never running. */
    public boolean isAnimating() {
        return false;
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        if (mCallback != null) {
            mCallback.onFinished();
        }
    }

    public void pauseAnimation() {
        if (mCallback != null) {
            mCallback.onPause();
        }
    }

    public void stopAnimation() {
    }
}

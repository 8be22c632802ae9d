// Stand-in for com.opensource.svgaplayer.SVGACallback (SVGAPlayer animation renderer, not served; the renderer is not rebuilt): an animation's progress.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

package app.common.core.util.exposure.tracker;

import android.app.Application;

import app.common.core.util.exposure.ExposureHelper;

/**
 * Sets up the exposure tracker of the app's screens (see {@link ExposureHelper}).
 */
public class ExposureBuilder {

    private final Application application;
    private int tagKey;
    private long delay = 300;
    private int visiblePercent = 50;
    private boolean debug;
    private boolean checkOnResume = true;
    private boolean checkOnScroll = true;
    private ExposureHelper.ExposureListener listener;

    public ExposureBuilder(Application application) {
        this.application = application;
    }

    /** The tag key under which views carry the item that they show. */
    public ExposureBuilder setTagKey(int tagKey) {
        this.tagKey = tagKey;
        return this;
    }

    /** How long after a resume or scroll the views are checked, in ms. */
    public ExposureBuilder setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    /** The share of a view's area, in percent, that must show for it to count. */
    public ExposureBuilder setVisiblePercent(int visiblePercent) {
        this.visiblePercent = visiblePercent;
        return this;
    }

    public ExposureBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ExposureBuilder setCheckOnResume(boolean checkOnResume) {
        this.checkOnResume = checkOnResume;
        return this;
    }

    public ExposureBuilder setCheckOnScroll(boolean checkOnScroll) {
        this.checkOnScroll = checkOnScroll;
        return this;
    }

    public ExposureBuilder setListener(ExposureHelper.ExposureListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts tracking and returns the tracker. */
    public ExposureHelper start() {
        ExposureHelper helper = new ExposureHelper(application, tagKey, delay, visiblePercent, debug,
                checkOnResume, checkOnScroll, listener);
        helper.start();
        return helper;
    }
}

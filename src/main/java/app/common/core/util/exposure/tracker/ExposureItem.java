package app.common.core.util.exposure.tracker;

import java.io.Serializable;

/**
 * An item whose showing on screen is reported once: {@link #lastReportTime} is set when it is.
 */
public class ExposureItem implements Serializable {

    /** When the item's showing was reported; 0 while it hasn't been. Not saved with the item. */
    public transient long lastReportTime;
}

package app.common.base.util.model.data;

import app.common.core.util.exposure.tracker.ExposureItem;

/**
 * A book or list entry of the server's data, whose showing on screen is reported once.
 */
public class BaseEntity extends ExposureItem {
}

package core.global.base.util.recommend.bean;

import app.common.core.util.exposure.tracker.ExposureItem;

/**
 * A recommended book of a list, whose showing on screen is reported once.
 */
public class BaseRecommendItem extends ExposureItem {
}

package app.common.core.util.exposure.tracker;

public class ExposureItem {
}

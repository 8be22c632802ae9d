package app.common.core.util.exposure;

public class ExposureHelper {
}

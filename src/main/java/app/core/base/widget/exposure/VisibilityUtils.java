package app.core.base.widget.exposure;

public class VisibilityUtils {
}

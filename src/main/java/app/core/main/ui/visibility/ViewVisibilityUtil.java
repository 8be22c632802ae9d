package app.core.main.ui.visibility;

public class ViewVisibilityUtil {
}

package app.core.base.ui.tag;

public class TagAdapter {
}

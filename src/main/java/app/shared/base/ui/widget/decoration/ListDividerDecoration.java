package app.shared.base.ui.widget.decoration;

public class ListDividerDecoration {
}

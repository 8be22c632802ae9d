package common.widget.text.span;

public class TouchClickSpan {
}

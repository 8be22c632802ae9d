package common.widget.text.span;

public class TapSpan {
}

package common.widget.text.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable part of a text (a user name, a mention), drawn in the link colour without underline;
 * taps reach it through the text view's span touch listener.
 */
public abstract class TouchClickSpan extends ClickableSpan {

    protected final Context context;

    public TouchClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}

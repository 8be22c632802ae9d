package common.widget.text.span;

import android.widget.TextView;

/**
 * A span that is told when the text under it is tapped.
 */
public interface TapSpan {
    void onTap(TextView view);
}

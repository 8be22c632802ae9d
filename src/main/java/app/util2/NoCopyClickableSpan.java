/*
 * Abstract clickable span that adds Android's NoCopySpan marker interface. Subclasses supply
 * onClick.
 */
package app.util2;

import android.text.NoCopySpan;
import android.text.style.ClickableSpan;

public abstract class NoCopyClickableSpan extends ClickableSpan implements NoCopySpan {
}

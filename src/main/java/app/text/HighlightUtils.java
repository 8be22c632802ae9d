package app.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Marks each occurrence of a word in a span with a colour resource, as text or background colour.
 */
public final class HighlightUtils {

    public enum HighlightType {
        FG_COLOR, BG_COLOR
    }

    private HighlightUtils() {
    }

    /** Marks {@code word} in {@code text} and returns the same span. */
    public static SpannableString highlight(Context context, SpannableString text, String word,
                                            HighlightType type, int colorRes) {
        if (text == null || TextUtils.isEmpty(word)) return text;
        int color = ContextCompat.getColor(context, colorRes);
        String plain = text.toString();
        int from = 0;
        int index;
        while ((index = plain.indexOf(word, from)) >= 0) {
            Object span = type == HighlightType.BG_COLOR ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color);
            text.setSpan(span, index, index + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + word.length();
        }
        return text;
    }
}

package app.text.span;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours each occurrence of a search keyword in a text, e.g. in search results.
 */
public final class KeywordHighlighter {

    /** Colour of a highlighted keyword. */
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#E53935");

    private KeywordHighlighter() {
    }

    /** The text with every occurrence of {@code keyword} coloured; the plain text when there is none. */
    public static CharSequence highlight(String text, String keyword) {
        if (text == null) return "";
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) return span;
        int from = 0;
        int index;
        while ((index = text.indexOf(keyword, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        return span;
    }

    /** Highlights only when {@code enabled}. */
    public static CharSequence highlight(String text, String keyword, boolean enabled) {
        return enabled ? highlight(text, keyword) : (text == null ? "" : text);
    }

    public static CharSequence highlightKeyword(String text, String keyword) {
        return highlight(text, keyword);
    }
}

package app.reader.util;

/**
 * Character tests the page layout uses: blank lines and the punctuation that may not start or
 * end a line.
 */
public class CharUtils {
    /** Marks that a line may end with but not start with (Chinese and Latin closing marks). */
    public static final String CLOSING_PUNCTUATION = "，。、；：？！…—）》」』】〕〉”’,.;:?!)]}>\"'";
    /** Closing marks plus the opening ones. */
    public static final String PUNCTUATION = CLOSING_PUNCTUATION + "（《「『【〔〈“‘([{<·～~";

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, empty, or only whitespace (full-width spaces included).
     */
    public static boolean isBlank(CharSequence text) {
        if (isEmpty(text)) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && c != '\u3000' && c != '\u00a0') {
                return false;
            }
        }
        return true;
    }

    public static boolean isPunctuation(char c) {
        return PUNCTUATION.indexOf(c) >= 0;
    }

    /**
     * True when the text is made of punctuation only, as a line that wrapping left with just the
     * end mark of a paragraph.
     */
    public static boolean isPunctuation(String text) {
        if (isBlank(text)) {
            return false;
        }
        String t = text.trim();
        for (int i = 0; i < t.length(); i++) {
            if (!isPunctuation(t.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPunctuationMark(char c) {
        return isPunctuation(c);
    }

    public static boolean isClosingPunctuation(char c) {
        return CLOSING_PUNCTUATION.indexOf(c) >= 0;
    }

    /**
     * A blank paragraph is laid out as a fixed gap instead of a text line.
     */
    public static boolean requiresSpacing(String text) {
        return isBlank(text);
    }
}

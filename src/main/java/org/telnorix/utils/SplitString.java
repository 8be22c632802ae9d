/*
 * Breaks a string into display lines no wider than lineWidth, as measured by font, and returns
 * TextLineBean entries holding each line's text, width, indent and starting byte offset.
 * splitString walks the characters once. ASCII words gather in wordBuffer, while other characters
 * go one by one into stringBuffer; addOneLine and addLastLine then turn stringBuffer into a
 * TextLineBean added to txtLine. Byte offsets follow the configured encoding through
 * getCharByteLength. All per-call state lives in fields, so splitString begins with reset and one
 * instance must not run two splits at once.
 */
package org.telnorix.utils;

import java.util.ArrayList;

import org.telnorix.bean.SmartComposingBean;
import org.telnorix.bean.TextLineBean;

/**
 * 分割字符
 */
public class SplitString {

    /**
     * Byte offset of the last character consumed; it starts at offset - 1 so that the first line,
     * created with currentCharOffset + 1, begins at offset.
     */
    private int currentCharOffset;
    /**
     * Width of the pending line, including any paragraph indent; it is checked against lineWidth
     * before each append.
     */
    private float currentLineWidth;
    private TextLineBean currentTxtLine;
    /**
     * Offset where the current paragraph began; used only while smartParagraphAnalysis is
     * NOT_START, to measure paragraph lengths.
     */
    private int lastParagraphOffset;
    private int paragraphMaxSize;
    private ArrayList<TextLineBean> txtLine;
    /**
     * The three values of smartParagraphAnalysis. NOT_START splits normally while recording the
     * longest paragraph, NO_NEED treats every line break as a paragraph end, and NEED merges
     * breaks unless the next character looks like a paragraph start.
     */
    private final int NOT_START = 0;
    private final int NO_NEED_SMART_PARAGRAPH_ANALYSIS = 1;
    private final int NEED_SMART_PARAGRAPH_ANALYSIS = 2;
    /**
     * Threshold in bytes: a text longer than 1100 characters whose longest paragraph is under 110
     * bytes is split a second time in NEED mode.
     */
    private final int PARAGRAPH_MIN_LENGTH = 110;
    /**
     * Text of the pending line, where every appended character or word is followed by "\n" as a
     * separator; addOneLine relies on this when trimming trailing " \n" pairs.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * Collects a run of ASCII letters and digits, plus ' : - once the run has started, so it is
     * wrapped as one unit.
     */
    private StringBuffer wordBuffer = new StringBuffer();

    private int encoding;

    private int lineWidth;

    private Font font;

    private SmartComposingBean smartComposingBean;

    /**
     * NOT_START lasts only through the first splitString call, which then settles on NEED or
     * NO_NEED for later calls.
     */
    private int smartParagraphAnalysis;

    /**
     * Indent width given to a paragraph's first line: the width of a two-character string when
     * twoBlankBeginParagraph is set, otherwise 0.
     */
    private float tabLength;


    /**
     * A null smartComposingBean is replaced by a default bean. Paragraph measuring runs only if
     * the bean asks for smart paragraph analysis.
     */
    public SplitString(int encoding, int lineWidth, Font font,
                       SmartComposingBean smartComposingBean) {
        this.encoding = encoding;
        this.lineWidth = lineWidth;
        this.font = font;
        if (smartComposingBean == null) {
            this.smartComposingBean = new SmartComposingBean();
        } else {
            this.smartComposingBean = smartComposingBean;
        }

        if (this.smartComposingBean.isSmartParagraphAnalysis()) {
            smartParagraphAnalysis = NOT_START;
        } else {
            smartParagraphAnalysis = NO_NEED_SMART_PARAGRAPH_ANALYSIS;
        }

        if (this.smartComposingBean.isTwoBlankBeginParagraph()) {
            this.tabLength = font.stringWidth("示例");
        } else {
            this.tabLength = 0;
        }

    }

    /**
     * Returns txtLine for this call. offset is the byte offset of the first character, and
     * isNewParagraph indents the first line by tabLength. Line breaks end paragraphs according to
     * smartParagraphAnalysis, and a pending word is flushed before any non-word character is
     * placed.
     */
    public ArrayList<TextLineBean> splitString(int offset, String string, boolean isNewParagraph) {

        reset(offset);
        initCurrentTxtLine(isNewParagraph);
        float charWidth;

        char[] chars = string.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            char currentChar = chars[index];

            // 数字与英文单词处理
            if ((currentChar >= '0' && currentChar <= '9')
                    || (currentChar >= 'A' && currentChar <= 'Z')
                    || (currentChar >= 'a' && currentChar <= 'z')
                    || (wordBuffer.length() > 0 && (currentChar == '\'' || currentChar == ':' || currentChar == '-'))) {

                wordBuffer.append(currentChar);

            } else if ('\r' == currentChar) {
                // 特殊字符，莫删除,\r
                currentCharOffset += getCharByteLength(currentChar);

                if (wordBuffer.length() > 0) {
                    decideEnglishWordOrNumeral(wordBuffer);
                }

                // A "\r\n" pair counts as one break, but both characters are added to the offset.
                if ((chars.length > (index + 1)) && ('\n' == chars[index + 1])) {
                    index += 1;
                    currentCharOffset += getCharByteLength('\n');

                }
                analysisParagraph(chars, index);

                continue;

            } else if ('\n' == currentChar) {
                // 特殊字符，莫删除,\n
                currentCharOffset += getCharByteLength(currentChar);

                if (wordBuffer.length() > 0) {
                    decideEnglishWordOrNumeral(wordBuffer);
                }

                analysisParagraph(chars, index);
                continue;

            } else if (' ' == currentChar) {
                boolean hasWordBuffer = false;
                if (wordBuffer.length() > 0) {
                    hasWordBuffer = true;
                    decideEnglishWordOrNumeral(wordBuffer);
                }
                // Blanks right at the indent of a two-blank paragraph start are dropped, yet their
                // bytes are still counted at the end of the branch.
                if (!(currentLineWidth == tabLength && smartComposingBean.twoBlankBeginParagraph)) {
                    // With deleteBlankInLine past the indent, a blank survives only as one
                    // half-width space directly after a word, so runs of blanks shrink to a single
                    // separator.
                    if ((currentLineWidth > tabLength)
                            && smartComposingBean.isDeleteBlankInLine()) {
                        if (hasWordBuffer) {
                            charWidth = font.charWidth(' ');

                            if (currentLineWidth + charWidth > lineWidth) {
                                addOneLine(false);
                            } else {
                                stringBuffer.append(' ');
                                stringBuffer.append("\n");
                                currentLineWidth += charWidth;
                            }

                        }

                    } else {
                        charWidth = font.charWidth(' ');

                        // A blank that would overflow closes the line and is not carried onto the
                        // next one.
                        if (currentLineWidth + charWidth > lineWidth) {

                            addOneLine(false);

                        } else {

                            stringBuffer.append(' ');
                            stringBuffer.append("\n");
                            currentLineWidth += charWidth;
                        }
                    }
                }

                currentCharOffset += getCharByteLength(currentChar);

            } else if ('　' == currentChar) {
                boolean hasWordBuffer = false;
                if (wordBuffer.length() > 0) {
                    hasWordBuffer = true;
                    decideEnglishWordOrNumeral(wordBuffer);
                }
                if (!(currentLineWidth == tabLength && smartComposingBean.twoBlankBeginParagraph)) {

                    if ((currentLineWidth > tabLength)
                            && smartComposingBean.isDeleteBlankInLine()) {
                        if (hasWordBuffer) {
                            charWidth = font.charWidth(' ');

                            if (currentLineWidth + charWidth > lineWidth) {
                                addOneLine(false);
                            } else {
                                stringBuffer.append(' ');
                                stringBuffer.append("\n");
                                currentLineWidth += charWidth;
                            }

                        }

                    } else {

                        // Without deleteBlankInLine, a full-width blank is kept with its own
                        // width; with it, the blank becomes a half-width space like the other
                        // blank types.
                        charWidth = font.charWidth('　');

                        if (currentLineWidth + charWidth > lineWidth) {

                            addOneLine(false);

                        } else {

                            stringBuffer.append('　');
                            stringBuffer.append("\n");
                            currentLineWidth += charWidth;
                        }
                    }
                }

                currentCharOffset += getCharByteLength(currentChar);

            } else if ('\t' == currentChar) {
                boolean hasWordBuffer = false;
                if (wordBuffer.length() > 0) {
                    hasWordBuffer = true;
                    decideEnglishWordOrNumeral(wordBuffer);
                }

                if (!(currentLineWidth == tabLength && smartComposingBean.twoBlankBeginParagraph)) {

                    if ((currentLineWidth > tabLength)
                            && smartComposingBean.isDeleteBlankInLine()) {
                        if (hasWordBuffer) {
                            charWidth = font.charWidth(' ');

                            if (currentLineWidth + charWidth > lineWidth) {

                                addOneLine(false);

                            } else {

                                stringBuffer.append(' ');
                                stringBuffer.append("\n");
                                currentLineWidth += charWidth;
                            }
                        }

                    } else {

                        // A tab is laid out as two full-width blanks. If both don't fit, the line
                        // is wrapped and the tab is dropped.
                        charWidth = font.charWidth('　');

                        if (currentLineWidth + 2 * charWidth > lineWidth) {

                            addOneLine(false);

                        } else {

                            stringBuffer.append('　');
                            stringBuffer.append('　');
                            stringBuffer.append("\n");
                            currentLineWidth += charWidth;
                            currentLineWidth += charWidth;
                        }
                    }
                }

                currentCharOffset += getCharByteLength(currentChar);

            } else {

                if (wordBuffer.length() > 0) {

                    decideEnglishWordOrNumeral(wordBuffer);
                }

                charWidth = font.charWidth(currentChar);

                if (currentLineWidth + charWidth > lineWidth) {
                    // Closing punctuation may hang past lineWidth instead of starting a line. For
                    // example, at width 95 of 100, a 10-wide '。' is placed (width 105) and the
                    // line is closed.
                    if (isEndLinePunctuation(currentChar)) {

                        stringBuffer.append(currentChar);
                        stringBuffer.append("\n");
                        currentLineWidth += charWidth;
                        currentCharOffset += getCharByteLength(currentChar);
                        addOneLine(false);

                        continue;
                    }
                    // Any other overflowing character closes the line first and then opens the
                    // next one.
                    addOneLine(false);
                }

                stringBuffer.append(currentChar);
                stringBuffer.append("\n");
                currentLineWidth += charWidth;
                currentCharOffset += getCharByteLength(currentChar);

            }

        }

        addLastLine();

        // After the first pass, a 2000-character text whose longest paragraph is 90 bytes switches
        // to NEED and is split again. Otherwise the state becomes NO_NEED, so this happens once
        // per instance.
        if (smartParagraphAnalysis == NOT_START) {

            if ((paragraphMaxSize < PARAGRAPH_MIN_LENGTH)
                    && (chars.length > 10 * PARAGRAPH_MIN_LENGTH)) {
                smartParagraphAnalysis = NEED_SMART_PARAGRAPH_ANALYSIS;
                // The nested call resets txtLine, so the list returned below is the second pass's
                // result; the nested return value is not needed.
                splitString(offset, string, isNewParagraph);
            } else {
                smartParagraphAnalysis = NO_NEED_SMART_PARAGRAPH_ANALYSIS;
            }

        }

        return txtLine;
    }

    /**
     * In NOT_START mode each break closes a paragraph and updates paragraphMaxSize with the bytes
     * since the last break, line-break bytes included. In NEED mode a break closes a paragraph
     * only at the end of the text or when the next character is a blank, a tab, '第' or '正'.
     * Otherwise the break is swallowed and the text continues on the same line.
     */
    private void analysisParagraph(char[] chars, int index) {
        switch (smartParagraphAnalysis) {
            case NOT_START:

                addOneLine(true);

                int temp = currentCharOffset - lastParagraphOffset;

                if (paragraphMaxSize < temp) {
                    paragraphMaxSize = temp;
                }

                lastParagraphOffset = currentCharOffset;
                break;
            case NO_NEED_SMART_PARAGRAPH_ANALYSIS:
                addOneLine(true);
                break;
            case NEED_SMART_PARAGRAPH_ANALYSIS:
                if ((chars.length == (index + 1)) || isNewLine(chars[index + 1])) {
                    addOneLine(true);
                }

                break;

            default:

                break;
        }
    }

    /**
     * Starts a line at the byte after currentCharOffset, pre-loading the width with tabLength for
     * a paragraph's first line so that later fits account for the indent.
     */
    private void initCurrentTxtLine(boolean isNewParagraph) {

        currentTxtLine = new TextLineBean(currentCharOffset + 1);

        if (isNewParagraph) {

            currentTxtLine.tabLength = tabLength;
            currentLineWidth = tabLength;
        } else {
            currentLineWidth = 0;
            currentTxtLine.tabLength = 0;
        }
    }

    /**
     * Clears both buffers and all per-call counters; txtLine becomes a fresh list, so lists
     * returned earlier are left untouched.
     */
    private void reset(int offset) {
        txtLine = new ArrayList<TextLineBean>(400);
        if (wordBuffer.length() > 0) {
            wordBuffer.delete(0, wordBuffer.length());
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(0, stringBuffer.length());
        }
        currentLineWidth = 0;
        currentCharOffset = offset - 1;
        paragraphMaxSize = 0;
        lastParagraphOffset = offset;
    }

    /**
     * True for ASCII and full-width closing punctuation and quotes, which are allowed to hang at a
     * line end.
     */
    public boolean isEndLinePunctuation(char endChar) {
        return (endChar == ',' || endChar == '.' || endChar == ';'
                || endChar == ':' || endChar == '?' || endChar == '!'
                || endChar == ')' || endChar == ']' || endChar == '}'
                || endChar == '"' || endChar == '\''
                || endChar == '，' || endChar == '。'
                || endChar == '？' || endChar == '！'
                || endChar == '、' || endChar == '；'
                || endChar == '：' || endChar == '’'
                || endChar == '”' || endChar == '】'
                || endChar == '》' || endChar == '）'
                || endChar == '}'
        );
    }

    /**
     * Characters that, after a line break, mark a real paragraph start in NEED mode.
     */
    public boolean isNewLine(char nextChar) {

        return (nextChar == ' ' || nextChar == '　' || nextChar == '\t'
                || nextChar == '第' || nextChar == '正'
        );
    }

    /**
     * Byte length of one char under the encoding code. With 1, codes above 127 take 2 bytes; with
     * 3, UTF-8 lengths apply, e.g. 'é' gives 2 and a CJK character gives 3; with 2, every char
     * takes 2; any other code gives 1.
     */
    private int getCharByteLength(char ch) {

        int chl = 1;
        if (1 == encoding) {
            if (ch > 127) {
                chl = 2;
            }

        } else if (3 == encoding) {
            if (ch <= 0x0000007F) {
                chl = 1;
            } else if (ch <= 0x000007FF) {
                chl = 2;
            } else if (ch >= 0xD800 && ch <= 0xDFFF) {
                chl = 2;
            } else if (ch <= 0x0000FFFF) {
                chl = 3;
            } else if (ch <= 0x001FFFFF) {
                chl = 4;
            } else if (ch <= 0x03FFFFFF) {
                chl = 5;
            } else {
                chl = 6;
            }
        } else if (2 == encoding) {
            chl = 2;
        }
        return chl;
    }

    /**
     * Places the buffered word on the pending line, wrapping before it if it does not fit, then
     * empties the buffer. A word wider than a whole line is first cut into pieces that fill the
     * remaining width. Its offset advances by one byte per character, or two under encoding 2,
     * which is the correct count because word characters are all ASCII.
     */
    private void decideEnglishWordOrNumeral(StringBuffer tempStringBuffer) {
        int multiple = 1;
        if (2 == encoding) {
            multiple = 2;
        }
        String word = tempStringBuffer.toString();

        float wordWidth = font.stringWidth(word);

        while (wordWidth > lineWidth) {

            // If even the first character does not fit the remaining width, splitPosition is 0. An
            // empty piece is then emitted and the next pass gets the full line width.
            int splitPosition = getSuiteChars(word, lineWidth - currentLineWidth, font);
            String partWord = word.substring(0, splitPosition);
            stringBuffer.append(partWord);
            stringBuffer.append("\n");
            currentCharOffset += (splitPosition * multiple);
            currentLineWidth += font.stringWidth(partWord);

            tempStringBuffer.delete(0, splitPosition);
            word = tempStringBuffer.toString();
            addOneLine(false);
            wordWidth = font.stringWidth(word);
        }

        // This check can close a line holding only the last piece; addOneLine then discards the
        // empty line as needed.
        if (currentLineWidth + wordWidth > lineWidth) {

            addOneLine(false);

        }

        stringBuffer.append(word);
        stringBuffer.append("\n");
        currentCharOffset += (tempStringBuffer.length() * multiple);
        currentLineWidth += wordWidth;
        tempStringBuffer.delete(0, tempStringBuffer.length());

    }

    /**
     * Closes the pending line. Trailing half-width spaces are trimmed, a paragraph end is marked
     * with "\r", an optional blank separator line is added, and a new line is started, indented
     * for a new paragraph. An empty line under deleteBlankLine is not stored; on a paragraph
     * break, the previous stored line receives the "\r" mark instead.
     */
    private void addOneLine(boolean isNewParagraph) {
        currentTxtLine.str = stringBuffer.toString();

        if (currentTxtLine.str != null) {
            // Each trimmed " \n" pair also gives back one space width, so stringLength matches the
            // visible text.
            while (currentTxtLine.str.endsWith(" \n")) {
                currentTxtLine.str = currentTxtLine.str.substring(0, currentTxtLine.str.length() - 2);
                currentLineWidth -= font.charWidth(' ');
            }

            if (currentTxtLine.str.length() <= 0 && smartComposingBean.isDeleteBlankLine()) {
                if (isNewParagraph) {
                    // The "\r" is moved onto the previous line only when at least two lines are
                    // stored, and only if that line lacks one, so repeated empty lines add no more
                    // separators.
                    if ((txtLine.size() - 1) > 0) {
                        TextLineBean temp = txtLine.get(txtLine.size() - 1);

                        if (temp != null) {
                            if (temp.str != null) {

                                if (!temp.str.endsWith("\r")) {
                                    temp.str = temp.str + "\r";
                                    stringBuffer.delete(0, stringBuffer.length());
                                    if (smartComposingBean.isBlankLineBetweenParagraph()) {
                                        currentTxtLine = new TextLineBean(currentCharOffset);
                                        currentTxtLine.str = currentTxtLine.str + "\r";
                                        addLine(currentTxtLine);

                                    }
                                    initCurrentTxtLine(isNewParagraph);
                                }

                            }
                        }
                    }
                }

                // The pending line's start moves to just after the current offset, so skipped
                // breaks are not counted inside it.
                stringBuffer.delete(0, stringBuffer.length());
                currentTxtLine.offset = currentCharOffset + 1;
                return;
            }
            // stringLength records the width, including indent, of the text being stored.
            currentTxtLine.stringLength = currentLineWidth;

            if (isNewParagraph) {
                currentTxtLine.str = currentTxtLine.str + "\r";
            }

            addLine(currentTxtLine);
            stringBuffer.delete(0, stringBuffer.length());

            if (isNewParagraph) {
                if (smartComposingBean.isBlankLineBetweenParagraph()) {
                    currentTxtLine = new TextLineBean(currentCharOffset);
                    currentTxtLine.str = currentTxtLine.str + "\r";
                    addLine(currentTxtLine);

                }
            }

            initCurrentTxtLine(isNewParagraph);
        }
    }

    /**
     * Stores the remaining text without a paragraph mark; an empty buffer adds nothing.
     */
    private void addLastLine() {

        currentTxtLine.str = stringBuffer.toString();

        if (currentTxtLine.str.length() > 0) {

            currentTxtLine.stringLength = currentLineWidth;
            addLine(currentTxtLine);

        }
    }

    private void addLine(TextLineBean oneTextLine) {

        txtLine.add(oneTextLine);

    }

    /**
     * Counts how many leading characters fit in width. For example, with width 20 and characters 8
     * wide, it goes 12, then 4, then -4 and stops, returning 2.
     */
    private int getSuiteChars(String stringBuffer, float width, Font font) {
        int count;
        for (count = 0; count < stringBuffer.length(); count++) {
            width -= font.charWidth(stringBuffer.charAt(count));
            if (width < 0) {
                break;
            }
        }
        return count;
    }

}

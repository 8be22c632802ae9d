/*
 * Scans a text file in the background for chapter-title lines and stores their byte offsets and
 * titles. analysis starts run on a new thread, which reads 4096-byte chunks; analysisBytes turns
 * each chunk into decoded lines with offsets, and isChapterLine tests each line while counting
 * which title styles it has seen. After the whole file, optimization uses those counts to filter
 * and trim the marks, and the result is written with ChapterManagement and reported to the handler
 * as message 1, or 0 after an exception. Counters, buffers and offsets are fields that are never
 * reset, so they carry over across chunks and across runs of one instance.
 */
package org.telnorix.api.util;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.telnorix.api.BaseConstants;
import org.telnorix.bean.MarkPointBean;
import org.telnorix.data.ChapterManagement;
import org.telnorix.utils.StringUtil;

public class ChapterAnalysis implements Runnable {

    private static final int READ_BYTE_LENGTH = 4096;
    /**
     * Minimum byte distance between kept marks: a mark 400 bytes or less after the previous kept
     * one is dropped.
     */
    private static final int CHAPTER_MIN_LENGTH = 400;

    /**
     * Chinese numerals that may open an unlabelled numbered heading; Arabic digits are not in this
     * set.
     */
    private static final String NUMBERS = "一二三四五六七八九十廿百千万〇";
    /**
     * Characters allowed between the leading 第 and the unit character: Arabic digits plus ordinary
     * and formal Chinese numerals.
     */
    private static final String LARGE_NUMBERS = "0123456789一二三四五六七八九十廿百千万〇壹贰叁肆伍陆柒捌玖拾佰仟零";
    /**
     * Index 0 is the leading character and indices 1 to 7 are unit characters; number8Num uses the
     * same indices.
     */
    private static final String KEY_CODE_1 = "第章节卷回集部篇";
    private static final String KEY_WORD_2 = "正文";
    private static final String EXCEPT_STRING = "回合";
    private static final String NUMBER7 = "\t ()\u3000（）~～--@、*:：";

    private final int firstDiMaxPosition = 10;
    private final int zhengwenMaxPosition = 5;
    private final int chapterMaxLength = 35;
    private final int chapterMinAmount = 5;
    private final int chapterMinLines = 10;


    /**
     * Lines since the last accepted title; starting far above chapterMinLines lets the first title
     * pass the spacing check.
     */
    private int lastChapterLines = 100000;
    boolean lastLineIsChapter = false;
    private int keyWord2Amount = 0;
    /**
     * Slot 0 counts all 第-style titles; slot n counts those whose unit is KEY_CODE_1.charAt(n).
     */
    private int[] number8Num = new int[KEY_CODE_1.length()];

    /**
     * Hold only the current chunk's lines; run clears both after testing each chunk.
     */
    private ArrayList<String> lines = new ArrayList<String>();
    private ArrayList<Integer> lineOffsets = new ArrayList<Integer>();
    private ArrayList<MarkPointBean> marks = new ArrayList<MarkPointBean>();

    private Handler handler;
    private String filePath;
    private int fileEncoding;


    /**
     * Collects the bytes of the line being built; it survives between chunks, so a line cut by a
     * chunk boundary is completed in the next read.
     */
    private ByteArrayOutputStream baos = new ByteArrayOutputStream();
    private int baosLen = 0;

    /**
     * offset is the absolute file position of the current chunk; broffset is the absolute position
     * of the most recent newline.
     */
    private int offset = 0;
    private int broffset = 0;
    /**
     * Only the first 60 bytes of a line are kept, since titles longer than chapterMaxLength
     * characters are rejected anyway.
     */
    private static final int MAX_LINE_LENGTH = 60;

    public ChapterAnalysis() {
        super();
    }

    public void analysis(Handler handler, String filePath, int encodeType) {
        this.handler = handler;
        this.filePath = filePath;
        this.fileEncoding = encodeType;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            FileInputStream fis = new FileInputStream(filePath);
            byte by[] = new byte[READ_BYTE_LENGTH];
            int length;
            while ((length = fis.read(by)) > 0) {
                analysisBytes(by, length);
                int size = lines.size();
                for (int i = 0; i < size; i++) {
                    String line = lines.get(i);
                    if (isChapterLine(line)) {
                        // The mark offset is one past the newline that preceded the line, i.e. the
                        // line's first byte.
                        MarkPointBean mp = new MarkPointBean(1, 0, lineOffsets.get(i) + 1, line, "-1", -1L);
                        marks.add(mp);
                    }
                }
                lines.clear();
                lineOffsets.clear();
                // Advanced only after the chunk is parsed, because analysisBytes computes absolute
                // positions as offset plus the index within the chunk.
                offset += length;
            }
            fis.close();
            baos.close();
            // optimization
            marks = optimization(marks);
            if (marks.size() >= 0) {
                MarkPointBean[] points = new MarkPointBean[marks.size()];
                for (int i = 0; points != null && i < points.length; i++) {
                    points[i] = marks.get(i);
                }
                ChapterManagement.writeChapters(filePath, points);
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }

    private ArrayList<MarkPointBean> optimization(ArrayList<MarkPointBean> marks) {
        int len = marks == null ? 0 : marks.size();
        if (len < 1) {
            return marks;
        }
        boolean isDiChapter = false;
        boolean isZhengwenChapter = false;
        int chapterUnitPositon = 1;
        // A style matched more than 5 times becomes decisive for filtering the marks below.
        if (keyWord2Amount > chapterMinAmount) {
            isZhengwenChapter = true;
        }
        if (number8Num[0] > chapterMinAmount) {
            isDiChapter = true;
            // Picks the unit with the highest count, ties keeping the lower index; with 章 counted
            // 30 and 节 40, chapterUnitPositon becomes 2.
            int tempInt = number8Num[1];
            for (int i = 2; i < number8Num.length; i++) {
                if (tempInt < number8Num[i]) {
                    tempInt = number8Num[i];
                    chapterUnitPositon = i;
                }
            }
        }
        ArrayList<MarkPointBean> temp = new ArrayList<MarkPointBean>();
        MarkPointBean last = null;
        for (MarkPointBean markPoint : marks) {
            if (isZhengwenChapter || isDiChapter) {
                int zhengwenPosition;
                // Everything up to and including 正文 is cut, so "卷一正文第三章" becomes "第三章".
                zhengwenPosition = markPoint.describe.indexOf(KEY_WORD_2);
                if (zhengwenPosition > -1) {
                    markPoint.describe = markPoint.describe.substring(zhengwenPosition + KEY_WORD_2.length());
                }
                if (isDiChapter) {
                    int diPosition = markPoint.describe.indexOf(KEY_CODE_1.charAt(0));
                    // In 第 mode a mark needs both 第 and the dominant unit; it is then trimmed to
                    // start at 第, otherwise it is left out entirely.
                    if (diPosition >= 0
                            && markPoint.describe.indexOf(KEY_CODE_1.charAt(chapterUnitPositon)) >= 0) {
                        markPoint.describe = markPoint.describe
                                .substring(diPosition);
                    } else {
                        continue;
                    }
                }
            }
            // The first surviving mark is always kept; later ones need more than
            // CHAPTER_MIN_LENGTH bytes past the last kept mark.
            if (last == null) {
                last = markPoint;
                temp.add(last);
            } else if (markPoint.offset - last.offset > CHAPTER_MIN_LENGTH) {
                last = markPoint;
                temp.add(last);
            }
        }

        // Example: kept titles "第一章" then "第一章 开端" cause the first to be relabelled 目录.
        if (temp.size() > 1 && temp.get(1).describe.contains(temp.get(0).describe)) {
            temp.get(0).describe = "目录";
        }
        marks = temp;
        return marks;
    }

    // 根据“正文”、“第…章”等关键字或中文数字开头判断一行是否为章节标题
    private boolean isChapterLine(String line) {
        // Incremented for every tested line, rejected ones included, so it measures lines since
        // the last accepted title.
        lastChapterLines++;
        int length = line.length();
        // Lines shorter than 2 or longer than 35 characters are never titles and reset
        // lastLineIsChapter.
        if (length <= chapterMaxLength && length >= 2) {

            int startPosition;
            int position;
            startPosition = line.indexOf(KEY_WORD_2);
            // 正文 must start within the first 5 characters with at least two characters after it:
            // "正文 一" passes, "正文一" does not. Such titles bypass the spacing checks below.
            if (startPosition > -1 && startPosition < zhengwenMaxPosition
                    && (length - startPosition) > (KEY_WORD_2.length() + 1)) {
                keyWord2Amount++;
                lastChapterLines = 0;
                lastLineIsChapter = true;
                return true;
            }

            position = line.indexOf(KEY_CODE_1.charAt(0));
            if (position > -1 && position < firstDiMaxPosition) {
                StringBuilder temp = new StringBuilder();
                int tempPosition;
                char ch;
                // Whitespace is skipped and numerals are collected; the first other character
                // decides, a unit character accepting and anything else ending the check.
                for (int i = position + 1; i < length; i++) {
                    ch = line.charAt(i);
                    if (ch == ' ' || ch == '\t' || ch == '\u3000') {
                        continue;
                    }
                    if (LARGE_NUMBERS.indexOf(ch) > -1) {
                        temp.append(ch);
                        continue;
                    }
                    tempPosition = KEY_CODE_1.indexOf(ch);
                    if (tempPosition > 0) {
                        // Index 4 is 回; a line containing 回合 is rejected outright.
                        if (4 == tempPosition && line.contains(EXCEPT_STRING)) {
                            //如果回合过滤掉
                            lastLineIsChapter = false;
                            return false;
                        }
                        // A title directly after another, or fewer than 10 lines after the last,
                        // is rejected, and these rejections leave lastLineIsChapter unchanged.
                        if (lastLineIsChapter) {
                            return false;
                        }
                        if (lastChapterLines < chapterMinLines) {
                            return false;
                        }
                        number8Num[tempPosition]++;
                        number8Num[0]++;
                        lastChapterLines = 0;
                        lastLineIsChapter = true;
                        return true;
                    }
                    break;
                }
            }
            // Once either keyword style has matched more than 5 times, numeral-led lines are no
            // longer considered.
            if (number8Num[0] > chapterMinAmount
                    || keyWord2Amount > chapterMinAmount) {
                lastLineIsChapter = false;
                return false;
            }
            if (getPossibleChapterString(line)) {
                lastLineIsChapter = true;
                return true;
            }
            lastLineIsChapter = false;
        } else {
            lastLineIsChapter = false;
        }
        return false;
    }

    // 前10个字符内以中文数字开头并跟随分隔符的行视为标题
    private boolean getPossibleChapterString(String str) {
        // Only the first 10 characters are examined: "一、开端" and "十二 风云" pass at the separator,
        // while "三国演义" fails at its second character and "一二三" fails for lack of a separator.
        int maxLength = 10;
        int stringLength = str.length(), temp;
        if (maxLength > stringLength) {
            maxLength = stringLength;
        }
        boolean startNum = false;
        for (int i = 0; i < maxLength; i++) {
            temp = str.charAt(i);
            // A separator before any numeral is skipped, so "（一）" passes: '（' is skipped, '一' sets
            // startNum and '）' returns true.
            if (NUMBER7.indexOf(temp) > -1) {
                if (startNum) {
                    return true;
                } else {
                    continue;
                }
            }
            if (NUMBERS.indexOf(temp) > -1) {
                startNum = true;
                continue;
            } else {
                return false;
            }
        }
        return false;
    }

    private void analysisBytes(byte[] bytes, int length) {
        for (int i = 0; i < length; i++) {
            // Bytes are signed, so values above 0x7F are negative and always fall to the default
            // branch.
            int oneByte = bytes[i];
            // In UNICODE mode only an even-positioned byte followed by 0x00 is a control unit.
            boolean unicodeData = fileEncoding == BaseConstants.ENCODE_UNICODE
                    && ((offset + i) % 2 != 0 || i + 1 >= length || bytes[i + 1] != 0);
            // -1 matches no case, so bytes that are not control units are buffered like ordinary
            // text.
            switch (unicodeData ? -1 : oneByte) {
                case 0x0A:
                    if (baosLen > 0) {
                        String str = null;
                        // A line under 60 bytes was never cut and is decoded whole.
                        if (baosLen < MAX_LINE_LENGTH) {
                            try {

                                switch (fileEncoding) {
                                    case BaseConstants.ENCODE_UTF8:
                                        str = new String(baos.toByteArray(), "UTF-8");
                                        break;
                                    case BaseConstants.ENCODE_UNICODE:
                                        str = StringUtil.unicodebytes2string(baos.toByteArray());
                                        break;
                                    default:
                                        str = new String(baos.toByteArray(), "GBK");
                                        break;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A line capped at 60 bytes may end inside a character, so the
                            // decoders below stop at the last complete character.
                            try {
                                switch (fileEncoding) {
                                    case BaseConstants.ENCODE_UTF8: {
                                        int endPos = 0;
                                        byte[] temp = baos.toByteArray();
                                        int charlen = 0;
                                        while (endPos < temp.length) {
                                            // The lead byte gives the UTF-8 sequence length. With
                                            // twenty 3-byte characters, endPos reaches 60, so all 20
                                            // characters are decoded.
                                            int value = temp[endPos] & 0xFF;
                                            if ((value & 0x7F) == value) {
                                                charlen = 1;
                                            } else if ((value & 0xDF) == value) {
                                                charlen = 2;
                                            } else if ((value & 0xEF) == value) {
                                                charlen = 3;
                                            } else if ((value & 0xF7) == value) {
                                                charlen = 4;
                                            } else if ((value & 0xFB) == value) {
                                                charlen = 5;
                                            } else if ((value & 0xFD) == value) {
                                                charlen = 6;
                                            } else {
                                                charlen++;
                                            }
                                            if (endPos + charlen <= temp.length) {
                                                endPos += charlen;
                                            } else {
                                                break;
                                            }
                                        }
                                        str = new String(temp, 0, endPos, "UTF-8");
                                    }
                                    break;
                                    case BaseConstants.ENCODE_UNICODE: {
                                        str = StringUtil.unicodebytes2string(baos.toByteArray());
                                    }
                                    break;
                                    default: {
                                        int endPos = 0;
                                        byte[] temp = baos.toByteArray();
                                        while (endPos < temp.length) {
                                            // A positive byte is a one-byte character and any
                                            // other starts a two-byte one. With one ASCII byte
                                            // plus 29 two-byte characters filling 59 bytes, the
                                            // 60th is a lead byte whose pair would end at 61, so
                                            // only 59 bytes are decoded.
                                            int charlen = temp[endPos] > 0 ? 1 : 2;
                                            if (endPos + charlen <= temp.length) {
                                                endPos += charlen;
                                            } else {
                                                break;
                                            }
                                        }
                                        str = new String(temp, 0, endPos, "GBK");
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A decoding exception leaves str null and the line is dropped, though its
                        // bytes are still cleared.
                        if (str != null) {
                            lines.add(str);
                            lineOffsets.add(broffset);
                        }

                        baos.reset();
                        baosLen = 0;
                    }
                    // Updated even after an empty line, so the next line's offset always refers to
                    // the newline just before it.
                    broffset = offset + i;
                    if (fileEncoding == BaseConstants.ENCODE_UNICODE) {
                        // In UNICODE mode the zero byte following the control byte is consumed as
                        // well.
                        i += 1;
                    }
                    break;
                // Carriage returns are dropped, so CRLF and LF files yield the same lines.
                case 0x0D:
                    if (fileEncoding == BaseConstants.ENCODE_UNICODE) {
                        i += 1;
                    }
                    break;
                case 0x20:
                    // Spaces are dropped in UNICODE mode but kept as line text otherwise.
                    if (fileEncoding == BaseConstants.ENCODE_UNICODE) {
                        i += 1;
                    } else {
                        if (baosLen < MAX_LINE_LENGTH) {
                            baos.write(oneByte);
                            baosLen++;
                        }
                    }
                    break;
                default:
                    if (baosLen < MAX_LINE_LENGTH) {

                        baos.write(oneByte);
                        baosLen++;
                    }
                    break;
            }
        }
    }
}

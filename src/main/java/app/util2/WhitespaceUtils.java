package app.util2;

public class WhitespaceUtils {
    /**
     * 去除字符列表尾部的空白字符（包括UNICODE中全角的空白字符）
     */
    public static CharSequence trimTrailingWhitespace(CharSequence sequence) {

        int i = sequence.length()-1;
        while ((i>=0) && (isWhitespaceChar(sequence.charAt(i)))) {
            i--;
        }

        return sequence.subSequence(0, i+1);

    }

    /**
     * 判断是否为空白字符
     */
    public static boolean isWhitespaceChar (char c) {
        switch (c) {
            case ' ':
            case '\t':
            case '\n':
            case '\u000b':
            case '\f':
            case '\r':
            // 下述字符为UNICODE空白字符
            case 0x85: // 0x0085 ; Other ; Cc ; B ; 0 ; BN#<control-0085>
            case 0x1680: // 0x1680 ; Space_Separator ; Zs ; WS ; 0 ; #OGHAM SPACE MARK
            case 0x205F: // 0x205F ; Space_Separator ; Zs ; WS ; 0 ; # MEDIUM MATHEMATICAL SPACE
            case 0x3000: // ; Space_Separator ; Zs ; WS ; 0 ; # IDEOGRAPHIC SPACE
            case 0x2028: //  0x2028 ; Line_Separator ; Zl ; WS ; 0 ; # LINE SEPARATOR
            case 0x2029: //  0x2029 ; Paragraph_Separator ; Zp ; B ; 0 ; # PARAGRAPH SEPARATOR
                return true;
            case 0x2007: // 0x2007 ; FIGURE SPACE，不间断空格，不算空白
                return false;
            default:
                return ((c >= 8192) && (c <= 8202));
        }
    }
}

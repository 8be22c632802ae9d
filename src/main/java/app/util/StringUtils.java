/*
 * General string and number helpers, plus a few that work on views. There are null, empty and
 * blank checks, trimming that also handles the ideographic space (U+3000), truncation, and HTML
 * and SQL-LIKE escaping. Width estimates count each non-ASCII character as two units. Numbers can
 * be formatted as yuan from hundredths, as 万 (ten-thousand) units with one truncated decimal, or
 * with locale grouping. setDescriptionText, buildRewardSpan and buildUserSpan measure or lay out
 * text so a view can show it. getCommonConfig reads a JSON config from preferences and parses it
 * with Gson.
 */
package app.util;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text.HighlightUtils;
import app.util2.DensityUtils;
import reader.prefs.AppPreferences;

import com.ixneren.reader.R;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Null or empty input gives null, not an empty array. String.split also drops trailing empty
     * parts, so "a,,b," gives ["a", "", "b"].
     */
    public static String[] splitComma(String text) {
        if (text == null || text.length() == 0) {
            return null;
        } else {
            return text.split(",");
        }
    }

    public static String unescapeHtml(String str) {
        // &amp; is decoded last, so "&amp;lt;" yields "&lt;" rather than "<".
        return str.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&nbsp;", " ")
                .replaceAll("&quot;", "\"").replaceAll("&#039;", "\'").replaceAll("&ldquo;", "“")
                .replaceAll("&rdquo;", "”").replaceAll("&times;", "×").replaceAll("&yen;", "¥")
                .replaceAll("&amp;", "&");
    }

    /**
     * price is in hundredths of a yuan, and only the first decimal digit is kept, cut off rather
     * than rounded. So 1234 gives "12.3元", 1205 gives "12.0元", and 500 gives "5元".
     */
    public static String formatPrice(int price) {
        if (price % 100 == 0) {
            return price / 100 + "元";
        } else {
            return (price / 100) + "." + (price % 100) / 10 + "元";
        }
    }

    /**
     * The result can be len + 2 characters long, since ".." is added after the cut. Null or empty
     * input gives "".
     */
    public static String truncate(String str, int len) {
        if (TextUtils.isEmpty(str))
            return "";
        if (str.length() <= len) {
            return str;
        }
        return str.substring(0, len) + "..";
    }

    public static String trimToEmpty(String str) {
        if (str == null) {
            return "";
        } else {
            return str.trim();
        }
    }

    /**
     * Whitespace is removed first. Each ASCII character counts 1 unit and any other character 2,
     * and the total is halved with rounding up. So "ab中" gives 1 + 1 + 2 = 4 units, and (4 + 1) /
     * 2 = 2.
     */
    public static int getTextWidth(String word) {
        char[] chars = removeWhitespace(word).toCharArray();//去除空格换行等空白部分的数量
        int contentLength = 0;
        for (int i = 0; i < chars.length; i++) {
            int length = 1;//中文等双字节
            if (chars[i] < 128) {//英文等单字节
                length = 1;
            } else {
                length = 2;
            }
            contentLength += length;
        }
        return (contentLength + 1) / 2;
    }

    /**
     * Null, empty and all-whitespace strings count as blank. Character.isWhitespace doesn't match
     * the no-break space U+00A0, so a string of those is not blank.
     */
    public static boolean isBlank(String str) {
        if (!isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isWhitespace(str.charAt(i)))
                    return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //验证手机号
    public static boolean isPhoneNumber(String phoneNumber) {
        // Accepts 11 digits: 13 followed by any digit, 15 followed by any digit except 4, or 18
        // followed by 0 or 3 to 9, then eight more digits. The class [^4,\D] also excludes the
        // comma, which can't occur in a run of digits anyway.
        String telRegex = "^(((13[0-9])|(15[^4,\\D])|(18[0,3-9])))\\d{8}$";
        return Pattern.compile(telRegex).matcher(phoneNumber).matches();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isDigits(String str) {
        // The pattern allows zero digits, so "" returns true. Null input throws.
        String regex = "[0-9]*";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 获取 -- 字符串占位符 字节长度
     */
    public static int getCharWidth(String s) {
        // Only characters in the basic CJK range U+4E00 to U+9FA5 count 2, and everything else
        // counts 1, including full-width punctuation. So "a中" gives 3, while getTextWidth would
        // count full-width punctuation as 2.
        if (s == null || s.length() == 0)
            return 0;
        int size = 0;
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches("[\u4E00-\u9FA5]")) // 判斷是否为中文字符
                size += 2;
            else
                size += 1;
        }
        return size;
    }

    public static String escapeHtml(String str) {
        // "&" is replaced first, so the ampersands in the entities added afterwards are not
        // escaped again.
        return str.replaceAll("&", "&amp;").replaceAll(">", "&gt;").replaceAll("<", "&lt;")
                .replaceAll("\"", "&quot;").replaceAll("'", "&#039;");
    }

    public static String removeWhitespace(String source) {
        if (source != null) {
            // Java's \s doesn't match the ideographic space U+3000 or the no-break space U+00A0,
            // so the class adds them. \r and \n are already in \s. Null input gives "".
            Matcher whiteSpacePattern = Pattern.compile("[\\s\\r\\n\\u3000\\u00a0]").matcher(source);
            source = whiteSpacePattern.replaceAll("");
        } else {
            source = "";
        }
        return source;
    }

    public static String simplifyUrl(String url) {
        if (url != null) {
            url = url.replaceAll("http://(.)*?/", "");
            url = url.replaceAll("[.:/,%?&=]", "+");
            url = url.replaceAll("[+]+", "+");
        }
        return url;
    }

    public static String escapeSqlLike(String in) {
        // Each LIKE wildcard and bracket is prefixed with "/", which suits a LIKE clause whose
        // ESCAPE character is '/'. "/" itself is doubled first, so the escapes added later aren't
        // doubled. A single quote is doubled, as SQL string literals require.
        return in.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]")
                .replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(")
                .replace(")", "/)");
    }

    public static String trimIdeographicSpace(String in) {
        if (!StringUtils.isNotEmpty(in)) {
            return "";
        }
        in = in.trim();
        while (in.startsWith("\u3000")) {
            in = in.substring(1, in.length()).trim();
        }
        while (in.endsWith("\u3000")) {
            in = in.substring(0, in.length() - 1).trim();
        }
        return in;
    }

    public static String replaceNonAscii(String input, String replaceTo) {
        // Keeps printable ASCII from 0x20 to 0x7E except the comma (0x2C). Each other character,
        // including tabs, newlines and commas, is replaced one for one by replaceTo, and the
        // result is then trimmed.
        Matcher nonAscii = Pattern.compile("[^\\x20-\\x2B\\x2D-\\x7E]").matcher(input);
        return nonAscii.replaceAll(replaceTo).trim();
    }

    /**
     * join a list of String
     */
    public static String join(List<String> list, String divChar) {
        // The separator goes between elements only: ["a", "b"] with "," gives "a,b", and an empty
        // list gives "".
        String ret = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ret = ret + list.get(i);
            } else {
                ret = ret + list.get(i) + divChar;
            }
        }
        return ret;
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        // Surrounding whitespace is trimmed before parsing, so " 42 " gives 42. Null, empty, "4.2"
        // or values out of int range give defaultValue.
        try {
            if (TextUtils.isEmpty(str))
                return defaultValue;
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String formatGrouped(long count, int groupingSize) {
        // Zero and negative counts skip the grouping and are returned as plain digits.
        if (count <= 0) {
            return String.valueOf(count);
        }
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
        // Uses the default locale's grouping separator. With a comma separator, 1234567 gives
        // "1,234,567" for size 3 and "123,4567" for size 4.
        df.setGroupingSize(groupingSize);
        return df.format(count);
    }

    public static String truncateWithEllipsis(String msgTxt, int maxLength) {
        // Null input is returned as null. The suffix is "..." here but ".." in truncate.
        if (StringUtils.isNotEmpty(msgTxt) && msgTxt.length() > maxLength) {
            msgTxt = msgTxt.substring(0, maxLength) + "...";
        }
        return msgTxt;
    }

    public static String extractDigits(String message) {
        String ret = "";
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(message);
        // Only the first run of digits is returned, so "a12b34" gives "12". Text with no digits
        // gives "".
        if (matcher.find()) {
            ret = matcher.group(0);
        }
        return ret;
    }

    /**
     * 处理全角
     */
    public static String trimFullWidthSpaces(String text) {
        // Null or empty input is returned unchanged. Every U+3000 becomes an ASCII space,
        // including ones inside the text, and only the ends are then trimmed.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        text = text.replaceAll("\u3000", " ");
        text = text.trim();
        return text;
    }

    /**
     * 格式化万：165->165 ; 55555->5.5万
     */
    public static String formatWan(int num) {
        // The one decimal is cut off, not rounded: 123456 gives 12 + "." + (3456 / 1000 = 3), so
        // "12.3万", and 10000 gives "1.0万".
        String formatedNum;
        if (num < 10000) {
            formatedNum = num + "";
        } else {
            formatedNum = num / 10000 + "." + num % 10000 / 1000 + "万";
        }
        return formatedNum;
    }

    public static String formatDecimal(double decimal, final int minDigit) {
        // Only a minimum fraction count is set. The maximum and the grouping come from the default
        // locale's format, so 2.5 with minDigit 2 gives "2.50".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.setMinimumFractionDigits(minDigit);
        return decimalFormat.format(decimal);
    }

    public static boolean isPunctuation(char c) {
        // Returns true for ASCII . , ; : ! ? and both quotes, for each numeric character code
        // paired with one of those cases, and for the listed CJK marks. Dashes, brackets and
        // parentheses return false.
        switch (c) {
            case '.':
                return true;
            case ',':
            case 65292:
                return true;
            case ';':
            case 65307:
                return true;
            case ':':
            case 65306:
                return true;
            case '!':
            case 65281:
                return true;
            case '?':
            case 65311:
                return true;
            case '\"':
                return true;
            case '\'':
                return true;
            case '。':
                return true;
            case '“':
                return true;
            case '”':
                return true;
            case '‘':
                return true;
            case '’':
                return true;
            case '…':
                return true;
            case '、':
                return true;
            default:
                return false;
        }
    }

    public static void setDescriptionText(final TextView textview, final String des, final String author, final String category, final String wordCount) {
        // The first setText lets the view measure the full line, so the ellipsis count can be read
        // from its last line.
        textview.setText(des + " · " + author + " · " + category + " · " + wordCount + "字");
        if (textview.getLayout() != null) {
            int ellipsisCounts = textview.getLayout().getEllipsisCount(textview.getLineCount() - 1);
            if (ellipsisCounts > 0) {
                // Only des is shortened, by the number of characters the layout hid, and "…" is
                // added. This keeps the author, category and word count visible at the end.
                String showDesc = des.substring(0, des.length() - ellipsisCounts);
                showDesc += "…";
                textview.setText(showDesc + " · " + author + " · " + category + " · " + wordCount + "字");
            }
        } else {
            // Before the first layout getLayout() is null, so the same check runs after layout
            // through post.
            textview.post(new Runnable() {
                @Override
                public void run() {
                    if (textview.getLayout() != null) {
                        int ellipsisCounts = textview.getLayout().getEllipsisCount(textview.getLineCount() - 1);
                        if (ellipsisCounts > 0) {
                            String showDesc = des.substring(0, des.length() - ellipsisCounts);
                            showDesc += "…";
                            textview.setText(showDesc + " · " + author + " · " + category + " · " + wordCount + "字");
                        }
                    }
                }
            });
        }
    }

    public static String truncateShort(String str, int len) {
        // Behaves exactly like truncate: cut to len characters and add "..".
        if (TextUtils.isEmpty(str))
            return "";
        if (str.length() <= len) {
            return str;
        }
        return str.substring(0, len) + "..";
    }

    public static String truncateByWidth(String str, int width) {
        // Uses the same 1-or-2 unit rule as getTextWidth but keeps whitespace. It cuts before the
        // first character that makes the rounded-up width exceed the limit. For "abc" with width
        // 1, the units 1, 2, 3 give widths 1, 1, 2, so the result is "ab". No suffix is added, and
        // null input throws.
        char[] chars = str.toCharArray();
        int contentLength = 0;
        for (int i = 0; i < chars.length; i++) {
            int length = 1;//中文等双字节
            if (chars[i] < 128) {//英文等单字节
                length = 1;
            } else {
                length = 2;
            }
            contentLength += length;
            int thisWidth = (contentLength + 1) / 2;
            if (thisWidth > width) {
                str = str.substring(0, i);
                break;
            }
        }
        return str;
    }

    public static String joinLongs(List<Long> list, String divChar) {
        // Same joining as join, for Long values.
        String ret = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ret = ret + list.get(i);
            } else {
                ret = ret + list.get(i) + divChar;
            }
        }
        return ret;
    }

    public static String padLeft(String src, int len, String ch) {
        // src is trimmed and ch repeated (len - trimmed length) times in front of it, so ("7", 3,
        // "0") gives "007". A ch longer than one character makes the result longer than len.
        StringBuilder sb = new StringBuilder("");
        if (src.trim().length() < len) {
            for (int i = src.trim().length(); i < len; i++) {
                sb.append(ch);
            }
        }
        sb.append(src.trim());
        return sb.toString();
    }


    public static String formatWanLong(long num) {
        // Same 万 formatting as formatWan, for long values.
        String formatedNum;
        if (num < 10000) {
            formatedNum = num + "";
        } else {
            formatedNum = num / 10000 + "." + num % 10000 / 1000 + "万";
        }
        return formatedNum;
    }

    public static String formatCapped(int num) {
        // Values below 999 print as they are, and 999 or above prints "999".
        String formatedNum;
        if (num < 999) {
            formatedNum = num + "";
        } else {
            formatedNum = "999";
        }
        return formatedNum;
    }


    // 价格为整元时只显示整数部分；价格不大于0时隐藏view
    public static String setPriceText(int price, View view) {
        // The view is hidden for a price of zero or less, but the text is still built and
        // returned. The formatting matches formatPrice.
        if (price <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        String priceText;
        if (price % 100 == 0) {
            priceText = price / 100 + "元";
        } else {
            priceText = (price / 100) + "." + (price % 100) / 10 + "元";
        }
        return priceText;
    }

    public static SpannableString buildRewardSpan(ViewGroup viewGroup, LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean displayBean) {
        View iv_gift = viewGroup.findViewById(R.id.iv_gift);
        View iv_close = viewGroup.findViewById(R.id.iv_close);
        TextView tv_content = viewGroup.findViewById(R.id.tv_content);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so with AT_MOST each icon
        // measures at its natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        iv_gift.measure(widthSpec, heightSpec);
        iv_close.measure(widthSpec, heightSpec);
        int screenWidth = DisplayUtils.getScreenWidth(tv_content.getContext());
        // The text may use the screen width minus both icons and 30dp. StaticLayout then reports
        // how many characters fit on the first line.
        int maxLineWidth = screenWidth - iv_gift.getMeasuredWidth() - DensityUtils.dpToPx(tv_content.getContext(), 30) - iv_close.getMeasuredWidth();
        String text = displayBean.contentDesc;
        StaticLayout staticLayout = new StaticLayout(text, tv_content.getPaint(), maxLineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int textLength = staticLayout.getLineEnd(0);
        int needReplaceLength = text.length() - textLength;
        String bookName = "";
        // The book name is shortened by the overflow count plus one more character, and ".." is
        // added. For a 10-character name with 6 characters of overflow, 3 are kept and the short
        // form is "abc..".
        if (needReplaceLength > 0) {
            try { // 书名按超出首行的长度截短，末尾加..
                // If the name is null or shorter than the cut, substring throws. The exception is
                // caught and bookName stays "".
                bookName = displayBean.bookName.substring(0, displayBean.bookName.length() - needReplaceLength - 1) + "..";
            } catch (Exception e) {

            }
        } else {
            bookName = displayBean.bookName;
        }
        if (displayBean.bookName != null) {
            // Replaces every occurrence of the full name in the text. When bookName stayed "", the
            // name is removed from the text.
            text = text.replace(displayBean.bookName, bookName);
        }
        SpannableString spannableString = new SpannableString(text);
        List<String> highlight_words = displayBean.lightKeys;
        if (highlight_words != null) {
            for (String word : highlight_words) {
                // Each word in lightKeys is colored gold in turn, and each call returns a new span
                // that the next call works on.
                spannableString = HighlightUtils.highlight(tv_content.getContext(), spannableString, word, HighlightUtils.HighlightType.FG_COLOR, R.color.text_gold);
            }
        }
        return spannableString;
    }

    public static SpannableString buildUserSpan(Context context, LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean displayBean, LargeAmountRewardNoticeData.RewardNotice.PropertyBean propertyBean) {
        // The title, nickname and description are joined with no separators between them.
        String text = displayBean.userTitle + propertyBean.nickName + displayBean.contentDesc;
        SpannableString spannableString = new SpannableString(text);
        List<String> highlight_words = displayBean.lightKeys;
        if (highlight_words != null) {
            for (String word : highlight_words) {
                spannableString = HighlightUtils.highlight(context, spannableString, word, HighlightUtils.HighlightType.FG_COLOR, R.color.text_gold);
            }
        }
        return spannableString;
    }

    public static String listToString(List<Integer> list) {
        // Gives the same "[1, 2, 3]" form as List.toString, and "[]" for an empty list.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static CommonConfigData getCommonConfig() {
        CommonConfigData commonConfigData = null;
        AppPreferences preferences = AppPreferences.getInstance();
        // A missing or empty stored value gives null. Malformed JSON makes Gson throw.
        String configObj = preferences.getString(AppConfig.COMMON_CONFIG);
        if (configObj != null && !TextUtils.isEmpty(configObj)) {//判断配置数据是否为空
            Gson gson = new Gson();
            commonConfigData = gson.fromJson(configObj,CommonConfigData.class);
        }

        return commonConfigData;
    }
}

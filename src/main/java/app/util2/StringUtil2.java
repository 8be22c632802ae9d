/*
 * Provides static string helpers for emptiness checks, width and character counting, Chinese money
 * and count formatting, truncation, HTML and SQL-LIKE escaping, and list joining. A few helpers
 * touch the UI: one shortens TextView text after layout, and two build highlighted
 * SpannableStrings for reward notices. getCommonConfig reads a JSON string from PreferenceStore
 * and parses it with Gson. Every method is static, and none keeps state between calls.
 */
package app.util2;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.reader.util.CharUtils;
import app.swipe.reveal.TextStyleUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil2 {

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, empty, or a string made only of characters that Character.isWhitespace
     * accepts.
     */
    public static boolean isBlank(String str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isMobileNumber(String str) {
        // Matches 11-digit numbers that start with 13x, 15x except 154, or 180/183–189. The
        // pattern is compiled on each call, and a null argument throws.
        String mobilePatterns = "^(((13[0-9])|(15[^4,\\D])|(18[0,3-9])))\\d{8}$";
        return Pattern.compile(mobilePatterns).matcher(str).matches();
    }

    /**
     * The * quantifier lets the empty string match, so isDigits("") returns true.
     */
    private static final Pattern DIGITS_PATTERN = Pattern.compile("[0-9]*");

    public static boolean isDigits(String maybeDigits) {
        return DIGITS_PATTERN.matcher(maybeDigits).matches();
    }

    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Counts ASCII characters as 1 and all others as 2 after removing whitespace. It then rounds
     * the total up to whole units: "ab中" gives 1+1+2=4, then +1 makes 5, and 5/2 is 2.
     */
    public static int getCharCount(String str) {
        char[] chars = StringUtil2.removeWhitespace(str).toCharArray();
        int charLenTotal = 0;
        char c;
        for (int i = 0; i < chars.length; i++) {
            c = chars[i];
            if (((int) c) < 128) {
                charLenTotal += 1;
            } else {
                charLenTotal += 2;
            }
        }
        charLenTotal++;
        return charLenTotal / 2;
    }

    /**
     * 将以分为单位的金额格式化为元,保留一位小数(直接截断),如650返回 6.5元
     *
     * @param integer 以分为计量单位的数值
     * @return 以元为单位的字符串
     */
    public static String formatYuan(int integer) {
        // Whole yuan print without a decimal part. Otherwise only the tenths digit is kept: 650
        // gives "6.5元" and 1234 gives "12.3元", with the 4 dropped.
        if (integer % 100 == 0) {
            return integer / 100 + "元";
        }

        return integer / 100 + "." + integer % 100 / 10 + "元";
    }
    /**
     * Shows the view when the amount is positive and hides it with GONE otherwise, then formats
     * the amount in the same way as formatYuan.
     */
    public static String formatYuanAndShow(int integer,View view) {
        if (integer<=0){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
        if (integer % 100 == 0) {
            return integer / 100 + "元";
        }

        return integer / 100 + "." + integer % 100 / 10 + "元";
    }

    /**
     * 判断字符是否是常见的中英文标点符号.
     * <p>
     * 该方法不严谨,不做其它用途.
     *
     * @param c 字符.
     * @return true or false
     */
    public static boolean isChinesePunctuation(char c) {
        switch (c) {
            case '。':
            case '，':
            case '；':
            case '？':
            case '！':
            case '…':
            case '：':
            case '“':
            case '”':
            case '‘':
            case '’':
            case '、':
            case '\'':
            case '\"':
            case '.':
            case ',':
            case ';':
            case '?':
            case '!':
            case ':':
                return true;
            default:
                return false;
        }
    }

    /**
     * Below 10000 the number is printed as-is. Above that it prints in units of ten thousand with
     * one truncated decimal, so 123456 gives "12.3万".
     */
    public static String formatWan(int actualNum) {

        if (actualNum < 10000) {
            return actualNum + "";
        }
        int a = actualNum / 10000;
        int b = (actualNum % 10000) / 1000;
        return a + "." + b + "万";
    }

    public static String formatWanLong(long actualNum) {

        if (actualNum < 10000) {
            return actualNum + "";
        }
        long a = actualNum / 10000;
        long b = (actualNum % 10000) / 1000;
        return a + "." + b + "万";
    }

    /**
     * The formatter uses the default locale for separators. Only the minimum number of decimals is
     * set, so scale 2 turns 3.5 into "3.50".
     */
    public static String formatDecimal(double source, int scale) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
        formatter.setMinimumFractionDigits(scale);
        return formatter.format(source);

    }

    /**
     * Caps the displayed count at 999; any count of 999 or more shows "999".
     */
    public static String formatCountCapped(int count) {
        if (count < 999) {
            return count + "";
        } else {
            return "999";
        }
    }

    /**
     * Zero and negative values are returned without grouping. For positive values the separator
     * comes from the default locale, so groupSize 4 turns 1234567 into "123,4567" when the
     * separator is a comma.
     */
    public static String formatGrouped(long source, int groupSize) {
        if (source <= 0) {
            return String.valueOf(source);
        }

        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance();
        formatter.setGroupingSize(groupSize);
        return formatter.format(source);

    }

    public static String normalizeSpaces(String content) {
        //全角空格替换为半角空格
        if (CharUtils.isEmpty(content)) {
            return content;
        } else {
            // Full-width spaces (U+3000) become ordinary spaces before trimming. Without the
            // replacement, trim would leave them because they lie above U+0020.
            return content.replaceAll("\u3000", " ").trim();
        }
    }

    public static String trimIdeographicSpaces(String userName) {
        if (!isNotEmpty(userName)) {
            return "";
        }
        String s = userName.trim();
        //去掉首尾的全角空格与空白
        while (s.startsWith("\u3000")) {
            s = s.substring(1, s.length()).trim();
        }

        while (s.endsWith("\u3000")) {
            s = s.substring(0, s.length() - 1).trim();
        }
        return s;
    }

    /**
     * 将一个字符串，限制到最长不超过指定长度，如果超过了，则只显示开始的N个字符，然后展示省略号.
     * 如果字符串原本的长度就<=指定长度，则原样返回.
     *
     * @param length 截取长度.
     */
    public static String truncateWithEllipsis(String source, int length) {

        // Only strings longer than length are cut, so "abcdef" with length 3 gives "abc...". Null
        // and empty strings are returned unchanged.
        if (StringUtil2.isNotEmpty(source) && source.length() > length) {

            String truncated = source.substring(0, length);

            return truncated + "...";
        }

        return source;
    }

    /**
     * 去除掉所有的空白字符，包括空格，换行，回车，制表符，全角空格等.
     * 传入null时返回空字符串.
     */
    public static String removeWhitespace(String content) {

        if (content != null) {

            // Removes \s, U+3000 and the no-break space U+00A0; the last two are not covered by
            // \s.
            content = Pattern.compile("[\\s\\r\\n\\u3000\\u00a0]").matcher(content).replaceAll("");
            return content;
        }

        return "";
    }

    /**
     * 计算显示宽度,中文字符计2,其它字符计1.
     */
    public static int getTextWidth(String name) {
        int length1 = 0;
        if (name != null && name.length() != 0) {
            for (int i = 0; i < name.length(); ++i) {
                String temp = name.substring(i, i + 1);
                // Counts characters in the range 一 to 龥 as 2 and every other character, including
                // full-width punctuation, as 1.
                if (temp.matches("[一-龥]")) {
                    length1 += 2;
                } else {
                    ++length1;
                }
            }
        }
        return length1;
    }

    /**
     * 以 " · " 拼接信息设置到TextView,末行出现省略时截短第一段文字.
     */
    public static void setInfoTextWithEllipsis(TextView textView, String name, String info1, String info2,
            String wordCount) {
        // After setting the text, the ellipsis count on the last line shows how many characters
        // the layout hid. The name is then shortened by that many characters and "…" is added.
        textView.setText(name + " · " + info1 + " · " + info2 + " · " + wordCount + "字");
        if (textView.getLayout() != null) {
            int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
            if (ellipsisCount > 0) {
                // If the name is shorter than the hidden count, Math.max keeps the substring end
                // at 0, so only "…" stands for the name.
                String shortName = name.substring(0, Math.max(0, name.length() - ellipsisCount)) + "…";
                textView.setText(shortName + " · " + info1 + " · " + info2 + " · " + wordCount + "字");
            }
        } else {
            // 尚未布局时等待布局完成后再处理
            textView.post(() -> {
                // Runs after the view has been laid out. If the layout is still missing at that
                // point, the text stays as first set.
                if (textView.getLayout() != null) {
                    int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        String shortName = name.substring(0, Math.max(0, name.length() - ellipsisCount)) + "…";
                        textView.setText(shortName + " · " + info1 + " · " + info2 + " · " + wordCount + "字");
                    }
                }
            });
        }
    }

    /**
     * 按逗号分割,空字符串或null返回null.
     */
    public static String[] splitByComma(String str) {
        // Returns null, not an empty array, for null or empty input. String.split also drops
        // trailing empty items, so "a,b," gives two items.
        if (str != null && str.length() != 0) {
            return str.split(",");
        }
        return null;
    }

    /**
     * 将可打印ASCII字符(逗号除外)以外的字符替换为指定字符串.
     */
    public static String replaceNonPrintable(String source, String replacement) {
        // Keeps only 0x20–0x2B and 0x2D–0x7E. This removes the comma at 0x2C along with control
        // and non-ASCII characters, and the result is trimmed.
        return Pattern.compile("[^\\x20-\\x2b\\x2d-\\x7e]").matcher(source).replaceAll(replacement).trim();
    }

    public static CommonConfigData getCommonConfig() {
        String key = AppConstants2.COMMON_CONFIG;
        String configJson = PreferenceStore.getInstance().getString(key);
        CommonConfigData configData = null;
        if (configJson != null && !TextUtils.isEmpty(configJson)) {
            // Returns null when nothing is stored under AppConstants2.COMMON_CONFIG; otherwise it
            // builds a new Gson parse of the stored JSON on each call.
            configData = new Gson().fromJson(configJson, CommonConfigData.class);
        }
        return configData;
    }

    public static String simplifyUrl(String url) {
        if (url != null) {
            return url.replaceAll("http://(.)*?/", "")
                    .replaceAll("[.:/,%?&=]", "+")
                    .replaceAll("[+]+", "+");
        }

        return null;
    }

    /**
     * 在字符串(去除首尾空白后)左侧用pad补足到指定长度，超过时不截取
     *
     * @param s
     * @param len
     * @param pad
     * @return
     */
    public static String padLeft(String s, int len, String pad) {
        StringBuilder b = new StringBuilder("");
        String result = null;
        // Adds pad once for each character missing from the trimmed length, so a pad longer than
        // one character gives a longer result. For example, (" 7", 3, "0") gives "007".
        if (s.trim().length() < len) {
            for (int i = s.trim().length(); i < len; i++) {
                b.append(pad);
            }
        }
        result = b.append(s.trim()).toString();
        return result;
    }

    public static String unescapeHtml(String html) {
        String temp = html.replaceAll("&gt;", ">");
        temp = temp.replaceAll("&lt;", "<");
        temp = temp.replaceAll("&nbsp;", " ");
        temp = temp.replaceAll("&quot;", "\"");
        temp = temp.replaceAll("&#039;", "\'");
        temp = temp.replaceAll("&ldquo;", "“");
        temp = temp.replaceAll("&rdquo;", "”");
        temp = temp.replaceAll("&times;", "×");
        temp = temp.replaceAll("&yen;", "¥");
        // &amp; is decoded last so that "&amp;lt;" becomes "&lt;" and not "<".
        temp = temp.replaceAll("&amp;", "&");
        return temp;
    }

    public static String escapeHtml(String html) {
        // & is escaped first so that the & inside the entities added later is not escaped again.
        String temp = html.replaceAll("&", "&amp;");
        temp = temp.replaceAll(">", "&gt;");
        temp = temp.replaceAll("<", "&lt;");
        temp = temp.replaceAll("\"", "&quot;");
        temp = temp.replaceAll("'", "&#039;");
        return temp;
    }

    public static String escapeSqlLike(String keyword) {
        // Prepares text for a LIKE pattern that uses '/' as its escape character. The slash is
        // doubled first so that the slashes inserted later are not doubled, and single quotes are
        // doubled to suit SQL string literals.
        keyword = keyword.replace("/", "//");
        keyword = keyword.replace("'", "''");
        keyword = keyword.replace("[", "/[");
        keyword = keyword.replace("]", "/]");
        keyword = keyword.replace("%", "/%");
        keyword = keyword.replace("&", "/&");
        keyword = keyword.replace("_", "/_");
        keyword = keyword.replace("(", "/(");
        keyword = keyword.replace(")", "/)");
        return keyword;

    }

    /**
     * Produces "[1, 2, 3]" and gives "[]" for an empty list.
     */
    public static String joinIntegers(List<Integer> nums) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < nums.size(); i++) {
            sb.append(nums.get(i));
            if (i < nums.size() - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * An empty list gives an empty string, and no separator follows the last item.
     */
    public static String joinLongs(List<Long> longs, String split) {
        String str = "";
        for (int i = 0; i < longs.size(); i++) {
            if (i == longs.size() - 1) {
                str += longs.get(i);
            } else {
                str += longs.get(i) + split;
            }
        }
        return str;
    }

    public static String joinStrings(List<String> strings, String split) {
        String str = "";
        for (int i = 0; i < strings.size(); i++) {
            if (i == strings.size() - 1) {
                str += strings.get(i);
            } else {
                str += strings.get(i) + split;
            }
        }
        return str;
    }

    public static String truncateName(String name, int length) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() <= length) {
            return name;
        } else {
            return name.substring(0, length) + "..";
        }
    }


    public static String truncateText(String text, int length) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() <= length) {
            return text;
        } else {
            return text.substring(0, length) + "..";
        }
    }

    /**
     * Uses the same widths as getCharCount: ASCII counts 1 and other characters count 2. The
     * running total is halved with rounding up, and the string is cut before the first character
     * that pushes it past overWidth. For example, with overWidth 2, "中文a" gives "中文".
     */
    public static String truncateByWidth(String source, int overWidth) {

        char[] charArray = source.toCharArray();

        int strWid = 0;

        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] < 128) {
                strWid++;
            } else {
                strWid += 2;
            }

            if ((strWid + 1) / 2 > overWidth) {

                return source.substring(0, i);
            }
        }

        return source;
    }

    public static int parseIntOrDefault(String numberString, int defaultValue) {
        try {

            if (TextUtils.isEmpty(numberString)) {
                return defaultValue;
            }

            // Spaces around the number are trimmed first. Any parse failure prints the stack trace
            // and returns defaultValue.
            return Integer.parseInt(numberString.trim());

        } catch (Exception e) {

            e.printStackTrace();

            return defaultValue;
        }
    }

    /**
     * 拼接称号、昵称和内容描述生成大额奖励通知文本,并高亮关键字
     */
    public static SpannableString buildRewardText(Context context, LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean property, LargeAmountRewardNoticeData.RewardNotice.PropertyBean user) {
        // The title, nickname and description are joined with no separator. Each light key is then
        // passed to TextStyleUtils.applySpan with the gold colour resource.
        StringBuilder content=new StringBuilder();
        content.append(property.userTitle);
        content.append(user.nickName);
        content.append(property.contentDesc);
        SpannableString spannableString= new SpannableString(content.toString());
        List<String> lightKeys = property.lightKeys;
        if (lightKeys != null) {
            for (String lightKey : lightKeys) {
                spannableString = TextStyleUtils.applySpan(context, spannableString, lightKey,
                        TextStyleUtils.SpanColorType.FG_COLOR, R.color.text_gold);
            }
        }
        return spannableString;
    }

    public static SpannableString buildRewardSpan(ViewGroup parent, LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean displayBean) {
        SpannableString spannableString = null;

        View ivGift = parent.findViewById(R.id.iv_gift);
        View ivClose = parent.findViewById(R.id.iv_close);
        TextView tvContent = parent.findViewById(R.id.tv_content);

        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so the icons are measured
        // almost without limit to get their natural widths.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        ivGift.measure(widthMeasureSpec, heightMeasureSpec);
        ivClose.measure(widthMeasureSpec, heightMeasureSpec);

        // The text width is the screen width minus both icon widths and a 30dp margin.
        int width = ScreenUtils.getScreenWidth(tvContent.getContext()) - ivGift.getMeasuredWidth() - DensityUtils.dp2px(tvContent.getContext(), 30.0f) - ivClose.getMeasuredWidth();
        String text = displayBean.contentDesc;
        // Lays the description out at that width to find how many characters fit on the first
        // line.
        StaticLayout sl = new StaticLayout(text, tvContent.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        String str = "";
        int endIndex = sl.getLineEnd(0);
        // moreNum is the number of characters that overflow the first line. The book name is
        // shortened by moreNum+1 characters and ".." is added. If the name is too short to cut,
        // the exception is ignored and str stays "".
        int moreNum = text.length() - endIndex;
        if (moreNum > 0) {
            try {
                str = (displayBean.bookName).substring(0, displayBean.bookName.length() - moreNum - 1) + "..";
            } catch (Exception e) {

            }
        } else {
            str = displayBean.bookName;
        }
        String show = displayBean.bookName;
        // Puts the shortened book name in place of the full name within the description before
        // highlighting.
        String temp = show != null ? text.replace(show, str) : text;
        spannableString = new SpannableString(temp);
        List<String> lightKeys = displayBean.lightKeys;
        if (lightKeys != null) {
            for (String lightKey : lightKeys) {
                spannableString = TextStyleUtils.applySpan(tvContent.getContext(), spannableString, lightKey,
                        TextStyleUtils.SpanColorType.FG_COLOR, R.color.text_gold);
            }
        }
        return spannableString;
    }

    /**
     * Returns the first run of digits in the text, so "送100元" gives "100", or an empty string when
     * there is none.
     */
    public static String extractDigits(String contentDesc) {
        String num = "";
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(contentDesc);
        if (!matcher.find()) {
            num = "";
        } else {
            num = matcher.group(0);
        }
        return num;
    }


    /** Same as {@link #formatWan}. */
    public static String formatCount(int count) {
        // The formatCount, formatNumber, truncate and setTextWithEllipsis helpers simply pass
        // through to the methods named in their doc comments.
        return formatWan(count);
    }

    /** Same as {@link #formatWanLong}. */
    public static String formatNumber(long count) {
        return formatWanLong(count);
    }

    /** Same as {@link #truncateText}. */
    public static String truncate(String text, int length) {
        return truncateText(text, length);
    }

    /** Same as {@link #setInfoTextWithEllipsis}. */
    public static void setTextWithEllipsis(TextView textView, String name, String info1, String info2, String wordCount) {
        setInfoTextWithEllipsis(textView, name, info1, info2, wordCount);
    }
}

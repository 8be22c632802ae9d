/*
 * Builds the display text and tappable spans for reader comments, plus a few small string helpers
 * (dash joining, URL trimming, file sizes, whitespace collapsing, keyword coloring).
 * buildContentText flattens a comment's content parts into trimmed plain text.
 * buildCommentSpanFull puts the author name, and the reply target when there is one, in front of
 * that text. It then calls linkUserNameAt for each name. linkUserNameAt builds a clickable, blue,
 * non-underlined span on a standalone copy of the name through linkUserName and copies it into the
 * full text at a known offset. A tap on a name opens that user's page.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.MyPostsActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentTextUtils {

    /**
     * Puts "-" before every element and then removes the first dash, so (1, "a", 2) gives "-1-a-2"
     * and then "1-a-2". No arguments give "", and null elements show as "null".
     */
    public static String joinWithDash(Object... os) {
        String str = "";
        for (Object o : os) {
            str = str + "-" + o;
        }
        str = str.replaceFirst("-", "");
        return str;
    }

    public static String getHostAndPath(String URL) {
        String aPrefix = "";
        int index = URL.indexOf("://");
        if (index != -1) {
            aPrefix = URL.substring(0, index + "://".length());
            URL = URL.substring(index + "://".length());
        }
        index = URL.indexOf("/");
        if (index != -1) {
            URL = URL.substring(0, index + "/".length());
        }
        return aPrefix + URL;
    }

    /**
     * Picks the largest binary unit the value reaches: 512 gives "512bytes", 1536 gives "1.50KB",
     * and 3 * 1024 * 1024 gives "3.00MB". The byte case prints the raw long without the decimal
     * pattern.
     */
    public static String formatFileSize(long value) {
        double size = value;
        String resultSize = "";

        // "###.00" always prints two fraction digits. Each scaled branch divides a value of at
        // least 1024 of the smaller unit, so the result is never below 1.
        DecimalFormat df = new DecimalFormat("###.00");

        if (size < 1024) {
            resultSize = value + "bytes";
        } else if (size < 1024 * 1024) {
            float newSize = value / 1024.0F;
            resultSize = df.format(newSize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float newSize = value / 1024.0F / 1024.0F;
            resultSize = df.format(newSize) + "MB";
        } else if (size >= 1024 * 1024 * 1024) {
            float newSize = value / 1024.0F / 1024.0F / 1024.0F;
            resultSize = df.format(newSize) + "GB";
        } else {
            resultSize = "error";
        }
        return resultSize;
    }

    /**
     * Collapses each run of ideographic spaces (U+3000) and ASCII spaces into one ASCII space. It
     * then replaces each non-overlapping "\n\n" with one newline in a single pass, so "\n\n\n"
     * becomes "\n\n", not "\n".
     */
    public static String normalizeSpaces(String message) {
        message = message.replaceAll("[\u3000 ]+", " ");
        message = message.replace("\n\n", "\n");
        return message;
    }

    /**
     * set span of highlight keyword
     *
     * @param value
     * @param keyword
     * @param color
     * @return
     */
    public static SpannableStringBuilder highlightKeyword(String value, String keyword, int color) {
        // The match ignores case because both strings are lowercased, but the builder holds the
        // original text, so the casing shown is unchanged.
        String valueLower = value.toLowerCase();
        String keywordLower = keyword.toLowerCase();
        SpannableStringBuilder spanBuilder;
        spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(value);
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(keyword) && valueLower.contains(keywordLower)) {
            // color is a color resource id, resolved through the application's resources. Only the
            // first occurrence is colored: "Hello World" with "world" colors indices 6 to 11.
            spanBuilder.setSpan(new ForegroundColorSpan(ReaderApplication.getInstance().getResources().getColor(color)),
                    valueLower.indexOf(keywordLower),
                    valueLower.indexOf(keywordLower) + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

    /**
     * The full variant: parts that are not simple text are replaced by a notice to upgrade the
     * client.
     */
    public static String getContentText(Comment item) {
        return buildContentText(item.content, false);
    }

    /**
     * With isShort true, parts that are not simple text are dropped instead of replaced by the
     * notice.
     */
    public static String getContentTextWithFlag(Comment item, boolean isShort) {
        return buildContentText(item.content, isShort);
    }

    /**
     * A null list gives "", and an empty list also ends as "" because nothing matches the pattern
     * below.
     */
    public static String buildContentText(List<Comment.Content> list, boolean isShort) {
        if (list == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (Comment.Content content : list) {
            // Only parts whose textType is "simple" add their text, in list order.
            if ("simple".equals(content.textType)) {
                sb.append(content.text);
            } else {
                if (!isShort) {
                    sb.append(" --[不支持的内容,请升级客户端]-- ");
                }
            }
        }
        // Group 1 runs from the first to the last non-whitespace character, so "  hi there \n"
        // gives "hi there". The pattern needs at least two non-whitespace characters, so text such
        // as " a " doesn't match and is returned untrimmed.
        Pattern pattern = Pattern.compile("\\s*(([^\\s]+\\s*)+[^\\s]+)+\\s*");
        Matcher matcher = pattern.matcher(sb.toString());
        if (matcher.find()) {
            return matcher.group(1);
        }
        return sb.toString();
    }

    /**
     * No TextView is passed, so no movement method is set, and the caller must set one for taps to
     * work.
     */
    public static SpannableString buildCommentSpan(Context context, Comment item) {
        return buildCommentSpanFull(context, item, true, null);
    }

    /**
     * Passing the view lets linkUserName set LinkMovementMethod on it, so the name spans respond
     * to taps.
     */
    public static SpannableString buildCommentSpanWithView(Context context, Comment item, TextView view) {
        return buildCommentSpanFull(context, item, true, view);
    }

    /**
     * The result has the form "author:content" or "author回复commenter:content". Each name is cut to
     * five characters plus "..." and linked to its user id.
     */
    public static SpannableString buildCommentSpanFull(final Context context, final Comment item, boolean bindClick, TextView view) {
        List<Comment.Content> list = item.content;
        String content;
        String author = "";
        SpannableString sp = new SpannableString("");

        // A null or empty content list gives a fixed notice string with no links.
        if (list == null || list.size() <= 0) {

            sp = new SpannableString("原评论不见了");

        } else {

            content = buildContentText(list, false);
            int author_id = 0;
            // When bindClick is false, author stays "", so the text starts with ":" and the author
            // link covers an empty range.
            if (bindClick) {
                if (item.userInfo != null) {
                    author = item.userInfo.nickname;
                    // A nickname of "Alexandra" is shown as "Alexa...". The link covers the
                    // shortened form.
                    if (author.length() > 5)
                        author = author.substring(0, 5) + "...";
                    author_id = item.userInfo.id;
                } else {
                    author = "匿名用户";
                }
            }

            String commenter = null;
            if (item.replyUserInfo != null) {
                commenter = item.replyUserInfo.nickname;

                if (commenter.length() > 5)
                    commenter = commenter.substring(0, 5) + "...";
            }

            // author_id stays 0 for an anonymous author, and the label is still linked with that
            // id.
            if (commenter == null) {
                String commentinfo = author + ":" + content;
                sp = new SpannableString(commentinfo);
                linkUserNameAt(context, sp, 0, author, author_id, view);
            } else {
                String commentinfo = author + "回复" + commenter + ":" + content;
                sp = new SpannableString(commentinfo);
                linkUserNameAt(context, sp, 0, author, author_id, view);
                // The reply word between the names is two characters long. With author "Ann", the
                // commenter's name starts at 3 + 2 = 5.
                linkUserNameAt(context, sp, author.length() + 2, commenter, item.replyUserInfo.id, view);
            }
        }

        return sp;
    }

    /**
     * Links the first and last occurrences of str in sp. The middle occurrences are left unlinked.
     */
    public static void linkUserName(final Context context, SpannableString sp, final String str, final int user_id, TextView view) {
        // Inside MyPostsActivity the method adds no spans and doesn't touch the view, so names
        // there are plain text.
        if (context instanceof MyPostsActivity) {
            return;
        }
        //获取用户名在文本中的位置
        String sqlStr = sp.toString();
        // If str is absent, indexOf returns -1, and setSpan would reject that range. Callers
        // through linkUserNameAt always pass a string that contains str.
        int startIndex = sqlStr.indexOf(str);
        sp.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        //跳转至用户个人首页
                        UserPageActivity.startActivity(context, user_id);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //控制超链接的颜色
                        ds.setColor(context.getResources().getColor((R.color.color_4A90E2)));
                        //控制是否显示下划线
                        ds.setUnderlineText(false);
                    }
                },
                startIndex, startIndex + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //检测是否存在多个作者(回复,回复)
        int endIndex = sqlStr.lastIndexOf(str);
        // A second span is added only when str occurs at two different positions. When sp is just
        // the name, the first and last positions are both 0, so one span is made.
        if (endIndex != startIndex) {
            sp.setSpan(new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            //跳转至用户个人首页
                            UserPageActivity.startActivity(context, user_id);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }

                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //控制超链接的颜色
                            ds.setColor(context.getResources().getColor(R.color.color_4A90E2));
                            //控制是否显示下划线
                            ds.setUnderlineText(false);
                        }
                    },
                    endIndex, endIndex + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The view is optional. Without it, the spans are created but taps reach them only if the
        // caller sets a movement method.
        if (view != null) {
            //必须调用方法多个超链接才生效
            view.setMovementMethod(LinkMovementMethod.getInstance());
            //设置超链接点击时的高亮颜色
            view.setHighlightColor(Color.GRAY);
        }
    }

    /**
     * Building the span on a separate copy of the name keeps indexOf from matching the same name
     * inside the comment body. The span's position is then fixed only by offset.
     */
    private static void linkUserNameAt(Context context, SpannableString sp, int offset, String str, int user_id, TextView view) {
        SpannableString name = new SpannableString(str);
        linkUserName(context, name, str, user_id, view);
        // Only ClickableSpan instances are copied, each shifted by offset inside sp. If
        // linkUserName returned early, there is nothing to copy.
        TextUtils.copySpansFrom(name, 0, name.length(), ClickableSpan.class, sp, offset);
    }

    /**
     * Returns two ideographic spaces. normalizeSpaces would collapse them into one ASCII space.
     */
    public static String getIndentSpace() {
        return "\u3000\u3000";
    }
}

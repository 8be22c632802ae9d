/*
 * Turns comment content lists into display text and clickable name spans, and also formats file
 * sizes, highlights keywords and trims URLs. buildCommentSpannable takes plain text from
 * extractText and puts a shortened author name in front of it, plus an optional reply target. It
 * passes each name to linkUserNameAt, which links the name inside a scratch string holding only
 * that name (through linkUserName) and then copies the span into the result at a known offset. The
 * other helpers keep no state; highlightKeyword resolves its color through the application
 * instance.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

/**
 * 用来处理评论/字符串的工具类
 */
public class CommentTextUtil {

    /**
     * 将String以“-”号连接起来
     */
    public static String joinParts(Object... args) {
        // Each argument is appended with a leading "-" and the first dash is then removed, so
        // ("a", 1, null) builds "-a-1-null" and returns "a-1-null". With no arguments the result
        // is "".
        String result = "";
        for (Object arg : args) {
            result += "-" + arg;
        }
        return result.replaceFirst("-", "");
    }

    /**
     * 规范化空格和换行
     *
     * @param paragraph 原本段落
     * @return 规范化之后的段落
     */
    public static String normalizeSpaces(String paragraph) {
        // Runs of full-width and ASCII spaces collapse to one ASCII space. replace works on
        // non-overlapping pairs from left to right, so "\n\n" becomes "\n" and "\n\n\n" becomes
        // "\n\n".
        return paragraph.replaceAll("[　 ]+", " ") //变换空格
                .replace("\n\n", "\n"); //去掉空行
    }

    /**
     * 首行缩进
     */
    public static String getParagraphIndent(){
        // Two full-width spaces, which take the width of two CJK characters at the start of a
        // paragraph.
        return "　　";
    }

    /**
     * 获取评论内容
     */
    public static String getCommentText(Comment comment) {
        return extractText(comment.content, false);
    }

    public static String getCommentTextWithFlag(Comment comment, boolean isIcon) {
        return extractText(comment.content, isIcon);
    }

    /**
     * Only entries whose textType is "simple" are joined, in list order; entries of any other type
     * are dropped. A null list or an empty joined result both return the fixed fallback text.
     */
    public static String extractText(List<Comment.Content> contentList, boolean isIcon) {
        if (contentList != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object tempObj : contentList) {
                Comment.Content content = (Comment.Content) tempObj;
                if ("simple".equals(content.textType)) {
                    stringBuilder.append(content.text);
                }
            }
            String content = stringBuilder.toString();
            /**
             * parse error default
             */
            if (TextUtils.isEmpty(content)) {
                return "书香阅读";
            }
            // Group 1 runs from the first to the last non-whitespace character, so "  ab c \n"
            // yields "ab c". The pattern needs at least two non-whitespace characters, so input
            // such as " a " does not match and is returned untrimmed.
            String regex = "\\s*(([^\\s]+\\s*)+[^\\s]+)+\\s*";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(content);
            if (m.find()) {
                return m.group(1);
            } else {
                return content;
            }
        } else {
            return "书香阅读";
        }
    }

    public static SpannableString createCommentSpan(Context context, Comment comment) {
        return buildCommentSpannable(context, comment, true, null);
    }

    public static SpannableString createCommentSpanForView(Context context, Comment comment, TextView textView) {
        return buildCommentSpannable(context, comment, true, textView);
    }

    /**
     * A null or empty content list gives the "原评论不见了" placeholder. When nameClickable is false the
     * author name stays "" with id 0, so the text starts with ":".
     */
    public static SpannableString buildCommentSpannable(final Context context, Comment comment, boolean nameClickable, TextView textView) {
        SpannableString res = new SpannableString("");
        List<Comment.Content> commentData = comment.content;
        if (commentData != null && commentData.size() > 0) {
            String comments = extractText(commentData, false);
            String fromUserName = "";
            int fromUserId = 0;
            if (nameClickable) {
                if (comment.userInfo != null) {
                    fromUserName = comment.userInfo.nickname;
                    // Names longer than 5 characters are cut to 5 plus "...". For example, a
                    // 7-character nickname shows its first 5 characters followed by "...". The link
                    // later covers this shortened form.
                    if (fromUserName.length() > 5) {
                        fromUserName = fromUserName.substring(0, 5) + "...";
                    }
                    fromUserId = comment.userInfo.id;
                } else {
                    // An author without userInfo is shown under the anonymous label and linked
                    // with id 0.
                    fromUserName = "匿名用户";
                    fromUserId = 0;
                }

            }
            // Stays null when there is no reply target, and that choice below decides between the
            // plain and the reply layout.
            String fromReplyUserName = null;
            if (comment.replyUserInfo != null) {
                //有回复用户
                fromReplyUserName = comment.replyUserInfo.nickname;
                if (fromReplyUserName.length() > 5) {
                    fromReplyUserName = fromReplyUserName.substring(0, 5) + "...";
                }
            }
            if (fromReplyUserName == null) {
                res = new SpannableString(fromUserName + ":" + comments);
                // The name is linked through linkUserNameAt with an explicit offset, so the same
                // name appearing inside the comment body is not linked.
                linkUserNameAt(context, res, 0, fromUserName, fromUserId, textView);
            } else {
                res = new SpannableString(fromUserName + "回复" + fromReplyUserName + ":" + comments);
                linkUserNameAt(context, res, 0, fromUserName, fromUserId, textView);
                // The reply name starts after the author name and the two characters of "回复". For
                // example, "Alice回复Bob:hi" gives an offset of 5 + 2 = 7.
                linkUserNameAt(context, res, fromUserName.length() + 2, fromReplyUserName, comment.replyUserInfo.id, textView);
            }
        } else {
            res = new SpannableString("原评论不见了");
        }
        return res;
    }

    /**
     * @param bytes    字节数
     * @return 格式化后的文件大小-可用于Kb
     */
    public static String formatFileSize(long bytes) {
        // "###.00" always prints two decimals: 1536 bytes gives "1.50KB" and 1048576 gives
        // "1.00MB". Below 1024 the raw count is shown, and 1024*1024*1024 bytes or more are
        // shown in GB.
        DecimalFormat format = new DecimalFormat("###.00");
        if (bytes < 1024) {
            return bytes + "bytes";
        } else if (bytes < 1024 * 1024) {
            // Float division keeps the fraction. Each larger unit divides by 1024 once more.
            float result1 = bytes / 1024f;
            return format.format(result1) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            float result1 = bytes / 1024f / 1024f;
            return format.format(result1) + "MB";
        } else if (bytes >= 1024L * 1024 * 1024) {
            float result1 = bytes / 1024f / 1024f / 1024f;
            return format.format(result1) + "GB";
        } else {
            return "error";
        }
    }

    /**
     * 给给定的文本中指定的关键字添加颜色
     *
     * @param text    文本
     * @param keyword 关键字
     * @param color   颜色
     */
    public static SpannableStringBuilder highlightKeyword(String text, String keyword, int color) {
        // The search runs on lowercased copies, so the match ignores case, but the span is set on
        // the original text. Only the first match is colored: for "Hello World" and "world" the
        // index is 6 and the span covers 6..11.
        String textLower = text.toLowerCase();
        String keywordLower = keyword.toLowerCase();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword) && textLower.contains(keywordLower)) {
            // color is a color resource id resolved through the application resources, not an ARGB
            // value.
            ssb.setSpan(new ForegroundColorSpan(ReaderApplication.getInstance().getResources().getColor(color)), textLower.indexOf(keywordLower), textLower.indexOf(keywordLower) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /***
     * 将url 后的参数全部切掉，返回携带scema的域名
     *
     * @param url
     * @return
     */
    public static String trimToFirstPathSegment(String url) {
        String schemaAndHost = "";
        int schemaIndex = url.indexOf("://");
        if (schemaIndex != -1) {
            int schemaEndIndex = schemaIndex + "://".length();
            schemaAndHost = url.substring(0, schemaEndIndex);
            url = url.substring(schemaEndIndex);
        }

        int index = url.indexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return schemaAndHost + url;
    }

    /**
     * Links the first and last occurrences of the name in res, which means at most two spans. In
     * MyPostsActivity it returns before adding any span or setting a movement method.
     */
    public static void linkUserName(Context context, SpannableString res, String fromUserName, int fromUserId, TextView textView) {
        if (context instanceof MyPostsActivity) {//只有在MyPostsActivity中不需要跳转到用户详情
            return;
        }
        final int userId = fromUserId;
        int startIndex = res.toString().indexOf(fromUserName);
        // A tap opens the user page for the captured id and then reports the click to the
        // analytics helper.
        res.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                UserPageActivity.startActivity(context, userId);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the color_4A90E2 resource color with no underline.
                ds.setColor(context.getResources().getColor(R.color.color_4A90E2));
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + fromUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span is added only when the name occurs again later in the text. When there is
        // a single occurrence, lastIndex equals startIndex and no span is added twice.
        int lastIndex = res.toString().lastIndexOf(fromUserName);
        if (lastIndex != startIndex) {
            res.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    UserPageActivity.startActivity(context, userId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.color_4A90E2));
                    ds.setUnderlineText(false);
                }
            }, lastIndex, lastIndex + fromUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan. The
        // highlight color tints the link while it is pressed.
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.GRAY);
        }
    }

    /** Links the name that stands at {@code offset} in {@code res}, and no other text. */
    public static void linkUserNameAt(Context context, SpannableString res, int offset, String name, int userId, TextView textView) {
        // The scratch string holds only the name, so linkUserName finds it at index 0 and adds
        // exactly one span, and text elsewhere in the comment cannot be matched.
        SpannableString nameSpan = new SpannableString(name);
        linkUserName(context, nameSpan, name, userId, textView);
        // Copies only the ClickableSpan instances, shifted by offset, so the link lands on the
        // name at that position in res.
        TextUtils.copySpansFrom(nameSpan, 0, nameSpan.length(), ClickableSpan.class, res, offset);
    }

    /** Same as {@link #trimToFirstPathSegment}: the scheme and host of the URL, ending in "/". */
    public static String getBaseUrl(String url) {
        return trimToFirstPathSegment(url);
    }
}

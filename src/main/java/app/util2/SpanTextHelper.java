/*
 * Builds styled text for comments. highlightLinks turns @mentions into touchable spans and swaps
 * [name] tags for emoji images, and buildReplyText places a tappable nickname after a reply
 * prefix. Neither method sets the text on the view. Both install a touch listener that maps a
 * touch to a character offset and fires the ClickableSpan or TapSpan found there, so spans react
 * only through that listener.
 */
package app.util2;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import common.widget.text.span.TapSpan;
import common.widget.text.span.TouchClickSpan;

import app.utils.EmojiManager;

import com.ixneren.reader.ui.activity.UserPageActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextHelper {
    public static final String mentionPattern = "@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}";// @用户名
    public static final String topicPattern = "#[^#]*?[^#\\s]+[^#]*?#";// #话题#
    public static final String urlPattern = "http://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]";// http://
    public static final String emojiTagPattern = "\\[(\\S+?)\\]";// [表情名字]
    /**
     * Combined into three numbered groups: 1 is a mention, 2 a URL and 3 a whole bracketed emoji
     * tag such as [smile], brackets included; the emoji pattern's own inner group becomes group 4.
     * A mention is @ followed by 1 to 26 word characters, CJK ideographs or hyphens.
     */
    public static final String linkPattern = "(" + mentionPattern + ")" + "|" + "(" + urlPattern + ")" + "|"
            + "(" + emojiTagPattern + ")";

    public static final int mentionType = 1;
    public static final int urlType = 2;
    public static final int emojiType = 3;

    public static SpannableStringBuilder highlightLinks (String text, final TextView tv) {

        TextView textView = tv;
        // Null or empty text hides the view. The builder below still gets an empty string, so the
        // method returns a value either way.
        if(TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        Context context = textView.getContext();
        Pattern pattern;
        pattern = Pattern.compile(linkPattern);

        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = pattern.matcher(builder);
        // When any link exists, a view that is not an EditText loses focus and click handling so
        // that taps reach the span listener. reset then rewinds the matcher so the loop below sees
        // the first match again.
        if(matcher.find()) {
            if(!(textView instanceof EditText)) {
                textView.setFocusable(false);
                textView.setClickable(false);
                textView.setLongClickable(false);
            }

            matcher.reset();
        }

        while(matcher.find()) {
            final String mention = matcher.group(1);// @用户名
            String url = matcher.group(2);// http://
            String emojiTag = matcher.group(3);// [表情名字]
            if(mention != null) {
                final int start = matcher.start(1);
                int end = mention.length() + start;
                // Marks the mention's range with a TouchClickSpan whose onClick does nothing.
                ClickableSpan mentionSpan = new TouchClickSpan(context) {
                    @Override
                    public void onClick(View v) {
                    }
                };

                builder.setSpan(mentionSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            if(emojiTag != null) {
                // Replaces the whole bracketed tag, brackets included, with the span that
                // EmojiManager builds for it.
                SpannableString spannableString = EmojiManager.getInstance().parseExpressions(context, emojiTag);
                int toStart = matcher.start(3);
                int toEnd = toStart + emojiTag.length();
                builder = builder.replace(toStart, toEnd, spannableString);
            }
        }

        installSpanTouchListener(textView);
        return builder;
    }

    /**
     * 回复 王二：回复的内容由三部分组成：回复 + 用户名 + 评论内容
     */
    public static SpannableStringBuilder buildReplyText(Context context, TextView replyTextView, String commentContent,
                                                        String nickname, final String userId){

        // Yields 回复, then the nickname, then a colon and the content, and only the nickname is
        // clickable. The prefix is three characters long, so a two-character nickname gets a span
        // over offsets 3 to 5, and a tap opens that userId's page.
        SpannableStringBuilder ssp = new SpannableStringBuilder();

        ssp.append("回复 ");
        int start = ssp.length();// 记住用户名的起始

        ssp.append(nickname);
        int end = ssp.length();// 记录用户名结束

        ssp.append(": ");

        ClickableSpan span = new TouchClickSpan(context) {
            @Override
            public void onClick(View v) {
                UserPageActivity.startActivity(context, userId);
            }
        };

        ssp.setSpan(span,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ssp.append(commentContent);

        installSpanTouchListener(replyTextView);

        return ssp;

    }

    public static void installSpanTouchListener (final TextView view) {
        final View.OnTouchListener listener = new View.OnTouchListener() {
            // Time of the last ACTION_DOWN. Each view gets its own listener and so its own
            // timestamp.
            public long lastTouchTime = 0;

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                final int action = event.getAction();
                if(v instanceof TextView) {
                    TextView w = (TextView) v;
                    CharSequence txt = w.getText();
                    // Only SpannedString text is handled; any other text type leaves the touch to
                    // the view by returning false.
                    if(txt instanceof SpannedString) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Turns view coordinates into layout coordinates by removing padding and
                        // adding scroll. It then finds the line under y and the character offset
                        // under x on that line.
                        x -= w.getTotalPaddingLeft();
                        y -= w.getTotalPaddingTop();

                        x += w.getScrollX();
                        y += w.getScrollY();


                        Layout layout = w.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        SpannedString spannedString = (SpannedString) txt;
                        ClickableSpan[] link = spannedString.getSpans(off, off, ClickableSpan.class);
                        TapSpan[] ls = spannedString.getSpans(off, off, TapSpan.class);
                        switch(action) {
                            // Consumes the down only when a ClickableSpan or TapSpan lies at the
                            // touched offset.
                            case MotionEvent.ACTION_DOWN: {
                                lastTouchTime = System.currentTimeMillis();
                                if(link.length != 0) {
                                    return true;
                                }

                                if(ls.length != 0) {
                                    return true;
                                }

                                return false;
                            }

                            case MotionEvent.ACTION_UP: {
                                // 按下超过300ms不算点击
                                if(System.currentTimeMillis() - lastTouchTime > 300L) {
                                    return false;
                                }

                                // A ClickableSpan takes priority over a TapSpan. When there is no
                                // ClickableSpan, the view's own click runs before any TapSpan at
                                // the offset is tapped.
                                if(link.length != 0) {
                                    link[0].onClick(v);
                                    return true;
                                }

                                v.performClick();

                                if(ls.length != 0) {
                                    ls[0].onTap(w);
                                    return true;
                                }

                                return false;
                            }
                        }

                        // Moves, cancels and any other action are not consumed.
                        return false;
                    }
                }

                return false;
            }
        };

        view.setOnTouchListener(listener);
    }

}

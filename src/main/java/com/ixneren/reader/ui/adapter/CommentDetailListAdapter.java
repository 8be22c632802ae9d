/*
 * Renders the replies under a comment in a RecyclerView, one BaseViewHolder per
 * CommentDetail.Reply, with avatar, nickname, plain-text content, relative time, floor number and
 * a fan-level badge. setSpanText is a separate helper that decorates a BookContentTextView. It
 * turns emoji codes into images, colors @mentions through the recursive dealExpression, carries
 * over http/https links as UrlSpan, and then enables link clicks.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import app.util2.ClickThrottles;
import app.util2.LogUtil;
import app.util2.TimeUtils;
import app.utils.EmojiManager;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.webview.UrlSpan;

import com.ixneren.reader.R;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.view.BookContentTextView;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentDetailListAdapter extends BaseRecyclerAdapter<CommentDetail.Reply> {
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Maps fan levels 0 to 19 to badge drawables. SparseIntArray.get returns 0 for any key not put
     * here, including the default level of -1.
     */
    public SparseIntArray levelMap;

    public CommentDetailListAdapter(Context context) {
        super(context);
        this.levelMap = new SparseIntArray();
        levelMap.put(0, R.drawable.fans_level_0);
        levelMap.put(1, R.drawable.fans_level_1);
        levelMap.put(2, R.drawable.fans_level_2);
        levelMap.put(3, R.drawable.fans_level_3);
        levelMap.put(4, R.drawable.fans_level_4);
        levelMap.put(5, R.drawable.fans_level_5);
        levelMap.put(6, R.drawable.fans_level_6);
        levelMap.put(7, R.drawable.fans_level_7);
        levelMap.put(8, R.drawable.fans_level_8);
        levelMap.put(9, R.drawable.fans_level_9);
        levelMap.put(10, R.drawable.fans_level_10);
        levelMap.put(11, R.drawable.fans_level_11);
        levelMap.put(12, R.drawable.fans_level_12);
        levelMap.put(13, R.drawable.fans_level_13);
        levelMap.put(14, R.drawable.fans_level_14);
        levelMap.put(15, R.drawable.fans_level_15);
        levelMap.put(16, R.drawable.fans_level_16);
        levelMap.put(17, R.drawable.fans_level_17);
        levelMap.put(18, R.drawable.fans_level_18);
        levelMap.put(19, R.drawable.fans_level_19);
    }

    private SpannableStringBuilder dealExpression(SpannableStringBuilder stringBuilder,
                                                  Pattern patten, int start) {
        Matcher matcher = patten.matcher(stringBuilder);
        while (matcher.find()) {
            String key = matcher.group();
            // Each call rescans from the beginning of the text, so this skip is what limits a call
            // to matches at or after its start.
            if (matcher.start() < start) {
                continue;
            }
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Equals matcher.end(), so the span covers exactly the matched text, including the
            // whitespace that ended it.
            int i = matcher.start() + key.length();
            stringBuilder.setSpan(new ForegroundColorSpan(0xFF00A0E9),
                    matcher.start(), i,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Recurses from the end of the span just colored. The new call builds its own matcher
            // and leaves this loop's matcher untouched.
            if (i < stringBuilder.length()) {
                dealExpression(stringBuilder, patten, i);
            }
        }
        return stringBuilder;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CommentDetail.Reply>(parent, R.layout.item_comment_reply) {
            @Override
            public void setData(CommentDetail.Reply reply) {
                super.setData(reply);
                // Html.fromHtml(...).toString() removes markup and any styling spans, so the reply
                // content shows as plain text.
                holder.setCircleImageUrl(R.id.avatar_img, reply.marks.avatar, R.drawable.default_headicon)
                        .setText(R.id.username, reply.marks.nick_name)
                        .setText(R.id.content, Html.fromHtml(reply.content).toString())
                        .setText(R.id.publishtime, TimeUtils.formatTimeAgo(reply.created_at))
                        .setText(R.id.bookclub_reply_index, reply.floorId + "楼");
                ClickThrottles.throttleClick(holder.itemView.findViewById(R.id.avatar_layout), v -> {
                });
                // Stays -1 when the level string is empty or not an integer; parse failures are
                // logged instead of thrown.
                int level = -1;
                LogUtil.debug("devuser", "==========item.marks.level========" + reply.marks.level);
                if (!TextUtils.isEmpty(reply.marks.level)) {
                    try {
                        level = Integer.parseInt(reply.marks.level);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }
                // Any level outside 0 to 19, including -1, passes resource ID 0 from levelMap.
                holder.setImageResource(R.id.user_level_icon_iv, levelMap.get(level));
            }
        };
    }

    /**
     * Builds the displayed text for textView from text and replaces whatever the view shows. Link
     * offsets are read from the view's current text before it is replaced.
     */
    public void setSpanText(BookContentTextView textView, Context context, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile("[@＠](.*?)(\\s|$)", Pattern.CASE_INSENSITIVE);
        int length = stringBuilder1.length();
        SpannableString spannableString = EmojiManager.getInstance().parseExpressions(context, text);
        // Replaces the raw copy with the emoji-parsed SpannableString, so the builder carries its
        // spans before mentions are colored.
        stringBuilder1.replace(0, length, spannableString);
        stringBuilder1 = dealExpression(stringBuilder1, pattern, 0);
        try {
            // Any exception in this block, including an out-of-range offset from setSpan, is
            // logged. The mention- and emoji-styled text is still set below.
            CharSequence chars = textView.getText();
            if (chars instanceof Spannable) {
                Spannable bookSpanned = (Spannable) chars;
                URLSpan[] urlSpans = bookSpanned.getSpans(0,
                        chars.length(), URLSpan.class);

                for (URLSpan urlSpan : urlSpans) {
                    String url = urlSpan.getURL();
                    // Only absolute http or https URLs are turned into UrlSpan; other schemes
                    // found by auto-linking are dropped.
                    if (url.indexOf("http://") == 0
                            || url.indexOf("https://") == 0) {
                        UrlSpan clickableSpan = new UrlSpan(context, url);
                        int start = bookSpanned.getSpanStart(urlSpan);
                        int end = bookSpanned.getSpanEnd(urlSpan);
                        // getSpanStart and getSpanEnd return -1 for a span no longer attached, so
                        // such spans are skipped.
                        if (start == -1 && end == -1) {
                            continue;
                        }
                        stringBuilder1.setSpan(
                                clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
        spannableStringBuilder.append(stringBuilder1);
        textView.setText(spannableStringBuilder);
        textView.setAutoLinkMask(Linkify.ALL);
        // LinkMovementMethod is what makes the UrlSpan and other clickable spans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

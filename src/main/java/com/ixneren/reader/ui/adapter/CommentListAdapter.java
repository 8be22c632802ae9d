/*
 * Binds book comments in a RecyclerView from CommentAreaData.Comment. Each row shows the author's
 * avatar, name and fan-level badge, the HTML summary, the last-reply time, a source label chosen
 * from platform_id, the reply count, and icons for featured and pinned comments. Tapping the row
 * opens BookCommentDetailActivity with the book ID, the comment ID as text and the parsed level. A
 * summary containing the reward marker is rebuilt so that the marker's last occurrence shows as an
 * image.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import app.util2.ClickThrottles;
import app.util2.TimeUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.CommentAreaData;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;

public class CommentListAdapter extends BaseRecyclerAdapter<CommentAreaData.Comment> {
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SparseIntArray levelMap;

    public CommentListAdapter(Context context) {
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

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CommentAreaData.Comment>(parent, R.layout.item_comment_list) {
            @Override
            public void setData(CommentAreaData.Comment comment) {
                super.setData(comment);
                // platform_id 2 and 3 select a client label; every other value keeps this default.
                String platformName = "17k.com";
                switch (comment.platform_id) {
                    case 2: {
                        platformName = "Android客户端";
                        break;
                    }
                    case 3: {
                        platformName = "iPhone客户端";
                        break;
                    }
                }
                // GONE removes the icon's space entirely, so a comment without the flag leaves no
                // gap.
                if (comment.is_prime == 1) {
                    holder.setVisible(R.id.iv_comment_chosen, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.iv_comment_chosen, View.GONE);
                }
                if (comment.is_top == 1) {
                    holder.setVisible(R.id.iv_comment_top, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.iv_comment_top, View.GONE);
                }
                // Unlike the reply list, this keeps the Spanned result of Html.fromHtml, so bold,
                // links and other styling survive.
                holder.setCircleImageUrl(R.id.avatar_img, comment.marks.avatar, R.drawable.default_headicon)
                        .setText(R.id.username, comment.marks.nick_name)
                        .setText(R.id.content, Html.fromHtml(comment.summary))
                        .setText(R.id.publishtime, TimeUtils.formatTimeAgo(comment.last_reply_date))
                        .setText(R.id.tv_reply_source, "来自：" + platformName)
                        .setText(R.id.reply_text, "" + comment.reply_count);

                // -1 remains when the level is missing or unparsable. That value reaches both the
                // badge lookup and the detail screen.
                int level = -1;
                if (!TextUtils.isEmpty(comment.marks.level)) {
                    try {
                        level = Integer.parseInt(comment.marks.level);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                }
                holder.setImageResource(R.id.user_level_icon_iv, levelMap.get(level));

                // Copies level into an effectively final local, since the lambda cannot capture
                // the reassigned level.
                int finalLevel = level;
                ClickThrottles.throttleClick(holder.itemView, v -> {
                    // 跳转到书评详情
                    BookCommentDetailActivity.startActivity(mContext, comment.book_id, "" + comment.id, finalLevel);
                });
                ClickThrottles.throttleClick(holder.itemView.findViewById(R.id.avatar_layout), v -> {
                });

                // Set on every bind, so recycled rows always get the selector background whatever
                // state they came from.
                holder.getItemView().setBackgroundResource(R.drawable.concept_card_bg_selector_nonormal);
                String summary = comment.summary;
                if (!TextUtils.isEmpty(summary)) {
                    // When the marker is present, this replaces the Html.fromHtml text set above
                    // with the rendered summary carrying the reward icon.
                    if (summary.contains("[打赏]")) {
                        // Adds a space after each marker before rendering, which keeps the marker
                        // as separate text once HTML whitespace handling runs.
                        String replace = summary.replace("[打赏]", "[打赏] ");
                        ImageSpan aSpan = new ImageSpan(mContext, R.drawable.reward_comment_icon);
                        SpannableString spannableString = new SpannableString(Html.fromHtml(replace));
                        String rendered = spannableString.toString();
                        // Searches the rendered text, not the raw HTML, because removing tags
                        // shifts offsets. For "<b>好</b>[打赏]" the rendered text begins "好[打赏]", so
                        // markerStart is 1, not 8. Only the last marker gets the icon.
                        int markerStart = rendered.lastIndexOf("[打赏]");
                        if (markerStart >= 0) {
                            // The marker is four characters long, so the ImageSpan replaces
                            // exactly "[打赏]" and leaves the added space as plain text.
                            spannableString.setSpan(aSpan, markerStart,
                                    markerStart + 4,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder.setText(R.id.content, spannableString);
                    }
                }
            }
        };
    }

}

/*
 * Binds a gift detail list made of three row kinds: a book header at position 0, a top-three honor
 * panel at position 1, and one gift record at each later position. getViewType returns the
 * position itself as the view type. OnCreateViewHolder then builds the header for 0, the panel for
 * 1 and the gift record holder for every other value. Each holder's setData fills its views from
 * one GiftData.Gift through the base holder's chained setters, and tapping a user opens
 * UserPageActivity. The book id set through setBookId is shared state, read when an empty honor
 * slot is tapped.
 */
package com.ixneren.reader.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.DialogHelper;
import app.util2.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.GiftData;
import com.ixneren.reader.model.GiftResult;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GiftAdapter extends BaseRecyclerAdapter<GiftData.Gift> {

    /**
     * Limits annotated ints, such as the viewType parameter of OnCreateViewHolder, to these three
     * values, which equal the positions getViewType returns for the first three rows.
     */
    @IntDef({ItemType.BOOK_INFO, ItemType.TOP_THREE, ItemType.GIFT_INFO})
    public @interface ItemType {
        int BOOK_INFO = 0;
        int TOP_THREE = 1;
        int GIFT_INFO = 2;

    }

    /**
     * Book id passed to the reward tips dialog from empty top-three slots; it stays null until
     * setBookId is called, so set it before the panel is bound.
     */
    public String mBookId;

    public GiftAdapter(Context context) {
        super(context);
    }

    public void setBookId(String bookId) {
        mBookId = bookId;
    }

    /**
     * Returns the row's own position, so position 0 is BOOK_INFO and 1 is TOP_THREE. Position 5,
     * for example, yields type 5, which OnCreateViewHolder sends to its default gift record
     * branch.
     */
    @Override
    public int getViewType(int position) {
        return position;
    }

    /**
     * Header row showing the book's author, cover, title and total gift count; tapping the author
     * name opens that author's user page.
     */
    public class BookViewHolder extends BaseViewHolder<GiftData.Gift> {
        public BookViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GiftData.Gift gift) {
            super.setData(gift);
            // The count is appended to an empty string so the number reaches setText as text, and
            // default_cover is passed as the cover's placeholder image.
            holder
                .setText(R.id.tv_author, gift.authorPenName)
                .setImageUrl(R.id.iv_cover, gift.coverImg, R.drawable.default_cover)
                .setText(R.id.tv_receive_gift_count, "" + gift.giftTotalCount)
                .setText(R.id.tv_receive_gift, "累计收到礼物")
                .setOnClickListener(R.id.tv_author, v -> {
                    UserPageActivity.startActivity(mContext, gift.authorId);
                    // Reports the click to the Sensors analytics tracker after the user page is
                    // started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setText(R.id.tv_book_name, gift.bookName);
        }
    }

    /**
     * Honor panel with three fixed slots; it reads topThree indexes 0, 1 and 2, so the list must
     * hold at least three entries or get throws.
     */
    public class TopThreeHolder extends BaseViewHolder<GiftData.Gift> {
        @Bind(R.id.tv_on_rank1)
        public TextView mTvOnRank1;
        @Bind(R.id.tv_on_rank2)
        public TextView mTvOnRank2;
        @Bind(R.id.tv_on_rank3)
        public TextView mTvOnRank3;

        public TopThreeHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GiftData.Gift gift) {
            super.setData(gift);
            // A userId above zero marks an occupied slot. Index 0 fills the widgets suffixed 2,
            // index 1 those suffixed 1, and index 2 those suffixed 3, so list order and widget
            // suffix differ.
            if (gift.topThree.get(0).userId > 0) {
                GiftResult.DataBean.TopTotalBean first = gift.topThree.get(0);
                // An occupied slot shows the avatar and nickname, opens the user's page on an
                // avatar tap, and hides the placeholder rank text.
                holder.setCircleImageUrl(R.id.iv_user_avatar_2, first.avatarUrl, R.drawable.default_avatar_gray_bg)
                    .setText(R.id.tv_user_name2, first.nickName).setVisible(R.id.tv_user_name2, true)
                    .setOnClickListener(R.id.iv_user_avatar_2, v -> {
                        UserPageActivity.startActivity(mContext, first.userId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }).setVisible(R.id.tv_on_rank2, false);
            } else {
                // An empty slot hides the name, and tapping its placeholder rank text opens a tips
                // dialog with this slot's honor title and how to earn it; the cast requires
                // mContext to be an Activity.
                holder.setVisible(R.id.tv_user_name2, false);
                ClickThrottles.throttleClick(mTvOnRank2, o -> {
                    DialogHelper.showRewardGiftTips((Activity) mContext, mBookId, "“第一书友”", "第一个为本书送礼物达到万元的用户即可抢占该荣誉位");
                });
            }

            // Same occupied-or-empty rule for the second entry, drawn into the widgets suffixed 1
            // with its own honor title.
            if (gift.topThree.get(1).userId > 0) {
                GiftResult.DataBean.TopTotalBean first = gift.topThree.get(1);
                holder.setCircleImageUrl(R.id.iv_user_avatar_1, first.avatarUrl, R.drawable.default_avatar_gray_bg)
                    .setText(R.id.tv_user_name_1, first.nickName).setVisible(R.id.tv_user_name_1, true)
                    .setOnClickListener(R.id.iv_user_avatar_1, v -> {
                        UserPageActivity.startActivity(mContext, first.userId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }).setVisible(R.id.tv_on_rank1, false);
            } else {
                holder.setVisible(R.id.tv_user_name_1, false);
                ClickThrottles.throttleClick(mTvOnRank1, o -> {
                    DialogHelper.showRewardGiftTips((Activity) mContext, mBookId, "“金牌投手”", "累计为本书送出礼物金额最多的用户即可抢占该荣誉位");
                });
            }

            // Same rule for the third entry, drawn into the widgets suffixed 3.
            if (gift.topThree.get(2).userId > 0) {
                GiftResult.DataBean.TopTotalBean first = gift.topThree.get(2);
                holder.setCircleImageUrl(R.id.iv_user_avatar_3, first.avatarUrl, R.drawable.default_avatar_gray_bg)
                    .setText(R.id.tv_user_name_3, first.nickName).setVisible(R.id.tv_user_name_3, true)
                    .setOnClickListener(R.id.iv_user_avatar_3, v -> {
                        UserPageActivity.startActivity(mContext, first.userId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }).setVisible(R.id.tv_on_rank3, false);
            } else {
                holder.setVisible(R.id.tv_user_name_3, false);
                ClickThrottles.throttleClick(mTvOnRank3, o -> {
                    DialogHelper.showRewardGiftTips((Activity) mContext, mBookId, "“上月达人”", "上个月为本书送礼物最多的用户即可抢占该荣誉位");
                });
            }

            //是否还有其他排行
            if (gift.hasMoreData) {
                // When more records follow, the empty-state image and text are hidden; otherwise
                // both are shown.
                holder.setVisible(R.id.iv_empty, false)
                    .setVisible(R.id.tv_empty, false);
            } else {
                holder.setVisible(R.id.iv_empty, true)
                    .setVisible(R.id.tv_empty, true);
            }
        }
    }

    /**
     * Row for one gift record: the sender's avatar, the sender's name with fan level, a composed
     * gift sentence and a relative send time.
     */
    public class ViewHolder extends BaseViewHolder<GiftData.Gift> {
        @Bind(R.id.tv_user_name)
        public UserHonorView mUserNameView;
        @Bind(R.id.iv_user_icon)
        public View mViewUserAvatar;

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GiftData.Gift gift) {
            super.setData(gift);
            // Fills the template in order with productAmount, consumeKb, productName and
            // productComment; for example, amount 3 and consumeKb 500 put 3 and 500 into the first
            // two slots.
            String content = String.format("送出%1$s个%2$sK币的%3$s:%4$s", gift.productAmount, gift.consumeKb, gift.productName, gift.productComment);
            holder.setCircleImageUrl(R.id.iv_user_icon, gift.avatarUrl, R.drawable.default_avatar_gray_bg)
                .setText(R.id.tv_gift_content, content)
                .setText(R.id.tv_send_time, TimeUtils.formatTimeAgo(gift.createTimeStamp));
            // Gifts with consumeKb of 10000 or more get bookshop_tab_text_color, so 10000 is
            // highlighted while 9999 uses text_color_66.
            if (gift.consumeKb >= 10000) {
                holder.setTextColor(R.id.tv_gift_content, mContext.getResources().getColor(R.color.bookshop_tab_text_color));
            } else {
                holder.setTextColor(R.id.tv_gift_content, mContext.getResources().getColor(R.color.text_color_66));
            }
            // An empty or null nickname is replaced by a fixed anonymous label before the fan
            // level is applied.
            mUserNameView.setName(TextUtils.isEmpty(gift.nickName) ? "匿名书友" : gift.nickName).setFansLevel(gift.fansLevel);
            // The name and the avatar both open the sender's page; unlike the header and the
            // panel, these handlers make no analytics tracking call.
            ClickThrottles.throttleClick(mUserNameView, v -> {
                UserPageActivity.startActivity(mContext, gift.userId);
            });

            ClickThrottles.throttleClick(mViewUserAvatar, v -> {
                UserPageActivity.startActivity(mContext, gift.userId);
            });
        }

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, @ItemType int viewType) {
        // Any viewType other than 0 or 1, which covers every position from 2 on, builds a gift
        // record row.
        switch (viewType) {
            case ItemType.BOOK_INFO:
                return new BookViewHolder(parent, R.layout.item_gift_detail_header);
            case ItemType.TOP_THREE:
                return new TopThreeHolder(parent, R.layout.item_gift_detail_top_three);
            case ItemType.GIFT_INFO:
            default:
                return new ViewHolder(parent, R.layout.item_gift_detail);
        }
    }
}

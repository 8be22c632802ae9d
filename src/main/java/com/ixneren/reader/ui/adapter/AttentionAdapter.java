/*
 * Shows one list of followed things (topics, circles, users and book lists), each with its own
 * holder chosen from the item's itemType. Every holder has a swipe menu, a "more" button and a
 * delete action. The shared handleClickEvent wiring opens the menu from the button and hides the
 * button while the menu is open. A content tap either reports an item click or, if the menu is
 * open, closes it. Delete does not touch the list itself: it posts an AttentionActionEvent on the
 * default EventBus and resets the swipe menu.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.StringUtil2;
import app.util2.ImageLoader2;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.support.AttentionActionEvent;
import com.ixneren.reader.view.recyclerview.EasySwipeMenuLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class AttentionAdapter extends BaseRecyclerAdapter<AttentionResult.DataBean> {
    public AttentionAdapter(Context context) {
        super(context);
    }

    /**
     * Picks the holder from the value getViewType returned. Any itemType outside the four VieType
     * constants falls back to the circle layout, so unknown items still render instead of failing.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case VieType.TYPE_TOPIC:
                viewHolder = new TopicHolder(parent, R.layout.item_attention_topic);
                break;
            case VieType.TYPE_FORUM:
                viewHolder = new CircleViewHolder(parent, R.layout.layout_circle_item);
                break;
            case VieType.TYPE_USER:
                viewHolder = new UserHolder(parent, R.layout.item_attention_user);
                break;
            case VieType.TYPE_BOOK_LIST:
                viewHolder = new BookListViewHolder(parent, R.layout.layout_book_list);
                break;
            default:
                viewHolder = new CircleViewHolder(parent, R.layout.layout_circle_item);
                break;
        }
        return viewHolder;
    }

    /**
     * The item's own itemType field decides its row layout, so every DataBean must carry one of
     * the VieType values to get a matching holder.
     */
    @Override
    public int getViewType(int position) {
        return getItem(position).itemType;
    }

    /**
     * The constants are kept only at source level. They are compared against the int itemType from
     * the data, so their numeric values must match what the data uses.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VieType {
        int TYPE_TOPIC = 0;
        int TYPE_FORUM = 1;
        int TYPE_USER = 2;
        int TYPE_BOOK_LIST = 3;
    }

    /**
     * Converts the holder's adapter position into an index into the data by subtracting the header
     * rows. With two headers, adapter position 5 maps to item 3.
     */
    private int getItemPosition(BaseViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - headers.size();
    }

    /**
     * The event carries the inverse of the item's current follow flag: isFollow 0 gives 1 and any
     * other value gives 0. It also carries the position, the id and a type label, so the receiver
     * can act on the right entry. The menu is reset right after posting, so the row closes whether
     * or not the receiver removes it.
     */
    private void deleteItem(int position, long id, String type, EasySwipeMenuLayout menuLayout) {
        int switchInt = getItem(position).isFollow == 0 ? 1 : 0;
        AttentionActionEvent event = new AttentionActionEvent(position, id, switchInt, type);
        org.greenrobot.eventbus.EventBus.getDefault().post(event); // 发送事件，处理删除动作
        menuLayout.resetStatus();
    }

    private BaseRecyclerAdapter.OnItemClickListener getOnItemClickListener() {
        return this.mItemClickListener;
    }

    /**
     * Ties the more button, the swipe menu and the content area together for one row. The button's
     * visibility doubles as the open or closed state: it is GONE exactly while the menu is
     * RIGHTOPEN, and the content click reads it to decide what a tap means.
     */
    private void handleClickEvent(final BaseViewHolder viewHolder, final EasySwipeMenuLayout menuLayout, final ImageView moreBtn, View content) {
        ClickThrottles.throttleClick(moreBtn, v -> menuLayout.switchState(EasySwipeMenuLayout.State.RIGHTOPEN));
        menuLayout.setOnStateChangeListener(state -> {
            moreBtn.setVisibility(state == EasySwipeMenuLayout.State.RIGHTOPEN ? View.GONE : View.VISIBLE);
        });
        // While the menu is open, a tap on the content only closes it, so an open row cannot be
        // opened as an item by accident. The item click gets the header-adjusted index, and the
        // tap is reported to Sensors tracking in both cases.
        content.setOnClickListener(v -> {
            if (moreBtn.getVisibility() == View.VISIBLE) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(getItemPosition(viewHolder));
                }
            } else {
                menuLayout.switchState(EasySwipeMenuLayout.State.CLOSE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public class TopicHolder extends BaseViewHolder<AttentionResult.DataBean> {
        @Bind(R.id.tv_topic_name)
        public TextView mTvTopicName;
        @Bind(R.id.tv_item_info)
        public TextView mTvFollowCount;
        @Bind(R.id.menu)
        public EasySwipeMenuLayout menu;
        @Bind(R.id.iv_more)
        public ImageView iv_more;
        @Bind(R.id.content)
        public ConstraintLayout content;
        @Bind(R.id.tv_delete)
        public TextView tv_delete;

        /**
         * The delete action and the shared click wiring are set up once here, when the holder is
         * created, not in setData. Each lambda looks up the item at click time, so a recycled
         * holder acts on its current item.
         */
        public TopicHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, this.itemView);
            // The topic is identified by the item's own id under the type "topic", and the
            // position is the header-adjusted index from getItemPosition.
            ClickThrottles.throttleClick(tv_delete, v -> deleteItem(getItemPosition(this), getItem(getItemPosition(this)).id, "topic", menu));
            handleClickEvent(this, menu, iv_more, content);
        }

        @Override
        public void setData(AttentionResult.DataBean data) {
            super.setData(data);
            mTvTopicName.setText(data.name);
            // Joins the follower count (through formatNumber) and the post count (through
            // formatCount) into one info line.
            mTvFollowCount.setText(String.format("%s人关注  %s帖子", StringUtil2.formatNumber(data.followCount), StringUtil2.formatCount(data.threadCount)));
        }
    }

    public class CircleViewHolder extends BaseViewHolder<AttentionResult.DataBean> {
        @Bind(R.id.tv_circle_name)
        public TextView tv_circle_name;
        @Bind(R.id.tv_attentions)
        public TextView tv_attentions;
        @Bind(R.id.tv_posts)
        public TextView tv_posts;
        @Bind(R.id.menu)
        public EasySwipeMenuLayout menu;
        @Bind(R.id.iv_more)
        public ImageView iv_more;
        @Bind(R.id.content)
        public ConstraintLayout content;
        @Bind(R.id.tv_delete)
        public TextView tv_delete;

        public CircleViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, this.itemView);
            // Circle rows pass getPosition() from the base holder both as the event position and
            // to look up the item id, with the type "group".
            ClickThrottles.throttleClick(tv_delete, v -> deleteItem(getPosition(), getItem(getPosition()).id, "group", menu));
            handleClickEvent(this, menu, iv_more, content);
        }

        /**
         * Only the three text views are set here, with no call to super.setData, so the name and
         * both counts are overwritten on each bind.
         */
        @Override
        public void setData(AttentionResult.DataBean o) {
            tv_circle_name.setText(o.title);
            tv_attentions.setText(String.format(Locale.getDefault(), "%s 人关注", StringUtil2.formatNumber(o.followCount)));
            tv_posts.setText(String.format(Locale.getDefault(), "%s 帖子", StringUtil2.formatCount(o.threadCount)));
        }
    }

    public class UserHolder extends BaseViewHolder<AttentionResult.DataBean> {
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvAvatar;
        @Bind(R.id.tv_user_name)
        public TextView mTvUserName;
        @Bind(R.id.tv_item_info)
        public TextView mTvItemInfo;
        @Bind(R.id.menu)
        public EasySwipeMenuLayout menu;
        @Bind(R.id.iv_more)
        public ImageView iv_more;
        @Bind(R.id.content)
        public ConstraintLayout content;
        @Bind(R.id.tv_delete)
        public TextView tv_delete;

        public UserHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, this.itemView);
            // A user entry is deleted by the user's id, not the entry's id. If userInfo is
            // missing, the tap does nothing and the menu stays open.
            ClickThrottles.throttleClick(tv_delete, v -> {
                UserBase userInfo = getItem(getPosition()).userInfo;
                if (userInfo != null) {
                    deleteItem(getPosition(), userInfo.id, "user", menu);
                }
            });
            handleClickEvent(this, menu, iv_more, content);
        }

        @Override
        public void setData(AttentionResult.DataBean listData) {
            super.setData(listData);
            UserBase userInfo = listData.userInfo;
            // Without userInfo the bind stops here, so the name, avatar and info views keep
            // whatever they showed before.
            if (userInfo == null) {
                return;
            }
            mTvUserName.setText(userInfo.nickname);
            ImageLoader2.loadImage(mContext, listData.userInfo.avatarUrl, R.drawable.profile_default_small_avator, mIvAvatar);
            // Users with zero books get only a post count; otherwise the line shows works, then
            // posts. For example, booksCount 0 and threadCount 5 give formatCount(5) followed by
            // "帖子".
            mTvItemInfo.setText(listData.userInfo.booksCount == 0 ? String.format("%s帖子", StringUtil2.formatCount(listData.threadCount)) : String.format("%s作品  %s帖子", StringUtil2.formatNumber(listData.userInfo.booksCount), StringUtil2.formatCount(listData.threadCount)));
        }
    }

    public class BookListViewHolder extends BaseViewHolder<AttentionResult.DataBean> {
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.tv_name)
        public TextView tv_name;
        @Bind(R.id.tv_works)
        public TextView tv_works;
        @Bind(R.id.tv_delete)
        public TextView tv_delete;
        @Bind(R.id.menu)
        public EasySwipeMenuLayout menu;
        @Bind(R.id.content)
        public ConstraintLayout content;
        @Bind(R.id.iv_more)
        public ImageView iv_more;

        public BookListViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, this.itemView);
            // Book lists use the five-argument event with the collection's groupId and its own id,
            // a fixed 0 for the switch value and the type "list". Nothing happens when
            // collectionItem is null.
            ClickThrottles.throttleClick(tv_delete, v -> {
                Comment collectionItem = getItem(getPosition()).collectionItem;
                if (collectionItem != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AttentionActionEvent(getPosition(), getItem(getPosition()).collectionItem.groupId, getItem(getPosition()).collectionItem.id, 0, "list"));
                    menu.resetStatus();
                }
            });
            handleClickEvent(this, menu, iv_more, content);
        }

        @Override
        public void setData(AttentionResult.DataBean listData) {
            Comment collectionItem = listData.collectionItem;
            if (collectionItem != null) {
                tv_title.setText(collectionItem.title);
                UserBase userInfo = listData.collectionItem.userInfo;
                if (userInfo != null) {
                    tv_name.setText(userInfo.nickname);
                }
                // The works count is the size of the valid books' detail list, so three entries
                // give "收录作品 3 部". Either level being null leaves the previous text in place.
                if (listData.collectionItem.getValidBooksDTO() != null) {
                    if (listData.collectionItem.getValidBooksDTO().detail != null) {
                        tv_works.setText(String.format(Locale.getDefault(), "收录作品 %d 部", listData.collectionItem.getValidBooksDTO().detail.size()));
                    }
                }

            }
        }
    }
}

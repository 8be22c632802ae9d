/*
 * Binds message-center rows whose content area opens an item and whose swipe-revealed delete
 * button posts a DeleteMsgEvent on the EventBus rather than deleting anything itself. Each
 * ViewHolder inflates item_message_center, binds its views with ButterKnife and wires the content
 * click once at construction. setData rewires the delete button and restyles the title on every
 * bind, because holders are recycled across rows.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.swipe.reveal.TextStyleUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.support.DeleteMsgEvent;
import com.ixneren.reader.view.recyclerview.EasySwipeMenuLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageAdapter extends BaseRecyclerAdapter<Messages.Message> {

    public Context mContext;

    public MessageAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Maps the holder's adapter position to an index into the item list by subtracting the header
     * rows the base adapter keeps; with one header, adapter position 3 gives item 2.
     */
    private int getItemPosition(BaseViewHolder holder) {
        return holder.getAdapterPosition() - headers.size();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_center, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder<Messages.Message> {

        @Bind(R.id.menu)
        public EasySwipeMenuLayout menu;
        @Bind(R.id.item_my_message_title_tv)
        public TextView mTitle;
        @Bind(R.id.item_my_message_time_tv)
        public TextView mTime;
        @Bind(R.id.content)
        public View mContent;
        @Bind(R.id.tv_delete)
        public TextView mTvDel;
        @Bind(R.id.iv_red_point)
        public ImageView mIvPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            handleClickEvent(this);
        }

        /**
         * The listener reads the holder's position at click time rather than capturing it, so the
         * index stays right after rows move.
         */
        private void handleClickEvent(ViewHolder holder) {
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //如果是右侧菜单是拉开的，则点击后先关闭
                    if (EasySwipeMenuLayout.getStateCache()
                            == EasySwipeMenuLayout.MenuState.RIGHTOPEN) {
                        // The state checked above comes from a static cache shared by all rows,
                        // not from this row's menu.
                        menu.setState(EasySwipeMenuLayout.MenuState.CLOSE);
                        //如果菜单是关闭的，则响应点击事件
                    } else {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(getItemPosition(holder));
                        }
                    }
                    // Reports the click to Sensors analytics in both branches, after the close or
                    // the item callback.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public void setData(Messages.Message item) {
            super.setData(item);
            // Registered on each bind so the throttled handler captures the item currently shown;
            // the event carries the id converted to a string, and the deletion itself is left to
            // whoever subscribes.
            ClickThrottles.throttleClick(mTvDel, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    EventBus.getDefault().post(new DeleteMsgEvent(item.id + ""));
                }
            });

            String type = String.format("【%1$s】", item.typeName);
            // Html.fromHtml returns styled text, but concatenating it with a String keeps only its
            // plain text, so tags are stripped and their formatting lost; a null content counts as
            // empty. With typeName A and content <b>hi</b> the result is 【A】hi.
            String content = type + Html.fromHtml(item.content == null ? "" : item.content);
            // The bold span and then the color span go only on the bracketed type prefix;
            // styledContent instead colors the whole string and is built from the plain content,
            // so it carries no bold.
            SpannableString styledType = TextStyleUtils.applySpan(mContext, content,
                    type, TextStyleUtils.SpanColorType.Typeface, Typeface.BOLD);
            SpannableString styledType_ = TextStyleUtils.applySpan(mContext, styledType,
                    type, TextStyleUtils.SpanColorType.FG_COLOR, R.color.text_color_33);
            SpannableString styledContent = TextStyleUtils.applySpan(mContext, content,
                    content, TextStyleUtils.SpanColorType.FG_COLOR, R.color.text_color_99);
            setText(R.id.item_my_message_time_tv, TimeUtils.formatTime(item.create_time, "yyyy-MM-dd HH:mm:ss"));
            // Only the two MessageState values are handled; any other isread value sets neither
            // the title nor the red dot in this bind.
            switch (item.isread) {
                case MessageState.READED:
                    setText(R.id.item_my_message_title_tv, styledContent);
                    mIvPoint.setVisibility(View.GONE);
                    break;
                case MessageState.UNREAD:
                    setText(R.id.item_my_message_title_tv, styledType_);
                    mIvPoint.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * Source-only int constants for the isread field, -1 for read and 0 for unread; being
     * compile-time constants they can serve as switch cases.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageState {
        int READED = -1;
        int UNREAD = 0;
    }
}

/*
 * Binds a category list of audio albums. Each row shows the album art, the name, the introduction
 * and a line combining recorder, category and episode count. The author icon appears only when
 * there is a recorder name. Tapping a row opens AudioDetailActivity for the album and records a
 * click_audio statistic.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.analytics.StatisticsTracker;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.ColorUtils;
import app.util2.StringUtil2;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;

public class BookRoomTwoLevelListAudioAdapter extends BaseRecyclerAdapter<AudioDetailResult.AudioDetail> {

    public BookRoomTwoLevelListAudioAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AudioDetailResult.AudioDetail>(parent, R.layout.item_ellafen_one_book_audio) {
            @Override
            public void setData(AudioDetailResult.AudioDetail book) {
                super.setData(book);

                // The recorder name is cut at 6 and gets a trailing "·" only when it is not empty,
                // so an empty name makes the line start directly with the category.
                String recorderName = StringUtil2.truncateText(book.getRecorderName(), 6);
                if (StringUtil2.isNotEmpty(recorderName)) {
                    recorderName = recorderName + "·";
                }
                // The result is the recorder part, then the category name, "·", and the formatted
                // chapter count with "集" appended.
                String desp = String.format("%s%s·%s",
                        recorderName,
                        book.siteCategoryName,
                        StringUtil2.formatWan(book.chapterCount) + "集");

                View vCover = holder.getView(R.id.iv_cover0);
                // The album goes into the view's plain tag, not a keyed tag slot.
                vCover.setTag(book);

                holder.setImageUrl(R.id.iv_cover0, book.albumImg, R.drawable.default_cover)
                        .setText(R.id.tv_bookname0, book.albumName)
                        .setText(R.id.tv_intro0, book.intro)
                        .setText(R.id.tv_author0, desp);
                // The author icon is set or cleared on every bind, because a recycled row may
                // still carry the icon from an earlier album.
                TextView tvRecorderName = (TextView) holder.getView(R.id.tv_author0);
                if (StringUtil2.isEmpty(recorderName)) {
                    tvRecorderName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    tvRecorderName.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawableRes(R.drawable.icon_book_author), null, null, null);
                }
                // 青少年模式
                if (MainActivity.getTeenagerMode()) {
                    holder.setVisible(R.id.tv_author0, View.GONE);
                }

                ClickThrottles.throttleClick(holder.itemView, o -> {
                    // Uses the adapter's mContext rather than the row view's context, passing only
                    // the album id.
                    AudioDetailActivity.Companion.startActivity(mContext, book.albumId);
                    StatisticsTracker.traceAudio("click_audio", book);
                });
            }
        };
    }
}

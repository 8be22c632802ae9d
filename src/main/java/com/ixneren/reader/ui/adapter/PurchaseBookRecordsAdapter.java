/*
 * Lists purchased items, each of which is either a text book or an audio album. A non-null
 * audioDetail marks an album; the row then shows the album image, album name and recorder name,
 * shows the audio tag, and opens the audio detail screen when tapped. Other rows show the book's
 * cover, title and pen name and open the book detail screen.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.ColorUtils;
import app.util2.StringUtil2;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;

public class PurchaseBookRecordsAdapter extends BaseRecyclerAdapter<MyPurchasedBooksData.Book> {

    public PurchaseBookRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyPurchasedBooksData.Book>(parent, R.layout.item_purchased_book_records) {
            @Override
            public void setData(MyPurchasedBooksData.Book item) {
                super.setData(item);
                // The flag is computed once per bind and captured by the click handler, so both
                // the text shown and the screen opened follow the same choice.
                boolean isAudio = item.audioDetail != null;

                if (isAudio) {
                    TextView tv_author = holder.getView(R.id.tv_author);
                    // The author icon is shown only when the recorder name is non-empty, so an
                    // album without a recorder has no icon beside a blank name.
                    if (StringUtil2.isEmpty(item.audioDetail.getRecorderName())) {
                        tv_author.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        tv_author.setCompoundDrawablesWithIntrinsicBounds(
                                ColorUtils.getDrawableRes(R.drawable.icon_book_author),
                                null,
                                null,
                                null
                        );
                    }
                }
                holder.setImageUrl(R.id.iv_cover, isAudio ? item.audioDetail.albumLongImg : item.coverImg, R.drawable.default_cover)
                        .setText(R.id.tv_title, isAudio ? item.audioDetail.albumName : item.bookName)
                        .setText(R.id.tv_author, isAudio ? item.audioDetail.getRecorderName() : item.authorPenName)
                        .setVisible(R.id.tv_audio_book, isAudio);
                ClickThrottles.throttleClick(holder.itemView, o -> {
                    if (isAudio) {
                        AudioDetailActivity.Companion.startActivity(mContext, item.audioDetail.albumId);
                    } else {
                        // The numeric bookId is turned into a string by joining it to an empty
                        // string.
                        BookDetailActivity.startActivity(holder.itemView.getContext(), "" + item.bookId, item.bookName, 1);
                    }
                });
            }
        };
    }

}

/*
 * Lists auto-subscribed items, each either an audio album or a book, decided per item by whether
 * audioDetail is non-null. setData uses that flag to pick the name, author line, author icon and
 * cover loader, and to show the audio marker only for albums. A long press hands the item to the
 * EventBus as a DelAutoSubscribeEvent, leaving deletion to its subscribers.
 */
package com.ixneren.reader.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ColorUtils;
import app.util2.StringUtil2;
import app.util2.ImageLoader2;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import org.greenrobot.eventbus.EventBus;

import com.ixneren.reader.R;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.support.DelAutoSubscribeEvent;

public class AutoSubscribeListAdapter extends BaseRecyclerAdapter<AutoSubscribeListResult.DataBean> {


    public AutoSubscribeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AutoSubscribeListResult.DataBean>(parent, R.layout.item_autosubscribe_list) {
            @SuppressLint("CheckResult")
            @Override
            public void setData(AutoSubscribeListResult.DataBean dataBean) {
                super.setData(dataBean);
                // Audio items take their name, recorder and cover from audioDetail. Book items use
                // bookName, authorPenName and coverImg.
                boolean isAudio = (dataBean.audioDetail != null);

                holder.setText(R.id.tv_bookname, (isAudio)?dataBean.audioDetail.albumName: dataBean.bookName)
                        .setText(R.id.tv_author, (isAudio)?dataBean.audioDetail.getRecorderName(): dataBean.authorPenName);

                if(isAudio) {
                    TextView textView = holder.getView(R.id.tv_author);
                    // For audio, the author icon appears only when there is a recorder name, so an
                    // empty name does not leave a lone icon. Books always get the icon.
                    if (StringUtil2.isEmpty(dataBean.audioDetail.getRecorderName())) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawableRes(R.drawable.icon_book_author), null, null, null);
                    }
                } else {
                    TextView authorView = holder.getView(R.id.tv_author);
                    authorView.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawableRes(R.drawable.icon_book_author), null, null, null);
                }

                if(isAudio) {
                    // Albums load albumLongImg through loadAlbumCover and books load coverImg
                    // through loadCover. Both fall back to default_cover.
                    ImageLoader2.loadAlbumCover(getContext(), dataBean.audioDetail.albumLongImg, R.drawable.default_cover, ((ImageView) getView(R.id.iv_cover)), 4, 50, 66);
                }else {
                    ImageLoader2.loadCover(getContext(), dataBean.coverImg, R.drawable.default_cover, ((ImageView) getView(R.id.iv_cover)), 4);
                }

                // A long press on the row posts a DelAutoSubscribeEvent carrying this item. The
                // returned subscription is not kept, which is why CheckResult is suppressed.
                RxView.longClicks(itemView).subscribe(o -> EventBus.getDefault().post(new DelAutoSubscribeEvent(dataBean)));
                // tv_audio is visible for audio items and hidden for books.
                holder.setVisible(R.id.tv_audio, isAudio);
            }
        };
    }

}

/*
 * Binds audio album entries into ranked rows of item_rank_audio. Each row shows the same
 * position-coloured rank as the book ranking list, a sized cover image and the album name. It also
 * shows an author line built from the recorder name, site category and chapter count, plus the
 * intro text. The author icon appears only when a recorder name is present.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ColorUtils;
import app.util2.ImageLoader2;
import app.util2.StringUtil2;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.audio.AudioDetailResult;

public class RankingListAudioAdapter extends BaseRecyclerAdapter<AudioDetailResult.AudioDetail> {
    public RankingListAudioAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AudioDetailResult.AudioDetail>(parent, R.layout.item_rank_audio) {

            @Override
            public void setData(AudioDetailResult.AudioDetail bean) {
                super.setData(bean);
                // Position 0 displays as "1.", and only the first three indexes get distinct
                // colours.
                holder.setText(R.id.tv_rank, getPosition()+1 + ".");
                switch (getPosition()){
                    case 0:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_first));
                        break;
                    case 1:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_second));
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_third));
                        break;
                    default:
                        holder.setTextColor(R.id.tv_rank,mContext.getResources().getColor(R.color.rank_other));
                        break;
                }
                // The bean is attached to the cover view under markViewTagKey, so a handler
                // reading that tag can recover the album.
                holder.getView(R.id.iv_icon_finished_book_cover).setTag(ReaderApplication.markViewTagKey, bean);
                ImageLoader2.loadImageSized(mContext,bean.albumImg,R.drawable.default_cover,(ImageView) holder.getView(R.id.iv_icon_finished_book_cover),4,68);
                holder.setText(R.id.tv_finished_book_name, bean.albumName);
                // The recorder name is passed through truncateText with a limit of 6. The "·"
                // separator is appended only when the result is non-empty, so the author line
                // never starts with a dot.
                String recorName = StringUtil2.truncateText(bean.getRecorderName(), 6);
                if (StringUtil2.isNotEmpty(recorName)) {
                    recorName = recorName + "·";
                }
                // For example, recorder "Mei", category "Story" and chapterCount 12 give
                // "Mei·Story·12集". With no recorder the line becomes "Story·12集".
                holder.setText(R.id.tv_finished_book_author, String.format("%s%s·%s集", recorName, bean.siteCategoryName, bean.chapterCount));
                holder.setText(R.id.tv_book_description, bean.intro);

                TextView view = (TextView) holder.getView(R.id.tv_finished_book_author);
                // The empty check runs on the name after the separator has been appended, which
                // matches the check above. Both branches set the drawable, so a rebound row clears
                // an author icon left from an earlier album.
                if (StringUtil2.isEmpty(recorName)) {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawableRes(R.drawable.icon_book_author), null, null, null);
                }
            }
        };
    }
}

/*
 * Binds category cells for the audio category grid. Only entries that are AudioCategory instances
 * get any content; any other CategorySecond leaves the row untouched. A matched category shows up
 * to two album images from its top-played list, its album count and its name.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.audio.AudioCategory;
import com.ixneren.reader.model.base.CategorySecond;

/**
 * 书籍分类adapter
 */
public class AudioClassificationAdapter extends BaseRecyclerAdapter<CategorySecond> {
    public AudioClassificationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CategorySecond>(parent, R.layout.item_bookclassification) {
            @Override
            public void setData(CategorySecond data) {
                super.setData(data);
                // The adapter is typed on CategorySecond, but the audio-only fields exist only on
                // the AudioCategory subclass. So the cast is guarded, and plain categories produce
                // no text or images.
                if (data instanceof AudioCategory) {
                    AudioCategory audioCategory = (AudioCategory) data;
                    // Each image is set only if the list is long enough. With one URL, only the
                    // first icon is set and the second keeps its earlier image. With a null or
                    // empty list, neither icon is touched.
                    if (audioCategory.getTopPlayUserAlbumLongImgList() != null) {
                        if (audioCategory.getTopPlayUserAlbumLongImgList().size() >= 1) {
                            holder.setImageUrl(R.id.iv_book_classification_icon, audioCategory.getTopPlayUserAlbumLongImgList().get(0), R.drawable.default_cover);
                        }
                        if (audioCategory.getTopPlayUserAlbumLongImgList().size() >= 2) {
                            holder.setImageUrl(R.id.iv_book_classification_icon2, audioCategory.getTopPlayUserAlbumLongImgList().get(1), R.drawable.default_cover);
                        }
                    }
                    // The count is formatted with %s, so an album count of 12 reads "共12册".
                    holder.setText(R.id.tv_book_classification_book_count, String.format("共%s册", audioCategory.getAlbumCount()));
                    holder.setText(R.id.tv_book_classification_name, data.name);
                }
            }
        };
    }
}

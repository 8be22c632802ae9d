/*
 * ConvenientBanner page for a TodayFreeResult list item: createView inflates the banner layout and
 * keeps its cover ImageView, and UpdateUI loads the item's cover into it with Glide.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.TodayFreeResult;

/**
 * Banner page of the today-free screen: one book's cover.
 */
public class TodayFreeImageHolderView implements Holder<TodayFreeResult.DataBean.ListsBean> {
    public ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_banner, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_cover);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, TodayFreeResult.DataBean.ListsBean data) {
        // Glide shows default_cover_h until the image arrives; mImageView must already have been
        // set by createView on this instance.
        Glide.with(context)
                .load(data.cover)
                .placeholder(R.drawable.default_cover_h)
                .into(mImageView);
    }
}

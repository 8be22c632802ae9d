/*
 * Supplies banner pages: createView inflates item_banner and keeps its iv_cover image, then
 * UpdateUI loads the banner's cover into it with Glide, showing default_cover_h until it arrives.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.DiscoverBanner;

public class DiscoverImageHolderView implements Holder<DiscoverBanner> {
    /**
     * Set only by createView, so UpdateUI needs createView first on the same instance.
     */
    public ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_banner, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_cover);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, DiscoverBanner data) {
        // data must be non-null, since its cover is read directly.
        Glide.with(context)
                .load(data.cover)
                .placeholder(R.drawable.default_cover_h)
                .into(mImageView);
    }
}

/*
 * Builds and fills one page of a ConvenientBanner carousel that shows a book cover with rounded
 * corners. createView inflates the page, spaces the cover by the configured padding and keeps the
 * cover and ad-badge views in fields, which UpdateUI then fills, so createView must run first on
 * each holder. Ad entries also hook their image into the ad proxy and show a badge.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util2.ImageLoader2;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ixneren.reader.R;
import com.ixneren.reader.model.EllaFenData;

import java.util.ArrayList;

public class NetworkImageHolderView implements Holder<EllaFenData.Book> {

    public ImageView mImageView;
    public ImageView iv_ad_from;

    public int mHorizontalPadding;
    public int mImageRadius;

    public NetworkImageHolderView() {
        this(0, 0);
    }

    /**
     * Padding is in pixels: the full value sets the left and right margins, and half of it sets
     * the top and bottom margins.
     */
    public NetworkImageHolderView(int horizontalSpacePx, int imageRadius) {
        this.mHorizontalPadding = horizontalSpacePx;
        this.mImageRadius = imageRadius;
    }

    @Override
    public View createView(Context context) {
        final View view = View.inflate(context, R.layout.item_banner, null);
        mImageView = view.findViewById(R.id.iv_cover);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.leftMargin = mHorizontalPadding;
        layoutParams.rightMargin = mHorizontalPadding;
        // Integer halving, so a padding of 25 px gives 12 px above and below.
        layoutParams.topMargin = mHorizontalPadding / 2;
        layoutParams.bottomMargin = mHorizontalPadding / 2;
        iv_ad_from = view.findViewById(R.id.iv_ad_from);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, EllaFenData.Book data) {
        ImageLoader2
                .loadRoundImage(context, data.coverImg, R.drawable.default_cover_h, mImageView, mImageRadius);
        if (data instanceof EllaFenData.ADBOOK) {
            EllaFenData.ADBOOK adbook = (EllaFenData.ADBOOK) data;
            // Only a loaded ad whose proxy channel equals this exact string gets the cover
            // registered as its click target and reports an exposure, and this happens on every
            // UpdateUI call for that page.
            if (data.isAD && adbook.adProxy != null && adbook.adProxy.hasRequestSuccess() && adbook.adProxy.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                ArrayList<View> clicks = new ArrayList<>();
                clicks.add(mImageView);
                adbook.adProxy.setClickListView(clicks);
                adbook.adProxy.onExposured(mImageView);
            }
        }
        // The badge follows isAD alone, so it shows even when the ad proxy has not loaded.
        if (data.isAD) {
            iv_ad_from.setVisibility(View.VISIBLE);
        } else {
            iv_ad_from.setVisibility(View.GONE);
        }
    }
}

/*
 * ConvenientBanner holder that builds one banner page view and loads a book's picture into it with
 * Glide. createView is called before UpdateUI, which relies on the image view stored there.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.FinishedBookResult;

/**
 * Banner page of the finished-books list: the book's banner picture.
 */
public class FinishedBookImageHolderView implements Holder<FinishedBookResult.DataBean.BookInfo> {
    /**
     * Set in createView and used by every later UpdateUI call for the same page.
     */
    public ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_banner, null);
        // The page's only image; it is looked up once when the page is created rather than on each
        // update.
        mImageView = (ImageView) view.findViewById(R.id.iv_cover);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, FinishedBookResult.DataBean.BookInfo data) {
        // The placeholder shows until the URL loads; position is not used, and the picture depends
        // only on data.
        Glide.with(context)
                .load(data.httpImgUrl)
                .placeholder(R.drawable.default_cover_h)
                .into(mImageView);
    }
}

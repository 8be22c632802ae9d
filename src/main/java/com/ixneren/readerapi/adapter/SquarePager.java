/*
 * Pager adapter that shows each Banner's cover as a full-size ImageView page and, for banners of
 * type 1, opens BookDetailsActivity on tap. instantiateItem builds a fresh view per position,
 * attaches it and records it in a SparseArray keyed by position; destroyItem looks the view up
 * there to remove it. The page count follows the banner list passed in, read on each getCount
 * call.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.readerapi.beans.Banner;

import java.util.List;

public class SquarePager extends PagerAdapter {
    protected List<Banner> mData;
    protected Context context;
    private SparseArray<ImageView> mViews;

    /**
     * The list is kept by reference, so later changes to it change getCount; the SparseArray size
     * only sets its initial capacity.
     */
    public SquarePager(Context context, List<Banner> mData) {
        this.mData = mData;
        this.context = context;
        mViews = new SparseArray<ImageView>(mData.size());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched by the view itself, because instantiateItem returns the ImageView as
        // the page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        LoadImageUtil.loadStringPath(context, mData.get(position).getCover(), imageView);
        if (imageView != null) {
            mViews.put(position, imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Banner banner = mData.get(position);
                // Only type 1 has an action; a banner of any other type does nothing when tapped.
                switch (banner.getType()) {
                    case 1:
                        Intent intent = new Intent(context, BookDetailsActivity.class);
                        if (!TextUtils.isEmpty(banner.getBook_id())) {
                            intent.putExtra("bookid", banner.getBook_id());
                            intent.putExtra("bookName", "");
                            // NEW_TASK is needed when the context is not an Activity; bookName is
                            // sent empty because a banner carries no title.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored for this position rather than the object argument; the map entry
        // is kept and overwritten when the position is created again.
        container.removeView(mViews.get(position));
    }

}

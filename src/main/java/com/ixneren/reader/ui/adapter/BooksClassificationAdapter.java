/*
 * Shows one page of book categories as rows, each with an image that Glide loads and a checkbox
 * that shows the item's checked flag. setData swaps in a whole page and redraws every row. Each
 * holder binds its views once and sizes the image from the screen width. Toggling a checkbox,
 * directly or by tapping the row, posts a ChooseBooksClassificationEvent on the default EventBus
 * with the item's id and its new state.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.BooksClassificationData;
import com.ixneren.reader.support.ChooseBooksClassificationEvent;
import app.util2.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class BooksClassificationAdapter extends RecyclerView.Adapter<BooksClassificationAdapter.ViewHolder> {

    /**
     * The page shown now; setData replaces it whole, and getItemCount and onBindViewHolder both
     * read its itemData list.
     */
    private BooksClassificationData.PageData mData;
    private Context mContext;


    public BooksClassificationAdapter(Context context) {
        mData = new BooksClassificationData.PageData();
        mContext = context;
    }

    public void setData(BooksClassificationData.PageData pageData) {
        mData = pageData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_book_classification, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes itemData directly, so it must stay below itemData.size(), which
        // getItemCount reports.
        holder.setData(mData.itemData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.itemData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_book_sort_type)
        ImageView mIvBookTypeBg;
        @Bind(R.id.cb_book_sort)
        CheckBox mCheckBox;

        private int mWidth;
        private int mHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The width is 144/376 of the screen width. For a 1080-pixel screen that is
            // 1080*144/376 = 413 after integer division.
            mWidth = ScreenUtils.getScreenWidth() * 144 / 376;
            // 108288 is 376*288, so the height is the width scaled by 176/288. For a 1080-pixel
            // screen it is 27371520/108288 = 252. The product stays well inside int range for real
            // screen widths.
            mHeight = ScreenUtils.getScreenWidth() * 144 * 176 / 108288;
        }

        public void setData(BooksClassificationData.BookClassification data) {
            // The listener is removed first so that setChecked on a recycled holder does not post
            // an event for the item it showed before.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(data.isChecked);
            Glide.with(mContext)
                    .load(data.imageUrl)
                    .placeholder(R.drawable.default_bg_classification)
                    .into(mIvBookTypeBg);
            // Each bind installs a listener that captures the current item, so the event carries
            // the id of the row shown now.
            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                EventBus.getDefault().post(new ChooseBooksClassificationEvent(data.id, isChecked));

                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
            itemView.setOnClickListener(v -> {
                // Flipping the checkbox fires the listener above, so a tap on the row posts the
                // same event as a tap on the box.
                mCheckBox.setChecked(!mCheckBox.isChecked());


                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Sizes are set on each bind from the values computed in the constructor, and replace
            // any size the layout gave.
            ViewGroup.LayoutParams params = mIvBookTypeBg.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            mIvBookTypeBg.setLayoutParams(params);
        }
    }
}

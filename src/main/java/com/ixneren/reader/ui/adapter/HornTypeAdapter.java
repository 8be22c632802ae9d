/*
 * Shows horn styles as selectable tiles, each with a background image, name, price and a checked
 * or normal frame. The owner passes the list through setData and a click callback through
 * setOnClickListener. onBindViewHolder hands each row to MyViewHolder.setData and wires the click,
 * which calls the callback with the bound position and then reports the click to the Sensors Data
 * tracker. Which tile looks selected comes only from each item's isChecked flag, so the caller
 * must update those flags and rebind to move the selection.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ImageLoader2;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.MyItemClickListener;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class HornTypeAdapter extends RecyclerView.Adapter<HornTypeAdapter.MyViewHolder> {

    public Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called; setData swaps in the
     * caller's list reference and does not copy it.
     */
    public ArrayList<HornData.DataBean.StyleBean.ListsBean> mStyles = new ArrayList<>();

    public MyItemClickListener mOnRecyclerViewClickListener;

    public HornTypeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_horn_style, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(mStyles, position);
        // The listener is set again on every bind and captures the position at bind time, so the
        // callback receives the index the row had when it was last bound.
        holder.itemView.setOnClickListener(
                v -> {
                    if (mOnRecyclerViewClickListener != null) {
                        mOnRecyclerViewClickListener.onItemClick(holder.itemView, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    @Override
    public int getItemCount() {
        return mStyles.size();
    }

    public void setData(ArrayList<HornData.DataBean.StyleBean.ListsBean> styles) {
        mStyles = styles;
        notifyDataSetChanged();
    }

    public void setOnClickListener(MyItemClickListener listener) {
        mOnRecyclerViewClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_horn_bg)
        public ImageView mIvBackground;
        @Bind(R.id.tv_horn_price)
        public TextView mTvHornPrice;
        @Bind(R.id.tv_style_name)
        public TextView mTvStyleName;
        @Bind(R.id.ll_horn_bg)
        public RelativeLayout mLLBgContainer;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reads the row at position from lists on each access, so position must be within the list
         * size.
         */
        public void setData(ArrayList<HornData.DataBean.StyleBean.ListsBean> lists, int position) {
            if (lists.get(position).img != null) {
                Glide.with(mContext).load(lists.get(position).img).into(mIvBackground);
                ImageLoader2.loadDrawable(mContext, lists.get(position).img, new SampleProgressObserver<Drawable>() {
                    @Override
                    public void onNext(Drawable resource) {
                    }
                });
            } else {
                // Clearing first cancels any Glide load still pending for a recycled view, so an
                // image from an earlier row cannot land over the default background.
                Glide.clear(mIvBackground);
                mIvBackground.setBackground(mContext.getResources().getDrawable(R.drawable.horn_moren));
            }
            mTvStyleName.setText(lists.get(position).name);
            // Price is stored in hundredths: zero shows the free label, and 150 becomes 150 * 1.0f
            // / 100 = 1.5, displayed as "1.5元".
            if (lists.get(position).price == 0) {
                mTvHornPrice.setText("免费");
            } else {
                mTvHornPrice.setText(lists.get(position).price * 1.0f / 100 + "元");
            }

            if (lists.get(position).isChecked) {
                mLLBgContainer.setBackgroundResource(R.drawable.bg_radio_selected);
            } else {
                mLLBgContainer.setBackgroundResource(R.drawable.bg_radio_normal);
            }
        }
    }
}

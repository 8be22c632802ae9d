/*
 * Shows preference categories as cards, each with an image and a checkbox, with the card size
 * scaled to the screen width. Changing a checkbox, either directly or by tapping the card, posts a
 * ChoosePreferenceSelectionEvent with the category id and its new state and reports the click to
 * Sensors tracking. setData replaces the whole page and redraws it.
 */
package com.ixneren.reader.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.DpUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.support.ChoosePreferenceSelectionEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class PreferenceSelectionAdapter extends RecyclerView.Adapter<PreferenceSelectionAdapter.ViewHolder> {

    /**
     * getItemCount and binding read mData.itemData, so setData must be given a page whose itemData
     * is non-null.
     */
    public PreferenceSelectionData.PageData mData = new PreferenceSelectionData.PageData();
    public Context mContext;

    public PreferenceSelectionAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout parameters from XML are not applied
        // to the item view.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_book_classification, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mData.itemData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.itemData.size();
    }

    public void setData(PreferenceSelectionData.PageData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public int mWidth;
        public int mHeight;
        @Bind(R.id.iv_book_sort_type)
        public ImageView mIvBookTypeBg;
        @Bind(R.id.cb_book_sort)
        public CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //宽为屏幕宽度的144/376，宽高比为288:176
            mWidth = DpUtils.getScreenWidth() * 144 / 376;
            mHeight = DpUtils.getScreenWidth() * 144 * 176 / 108288;
        }

        public void setData(final PreferenceSelectionData.BookClassification data) {
            // The old listener is cleared before setChecked so that rebinding a recycled holder
            // does not post an event for the item it showed before.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(data.isChecked);
            mCheckBox.setText(data.name);
            Glide.with(mContext).load(data.imageUrl).placeholder(R.drawable.default_bg_classification).into(mIvBookTypeBg);
            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                EventBus.getDefault().post(new ChoosePreferenceSelectionEvent(data.id, isChecked));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            });
            // Flipping the checkbox fires the change listener above, so a card tap also posts the
            // selection event.
            itemView.setOnClickListener(v -> {
                mCheckBox.setChecked(!mCheckBox.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ViewGroup.LayoutParams lp = mIvBookTypeBg.getLayoutParams();
            lp.width = mWidth;
            lp.height = mHeight;
            mIvBookTypeBg.setLayoutParams(lp);
        }
    }
}

/*
 * Binds activity-center entries into a RecyclerView. Each row shows the subtitle and title, loads
 * the cover image with Glide, and sets the cover's layout params to full width with a height of
 * one third of the screen width.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util2.ScreenUtils;
import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.ActivityListResult;

/**
 * 活动中心列表适配器
 */
public class ActivityCenterAdapter extends BaseRecyclerAdapter<ActivityListResult.ActivityistData> {
    public ActivityCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ActivityListResult.ActivityistData>(parent, R.layout.item_activity_center_list) {
            @Override
            public void setData(ActivityListResult.ActivityistData data) {
                super.setData(data);
                holder.setText(R.id.tv_content, data.subTitle).setText(R.id.tv_title, data.title);
                Glide.with(getContext()).load(data.cover).into((ImageView) getView(R.id.iv_cover));
                // The cover height comes from the screen width and is set again on every bind, so
                // a 1080-pixel-wide screen gives a 360-pixel-tall cover. The new LinearLayout
                // params replace whatever size the layout file gave the image.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
                getView(R.id.iv_cover).setLayoutParams(params);
            }
        };
    }
}

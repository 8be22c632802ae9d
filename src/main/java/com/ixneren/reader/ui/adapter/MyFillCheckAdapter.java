/*
 * Lists make-up sign-in cards, each showing its expiry date and a button that records an analytics
 * event and opens SignDetailsActivity for that card. Rows use the activity_my_fillcheck layout,
 * and the click listener is set again on every bind so it refers to the card currently shown in a
 * recycled row.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.analytics.AnalyticsReporter;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CardInfo;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;

public class MyFillCheckAdapter extends BaseRecyclerAdapter<CardInfo> {
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
    /**
     * Kept so the anonymous holder can start the activity through MyFillCheckAdapter.this.context.
     */
    public final Context context;

    public MyFillCheckAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CardInfo>(parent, R.layout.activity_my_fillcheck) {
            @Override
            public void setData(CardInfo data) {
                super.setData(data);
                holder.setOnClickListener(R.id.tv_toFillCheck, v -> {
                    // The analytics event is sent before the activity starts, and the Sensors
                    // click report runs last.
                    AnalyticsReporter.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("wode", "补签卡使用"));
                    // The card id is passed as both arguments.
                    SignDetailsActivity.startSignFillCheckActivity(MyFillCheckAdapter.this.context, data.id, data.id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // The date pattern ends in a space, so the label reads 有效期: then the date and a
                // trailing space.
                holder.setText(R.id.tv_fillcheck_date, "有效期:" + format.format(data.endTimeValue));
            }
        };
    }
}

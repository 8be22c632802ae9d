/*
 * Lists lottery tickets, styling each row by its status and opening the ticket's actionUrl in
 * WebViewActivity when the button is tapped. Status 1 gives an enabled, selected button; every
 * other status disables it and grays the row, with 2 labelled 已领取 and the rest 已失效. Each branch
 * sets the background, enabled and selected flags, text and color, so a recycled row keeps none of
 * the previous ticket's look.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CardInfo;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;

public class MyLotteryAdaprer extends BaseRecyclerAdapter<CardInfo> {

    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");

    public MyLotteryAdaprer(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<CardInfo> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CardInfo>(parent, R.layout.item_mylottery_ticket) {
            @Override
            public void setData(CardInfo item) {
                super.setData(item);
                holder.setText(R.id.tv_lottery_title, item.cardActionTypeName);
                holder.setText(R.id.tv_raffle_content, item.cardRule.ruleDesc);
                // Only statusX 1 takes this branch; 2 goes to the next one and any other value,
                // such as 0 or 3, falls through to the last.
                if (item.statusX == 1) {
                    //可以抽奖
                    ((LinearLayout) holder.getView(R.id.ll_item_lottery_bg)).setBackgroundResource(R.drawable.bg_mylottory_item);
                    holder.getView(R.id.tv_to_lotto).setEnabled(true);
                    holder.getView(R.id.tv_to_lotto).setSelected(true);
                    // setText returns the holder, which lets setTextColor be chained on the same
                    // view.
                    holder.setText(R.id.tv_to_lotto, "去抽奖").setTextColor(R.id.tv_to_lotto, getContext().getResources().getColor(R.color.main));
                } else if (item.statusX == 2) {
                    //已经领取了
                    ((LinearLayout) holder.getView(R.id.ll_item_lottery_bg)).setBackgroundResource(R.drawable.bg_mylottory_item_gray);
                    holder.getView(R.id.tv_to_lotto).setEnabled(false);
                    holder.getView(R.id.tv_to_lotto).setSelected(false);
                    holder.setText(R.id.tv_to_lotto, "已领取").setTextColor(R.id.tv_to_lotto, getContext().getResources().getColor(R.color.text_color_lottery_gray));
                } else {
                    //已经失效了
                    ((LinearLayout) holder.getView(R.id.ll_item_lottery_bg)).setBackgroundResource(R.drawable.bg_mylottory_item_gray);
                    holder.getView(R.id.tv_to_lotto).setEnabled(false);
                    holder.getView(R.id.tv_to_lotto).setSelected(false);
                    holder.setText(R.id.tv_to_lotto, "已失效").setTextColor(R.id.tv_to_lotto, getContext().getResources().getColor(R.color.text_color_lottery_gray));
                }
                // The listener is attached for every status, but a disabled Android view does not
                // deliver clicks, so only status 1 rows open the page.
                holder.setOnClickListener(R.id.tv_to_lotto, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewActivity.startActivity(getContext(), item.actionUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The deadline uses endTimeValue with the shared formatter, whose pattern ends in
                // a space.
                holder.setText(R.id.tv_raffle_deadline, "有效期:" + format.format(item.endTimeValue));
            }
        };
    }
}

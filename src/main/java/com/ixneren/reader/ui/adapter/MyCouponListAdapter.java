/*
 * Shows each coupon row with its remaining balance followed by 代金券 and its expiry date followed by
 * 到期, using the ids of the item_explore_history layout.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyCouponListData;

import java.text.SimpleDateFormat;

public class MyCouponListAdapter extends BaseRecyclerAdapter<MyCouponListData.DataBean> {

    /**
     * One formatter is shared by all rows; its pattern ends in a space, which separates the date
     * from the 到期 suffix.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd ");

    public MyCouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyCouponListData.DataBean>(parent, R.layout.item_explore_history) {
            @Override
            public void setData(MyCouponListData.DataBean data) {
                super.setData(data);
                // surBalance is joined by string concatenation, so a balance of 5 shows as 5代金券.
                holder.setText(R.id.tv_bookname, data.surBalance + "代金券");
                holder.setText(R.id.tv_time, format.format(data.validEndTime) + "到期");
            }
        };
    }
}

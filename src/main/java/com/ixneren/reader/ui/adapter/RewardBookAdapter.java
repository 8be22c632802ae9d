/*
 * Supplies item_reward_gift rows for reward gift options. Each row shows the price in yuan and the
 * gift image, and the row is marked as selected when the item is checked.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.RewardGiftItemData;

public class RewardBookAdapter extends BaseRecyclerAdapter<RewardGiftItemData> {
    public RewardBookAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RewardGiftItemData>(parent, R.layout.item_reward_gift) {

            @Override
            public void setData(RewardGiftItemData data) {
                super.setData(data);
                holder.setText(R.id.reward_gift_name, data.price + "元");
                // The whole row's selected state follows data.isChecked, so a state-aware
                // background can mark the chosen gift. Setting it on every bind clears the mark
                // left from an earlier item.
                holder.getItemView().setSelected(data.isChecked);
                // data.image is used directly as a drawable resource id.
                holder.setImageResource(R.id.reward_gift_image, data.image);
            }
        };
    }
}

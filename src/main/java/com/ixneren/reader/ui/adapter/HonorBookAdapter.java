/*
 * Shows reward items, each row giving the gift's image and a count line built from the
 * get_gift_number string resource with productAmount filled in.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HonorBookResult;

public class HonorBookAdapter extends BaseRecyclerAdapter<HonorBookResult.DataBean.RewardItem> {

    public HonorBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One anonymous holder type serves every row, because viewType is ignored.
        return new BaseViewHolder<HonorBookResult.DataBean.RewardItem>(parent, R.layout.item_honor_book) {
            @Override
            public void setData(HonorBookResult.DataBean.RewardItem item) {
                super.setData(item);
                // The resource string is used as a format pattern, so it needs a placeholder that
                // matches productAmount.
                holder.setText(R.id.honor_book_gift_name, String.format(mContext.getString(R.string.get_gift_number),item.productAmount));
                holder.setImageUrl(R.id.honor_book_gift_image,item.productImg);
            }
        };
    }
}

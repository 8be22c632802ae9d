/*
 * Shows each AuthorSpecialResult.DataBean as an item_author_special_layout row, and the cover
 * image is the only view that setData fills.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.AuthorSpecialResult;

public class AuthorSpecialListAdapter extends BaseRecyclerAdapter<AuthorSpecialResult.DataBean> {


    public AuthorSpecialListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<AuthorSpecialResult.DataBean>(parent, R.layout.item_author_special_layout) {
            @Override
            public void setData(AuthorSpecialResult.DataBean dataBean) {
                super.setData(dataBean);
                // listCover is loaded into iv_cover, with default_cover_h passed to setImageUrl as
                // the fallback image.
                holder.setImageUrl(R.id.iv_cover, dataBean.listCover, R.drawable.default_cover_h);
            }
        };
    }


}

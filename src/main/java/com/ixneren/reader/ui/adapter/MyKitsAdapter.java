package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.MyKitsResult;

import java.util.ArrayList;

public class MyKitsAdapter extends BaseRecyclerAdapter<MyKitsResult.DataBean> {
    public Context mContext;
    public ArrayList<MyKitsResult.DataBean> mDatas = new ArrayList<>();

    public MyKitsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<MyKitsResult.DataBean>(parent, R.layout.item_mykits_content) {
            @Override
            public void setData(MyKitsResult.DataBean data) {
                super.setData(data);
                // expire_at is appended as is, with no date formatting.
                holder.setText(R.id.tv_horn_end_time, "有效期: " + data.expire_at);
            }
        };
    }

    /**
     * This keeps the given list itself rather than a copy, so later changes by the caller show
     * through the adapter. Every row is rebound afterwards.
     */
    public void setData(ArrayList<MyKitsResult.DataBean> list) {
        mDatas = list;
        mObjects = list;
        notifyDataSetChanged();
    }
}

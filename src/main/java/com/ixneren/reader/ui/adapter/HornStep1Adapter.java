/*
 * Drives a three-row setup screen for a horn message: a preview row, a grid of style choices, and
 * a bottom row with the message text, a description and a next-step button. setMyKits must supply
 * the HornSendBean before setDatas runs. setDatas marks the first style checked and copies
 * defaults from the first content, style, explain and price entries into that bean. Style taps and
 * the change button then update the bean, the current indexes and mHornText, and report the chosen
 * image and text through OnStyleChangeListener. The next-step button hands the same bean to
 * HornStep2Activity.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.activity.HornStep2Activity;

import java.util.ArrayList;
import java.util.Map;

public class HornStep1Adapter extends RecyclerView.Adapter {

    public Context mContext;
    /**
     * Starts as an empty HornData so getItemCount can run before setDatas; with no data or no
     * styles, the list shows no rows.
     */
    public HornData mDatas = new HornData();
    /**
     * Index into content.lists of the text now shown, cycled by change().
     */
    public int mCurHornTextIndex;
    /**
     * Index into style.lists of the last tapped style, kept so change() can resend that style's
     * image.
     */
    public int mCurImgTextIndex;
    public OnStyleChangeListener mStyleChangeListener;
    public String mHornText;
    public HornSendBean mHornSendBean;
    /**
     * Lets the bottom row push its defaults only on its first bind; later rebinds from
     * notifyDataSetChanged skip that block.
     */
    public boolean needNotify = true;

    public HornStep1Adapter(Context context) {
        mContext = context;
    }

    public HornSendBean getHornInfo() {
        return mHornSendBean;
    }

    public void setMyKits(HornSendBean hornSendBean) {
        mHornSendBean=hornSendBean;
    }


    @Override
    public int getItemCount() {
        // Returns a fixed three rows whenever at least one style exists, no matter how many styles
        // or texts there are.
        if (mDatas != null&&mDatas.data!=null && mDatas.data.style != null && mDatas.data.style.lists.size() > 0) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            // Binds the preview once for each style marked checked.
            for (int i = 0; i < mDatas.data.style.lists.size(); i++) {
                if (mDatas.data.style.lists.get(i).isChecked) {
                    previewViewHolder.setData(mDatas.data);
                }
            }

        } else if (position == 1) {
            ((StylesViewHolder) holder).setData(mDatas.data.style.lists);
        } else if (position == 2) {
            ((BottomViewHolder) holder).setData(mDatas.data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type values come from getItemViewType, so only 0, 1 and 2 arrive here.
        switch (viewType) {
            case 0:
                View head = LayoutInflater.from(mContext).inflate(R.layout.item_horn_head, parent, false);
                return new PreviewViewHolder(head);
            case 1:
                View body = LayoutInflater.from(mContext).inflate(R.layout.item_horn_body, parent, false);
                return new StylesViewHolder(body);
            case 2:
                View fooder = LayoutInflater.from(mContext).inflate(R.layout.item_horn_fooder, parent, false);
                return new BottomViewHolder(fooder);
        }
        return null;

    }

    /**
     * Requires mHornSendBean from setMyKits and non-empty style, content and explain lists,
     * because entry 0 of each is read; an empty price list gives a price of 0.
     */
    public void setDatas(HornData datas) {
        mDatas = datas;
        mDatas.data.style.lists.get(0).isChecked = true;
        //用户设置默认价格
        mHornSendBean.content = mDatas.data.content.lists.get(0).content;
        mHornSendBean.style_id=mDatas.data.style.lists.get(0).id;
        mHornSendBean.role = mDatas.data.explain.lists.get(0).content;
        mHornSendBean.hornPrice = mDatas.data.price.lists.size() == 0 ? 0 : mDatas.data.price.lists.get(0).price;
        mHornSendBean.hornBgUrl = mDatas.data.style.lists.get(0).img;
        notifyDataSetChanged();
    }

    public void setImages(Map<String, String> images) {
        notifyDataSetChanged();
    }

    /**
     * Positions 0 and 1 keep their own types, and every later position maps to 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        private PreviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(HornData.DataBean data) {

        }
    }

    public class StylesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rv_horn_style)
        public RecyclerView mRecyclerView;
        public HornTypeAdapter mAdapter;

        /**
         * Builds the two-column style grid once per holder; rebinds reuse the same
         * HornTypeAdapter.
         */
        private StylesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = new HornTypeAdapter(mContext);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.setAdapter(mAdapter);
        }

        public void setData(ArrayList<HornData.DataBean.StyleBean.ListsBean> lists) {
            mAdapter.setData(lists);
            // On a style tap, only the tapped entry stays checked. The loop body also refreshes
            // the bean's image, skin price and style id, and calls the listener once per style
            // entry, always with the tapped position's values; with 4 styles the listener fires 4
            // times.
            mAdapter.setOnClickListener((view, position) -> {
                for (int i = 0; i < mDatas.data.style.lists.size(); i++) {
                    mDatas.data.style.lists.get(i).isChecked = position == i;
                    mHornSendBean.hornBgUrl = mDatas.data.style.lists.get(position).img;
                    /**
                     * 皮肤价格
                     */
                    mHornSendBean.skinPrice = mDatas.data.style.lists.get(position).price;
                    mStyleChangeListener.onStyleChange(mDatas.data.style.lists.get(position).img, mHornText);

                    /**
                     * 皮肤ID
                     */
                    mHornSendBean.style_id = mDatas.data.style.lists.get(position).id;
                    mCurImgTextIndex = position;
                    mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
                }
                // Rebinding all rows redraws the grid with the new checked marks.
                notifyDataSetChanged();
            });
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_horn_content)
        public TextView mTvContent;
        @Bind(R.id.tv_horn_describe)
        public TextView mTvHornDescribe;

        public String role;

        private BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The description always comes from the first explain entry.
         */
        private void setData(HornData.DataBean data) {
            //角色内容
            role = data.explain.lists.get(0).content;
            mTvHornDescribe.setText(role);
            if (needNotify) {
                mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
                mHornSendBean.content = mHornText;
                // On first bind mCurHornTextIndex is 0, so this reads the first style's price.
                mHornSendBean.skinPrice = mDatas.data.style.lists.get(mCurHornTextIndex).price;
                mTvContent.setText(mHornText);
                // Requires setStyleChangeListener to have been called before this row is first
                // bound.
                mStyleChangeListener.onStyleChange(data.style.lists.get(0).img, mHornText);
                needNotify = false;
            }
        }

        @OnClick(R.id.tv_horn_change)
        public void change() {
            // Steps to the next text and wraps at the end; with 3 texts the index runs 0, 1, 2, 0.
            if (mCurHornTextIndex == mDatas.data.content.lists.size() - 1) {
                mCurHornTextIndex = 0;
            } else {
                mCurHornTextIndex++;
            }
            mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
            mHornSendBean.content = mHornText;
            mTvContent.setText(mHornText);
            // Sends the last tapped style's image again together with the new text.
            mStyleChangeListener.onStyleChange(mDatas.data.style.lists.get(mCurImgTextIndex).img, mHornText);
        }
        @OnClick(R.id.tv_next_step)
        public void nextStep() {
            // Passes the bean holding the chosen content, style, prices and role to the second
            // step.
            HornStep2Activity.startActivity(mContext, mHornSendBean);
        }
    }

    public void setStyleChangeListener(OnStyleChangeListener styleChangeListener) {
        mStyleChangeListener = styleChangeListener;
    }

    public interface OnStyleChangeListener {

        /**
         * Receives the chosen style image URL and the current message text whenever either
         * changes.
         */
        void onStyleChange(String imageUrl, String content);
    }

}

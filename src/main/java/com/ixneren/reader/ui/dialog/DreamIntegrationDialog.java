/*
 * Shows a dialog as wide as the screen with a horizontal list of gift cards that snaps to one card
 * at a time. The constructor copies the gift list. onCreate wires the views and fills MyAdapter
 * from that copy, and each MyViewHolder lays out one card. Tapping the root only dismisses. The
 * action button dismisses and then calls the optional CallBack. setPosition scrolls to a card and
 * shows the root after a delay that grows with the position.
 */
package com.ixneren.reader.ui.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;
import app.core.base.ui.recycler.adapter.BaseViewHolder;
import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.ImageLoader2;
import app.util2.ScreenUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookDetailResult.GiftListsBean;

import java.util.ArrayList;
import java.util.List;

public class DreamIntegrationDialog extends AlertDialog {
    /**
     * Holds its own copy of the list, so later changes to the caller's list do not reach the
     * dialog.
     */
    public final List<GiftListsBean> mGiftListsBeans = new ArrayList<>();

    public DreamIntegrationDialog(@NonNull Context context, List<GiftListsBean> mGiftListsBeans) {
        super(context, R.style.Dialog);
        this.mGiftListsBeans.clear();
        this.mGiftListsBeans.addAll(mGiftListsBeans);
    }

    public static interface CallBack {
        void ok();
    }

    /**
     * May be null. The action button then just dismisses.
     */
    public CallBack mCallBack;
    public MyAdapter mAdapter;
    public RecyclerView recyclerView;
    public View ll_root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dream_integration);
        ll_root=findViewById(R.id.ll_root);
        // Throttled, so quick repeated taps do not each run the handler.
        ClickThrottles.throttleClick(ll_root, (v) -> {
            dismiss();
        });
        recyclerView = findViewById(R.id.recyclerView);
        TextView tv_action = findViewById(R.id.tv_action);
        ClickThrottles.throttleClick(tv_action, (v) -> {
            dismiss();
            if (mCallBack != null) {
                mCallBack.ok();
            }
        });
        mAdapter = new MyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
        // The adapter is filled only after it is attached, from the copy made in the constructor.
        mAdapter.addAll(mGiftListsBeans);
        //滑动后吸附到条目
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(getContext());
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Does nothing before onCreate, while recyclerView is still null. An out-of-range position
     * skips the scroll but still schedules the root to appear.
     */
    public void setPosition(int position) {
        if (recyclerView != null) {
            if (position >= 0 && position < mGiftListsBeans.size()) {
                recyclerView.smoothScrollToPosition(position);
            }
            // The delay is position × 100 ms, so position 3 waits 300 ms and position 0 shows it
            // on the next pass.
            recyclerView.postDelayed(()->{
                if(ll_root!=null){
                    ll_root.setVisibility(View.VISIBLE);
                }
            },position*100);
        }
    }

    public class MyAdapter extends BaseRecyclerAdapter<GiftListsBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<GiftListsBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets the list as it stands when the holder is created. The holder uses
            // that list for its size in the margins and the "n/total" label.
            return new MyViewHolder(parent, R.layout.layout_dream_item, getRealAllData());
        }
    }


    public class MyViewHolder extends BaseViewHolder<GiftListsBean> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;

        @Bind(R.id.iv_status)
        public View iv_status;

        @Bind(R.id.iv_cover_bg)
        public ImageView iv_cover_bg;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.tv_detail)
        public TextView tv_detail;
        @Bind(R.id.tv_position)
        public TextView tv_position;
        @Bind(R.id.ll_root)
        public View ll_root;

        /**
         * A snapshot taken at creation time. It is not refreshed when the adapter's data changes
         * later.
         */
        public final List<GiftListsBean> mData = new ArrayList<>();

        public MyViewHolder(ViewGroup parent, int res, List<GiftListsBean> list) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            mData.clear();
            mData.addAll(list);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(GiftListsBean data) {
            super.setData(data);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_root.getLayoutParams();
            // Half of the space left beside a 225 dp card, so the card sits centered. Example: a
            // 1080 px screen at density 3 gives 225 dp = 675 px and a margin of (1080 − 675) / 2 =
            // 202 px (integer division).
            int margin = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 225)) / 2;
            // The first card gets the centering margin on its left and the last card gets it on
            // its right. Every other edge uses an 18 dp gap.
            layoutParams.leftMargin = getAdapterPosition() == 0 ? margin : DensityUtils.dp2px(getContext(), 18);
            layoutParams.rightMargin = getAdapterPosition() == mData.size() - 1 ? margin : DensityUtils.dp2px(getContext(), 18);
            ll_root.setLayoutParams(layoutParams);
            ImageLoader2.loadImage(getContext(), data.redeemUrl, iv_cover);
            ImageLoader2.loadImageWithRadius(getContext(), data.backgroundImg, iv_cover_bg, 8);
            tv_title.setText(data.redeemName);
            tv_detail.setText(data.detail);
            // Shown one-based, so position 0 of five cards reads "1/5".
            tv_position.setText((getAdapterPosition() + 1) + "/" + mData.size());
            // Only exchangeStatus 1 shows the marker. Both branches set visibility because
            // recycled holders keep their earlier state.
            if (data.exchangeStatus == 1) {
                iv_status.setVisibility(View.VISIBLE);
            } else {
                iv_status.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Builds a scrolling VIP purchase page as a RecyclerView with up to four sections: user info,
 * privileges, price tiers and an instruction web page. A section appears only when its part of the
 * price ladder data is non-null. The constructor fixes the section order in typeList, and
 * getItemViewType maps each position straight to a section type, so the item count equals the
 * number of sections present. The price and instruction holders share the adapter's isAutoRenew
 * and memberType. Toggling the auto-renew checkbox rebuilds the tier grid from the matching
 * product list and reloads the instruction page through the stored instructionHolder. Only the
 * user info and price sections do work on bind; the other two fill themselves once, when they are
 * created.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;
import app.util2.DpUtils;
import app.util2.PopupHelper;
import app.util2.PreferenceStore;
import app.util2.ScreenUtils;
import app.webview.ReaderWebViewClient;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.VipPriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.dialog.CreateOrderDialog;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.MyRadioGroup;
import com.ixneren.reader.view.TopUserVipView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OpenVipRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public VipPriceLadderData mData;
    public LayoutInflater mLayoutInflater;
    /**
     * Section types in display order; its size is the item count and its index is the adapter
     * position.
     */
    public List<Integer> typeList = new ArrayList<>();
    /**
     * Shared by the price and instruction holders: it picks the auto-renew product list and the
     * instruction page. It starts false, so the first tiers shown are the non-renewing ones.
     */
    public boolean isAutoRenew = false;
    /**
     * A value of 1 selects the regular products and privileges; any other value selects the super
     * ones.
     */
    public int memberType;
    /**
     * Set when the instruction section's holder is created, so the price section can reload its
     * page later; it stays null until then.
     */
    public ItemInstructionHolder instructionHolder;

    /**
     * Section type keys; these values are what getItemViewType returns and what onCreateViewHolder
     * switches on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int USERINFO = 0;
        int PRIVILEGE = 1;
        int PRICE_LADDER = 2;
        int INSTRUCTIONS = 3;
    }

    /**
     * Adds each section only when its part of data.data is non-null, always in this order. For
     * example, data without userInfo starts with PRIVILEGE at position 0. Requires data and
     * data.data to be non-null.
     */
    public OpenVipRecyclerViewAdapter(Context context, VipPriceLadderData data, int memberType) {
        mData = data;
        this.memberType = memberType;
        if (data.data.userInfo != null) {
            typeList.add(ITEM_TYPE.USERINFO);
        }
        if (data.data.monthRight != null) {
            typeList.add(ITEM_TYPE.PRIVILEGE);
        }
        if (data.data.products != null) {
            typeList.add(ITEM_TYPE.PRICE_LADDER);
        }
        if (data.data.illustration != null) {
            typeList.add(ITEM_TYPE.INSTRUCTIONS);
        }
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemUserInfoHolder) {
            ((ItemUserInfoHolder) holder).bindData();
        } else if (holder instanceof ItemPrivilegeHolder) {
            // 特权内容在创建时已填充
        } else if (holder instanceof ItemPriceLadderHolder) {
            ((ItemPriceLadderHolder) holder).bindData();
        } else if (holder instanceof ItemInstructionHolder) {
            // 说明页在创建时已加载
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.USERINFO:
                return new ItemUserInfoHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_userinfo, viewGroup, false));
            case ITEM_TYPE.PRIVILEGE:
                return new ItemPrivilegeHolder(mLayoutInflater.inflate(R.layout.item_vip_privilege, viewGroup, false));
            case ITEM_TYPE.PRICE_LADDER:
                return new ItemPriceLadderHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_price_ladder, viewGroup, false));
            case ITEM_TYPE.INSTRUCTIONS:
                instructionHolder = new ItemInstructionHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_instructions, viewGroup, false));
                return instructionHolder;
        }
        return new ItemInstructionHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_instructions, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    public class ItemUserInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.top_userinfo_view)
        public TopUserVipView mTopUserInfoView;

        public ItemUserInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData() {
            if(mData != null && mData.data != null){
                mTopUserInfoView.setData(mData.data.userInfo);
            }
        }

    }

    /**
     * Shows the product tiers as a grid of radio items, three per row. It tracks the chosen tier
     * in currentSelctedLadder and opens the order dialog with it.
     */
    public class ItemPriceLadderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radioGroup)
        public MyRadioGroup radioGroup;
        @Bind(R.id.tv_open_vip)
        public TextView mTvOpenVip;
        @Bind(R.id.tv_manage_order)
        public TextView mTvManageOrder;
        @Bind(R.id.tv_intro)
        public TextView mTvIntro;
        @Bind(R.id.ll_auto_order)
        public View mLlAutoOrder;
        @Bind(R.id.cb_auto_order)
        public CheckBox mCbAutoOrder;
        public ProgressBar pb_order;

        /**
         * Product list chosen by getData for the current memberType and isAutoRenew.
         */
        public List<PriceLadder> data;
        /**
         * Tier ordered by the open button; set to the default tier when the grid is built and
         * updated on each radio check.
         */
        public PriceLadder currentSelctedLadder;

        public ItemPriceLadderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 渠道配置与启动配置均开启自动续费且非特殊渠道时才展示自动续费
            CommonConfigData configData = MainActivity.sCommonConfigData;//根据渠道配置引导自动续费开关情况
            // Defaults to true, so when no boot config is stored, only the channel config decides
            // whether auto-renew is offered.
            boolean isShowDialog = true;

            String json = PreferenceStore.getInstance().getString("BOOT_CONFIG");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                BootConfigData data = gson.fromJson(json, BootConfigData.class);
                if (data != null && data.data != null) {
                    isShowDialog = "1".equals(data.data.isAutoRenewalMonthly);
                }
            }

            // The auto-renew row and the intro show only when both flags are "1" and
            // isSpecialChannel returns 0 or less; in every other case both are hidden.
            boolean showAutoRenew = false;
            if (configData != null && configData.data != null && configData.data.autoRenewal != null) {
                showAutoRenew = "1".equals(configData.data.autoRenewal.status);
            }
            if (showAutoRenew && isShowDialog) {
                if (MainActivity.isSpecialChannel(mContext) > 0) {
                    mLlAutoOrder.setVisibility(View.GONE);
                    mTvIntro.setVisibility(View.GONE);
                } else {
                    mLlAutoOrder.setVisibility(View.VISIBLE);
                    mTvIntro.setVisibility(View.VISIBLE);
                }
            } else {
                mLlAutoOrder.setVisibility(View.GONE);
                mTvIntro.setVisibility(View.GONE);
            }
        }

        /**
         * memberType 1 reads the regularParent lists and any other value reads the superParent
         * lists; isAutoRenew picks the _auto variant. Assumes products and the chosen parent are
         * non-null.
         */
        private void getData(){
            if(memberType == 1){
                if(isAutoRenew){
                    data = mData.data.products.regularParent.regular_auto;
                }else{
                    data = mData.data.products.regularParent.regular;
                }
            }else{
                if(isAutoRenew){
                    data = mData.data.products.superParent.super_auto;
                }else{
                    data = mData.data.products.superParent.superX;
                }
            }
        }

        /**
         * Adds one ConstraintLayout row per three tiers to radioGroup, starting at row startPos.
         * It checks the first tier whose isDefault is "1", or tier 0 when none is.
         */
        private void initOrderItem(List<PriceLadder> data, int startPos){
            int dataSize = data != null && data.size() > 0 ? data.size() : 0;
            // Rows round up: 7 tiers give 7 / 3 + 1 = 3 rows, and the last row holds one visible
            // cell and two invisible ones.
            int itemNum = dataSize / 3 + (dataSize % 3 > 0 ? 1 : 0);
            // A null list still yields one row, made of three invisible cells.
            if(data == null){
                itemNum = 1;
            }

            // Stays 0 when no tier is marked default. With an empty list, no cell is checked and
            // currentSelctedLadder keeps its previous value.
            int defaultPos = 0;
            for(int i = 0; i < dataSize; i++){
                PriceLadder.Property ladder = data.get(i).property;
                if (ladder != null && ("1").equals(ladder.isDefault)){
                    defaultPos = i;
                    break;
                }
            }

            int marginLeft = DensityUtils.dpToPx(mContext, 14);
            int marginTop = DensityUtils.dpToPx(mContext, 15);
            int margin = DensityUtils.dpToPx(mContext, 7);

            for(int i = startPos; i < itemNum; i++){
                ConstraintLayout itemLayout = new ConstraintLayout(mContext);
                MyRadioGroup.LayoutParams itemParams = new MyRadioGroup.LayoutParams(MyRadioGroup.LayoutParams.MATCH_PARENT, MyRadioGroup.LayoutParams.WRAP_CONTENT);
                // Every row after the first gets a 15dp top gap.
                if(i > 0){
                    itemParams.setMargins(0, marginTop, 0, 0);
                }
                // Always inflates three cells per row so spacing stays the same in a short final
                // row. Cells without a tier are INVISIBLE, which keeps their space.
                for(int y = 0; y < 3; y++){
                    View itemView = View.inflate(mContext, R.layout.radio_item_price_ladder_openvip, null);

                    TextView tvLadderName = itemView.findViewById(R.id.tv_ladder_name);
                    TextView tvLadderPrice = itemView.findViewById(R.id.tv_ladder_price);
                    TextView tvLadderInfo = itemView.findViewById(R.id.tv_ladder_info);
                    TextView tvLadderTag = itemView.findViewById(R.id.tv_tag);
                    RadioButton rbLadderOrder = itemView.findViewById(R.id.rb_order);
                    // Flat tier index of this cell: row 1, column 2 gives tier 5.
                    int pos = y + i * 3;
                    if(pos < dataSize) {
                        PriceLadder ladder = data.get(pos);
                        // The tier is stored as the button's tag and the button gets a fresh id,
                        // so the group's checked-change listener can find the tier from the
                        // checked id.
                        rbLadderOrder.setTag(ladder);
                        rbLadderOrder.setId(View.generateViewId());

                        tvLadderName.setText(ladder.name);
                        // Price is in hundredths: 1990 becomes "19.9" and 3000 becomes "30", with
                        // trailing zeros stripped.
                        tvLadderPrice.setText(BigDecimal.valueOf(ladder.price).movePointLeft(2).stripTrailingZeros().toPlainString());
                        tvLadderInfo.setText(ladder.desc);

                        if (ladder.property != null && ("1").equals(ladder.property.isTagShow)) {
                            tvLadderTag.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Pins the tag's right edge to the radio button's right edge, which is
                            // why the button's id is set first.
                            tagParams.addRule(RelativeLayout.ALIGN_RIGHT, rbLadderOrder.getId());
                            tvLadderTag.setLayoutParams(tagParams);
                            tvLadderTag.setText(ladder.property.tagContent);
                            if (ladder.property.tagBgColor != null) {
                                // The tag colour arrives without its leading #, which is added
                                // here.
                                PopupHelper.setBackgroundColorHex(mContext, tvLadderTag, "#" + ladder.property.tagBgColor);
                            }
                        }

                        if(defaultPos == pos){
                            rbLadderOrder.setChecked(true);
                            currentSelctedLadder = ladder;
                        }
                        itemView.setVisibility(View.VISIBLE);
                    }else{
                        //由于item数量不足3个，不足的需要隐藏
                        itemView.setVisibility(View.INVISIBLE);
                    }
                    // Each cell needs its own id so the ConstraintSet below can chain the cells.
                    itemView.setId(View.generateViewId());
                    itemLayout.addView(itemView);
                }

                itemLayout.setLayoutParams(itemParams);
                radioGroup.addView(itemLayout);
                // Children 0 to 2 are the three cells just added to this row.
                View btn1 = itemLayout.getChildAt(0);
                View btn2 = itemLayout.getChildAt(1);
                View btn3 = itemLayout.getChildAt(2);

                int id1 = btn1.getId();
                int id2 = btn2.getId();
                int id3 = btn3.getId();

                // Chains the three cells horizontally: the outer edges sit 14dp from the parent,
                // neighbours are 7dp apart, widths wrap their content and heights use
                // MATCH_CONSTRAINT.
                ConstraintSet set = new ConstraintSet();
                set.clone(itemLayout);

                set.connect(id1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginLeft);
                set.connect(id1, ConstraintSet.RIGHT, id2, ConstraintSet.LEFT, margin);
                set.connect(id2, ConstraintSet.LEFT, id1, ConstraintSet.RIGHT, margin);
                set.connect(id2, ConstraintSet.RIGHT, id3, ConstraintSet.LEFT, margin);
                set.connect(id3, ConstraintSet.LEFT, id2, ConstraintSet.RIGHT, margin);
                set.connect(id3, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginLeft);

                set.constrainWidth(id1, ConstraintSet.WRAP_CONTENT);
                set.constrainHeight(id1, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainWidth(id2, ConstraintSet.WRAP_CONTENT);
                set.constrainHeight(id2, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainWidth(id3, ConstraintSet.WRAP_CONTENT);
                set.constrainHeight(id3, ConstraintSet.MATCH_CONSTRAINT);

                set.applyTo(itemLayout);
            }

            // Replaced on every rebuild; keeps currentSelctedLadder in step with the checked
            // button's tag.
            radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                    View v = group.findViewById(checkedId);
                    if (v != null) {
                        currentSelctedLadder = (PriceLadder) v.getTag();
                    }
                }
            });
        }

        /**
         * Runs on each bind. It may hide the intro, sets the notice text, rebuilds the grid from
         * scratch and then wires the open, manage and auto-renew controls.
         */
        public void bindData() {

            if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
                long superMonthEndTimeStemp = MainActivity.sAcountInfoResult.data.accountInfo.superMonthEndTimeStemp;
                long commonMonthEndTimeStemp = MainActivity.sAcountInfoResult.data.accountInfo.commonMonthEndTimeStemp;
                // An account with any membership end time above 0 never sees the intro. This code
                // only hides it, so otherwise the constructor's visibility stands.
                if (superMonthEndTimeStemp > 0 || commonMonthEndTimeStemp > 0) {
                    mTvIntro.setVisibility(View.GONE);
                }
            }
            mTvIntro.setText(mData.data.notice);

            getData();
            // Cleared first because bindData can run again on the same holder, which would
            // otherwise append a second grid.
            radioGroup.removeAllViews();
            initOrderItem(data, 0);

            // The dialog gets the tier and renewal flag as they are at tap time. It is shown only
            // when the context is an RxAppCompatActivity.
            ClickThrottles.throttleClick(mTvOpenVip, o -> {
                CreateOrderDialog d = CreateOrderDialog.newInstance(currentSelctedLadder, isAutoRenew, 2);
                if (mContext instanceof RxAppCompatActivity) {
                    d.show(((RxAppCompatActivity) mContext).getSupportFragmentManager(), "recharge");
                }
            });
            mTvManageOrder.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mTvManageOrder.getPaint().setAntiAlias(true);//抗锯齿

            ClickThrottles.throttleClick(mTvManageOrder, o -> {
                WebViewActivity.startActivity(mContext, mData.data.manageFee);
            });
            mCbAutoOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Switching renewal swaps the product list and rebuilds the grid, so the
                    // selection resets to the default tier. It then reloads the instruction page:
                    // illustration when renewing, commonMemberInstruction otherwise, and the fixed
                    // help page when the chosen address is empty.
                    if (isChecked) {
                        isAutoRenew = true;
                    } else {
                        isAutoRenew = false;
                    }
                    getData();
                    radioGroup.removeAllViews();
                    initOrderItem(data, 0);

                    //更新协议
                    if(instructionHolder != null){
                        if (isAutoRenew) {
                            if(!TextUtils.isEmpty(mData.data.illustration)){
                                instructionHolder.loadUrl(mData.data.illustration);
                            }else {
                                instructionHolder.loadUrl("http://h5.reader.example/app/help/index.html");
                            }
                        } else {
                            if(!TextUtils.isEmpty(mData.data.commonMemberInstruction)){
                                instructionHolder.loadUrl(mData.data.commonMemberInstruction);
                            }else{
                                instructionHolder.loadUrl("http://h5.reader.example/app/help/index.html");
                            }
                        }
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });

        }


    }

    /**
     * Fills a horizontal strip with one cell per privilege of the current member type; this is
     * built once, at creation.
     */
    public class ItemPrivilegeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;

        public int itemWidth;
        public int itemHeight;

        public ItemPrivilegeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cell width is a third of the screen width after subtracting 120dp. On a 1080px
            // screen at 3x density this is (1080 - 360) / 3 = 240px.
            itemWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 120)) / 3;
            itemHeight = DensityUtils.dpToPx(mContext, 80);

            ViewGroup.LayoutParams layoutParams = subject_horizontal_scroll_contentview.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(mContext, 80);
            subject_horizontal_scroll_contentview.setLayoutParams(layoutParams);
            int count = subject_horizontal_scroll_contentview.getChildCount();
            // memberType 1 shows the regular privileges and any other value shows the super list.
            // monthRight is set here because this section exists only when it is non-null.
            List<VipPriceLadderData.DataBean.MemberPrivilegeBean.PrivilegeItem> privilege = memberType == 1 ? mData.data.monthRight.regular : mData.data.monthRight.superX;
            int size = privilege.size();
            for (int i = 0; i < size; ++i) {
                // Indices at or past the strip's existing child count get a newly inflated cell,
                // which is appended and then filled with that privilege.
                if (i < count) {
                    setItem(subject_horizontal_scroll_contentview.getChildAt(i), null);
                } else {
                    ConstraintLayout view = (ConstraintLayout) View.inflate(itemView.getContext(), R.layout.horizontal_scrollview_item_openvip_privilege, null);
                    addItem(view, i);
                    setItem(view, privilege.get(i));
                }
            }
        }

        /**
         * 添加itemView
         */
        private void addItem(View view, int i) {
            // The first cell gets a double left margin and the cell at index 2 a double right
            // margin. All other sides are 15dp, and the top and bottom are 10 raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            int margin = DensityUtils.dpToPx(mContext, 15);
            if (i == 0) {
                params.setMargins(margin * 2, 10, margin, 10);
            } else if (i == 2) {
                params.setMargins(margin, 10, margin * 2, 10);
            } else {
                params.setMargins(margin, 10, margin, 10);
            }

            params.gravity = Gravity.TOP;
            view.setLayoutParams(params);
            subject_horizontal_scroll_contentview.addView(view);

        }

        /**
         * Glide loads the icon asynchronously into the cover image; the title is set right away.
         */
        private void setItem(View view, VipPriceLadderData.DataBean.MemberPrivilegeBean.PrivilegeItem item) {
            ImageView cover = view.findViewById(R.id.iv_cover);
            TextView bookName = view.findViewById(R.id.tv_bookname);
            Glide.with(itemView.getContext())
                    .load(item.icon).into(cover);
            bookName.setText(item.title);
        }
    }

    /**
     * Passes each message to WebViewActivity.dealWebJump with the context. Because the context is
     * held only weakly, null is passed once it has been collected.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewActivity.dealWebJump(msg, reference.get());
        }
    }

    /**
     * Hosts the instruction web page with JavaScript and DOM storage enabled and a JsReadBook
     * bridge whose messages go to MyHandler.
     */
    public class ItemInstructionHolder extends RecyclerView.ViewHolder {

        public Handler mHandler;
        @Bind(R.id.webView)
        public CustomWebView webView;

        public ItemInstructionHolder(View itemView) {
            super(itemView);
            // Built before the bridge below, which is constructed with it.
            mHandler = new MyHandler(mContext);
            ButterKnife.bind(this, itemView);
            webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
            webView.setWebViewClient(new ReaderWebViewClient(mContext));
            webView.setMaxHeight(DpUtils.getMaxHeight());
            WebSettings ws = webView.getSettings();
            // Hardware layer on KitKat and later, software layer below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            ws.setJavaScriptEnabled(true);
            JsReadBook jsReadBook = new JsReadBook(mHandler);
            // Page scripts reach the JsReadBook bridge under this name.
            webView.addJavascriptInterface(jsReadBook, "chineseallread");
            ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
            ws.setDomStorageEnabled(true);             // 开启 DOM storage API 功能
            ws.setDatabaseEnabled(true);               //开启 database storage API 功能
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setAppCacheEnabled(true);//打开缓存功能
            ws.setAllowFileAccess(true);


            // The first page follows isAutoRenew as it is when the holder is created; later
            // toggles reload the page from the price section through loadUrl.
            if (isAutoRenew) {
                if(!TextUtils.isEmpty(mData.data.illustration)){
                    loadUrl(mData.data.illustration);
                }else{
                    loadUrl("http://h5.reader.example/app/help/index.html");
                }
            } else {
                if(!TextUtils.isEmpty(mData.data.commonMemberInstruction)){
                    loadUrl(mData.data.commonMemberInstruction);
                }else{
                    loadUrl("http://h5.reader.example/app/help/index.html");
                }
            }
        }

        /**
         * Every page load goes through here so the analytics hook records it as well.
         */
        public void loadUrl(String url){
            webView.loadUrl(url);
            JSHookAop.loadUrl(webView,url);
        }

    }
}

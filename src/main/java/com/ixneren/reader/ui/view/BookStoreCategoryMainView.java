/*
 * Shows the bookstore category index as a pull-to-refresh scroll list, with a titled section for
 * boyClassifyTypes and one for girlClassicfyTypes, each laid out three entries per row. A load
 * starts from setOwnerFragment when the device is online, from a pull-down, or from doRefresh on
 * the no-network view. loadDataTask fetches both lists from ContentService in doWork. doSuccess
 * then rebuilds the rows, while doFailed or a lost connection switches the owner fragment to its
 * failed or no-network view. Tapping an entry highlights it and asks the owner fragment to open
 * that ClassifyInfo, so the fragment must be set before any load or tap.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.ui.BookStoreCategoryFragment;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class BookStoreCategoryMainView extends PullToRefreshScrollView implements NoNetWorkTipView.IDoRefresh {

    /**
     * The only child of the scroll view; every title, divider and row of both sections is appended
     * here.
     */
    private LinearLayout mContainterView;
    /**
     * One highlight is shared across both sections, so a tap in one section clears the highlight
     * in the other.
     */
    private View lastSelectedView;
    private BookStoreCategoryFragment mOwnerFragment;

    /**
     * 点击分类高亮事件
     */
    View.OnClickListener classInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only slots given a ClassifyInfo tag and listener in CategoryChannelRowItemView reach
            // this method.
            ClassifyInfo data = (ClassifyInfo) v.getTag();
            if (data != null) {
                if (lastSelectedView != null)
                    lastSelectedView.setSelected(false);
                lastSelectedView = v;
                v.setSelected(true);
                mOwnerFragment.gotoClassifyContentView(data);
            }
        }
    };

    public BookStoreCategoryMainView(Context context) {
        super(context);
        initView();
    }

    /**
     * Setting the owner also starts the first load, because showNormal and the task callbacks all
     * need mOwnerFragment. When offline, no load is made until doRefresh runs.
     */
    public void setOwnerFragment(BookStoreCategoryFragment ownerFragment) {
        mOwnerFragment = ownerFragment;
        if (AndroidUtils.isOnline(getContext())) {
            mOwnerFragment.showNormal();
            // Each call in this class passes true for isRefresh, so doSuccess clears the container
            // before rebuilding.
            new loadDataTask(getContext(), true).execute("");
        } else {
            mOwnerFragment.showNoNetWorkTipView();
        }
    }


    public BookStoreCategoryMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private class CategoryChannelTitleView {
        LinearLayout vRoot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bookstore_class_main_channel_title_act, null);

        /**
         * The left and right bars take the section colour, and the two sections pass different
         * ARGB values.
         */
        CategoryChannelTitleView(String title, int dividerColor) {
            TextView txtTitle = (TextView) vRoot.findViewById(R.id.txt_title);
            vRoot.findViewById(R.id.left).setBackgroundColor(dividerColor);
            vRoot.findViewById(R.id.right).setBackgroundColor(dividerColor);
            txtTitle.setText(title);
        }

        public View getRootView() {
            return vRoot;
        }

        public LinearLayout.LayoutParams getLayoutParams() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private class CategoryChannelBannerView {
        LinearLayout vRoot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bookstore_class_main_channel_title_act, null);
        CategoryChannelBannerView(String title) {
            TextView txtTitle = (TextView) vRoot.findViewById(R.id.txt_title);
            txtTitle.setText(title);
        }

        public View getRootView() {
            return vRoot;
        }

        public LinearLayout.LayoutParams getLayoutParams() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    private class CategoryChannelRowItemView {
        LinearLayout vRoot = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bookstore_class_main_channel_row_item, null);
        TextView txtC1 = (TextView) vRoot.findViewById(R.id.txt_c1);
        TextView txtC2 = (TextView) vRoot.findViewById(R.id.txt_c2);
        TextView txtC3 = (TextView) vRoot.findViewById(R.id.txt_c3);
        View divider1 = vRoot.findViewById(R.id.v_d1);
        View divider2;

        /**
         * buildViews never passes a null c1, because i < count means i*3 < size; only c2 and c3
         * can be null on the last row. A null slot keeps its layout text and gets no tag or
         * listener, so tapping it does nothing.
         */
        CategoryChannelRowItemView(ClassifyInfo c1, ClassifyInfo c2, ClassifyInfo c3) {
            // Dividers start hidden. divider1 is shown only when c2 exists and divider2 only when
            // c3 exists, so a short row draws no divider after its last entry.
            divider1.setVisibility(View.INVISIBLE);
            divider2 = vRoot.findViewById(R.id.v_d2);
            divider2.setVisibility(View.INVISIBLE);

            if (c1 != null) {
                txtC1.setTag(c1);
                txtC1.setText(c1.titleName);
                txtC1.setOnClickListener(classInfoClickListener);
            }
            if (c2 != null) {
                txtC2.setTag(c2);
                txtC2.setText(c2.titleName);
                txtC2.setOnClickListener(classInfoClickListener);
                divider1.setVisibility(View.VISIBLE);
            }
            if (c3 != null) {
                txtC3.setTag(c3);
                txtC3.setText(c3.titleName);
                txtC3.setOnClickListener(classInfoClickListener);
                divider2.setVisibility(View.VISIBLE);
            }
        }

        public View getRootView() {
            return vRoot;
        }

        public LinearLayout.LayoutParams getLayoutParams() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Appends to the container and never clears it. A null or empty list skips its whole section.
     * Each section adds a title, a 1-pixel line, its rows and a closing 1-pixel line.
     */
    private void buildViews(List<ClassifyInfo> boyClassifyTypes,List<ClassifyInfo> girlClassicfyTypes) {
        if (boyClassifyTypes != null && !boyClassifyTypes.isEmpty()) {
            //分割标题
            CategoryChannelTitleView titleView = new CategoryChannelTitleView("男生频道", 0xCC2684EC);
            mContainterView.addView(titleView.getRootView(), titleView.getLayoutParams());
            View vd1 = new View(getContext());
            vd1.setBackgroundColor(getResources().getColor(R.color.rv3_divider_line_color));
            // Height 1 is in raw pixels, not density-independent units.
            mContainterView.addView(vd1, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

            //渲染所有分类
            int count = boyClassifyTypes.size() / 3 + (boyClassifyTypes.size() % 3 == 0 ? 0 : 1);
            for (int i = 0; i < count; i++) {
                ClassifyInfo c1 = null;
                ClassifyInfo c2 = null;
                ClassifyInfo c3 = null;
                if (i * 3 < boyClassifyTypes.size()) {
                    c1 = boyClassifyTypes.get(i * 3);
                }
                if (i * 3 + 1 < boyClassifyTypes.size()) {
                    c2 = boyClassifyTypes.get(i * 3 + 1);
                }
                if (i * 3 + 2 < boyClassifyTypes.size()) {
                    c3 = boyClassifyTypes.get(i * 3 + 2);
                }
                CategoryChannelRowItemView rowView = new CategoryChannelRowItemView(c1, c2, c3);
                mContainterView.addView(rowView.getRootView(), rowView.getLayoutParams());
            }
            View dv2 = new View(getContext());
            dv2.setBackgroundColor(getResources().getColor(R.color.rv3_divider_line_color));
            mContainterView.addView(dv2, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }

        if (girlClassicfyTypes != null && !girlClassicfyTypes.isEmpty()) {
            CategoryChannelTitleView titleView = new CategoryChannelTitleView("女生频道", 0xCCA30F74);
            mContainterView.addView(titleView.getRootView(), titleView.getLayoutParams());
            View vd1 = new View(getContext());
            vd1.setBackgroundColor(getResources().getColor(R.color.rv3_divider_line_color));
            mContainterView.addView(vd1, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

            //渲染所有分类
            int count = girlClassicfyTypes.size() / 3 + (girlClassicfyTypes.size() % 3 == 0 ? 0 : 1);
            for (int i = 0; i < count; i++) {
                ClassifyInfo c1 = null;
                ClassifyInfo c2 = null;
                ClassifyInfo c3 = null;
                if (i * 3 < girlClassicfyTypes.size()) {
                    c1 = girlClassicfyTypes.get(i * 3);
                }
                if (i * 3 + 1 < girlClassicfyTypes.size()) {
                    c2 = girlClassicfyTypes.get(i * 3 + 1);
                }
                if (i * 3 + 2 < girlClassicfyTypes.size()) {
                    c3 = girlClassicfyTypes.get(i * 3 + 2);
                }
                CategoryChannelRowItemView rowView = new CategoryChannelRowItemView(c1, c2, c3);
                mContainterView.addView(rowView.getRootView(), rowView.getLayoutParams());
            }
            View dv2 = new View(getContext());
            dv2.setBackgroundColor(getResources().getColor(R.color.rv3_divider_line_color));
            mContainterView.addView(dv2, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void initView() {
        mContainterView = new LinearLayout(getContext());
        mContainterView.setOrientation(LinearLayout.VERTICAL);
        // The padding values are raw pixels, applied to the refresh view itself.
        this.setPadding(32, 0, 32, 0);
        addView(mContainterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only pulling down triggers a reload; the pull-up callback is empty.
        setMode(Mode.PULL_FROM_START);
        setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new loadDataTask(getContext(), true).execute("");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * 无网络页面单击事件
     */
    @Override
    public void doRefresh() {
        mOwnerFragment.showNormal();
        new loadDataTask(getContext(), true).execute("");
    }

    /**
     * 获取首页分类数据
     */
    public class loadDataTask extends DoWorkTask {
        /**
         * Each task instance starts with its own empty lists, so repeated refreshes never
         * accumulate entries from earlier fetches.
         */
        private List<ClassifyInfo> boyClassifyTypes = new ArrayList<>();
        private List<ClassifyInfo> girlClassicfyTypes = new ArrayList<>();
        private boolean mIsRefresh;

        public loadDataTask(Context ctx, boolean isRefresh) {
            super(ctx, "正在获取分类信息...", !isRefresh);
            mIsRefresh = isRefresh;
        }

        @Override
        protected boolean doWork(Object... params) throws ErrorMsgException {
            // The "1" request fills the boy list and the "0" request fills the girl list. A failed
            // fetch throws ErrorMsgException instead of returning false.
            boyClassifyTypes.addAll(new ContentService(getContext()).getClassifyNames("1"));
            girlClassicfyTypes.addAll(new ContentService(getContext()).getClassifyNames("0"));
            return true;
        }

        @Override
        protected void doSuccess() {
            // Connectivity is checked again after the fetch. If the device went offline, the
            // fetched lists are dropped and the no-network view is shown.
            if (AndroidUtils.isOnline(getContext())) {
                mOwnerFragment.showNormal();
                if (mIsRefresh) {
                    mContainterView.removeAllViews();
                }
                buildViews(boyClassifyTypes,girlClassicfyTypes);
                setMode(Mode.PULL_FROM_START);
                // onRefreshComplete runs in both branches so the pull-down indicator is always
                // dismissed.
                onRefreshComplete();
            } else {
                onRefreshComplete();
                mOwnerFragment.showNoNetWorkTipView();
            }

        }

        @Override
        protected void doFailed(String msg) {
            if (AndroidUtils.isOnline(getContext())) {
                setMode(Mode.PULL_FROM_START);
                onRefreshComplete();
                // A null or empty message falls back to the default failure text.
                Toast.makeText(getContext(), (msg == null || msg.equals("")) ? "获取信息失败!" : msg,
                        Toast.LENGTH_SHORT).show();
                mOwnerFragment.showLoadNetDataFailedView();
            } else {
                onRefreshComplete();
                mOwnerFragment.showNoNetWorkTipView();
            }
        }

    }

}

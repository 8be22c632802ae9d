/*
 * Lists the audio albums of one category passed in the launching Intent, with a drop-down menu for
 * sort order and for pay and finished filters. Setup needs initDatas (presenter, sort map,
 * adapter, channelId) to have run before configViews, which builds the menu and starts the first
 * load. Every request body comes from getBody, which reads the shared sort and filter fields.
 * onFilterDone rewrites those fields and reloads from offset 0, while onLoadMore asks for the page
 * after the items already held. Results come back through showAudioList, and failures come back
 * through showError.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;

import app.util2.ListDataUtils;
import app.model.FilterConfig;
import app.model.NameValue;

import filter.listener.FilterDoneListener;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.interfaces.OnViewBuildCallBack;
import com.ixneren.reader.model.audio.AudioDetailResult;
import com.ixneren.reader.ui.adapter.BookRoomTwoLevelListAudioAdapter;
import com.ixneren.reader.ui.adapter.dropdownmenuadapter.BookSortDropMenuAdapter;
import com.ixneren.reader.ui.contract.AudioRoomTwoLevelContract;
import com.ixneren.reader.ui.presenter.AudioRoomTwoLevelPresenter;
import com.ixneren.reader.view.search.betterDoubleGrid.FilterDoubleGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The category id and title come from the INTENT_ID and INTENT_TITLE extras set by startActivity.
 */
public class AudioRoomTwoLevelActivity extends BaseRVActivity<AudioDetailResult.AudioDetail>
        implements AudioRoomTwoLevelContract.View, FilterDoneListener {
    public static final String INTENT_ID = "id";
    public static final String INTENT_TITLE = "title";
    @Inject
    public AudioRoomTwoLevelPresenter mPresenter;
    @Bind(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;
    public String channelId = "";
    /**
     * Holds a server sort key taken from typeMap, not the menu label; initDatas sets
     * "playUserCountDesc" as the default.
     */
    public String mOrderByType;// 排序

    /**
     * Holds "true", "false" or "" for the pay filter; "" means no filter, and onFilterDone sets
     * the value.
     */
    public String mNeedPay = "";
    /**
     * Holds "true", "false" or "" for the finished filter, following the same convention as
     * mNeedPay.
     */
    public String mFinished = "";

    /**
     * Builds the list request; for example, offset 0 with mNeedPay "true" and mFinished "" gives
     * offset, orderByType, categoryId and needPay=true, with no finished key.
     */
    private Map<String, Object> getBody(int offset) {
        Map<String, Object> param = new HashMap<>();
        param.put("offset", offset);
        param.put("orderByType", mOrderByType);
        param.put("categoryId", channelId);
        // An empty flag leaves the key out entirely; any non-empty value other than "true" is sent
        // as false.
        if (!TextUtils.isEmpty(mNeedPay)) {
            boolean value = false;
            if ("true".equals(mNeedPay)) {
                value = true;
            }
            param.put("needPay", value);
        }
        if (!TextUtils.isEmpty(mFinished)) {
            boolean value = false;
            if ("true".equals(mFinished)) {
                value = true;
            }
            param.put("finished", value);
        }
        return param;
    }

    /**
     * Maps the menu's sort labels to the orderByType values sent by getBody; onFilterDone looks
     * labels up here.
     */
    public Map<String, String> typeMap = new HashMap<>();

    public static void startActivity(Context context, String id, String title) {
        context.startActivity(new Intent(context, AudioRoomTwoLevelActivity.class).putExtra(INTENT_ID, id).putExtra(INTENT_TITLE, title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_room_two_level;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // 設置空布局
        ViewGroup zeroEmptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView tvEmptyText = zeroEmptyView.findViewById(R.id.tv_empty_text);
        tvEmptyText.setText("没有找到符合需要的作品，试试其他筛选条件");
        mAdapter.setZeroView(zeroEmptyView);

        ViewGroup emptyView = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView emptyTvText = emptyView.findViewById(R.id.tv_empty_text);
        emptyTvText.setText("没有找到符合需要的作品，试试其他筛选条件");
        mRecyclerView.setEmptyView(emptyView);
        // Sizes the empty view once the list has a real height; before the first layout pass,
        // getHeight is still 0.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the resize runs only once. The older remove
                // method is used below API 16, where removeOnGlobalLayoutListener does not exist.
                if (Build.VERSION.SDK_INT >= 16) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int h = mRecyclerView.getHeight();
                View emptyView = mRecyclerView.getEmptyView();
                ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                // The empty view is set to the list height minus 350 px; for example, a 1200 px
                // list gives an 850 px empty view.
                params.height = h - 350;
                emptyView.setLayoutParams(params); //使设置好的布局参数应用到控件
            }
        });
        mRecyclerView.setUpdateForZeroInsert(true);
        // Builds the menu and fires the first load, so mAdapter and channelId must already be set.
        setCategoryId();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        typeMap.put("按人气", "playUserCountDesc");
        typeMap.put("按更新时间", "chapterUpdateTimeDesc");
        mOrderByType = "playUserCountDesc";
        // Creates mAdapter, which configViews and onLoadMore rely on, so it must exist before the
        // views are configured.
        initAdapter(BookRoomTwoLevelListAudioAdapter.class, true, true);
        channelId = getIntent().getStringExtra(INTENT_ID);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(getIntent().getStringExtra(INTENT_TITLE));
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showAudioList(List<AudioDetailResult.AudioDetail> audioDetails) {
        // Merges the new page through a diff. Both callbacks treat a null on either side as a
        // different item; item identity is the album id.
        addData(audioDetails, new ListDataUtils.DiffCallback<AudioDetailResult.AudioDetail>() {
            @Override
            public boolean isItemSame(AudioDetailResult.AudioDetail o, AudioDetailResult.AudioDetail n) {
                return o != null && n != null && o.albumId == n.albumId;
            }

            @Override
            public boolean isContentSame(AudioDetailResult.AudioDetail o, AudioDetailResult.AudioDetail n) {
                return o != null && n != null && o.albumName == n.albumName;
            }
        });
    }

    public void setCategoryId() {

        // The menu has two headers, a sort list and a filter grid. The headers match the labels in
        // typeMap so that position 0 can be resolved to a sort key.
        String headers[] = {"按人气", "筛选"};
        // The activity is passed as the adapter's filter listener.
        final BookSortDropMenuAdapter adapter = new BookSortDropMenuAdapter(mContext, headers, new ArrayList<>(), this, mDropDownMenu);
        adapter.setOnViewBuildCallBack(new OnViewBuildCallBack() {

            @Override
            public View createBetterDoubleGrid() {
                // The filter grid offers pay and status choices; onFilterDone later matches these
                // labels, not their numeric values.
                List<NameValue> first = new ArrayList<>();
                first.add(new NameValue("付费", "2"));
                first.add(new NameValue("免费", "1"));

                List<NameValue> second = new ArrayList<>();
                second.add(new NameValue("完结", "3"));
                second.add(new NameValue("连载", "1"));

                List<NameValue> tThird = new ArrayList<>();

                List<String> fourth = new ArrayList<>();
                fourth.add("状态");
                fourth.add("更新");

                return new FilterDoubleGridView(mContext)
                        .setFirstItems(first)
                        .setSecondItems(second)
                        .setSingleSelect(true)
                        .setThirdItems(tThird)
                        .setFilterListener(AudioRoomTwoLevelActivity.this)
                        .setTags(fourth)
                        .applyAdapter();
            }

            @Override
            public View createSingleListView() {

                com.baiiu.filter.adapter.SimpleTextAdapter<String> fkAdapter = new com.baiiu.filter.adapter.SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int p = com.baiiu.filter.util.UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(p, p, 0, p);
                    }

                    @Override
                    public String provideText(String item) {
                        return item;
                    }
                };
                SingleListView slv = new SingleListView(mContext)
                        .adapter(fkAdapter)
                        .onItemClick(item -> {
                            // Records the picked label in FilterConfig before reporting it.
                            // onFilterDone reads firstIndex and secondIndex from there to update
                            // the header text.
                            FilterConfig.getInstance().text = (String) item;
                            FilterConfig.getInstance().firstIndex = 0;
                            FilterConfig.getInstance().secondIndex = (String) item;
                            // Reports the label as both title and value at position 0, so
                            // onFilterDone can look it up in typeMap.
                            adapter.onFilterDone(0, (String) item, (String) item);
                        });
                List<String> items = new ArrayList<>();
                items.add("按人气");
                items.add("按更新时间");
                // Starts with the first entry selected, which matches the default mOrderByType.
                slv.setList(items, 0);
                return slv;
            }
        });
        mDropDownMenu.setMenuAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Uses the adapter's current count as the offset; for example, with 20 items shown, the
        // next request asks from offset 20.
        mPresenter.getAudioList(getBody(mAdapter.getCount()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from offset 0 with the current sort and filter fields.
        mPresenter.getAudioList(getBody(0));
    }

    @Override
    public void showError(Exception e) {
        // Stops the pull spinner as well, because complete is not reached on this path.
        loaddingError();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // Position 0 is the sort list: the label is turned into a sort key through typeMap.
        if (position == 0) {//按人气
            mOrderByType = typeMap.get(urlValue);
            mDropDownMenu.setPositionIndicatorText(FilterConfig.getInstance().firstIndex, FilterConfig.getInstance().secondIndex);
        } else {
            // Any other position is the grid, whose title must be "pay&status". For example,
            // "付费&完结" sets mNeedPay and mFinished to "true". A title with fewer than two parts
            // leaves both filters unchanged.
            String content[] = positionTitle.split("&");
            if (content.length >= 2) {
                String needPay = content[0];
                String finished = content[1];
                switch (finished) {
                    case "完结":
                        mFinished = "true";
                        break;
                    case "连载":
                        mFinished = "false";
                        break;
                    default:
                        mFinished = "";
                        break;
                }
                switch (needPay) {
                    case "付费":
                        mNeedPay = "true";
                        break;
                    case "免费":
                        mNeedPay = "false";
                        break;
                    default:
                        mNeedPay = "";
                        break;
                }
            }
        }

        // Closes the menu and reloads from offset 0, so the results always reflect the new
        // filters.
        mDropDownMenu.close();
        onRefresh();
    }
}

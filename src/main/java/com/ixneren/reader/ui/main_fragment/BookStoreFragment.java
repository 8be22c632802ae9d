/*
 * Builds the book store home screen: a pull-to-refresh list whose header holds an auto-advancing
 * banner pager, four category shortcuts and a recommend list, whose footer holds a guess-you-like
 * grid, and whose body rows come from a further section. onCreateView shows a loading dialog and
 * wires the views, then load fetches BookData through the spice manager. On success the data is
 * rendered and cached as JSON in shared preferences; on failure the cached copy is rendered
 * instead. A Handler whose message code is a page index drives banner autoplay, rescheduled on
 * each page selection and cleared in onDestroy.
 */
package com.ixneren.reader.ui.main_fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.event.GestureEvent;
import com.ixneren.reader.net.bookstore.BookStoreRequest;
import com.ixneren.reader.ui.SearchActivity;
import com.ixneren.reader.ui.bookStore.BookListActivity;
import com.ixneren.reader.ui.bookStore.BookRankActivity;
import com.ixneren.reader.ui.bookStore.ClassifyActivity;
import com.ixneren.reader.ui.bookStore.FreeChannelActvity;
import com.ixneren.reader.ui.util.LoadImageUtil;
import app.util2.ScreenUtils;
import com.ixneren.reader.ui.util.Stat;
import com.ixneren.reader.ui.view.MeasuredListView;
import com.ixneren.reader.ui.widget.DialogUtil;
import app.util2.DensityUtils;
import com.ixneren.readerapi.adapter.BookStoreOtherAdapter;
import com.ixneren.readerapi.adapter.MyGridAdapter;
import com.ixneren.readerapi.adapter.RecommendListAdapter;
import com.ixneren.readerapi.adapter.SquarePager;
import com.ixneren.readerapi.beans.Banner;
import com.ixneren.readerapi.beans.BookData;
import com.ixneren.readerapi.beans.BookStoreType;
import com.ixneren.readerapi.beans.RecommendListSecondItem;
import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.selnoLin.PullToRefreshLayout;
import com.selnoLin.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookStoreFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private PullToRefreshLayout refreshLayout;
    /**
     * Replaced as a whole by setStoreData; its size sets the indicator count and the autoplay
     * wraparound.
     */
    private List<Banner> banners = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout viewGroup_index;
    /**
     * One dot per banner, built only when there is more than one banner.
     */
    private ImageView[] tips;
    /**
     * Here what is the target page index, not a command code; each message moves the pager to that
     * page with animation. The handler is bound to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(msg.what, true);
        }
    };
    private TextView tv_cai;
    private Gson gson;
    private SharedPreferences sp;
    private MyGridAdapter myGridAdapter;
    /**
     * Slots in the order classify, rank, free, list; setBarData fills them by top_bar index, and
     * nameArr follows the same order.
     */
    private ImageView[] iconArr;
    private TextView[] nameArr;
    private DialogUtil.LoadingDialog pd;
    private List<RecommendListSecondItem> lists;
    private PullableListView mListView;
    private BookStoreOtherAdapter adapter;
    private RecommendListAdapter recommendAdapter;
    private MeasuredListView recommendList;
    private ImageView classifyBook;
    private ImageView rankBook;
    private ImageView freeBook;
    private ImageView listBook;
    private TextView classifyBookName;
    private TextView rankBookName;
    private TextView freeBookName;
    private TextView listBookName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookstore, null);
        // Registered here and unregistered in onDestroy, so the subscription does not outlive the
        // fragment.
        EventBus.getDefault().register(this);
        pd = DialogUtil.getLoadingDialog(getActivityContext(), "加载中...");
        // Shown before load so that either request callback can dismiss it.
        pd.show();
        // sp and gson must exist before load, because the failure path reads the cached JSON
        // through them.
        sp = getActivityContext().getSharedPreferences("bookStore", Context.MODE_PRIVATE);
        gson = new Gson();
        init(view);
        load();
        return view;
    }

    private void init(View view) {
        View search = view.findViewById(R.id.ll_bookshelf_search);
        search.setOnClickListener(this);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mListView = (PullableListView) view.findViewById(R.id.pull_refresh_list);

        // Header and footer are added before setAdapter, which older ListView releases require for
        // header views.
        View headView = getActivityContext().getLayoutInflater().inflate(R.layout.head_bookstore, null, false);
        initHeadView(headView);
        mListView.addHeaderView(headView);
        View footView = getActivityContext().getLayoutInflater().inflate(R.layout.foot_bookstore, null, false);
        initFootView(footView);
        mListView.addFooterView(footView);
        adapter = new BookStoreOtherAdapter(getActivityContext(), R.layout.item_list_other);
        mListView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void initHeadView(View headView) {
        viewPager = (ViewPager) headView.findViewById(R.id.vp_bookstore);
        int screenWidth = ScreenUtils.getScreenWidth(getActivityContext());
        // The pager height scales a 190 height laid out for a 720-pixel-wide screen, e.g. a 1080
        // px screen gives ratio 1.5 and a 285 px pager.
        float ratio = (float) (screenWidth / 720.0);
        int pagerHegit = (int) (190.0f * ratio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, pagerHegit);
        viewPager.setLayoutParams(layoutParams);
        viewGroup_index = (LinearLayout) headView.findViewById(R.id.viewGroup_index);
        viewPager.setOnPageChangeListener(this);
        classifyBook = (ImageView) headView.findViewById(R.id.iv_type);
        rankBook = (ImageView) headView.findViewById(R.id.iv_rank);
        freeBook = (ImageView) headView.findViewById(R.id.iv_free);
        listBook = (ImageView) headView.findViewById(R.id.iv_book);
        classifyBookName = (TextView) headView.findViewById(R.id.iv_typeName);
        rankBookName = (TextView) headView.findViewById(R.id.iv_rankName);
        freeBookName = (TextView) headView.findViewById(R.id.iv_freeName);
        listBookName = (TextView) headView.findViewById(R.id.iv_bookName);
        iconArr = new ImageView[]{classifyBook, rankBook, freeBook, listBook};
        nameArr = new TextView[]{classifyBookName, rankBookName, freeBookName, listBookName};
        classifyBook.setOnClickListener(this);
        rankBook.setOnClickListener(this);
        freeBook.setOnClickListener(this);
        listBook.setOnClickListener(this);
        recommendList = (MeasuredListView) headView.findViewById(R.id.lv_recommend);
        recommendAdapter = new RecommendListAdapter(getActivityContext(), R.layout.item_recommend_list);
        recommendList.setAdapter(recommendAdapter);
    }

    private void initFootView(View footView) {
        tv_cai = (TextView) footView.findViewById(R.id.tv_cai);
        GridView mListGrid = (GridView) footView.findViewById(R.id.grid_view);
        myGridAdapter = new MyGridAdapter(getActivityContext(), R.layout.fragment_bookstore_grid_item);
        mListGrid.setAdapter(myGridAdapter);
    }

    private void load() {
        BookStoreRequest request = new BookStoreRequest();
        getSpiceManager().execute(request, new RequestListener<BookStoreRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pd.dismiss();
                Toast.makeText(getActivityContext(), "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
                // 1 = refresh failed
                refreshLayout.refreshFinish(1);
                // Falls back to the last successful payload cached under storedata; the null check
                // skips rendering when nothing parses from it.
                String jsonData = sp.getString("storedata", "");
                BookData data = gson.fromJson(jsonData, BookData.class);
                if (data != null) {
                    setStoreData(data);
                }
            }

            @Override
            public void onRequestSuccess(BookStoreRequest.Response response) {
                // A null response or a non-success status counts as a failed refresh but, unlike
                // onRequestFailure, does not load the cached copy.
                if (response == null || !response.getStatus().isSuccess()) {
                    refreshLayout.refreshFinish(1);
                } else {
                    // 0 = refresh succeeded
                    refreshLayout.refreshFinish(0);
                    BookData data = response.getData();
                    setStoreData(data);
                    // Cached only after a successful payload is rendered, so the failure path
                    // reads the most recently cached good response; commit writes synchronously.
                    String json = gson.toJson(data);
                    sp.edit().putString("storedata", json).commit();
                }
                pd.dismiss();
            }
        });
    }

    private void setStoreData(BookData data) {
        if (data != null) {
            // Each section is applied only when present, so a missing section keeps its previous
            // content, and an empty banner list keeps the old banners.
            if (data.getH5_poll() != null && !data.getH5_poll().isEmpty()) {
                banners.clear();
                banners = data.getH5_poll();
                setViewPagerDate();
            }
            if (data.getTop_bar() != null) {
                setBarData(data.getTop_bar());
            }
            if (data.getLists_3() != null) {
                // Falls back to a default title when the server sends no section name.
                tv_cai.setText(TextUtils.isEmpty(data.getLists_3().name) ? "猜你喜欢" : data.getLists_3().name);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_guess_like);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_cai.setCompoundDrawables(drawable, null, null, null);
                // clear then addAll replaces rather than appends, here and for the two list
                // sections below.
                myGridAdapter.clear();
                lists = data.getLists_3().lists;
                myGridAdapter.addAll(lists);
            }
            if (data.getLists_1() != null) {
                recommendAdapter.clear();
                recommendAdapter.addAll(data.getLists_1());
            }
            if (data.getLists_2() != null) {
                adapter.clear();
                adapter.addAll(data.getLists_2());
            }
        }
    }

    private void setViewPagerDate() {
        // With zero banners nothing changes, leaving the old pager and dots in place.
        if (banners.size() > 0) {
            int withAndheight = DensityUtils.dip2px(getActivityContext(), 8);
            // Old dots are removed first so repeated refreshes do not pile them up.
            viewGroup_index.removeAllViews();
            if (banners.size() > 1) {
                tips = new ImageView[banners.size()];
                for (int i = 0; i < tips.length; i++) {
                    ImageView imageView = new ImageView(getActivityContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(withAndheight, withAndheight);
                    // The margin is in raw pixels, while the dot size above is 8 dp converted to
                    // pixels.
                    layoutParams.setMargins(20, 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    tips[i] = imageView;
                    // The first dot is focused to match the new adapter starting at page 0.
                    if (i == 0) {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
                    } else {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
                    }
                    viewGroup_index.addView(imageView);
                }
            }
            viewPager.setAdapter(new SquarePager(getActivityContext().getApplicationContext(), banners));
            // Starts autoplay by asking for page 1 after three seconds; later steps are scheduled
            // by onPageSelected.
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    private void setBarData(List<BookStoreType> top_bar) {
        // Entry x drives slot x; a blank icon or name leaves that slot's current image or text.
        for (int x = 0; x < top_bar.size(); x++) {
            if (!TextUtils.isEmpty(top_bar.get(x).icon)) {
                LoadImageUtil.loadStringPath(getActivityContext(), top_bar.get(x).icon, iconArr[x]);
            }
            if (!TextUtils.isEmpty(top_bar.get(x).name)) {
                nameArr[x].setText(top_bar.get(x).name);
            }
        }
    }

    private void setImageBackground(int selectItems) {
        // Focuses only the dot whose index equals the selected page and unfocuses all others.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setImageBackground(position);
        // Pending moves for every page index are removed first, so only one autoplay step stays
        // queued even after a manual swipe. The next page then wraps to 0 after the last, e.g.
        // with 3 banners position 2 schedules page 0.
        for (int i = 0; i < banners.size(); i++) {
            handler.removeMessages(i);
        }
        handler.sendEmptyMessageDelayed(((position + 1) % banners.size()), 3000);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GestureEvent event) {
        if (event != null) {
            event.isDownRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending page moves so that no delayed message touches the pager after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Search records a Stat click before opening; the four header icons open their channel
        // screens directly.
        switch (v.getId()) {
            case R.id.ll_bookshelf_search:
                Stat.onClickUserSearch(getActivityContext());
                Intent intent2 = new Intent(getActivityContext(), SearchActivity.class);
                getActivityContext().startActivity(intent2);
                break;
            case R.id.iv_rank:       //排行榜
                startActivity(new Intent(getActivityContext(), BookRankActivity.class));
                break;
            case R.id.iv_type:       //分类
                startActivity(new Intent(getActivityContext(), ClassifyActivity.class));
                break;
            case R.id.iv_free:       //免费
                startActivity(new Intent(getActivityContext(), FreeChannelActvity.class));
                break;
            case R.id.iv_book:       //书单
                startActivity(new Intent(getActivityContext(), BookListActivity.class));
                break;
        }

    }
}

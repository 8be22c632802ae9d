/*
 * Runs a book search screen that switches between a history panel and a paged result list. Typing
 * sends a suggestion request for the trimmed text and fills the drop-down. Choosing a suggestion,
 * a history row or a hot word, or pressing Enter, sets pageId to 1 and runs a refreshing
 * startSearch; scrolling near the list end asks for the next page instead. startSearch records the
 * key in the history table when absent, reloads the ten newest history rows and sends the search,
 * whose reply replaces or extends resultList. The fields key, pageId and isLoading carry paging
 * state between the scroll listener and the request callbacks.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.net.bookstore.SearchHotRequest;
import com.ixneren.reader.net.search.SearchPreRequest;
import com.ixneren.reader.net.search.SearchRequest;
import com.ixneren.reader.ui.bookStore.BookDetailsActivity;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.ShowTimeDateUtils;
import com.ixneren.reader.ui.view.DropDownEditTextListAdapter;
import com.ixneren.reader.ui.view.XCFlowLayout;
import com.ixneren.reader.view.search.DropDownEditText;
import com.ixneren.readerapi.beans.SearchHistory;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AnalyticsSupportedActivity {
    private static final String TAG = SearchActivity.class.getSimpleName();
    private static final int MARGIN_TOP_BOTTOM = 20;
    private static final int MARGIN_LEFT_RIGHT = 15;
    private static final int PADING_TOP_BOTTOM = 15;
    private static final int PADING_LEFT_RIGHT = 20;
    /**
     * Hot words filled by load(). HotWordViewHolder reads this list only when it is built, so
     * words that arrive later appear after load resets the adapter.
     */
    private ArrayList<String> mList = new ArrayList<>();

    @Bind(R.id.ll_history)
    View ll_history;
    @Bind(R.id.websearch_header_back)
    View conback;
    @Bind(R.id.recycleViewResult)
    RecyclerView recyclerViewResult;
    @Bind(R.id.recycleViewHistory)
    RecyclerView recyclerViewHistory;
    /**
     * Lists searchHistories plus one trailing hot-word row. It is assigned in onCreate, before any
     * click or search path can touch it.
     */
    RecyclerView.Adapter historyAdapter;
    private SearchResultAdapter searchResultAdapter;
    @Bind(R.id.clearTextBtn)
    ImageButton clearTextBtn;
    private Dao<SearchHistory, String> mDao;
    /**
     * Newest first and at most ten rows, since it is queried by id descending with limit 10.
     * History adapter positions index straight into it.
     */
    List<SearchHistory> searchHistories = new ArrayList<>();
    /**
     * Set after a scroll-triggered page request and cleared by that search's reply or failure, so
     * a burst of scroll events queues one page request.
     */
    private boolean isLoading = false;
    private int totalItemCount;
    private int lastVisibleItemPosition;
    private int visibleThreshold = 3; // 提前加载
    /**
     * Page of the current query. The history, hot-word, suggestion and enter-key paths set it to 1;
     * only the scroll listener increases it.
     */
    private int pageId;

    private Context mContext;

    private List<SearchPreRequest.Response.SearchPre> matchList = new ArrayList<>();
    private List<SearchRequest.Response.Book> resultList = new ArrayList<>();
    private DropDownEditTextListAdapter mAdapter;
    /**
     * Assigned whenever a search starts. Scroll paging always searches with this value.
     */
    private String key;
    @Bind(R.id.searchBar)
    DropDownEditText dropDownEditText;

    @OnClick(R.id.tv_clear_history)
    public void clearHistory() {
        // The toast appears before the delete runs, even when the delete then fails.
        Toast.makeText(SearchActivity.this, "清空历史", Toast.LENGTH_SHORT).show();
        try {
            // The delete builder has no where clause, so every history row is removed. On
            // SQLException the in-memory list and the screen keep their rows.
            DeleteBuilder<SearchHistory, String> stringDeleteBuilder = mDao.deleteBuilder();
            stringDeleteBuilder.delete();
            searchHistories.clear();
            historyAdapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back unwinds in layers. An open suggestion list is cleared and dismissed first, then a
     * visible result list returns to history, and only after that does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (dropDownEditText.isListShowing() && !isFinishing()) {
            // Emptying the text also fires afterTextChanged, whose empty branch clears matchList
            // and shows history.
            dropDownEditText.setText("");
            dropDownEditText.dismiss();
        } else {
            if (recyclerViewResult.getVisibility() == View.VISIBLE) {
                showHistory();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mDao = GlobalApp.getInstance().getDataHelper().getSearchHistoryDao();
        mContext = this;
        // Fills the @Bind fields; every view access below depends on this having run.
        ButterKnife.bind(this);


        conback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        // The hot-word request runs in the background. Its success callback uses historyAdapter,
        // which is assigned further down in this method.
        load();

        try {
            QueryBuilder<SearchHistory, String> search = mDao.queryBuilder();
            // If this query throws, searchHistories stays empty and the history list shows only
            // the hot-word row.
            List<SearchHistory> tmp = search.limit(10L).orderBy("id", false).query();
            searchHistories.addAll(tmp);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mAdapter = new DropDownEditTextListAdapter(this);

        recyclerViewResult.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter();
        recyclerViewResult.setAdapter(searchResultAdapter);


        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new RecyclerView.Adapter() {

            @Override
            public int getItemViewType(int position) {
                // The last position is always the hot-word row (type 1). With no history, position
                // 0 is that row.
                return getItemCount() - 1 == position ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == 0 ? new HistroyViewHolder(View.inflate(parent.getContext(), R
                        .layout.item_search_history, null)) : new HotWordViewHolder(View.inflate
                        (parent.getContext(), R.layout.layout_search_hotword, null));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The hot-word holder fills itself in its constructor, so only history rows need
                // binding here.
                if (holder instanceof HistroyViewHolder) {
                    HistroyViewHolder histroyViewHolder = (HistroyViewHolder) holder;
                    histroyViewHolder.bindData(searchHistories.get(position));
                }
            }

            @Override
            public int getItemCount() {
                // One extra slot holds the hot-word row, so three history entries give four items.
                return searchHistories.size() + 1;
            }
        };
        recyclerViewHistory.setAdapter(historyAdapter);

        if (recyclerViewResult.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) recyclerViewResult.getLayoutManager();
            recyclerViewResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
                /**
                 * 当RecyclerView 滚动的时候当前可见子View的总数、滚动的位移
                 * @param recyclerView
                 * @param dx
                 * @param dy
                 */
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The item count includes the load-more footer row.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    Log.d("test", "totalItemCount =" + totalItemCount + "-----lastVisibleItemPosition" +
                            " =" + lastVisibleItemPosition);

                    // Example: with 21 items (20 books plus the footer) and the last visible
                    // position at 18, 21 <= 18 + 3 holds, so page pageId + 1 is requested. A
                    // non-empty key means a search has already run.
                    if (!isLoading && !TextUtils.isEmpty(key) && totalItemCount <= (lastVisibleItemPosition +
                            visibleThreshold)) {
                        pageId++;
                        startSearch(key, pageId, false);
                        // The reply or failure callback resets this, so further pages wait until
                        // the current one answers.
                        isLoading = true; // 防止多次加载

                    }
                }
            });
        }

        dropDownEditText.setAdapter(mAdapter);
        dropDownEditText.setHint("请输入书名或作者名");
        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the open suggestions first so the drop-down does not stay over the
                // history panel.
                if (dropDownEditText.isListShowing() && !isFinishing()) {
                    dropDownEditText.dismiss();
                }
                dropDownEditText.setText("");
                showHistory();
            }
        });

        dropDownEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // INVISIBLE keeps the button's space in the layout while it is hidden.
                if (dropDownEditText.getText().length() > 0) {
                    clearTextBtn.setVisibility(View.VISIBLE);
                } else {
                    clearTextBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This local key shadows the field, so typing only fetches suggestions and never
                // changes the key used for paging. Text made only of spaces trims to empty and
                // falls back to the history view.
                final String key = editable.toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    getSearchPre(key);

                } else {
                    matchList.clear();
                    mAdapter.setSuggestions(matchList);
                    mAdapter.notifyDataSetChanged();
                    showHistory();
                }

            }
        });

        //设置下拉列表的点击监听
        dropDownEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                // position indexes matchList, the same list handed to the drop-down adapter
                // through setSuggestions.
                key = matchList.get(position).key;
                pageId = 1;
                showSearchResult();
                startSearch(key, pageId, true);

            }
        });

        dropDownEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on the ACTION_DOWN of Enter, so one press searches once. Returning
                // false leaves the key event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    showSearchResult();
                    pageId = 1;
                    // Searches the typed text after trimming. On blank text startSearch returns at
                    // once, leaving the result list shown.
                    startSearch(dropDownEditText.getText().toString().trim(), pageId, true);
                    dropDownEditText.dismiss();
                }

                return false;
            }
        });


    }

    /**
     * Fetches hot words once. On a successful reply it appends them to mList and sets
     * historyAdapter again, so the list rebuilds its rows and a new HotWordViewHolder is built
     * with the words. A failure only shows a toast, leaving the hot-word row empty.
     */
    private void load() {
        SearchHotRequest searchHotRequest = new SearchHotRequest();
        getSpiceManager().execute(searchHotRequest, new RequestListener<SearchHotRequest.Response>
                () {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(SearchActivity.this, "获得热词失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(SearchHotRequest.Response response) {
                if (response != null && response.getStatus().isSucc()) {
                    String[] data = response.getData();
                    for (int i = 0; i < data.length; i++) {
                        mList.add(data[i]);
                    }
                    recyclerViewHistory.setAdapter(historyAdapter);
                }
            }
        });
    }

    /**
     * Returns at once on an empty key. Otherwise it stores key in the field for paging, inserts a
     * history row when none has this key, reloads the ten newest rows and sends the request for
     * pageId. Database errors are printed and never stop the request.
     */
    private void startSearch(final String key, final int pageId, final boolean
            isRefresh) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SearchActivity.this.key = key;
        try {
            List<SearchHistory> list = mDao.queryBuilder().where().eq("key", key).query();
            // A key already stored keeps its row and id, so searching it again does not move it to
            // the top.
            if (list.size() <= 0) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setKey(key);
                try {
                    mDao.createOrUpdate(searchHistory);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        SearchRequest searchRequest = new SearchRequest(key, pageId);
        List<SearchHistory> tmp = null;
        try {
            QueryBuilder<SearchHistory, String> search = mDao.queryBuilder();
            tmp = search.limit(10L).orderBy("id", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // When the query fails, tmp is null and the history list is left empty.
        searchHistories.clear();
        if (tmp != null && tmp.size() > 0) {
            searchHistories.addAll(tmp);
        }
        historyAdapter.notifyDataSetChanged();
        getSpiceManager().execute(searchRequest, new RequestListener<SearchRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                isLoading = false;
            }

            @Override
            public void onRequestSuccess(SearchRequest.Response response) {
                isLoading = false;
                // A null or unsuccessful reply leaves resultList unchanged, even on a refresh.
                if (response != null && response.isSuccess()) {
                    // A refresh drops earlier results before adding the new ones. A next page
                    // appends after them.
                    if (isRefresh) {
                        resultList.clear();
                    }

                    // An empty data list is read as the end of results.
                    if (response.data.size() > 0) {
                        resultList.addAll(response.data);
                        searchResultAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(SearchActivity.this, "没有更多了", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends a suggestion request for the trimmed text. A successful reply replaces matchList and
     * passes it to the drop-down adapter; failures are ignored.
     */
    private void getSearchPre(final String key) {
        SearchPreRequest searchPreRequest = new SearchPreRequest(key);
        getSpiceManager().execute(searchPreRequest, new RequestListener<SearchPreRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException e) {
            }

            @Override
            public void onRequestSuccess(SearchPreRequest.Response response) {
                if (response != null && response.isSuccess()) {
                    matchList.clear();
                    matchList.addAll(response.data);
                    mAdapter.setSuggestions(matchList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Exactly one of the history panel and the result list is visible after this call or
     * showSearchResult. onBackPressed reads the result list's visibility to choose its step.
     */
    private void showHistory() {
        ll_history.setVisibility(View.VISIBLE);
        recyclerViewResult.setVisibility(View.GONE);
    }

    private void showSearchResult() {
        ll_history.setVisibility(View.GONE);
        recyclerViewResult.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields set by ButterKnife.bind in onCreate.
        ButterKnife.unbind(this);
    }


    /**
     * Lists resultList plus a trailing load-more footer (type 1), so the item count is never zero.
     * For example, 20 books give 21 items with the footer at position 20.
     */
    class SearchResultAdapter extends RecyclerView.Adapter {

        public SearchResultAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            return getItemCount() - 1 == position ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? (new SearchResultViewHolder(View.inflate(parent.getContext
                    (), R.layout.item_search_result, null))) : (new LoadMoreViewHolder(View
                    .inflate(parent.getContext(), R.layout.item_load_more, null)));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer holder carries no data, so only book rows are bound.
            if (holder instanceof SearchResultViewHolder) {
                SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
                viewHolder.bindData(mContext, resultList.get(position));
            }

        }

        @Override
        public int getItemCount() {
            return resultList.size() + 1;
        }
    }

    /**
     * Built with one item_hotword view per entry in mList at construction time. Tapping a word
     * searches it from page 1 with a refresh.
     */
    class HotWordViewHolder extends RecyclerView.ViewHolder {

        XCFlowLayout mKeywordsLayout;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            mKeywordsLayout = (XCFlowLayout) itemView.findViewById(R.id.tab_content_linearLayout);
        /*利用自定义布局XCFlowLayout动态赋值操作*/
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            lp.topMargin = 5;
            lp.bottomMargin = 5;
            for (String s : mList) {
                LinearLayout view = (LinearLayout) View.inflate(SearchActivity.this, R.layout
                        .item_hotword, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_key);
                tv.setText(s);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = ((TextView) v);
                        showSearchResult();
                        pageId = 1;
                        startSearch(t.getText().toString().trim(), pageId, true);

                    }
                });
                mKeywordsLayout.addView(view, lp);
            }


        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_parent)
        View parentView;
        @Bind(R.id.iv_cover)
        ImageView iv_cover;
        @Bind(R.id.tv_bookname)
        TextView tv_bookname;
        @Bind(R.id.tv_author)
        TextView tv_author;
        @Bind(R.id.tv_category)
        TextView tv_category;
        @Bind(R.id.tv_intro)
        TextView tv_intro;
        @Bind(R.id.tv_update)
        TextView tv_update;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final Context context, final SearchRequest.Response.Book data) {

            String s = data.cover;
            // A cover with no http, https or assets prefix is treated as a path under the cover
            // image base, so "/a.jpg" becomes the base followed by "/a.jpg". A null cover skips
            // this and reaches Glide as null.
            if (s != null && !s.startsWith("http://") && !s.startsWith("https://") && !s.startsWith("assets://")) {
                s = "http://img.reader.example/images/bookcover" + data.cover;
            }
            Glide.with(context)
                    .load(s)
                    .into(iv_cover);
            tv_author.setText(data.author_name);
            tv_bookname.setText(data.book_name);
            tv_category.setText(data.category_name_1);
            tv_intro.setText(data.intro);
            tv_update.setText(ShowTimeDateUtils.format(data.last_update_chapter_date));

            // The listener is set again on each bind, so a recycled row opens the book it now
            // shows.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BookDetailsActivity.class);
                    if (!TextUtils.isEmpty(data.book_id + "")) {
                        // BookDetailsActivity receives the id as a string extra along with the
                        // book name.
                        intent.putExtra("bookid", data.book_id + "");
                        intent.putExtra("bookName", data.book_name);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "书信息有误,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

    }

    /**
     * Shows one stored search key. Tapping it searches that key from page 1 with a refresh.
     */
    class HistroyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_key)
        TextView tv_key;

        public HistroyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final SearchHistory searchHistory) {
            tv_key.setText(searchHistory.getKey());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageId = 1;
                    showSearchResult();
                    startSearch(searchHistory.getKey(), pageId, true);
                }
            });
        }
    }
}

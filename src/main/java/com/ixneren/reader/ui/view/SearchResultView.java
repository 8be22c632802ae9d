/*
 * Shows keyword search results in a ListView, one page at a time. The constructor's initial books
 * fill the list. If that first page holds at least count (20) entries, a load-more footer is
 * attached. Tapping the footer runs a LoadMoreTask, which shows a progress dialog, fetches the
 * next count results from ContentService starting at offset start, appends them to searchAllBooks
 * and sets a rebuilt adapter. start follows the number of results held, so each request continues
 * where the previous one ended. The three-argument constructor is the one that supplies the books
 * and the keyword.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.ui.SearchResultAdapter;
import com.ixneren.reader.R;
import com.ixneren.reader.ui.BaseProgress;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.SearchBook;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultView extends LinearLayout {
	private Context context;
	/**
	 * The first page, as passed to the constructor.
	 */
	private List<SearchBook> allBooks;
	/**
	 * Every result loaded so far. Later pages are appended here.
	 */
	private List<SearchBook> searchAllBooks;

	private SearchResultAdapter searchResultAdapter;
	private LinearLayout v;
	private ListView resultList;
	private String keyWord;

	/**
	 * The offset of the next request. It equals the number of results held.
	 */
	private int start = 0;
	/**
	 * The page size requested. A page that reaches this size signals there may be more.
	 */
	private int count = 20;
	private View footerView;
	private ContentService contentService;

	private View.OnClickListener loadMoreListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Each tap starts a new task. The empty-string argument is never read.
			new LoadMoreTask().execute("");
		}
	};

	public SearchResultView(Context context) {
		super(context);
		this.context = context;
		contentService = new ContentService(context);
		searchAllBooks = new ArrayList<SearchBook>();
		initView();
	}

	public SearchResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		contentService = new ContentService(context);
		searchAllBooks = new ArrayList<SearchBook>();
		initView();
	}

	public SearchResultView(Context context, List<SearchBook> books,
			String keyWord) {
		super(context);
		this.context = context;
		this.allBooks = books;
		this.keyWord = keyWord;
		contentService = new ContentService(context);
		searchAllBooks = new ArrayList<SearchBook>();
		initView();
	}

	private void initView() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		v = (LinearLayout) inflater.inflate(R.layout.search_result, this);
		resultList = (ListView) v.findViewById(R.id.search_result_list);
		updateView(allBooks);
	}

	private void updateView(List<SearchBook> books) {

		// For example, an initial 20 books make the next request start at offset 20.
		start = books.size();
		searchAllBooks.clear();
		searchAllBooks.addAll(books);
		LogUtil.d(context, "updateView allBooks.size() = " + allBooks.size());
		searchResultAdapter = new SearchResultAdapter(context, books);
		footerView = getView();
		// The footer is added before setAdapter below, which older ListView versions require for a
		// footer to appear.
		if (books.size() >= count) {
			if (footerView != null) {
				resultList.addFooterView(footerView);
			}
		}
		resultList.setAdapter(searchResultAdapter);
		searchResultAdapter.notifyDataSetChanged();
	}

	/**
	 * Inflates a new load-more footer on every call, with no parent, and wires it to
	 * loadMoreListener. The footerView field keeps the instance that was added, so
	 * removeFooterView can find it later.
	 */
	public View getView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.ranking_loadmore, null);
		v.setOnClickListener(loadMoreListener);
		return v;
	}

	private class LoadMoreTask extends
			AsyncTask<String, Integer, List<SearchBook>> {

		private BaseProgress pd;
		private List<SearchBook> searchBook;
		/**
		 * Set on the background thread and read in onPostExecute to decide whether to show the
		 * offline toast.
		 */
		private boolean offline;

		@Override
		protected void onPostExecute(List<SearchBook> result) {
			// Dismissal errors are swallowed so that the result is still handled.
			try {
				pd.cancel();
			} catch (Exception e) {
			}
			if (offline) {
				Toast.makeText(context, "没有网络链接!", Toast.LENGTH_SHORT).show();
			}
			// A null or empty result (offline, exception, or no more matches) leaves the list,
			// start and the footer unchanged.
			if (result != null && result.size() > 0) {
				searchAllBooks.addAll(result);
				start = searchAllBooks.size();
				searchResultAdapter = new SearchResultAdapter(context,
						searchAllBooks);
				// A short page means the results are exhausted. For example, if 20 are held and 7
				// come back, start becomes 27 and the footer is removed.
				if (result.size() < count) {
					if (footerView != null) {
						resultList.removeFooterView(footerView);
					}
				}

				resultList.setAdapter(searchResultAdapter);
				searchResultAdapter.notifyDataSetChanged();
				// With 27 held after 7 new ones, this selects position 19, the last row of the
				// previous page, so the list stays near where the user was.
				resultList.setSelection(start - result.size() - 1);
			}
		}

		@Override
		protected void onPreExecute() {
			pd = new BaseProgress(context, R.style.ProgressDialog);
			pd.setMessage("正在加载数据...");
			pd.show();
		}

		@Override
		protected List<SearchBook> doInBackground(String... params) {
			try {
				// Without a connection no request is made, searchBook stays null and nothing is
				// appended.
				if (AndroidUtils.isOnline(context)) {
					searchBook = contentService.getRemoteSearchResultByKeyWord(
							keyWord, start, count);
				} else {
					offline = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return searchBook;
		}
	}

}

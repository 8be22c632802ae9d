/*
 * The search button trims the keyword and starts a SearchTask for the first page, offset 0 with
 * PAGE_SIZE (20) books. The task hands those books to mResults.nextPage together with the keyword.
 * A failed request and an empty result get different toasts.
 */
package com.ixneren.reader.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixneren.reader.ui.view.SearchFliplayout;
import com.ixneren.readerapi.entity.SearchBook;
import com.ixneren.readerapi.network.ContentService;

import java.util.List;

/**
 * The book store's search tab: a keyword box over the result pages (SearchFliplayout), which page
 * on by themselves.
 */
public class BookStoreSearchFragment extends Fragment {
	private static final int PAGE_SIZE = 20;

	private EditText mKeyword;
	private SearchFliplayout mResults;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(getActivity());
		mKeyword = new EditText(getActivity());
		mKeyword.setHint("书名/作者");
		mKeyword.setSingleLine(true);
		bar.addView(mKeyword, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button search = new Button(getActivity());
		search.setText("搜索");
		// Trimming turns a keyword of only spaces into "", which search rejects.
		search.setOnClickListener(v -> search(mKeyword.getText().toString().trim()));
		bar.addView(search);
		root.addView(bar);
		mResults = new SearchFliplayout(getActivity());
		mResults.addView(new View(getActivity()));
		root.addView(mResults, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}

	private void search(String key) {
		// An empty keyword shows a toast and starts no request.
		if (TextUtils.isEmpty(key)) {
			Toast.makeText(getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		new SearchTask(key).execute();
	}

	private class SearchTask extends AsyncTask<Void, Void, List<SearchBook>> {
		private final String key;
		/**
		 * A failed request and a thrown-away result both leave doInBackground returning null, so
		 * this field tells onPostExecute which case happened.
		 */
		private Exception error;

		SearchTask(String key) {
			this.key = key;
		}

		@Override
		protected List<SearchBook> doInBackground(Void... voids) {
			try {
				// Offset 0 and PAGE_SIZE ask for the first 20 matches.
				return new ContentService(mResults.getContext()).getRemoteSearchResultByKeyWord(key, 0, PAGE_SIZE);
			} catch (Exception e) {
				error = e;
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<SearchBook> books) {
			// A detached fragment has no activity to toast on or show results in.
			if (getActivity() == null) {
				return;
			}
			if (error != null) {
				Toast.makeText(getActivity(), "搜索失败，请稍后重试", Toast.LENGTH_SHORT).show();
				return;
			}
			// An empty list counts as "nothing found", not as a failure.
			if (books == null || books.isEmpty()) {
				Toast.makeText(getActivity(), "没有找到相关书籍", Toast.LENGTH_SHORT).show();
				return;
			}
			mResults.nextPage(books, key);
		}
	}
}

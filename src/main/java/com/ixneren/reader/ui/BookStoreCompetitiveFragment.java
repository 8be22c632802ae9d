/*
 * ListView is built in code; LoadTask fetches COUNT (20) books of TYPE_COMPETITIVE through
 * NewBooksCityManager, JSONHandle turns the reply into ZoneBook items, and onPostExecute replaces
 * mBooks and sets a fresh adapter over it. The click listener indexes mBooks directly, so list
 * positions and mBooks stay in step.
 */
package com.ixneren.reader.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ixneren.reader.nil.model.FreeBookAdapter;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.readerapi.network.JSONHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * The book store's first tab (精品): the store's featured books from the book city list. A tapped
 * book opens its introduction; onReset (the store opened again) reloads from the top.
 */
public class BookStoreCompetitiveFragment extends Fragment {
	private static final int COUNT = 20;
	private static final int TYPE_COMPETITIVE = 1;

	/**
	 * Written only in onPostExecute on the main thread, and read by the click listener at the
	 * tapped position.
	 */
	private final List<ZoneBook> mBooks = new ArrayList<>();
	private ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mListView = new ListView(getActivity());
		mListView.setOnItemClickListener((parent, view, position, id) -> {
			ZoneBook book = mBooks.get(position);
			startActivity(BookIntroductionActivity.Instance(getActivity(), book.bookId, book.bookName));
		});
		new LoadTask().execute();
		return mListView;
	}

	/**
	 * Before onCreateView has run, mListView is null and nothing happens.
	 */
	public void onReset() {
		if (mListView != null) {
			mListView.setSelection(0);
			new LoadTask().execute();
		}
	}

	private class LoadTask extends AsyncTask<Void, Void, List<ZoneBook>> {
		@Override
		protected List<ZoneBook> doInBackground(Void... voids) {
			try {
				// Any exception, from the fetch or the parsing, becomes null.
				return JSONHandle.getClientBookCityList(new NewBooksCityManager(mListView.getContext())
						.getClientBookCityList(COUNT, TYPE_COMPETITIVE));
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<ZoneBook> books) {
			// A fragment that has been detached has no activity, so the result is dropped.
			if (getActivity() == null) {
				return;
			}
			// On failure the previous list stays on screen.
			if (books == null) {
				Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				return;
			}
			mBooks.clear();
			mBooks.addAll(books);
			mListView.setAdapter(new FreeBookAdapter(getActivity(), mBooks));
		}
	}
}

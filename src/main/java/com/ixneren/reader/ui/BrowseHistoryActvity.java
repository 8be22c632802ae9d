/*
 * Keeps two lists in step: mBooks holds the books and mAdapter holds their names at the same
 * positions, so a tapped position indexes mBooks. onResume calls refresh, so changes made
 * elsewhere, such as by the clear dialog, show when the screen comes back.
 */
package com.ixneren.reader.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.ui.dialog.BrowseHistoryDeleterDialogUtils;
import com.ixneren.reader.util.BrowseHistoryUtils;
import com.ixneren.readerapi.beans.ShelfItemBook;

import java.util.ArrayList;
import java.util.List;

/**
 * The books read lately (BrowseHistoryUtils, filled by the reader), newest first as stored. A
 * tap opens the book's introduction; the clear button asks, then empties the history.
 */
public class BrowseHistoryActvity extends AnalyticsSupportedActivity {
	/**
	 * Rebuilt only by refresh, in the same order as the adapter's names.
	 */
	private final List<ShelfItemBook> mBooks = new ArrayList<>();
	private ArrayAdapter<String> mAdapter;
	private TextView mEmptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		Button clear = new Button(this);
		clear.setText("清空浏览记录");
		// The dialog gets this activity as its context.
		clear.setOnClickListener(v -> BrowseHistoryDeleterDialogUtils.getInstance().showDialog(this));
		root.addView(clear);
		mEmptyView = new TextView(this);
		mEmptyView.setText("暂无浏览记录");
		root.addView(mEmptyView);
		ListView listView = new ListView(this);
		mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener((parent, view, position, id) -> {
			ShelfItemBook book = mBooks.get(position);
			startActivity(BookIntroductionActivity.Instance(this, book.getBookId(), book.getName()));
		});
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * Shows the history as it is stored now.
	 */
	public void refresh() {
		mBooks.clear();
		List<ShelfItemBook> list = BrowseHistoryUtils.getInstance().getList();
		// A null history is shown the same way as an empty one.
		if (list != null) {
			mBooks.addAll(list);
		}
		mAdapter.clear();
		for (ShelfItemBook book : mBooks) {
			mAdapter.add(book.getName());
		}
		// The empty-view text shows only when there are no books, e.g. right after the history has
		// been cleared.
		mEmptyView.setVisibility(mBooks.isEmpty() ? View.VISIBLE : View.GONE);
	}
}

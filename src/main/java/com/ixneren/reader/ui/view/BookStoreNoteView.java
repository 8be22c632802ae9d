/*
 * Lays out note labels in a grid sized from their measured widths and heights, and opens a screen
 * when a label is tapped. After the adapter is attached, the width pass sets index, the column
 * count, and the height pass then divides the item count by it, so the two must run in that order.
 * A tap passes the entry's type, channel id and name in a bundle stored under "value".
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreNoteInfo;
import com.ixneren.readerapi.util.AndroidUtils;

import java.util.List;

public class BookStoreNoteView extends LinearLayout {

	private Context mContext;
	private List<BookStoreNoteInfo> mList;
	private GridView gvNoteView;
	private LayoutInflater inflater;
	private View root;
	private LinearLayout llMain;
	private BookStoreNoteAdapter adapter;
	private int index;
	private int widthPixels;
	private final int MARGIN = 12;
	private FixedGridLayout contains ;
	private int mi;
	public BookStoreNoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initData();
		initView();
	}

	public BookStoreNoteView(Context context, List<BookStoreNoteInfo> list) {
		super(context);
		this.mContext = context;
		this.mList = list;
		initData();
		initView();
	}

	private void initData() {

	}

	private void initView() {
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.book_store_noteview_layout, this, true);
		llMain = (LinearLayout)root.findViewById(R.id.ll_bookstore_noteview_main);
		gvNoteView = (GridView)root.findViewById(R.id.gv_bookstore_noteview);
		DisplayMetrics displayMetrics = AndroidUtils.getDisplayMetrics(mContext);
		widthPixels = displayMetrics.widthPixels;
		adapter = new BookStoreNoteAdapter(mContext, mList);
		gvNoteView.setAdapter(adapter);
		setGridViewWidthBasedOnChildren(gvNoteView);
		setGridViewHeightBasedOnChildren(gvNoteView);
		gvNoteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The link must be a fully qualified activity class name; when no class
					// matches, the tap only logs the stack trace.
					Class<?> className = Class.forName(mList.get(position).getLink());
					Intent intent = new Intent(mContext, className);
					Bundle bundle = new Bundle();
					bundle.putString("type", mList.get(position).getPtype());
	                bundle.putString("bookchannelId", mList.get(position).getPbookchannelId());
	                bundle.putString("name",    mList.get(position).getPname());
					intent.putExtra("value", bundle);
					mContext.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Adds the labels' unconstrained widths in order and stops at the first one that pushes the
	 * total past the screen width. Screens 701 to 720 px wide add 10 px per label, so fewer labels
	 * fit there.
	 */
	public void setGridViewWidthBasedOnChildren(GridView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		//获取listview的adapter
		int totalWidth = 0;
		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			mi = i;
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			if (AndroidUtils.getDisplayMetrics(mContext).widthPixels <= 720 && AndroidUtils.getDisplayMetrics(mContext).widthPixels > 700) {
				totalWidth += listItem.getMeasuredWidth() + 10;
				
			} else {
				totalWidth += listItem.getMeasuredWidth();
			}
			// Example: on a 1080 px screen with three 400 px labels the totals run 400, 800, 1200;
			// the third overflows at i = 2, so index becomes 1. If no label overflows, index ends
			// at count - 1.
			if (totalWidth > widthPixels ) {
				index = i-1;
				break;
			} 
			index = i;
		}
		// At least one column, as when a single label fits or there are none.
		index = Math.max(index, 1);
		gvNoteView.setNumColumns(index);
	}

	public void setGridViewHeightBasedOnChildren(GridView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		int count = listAdapter.getCount();
		int line = 0;
		// Row count is count / index rounded up, e.g. 7 labels in 3 columns give 3 rows; index is
		// at least 1 after the width pass.
		if (count % index != 0) {
			line = (count / index) + 1;
		} else {
			line = count / index;
		}
		for (int i = 0; i < line; i++) {
			// Each row's height is taken from the label at position i, so labels 0 to line - 1 are
			// measured, without constraints.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高

			totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		int height = totalHeight + 12 + 20;// 12 for spacing, plus 20px to avoid a zero height
		params.height = height;
		listView.setLayoutParams(params);
	}
}

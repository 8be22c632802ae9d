/*
 * A LinearLayout that inflates the recommendation section into itself, fills its ListView with a
 * BookStoreRecomBookAdapter over the list passed to the constructor, and then at once sets the
 * ListView's height to fit every row. Both constructors run initData before initView. initData
 * reads the first entry of the given list into bsrecomInfo.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreInfo;
import com.ixneren.reader.nil.model.BookStoreRecomInfo;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.List;

/**
 * 书库推荐自定义
 */
public class BookStoreRecomBooksView extends LinearLayout {

	/**
	 * Read from the shared store in initData; the rows shown come from mRecomList.
	 */
	private List<BookStoreRecomInfo> recomBookList;
	private int width = 0;
	private int height = 0;
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	private Context mContext;
	/**
	 * The caller's list, handed to the adapter.
	 */
	private List<BookStoreRecomInfo> mRecomList;
	private BookStoreRecomInfo bsrecomInfo;
	private LayoutInflater inflater;
	private ListView mLvRecom;
	private BookStoreRecomBookAdapter adapter;
	private SystemSettingSharedPreferencesUtils sssp;

	public BookStoreRecomBooksView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initData();
		initView();
	}

	public BookStoreRecomBooksView(Context context, List<BookStoreRecomInfo> list) {
		super(context);
		this.mContext = context;
		this.mRecomList = list;
		initData();
		initView();
	}

	private void initData() {
		recomBookList = BookStoreInfo.getInstance()
				.getBookStoreRecomLists();
		// get(0) requires at least one entry; an empty list throws IndexOutOfBoundsException.
		bsrecomInfo = mRecomList.get(0);
	}

	private void initView() {

		inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true the section's children become children of this view.
		View view = inflater.inflate(R.layout.book_store_recomview_layout,
				this, true);
		mLvRecom = (ListView) view
				.findViewById(R.id.lv_book_storerecom);
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
		if (mRecomList != null) {
			adapter = new BookStoreRecomBookAdapter(mContext, mRecomList);
			mLvRecom.setAdapter(adapter);
			// Sizing runs right after the adapter is set, so the list is tall enough for every row
			// without scrolling inside itself.
			setListHeight(mLvRecom);
		}

	}

	/**
	 * Sums each row's measured height plus one divider between neighbours; for example 4 rows of
	 * 100 px with a 1 px divider give 400 + 3 × 1 = 403 px.
	 */
	public void setListHeight(ListView listView) {
		if (adapter != null) {
			int totalHeight = 0;
			int len = adapter.getCount();
			for (int i = 0; i < len; i++) {
				// Each row is freshly inflated from a null convertView and measured with an
				// UNSPECIFIED spec, so its natural height is used.
				View listItem = adapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();

			}
			// The ListView must already have layout params from its inflated layout, or the
			// assignment below throws.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			params.height = totalHeight
					+ (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
			listView.setLayoutParams(params);
			
		} else {
			return;
		}
	}

	/**
	 * Returns null when the view was built without a list.
	 */
	public BookStoreRecomBookAdapter getAdapter() {
		if (adapter != null) {
			return adapter;
		} else {
			return null;
		}
	}
}

/*
 * A RelativeLayout that inflates a titled "random picks" section into itself and fills its
 * ListView with a BookStoreRandomBookAdapter over the list passed to the constructor. Both
 * constructors run initData before initView, and that order is required because initView reads the
 * first entry that initData picks out. The section title is that first entry's title, parsed as
 * HTML. setListHeight can size the list to the summed height of all its rows.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreInfo;
import com.ixneren.reader.nil.model.BookStoreRandomInfo;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.List;

/**
 * 书库随便看看 自定义View
 */
public class BookStoreRandomBooksView extends RelativeLayout {

	/**
	 * Read from the shared store in initData; the rows shown come from mRandomList instead.
	 */
	private List<BookStoreRandomInfo> randomBookList;
	private int width = 0;
	private int height = 0;
	private final RemoteCoverManager mExecutor = new RemoteCoverManager();
	private Context mContext;
	/**
	 * The caller's list; it feeds both the adapter and the section title.
	 */
	private List<BookStoreRandomInfo> mRandomList;
	private BookStoreRandomInfo bsrandomInfo;
	private LayoutInflater inflater;
	private ListView lvRandoms;
	private BookStoreRandomBookAdapter adapter;
	private TextView tvTitle;
	private SystemSettingSharedPreferencesUtils sssp;

	public BookStoreRandomBooksView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initData();
		initView();
	}

	public BookStoreRandomBooksView(Context context,
			List<BookStoreRandomInfo> list) {
		super(context);
		this.mContext = context;
		this.mRandomList = list;
		initData();
		initView();
	}

	private void initData() {
		randomBookList = BookStoreInfo.getInstance().getBookStoreRandomList();
		// The first entry supplies the section title, so the list must hold at least one entry; an
		// empty list throws IndexOutOfBoundsException here.
		bsrandomInfo = mRandomList.get(0);
	}

	private void initView() {

		inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true the layout's children are added to this view and the
		// returned view is this view itself.
		View view = inflater.inflate(R.layout.book_store_randombooks_layout,
				this, true);
		tvTitle = (TextView) view
				.findViewById(R.id.tv_book_storerandom_title);
		tvTitle.setText(Html.fromHtml(bsrandomInfo.getTitle()));
		lvRandoms = (ListView) view
				.findViewById(R.id.lv_book_storerandom);
		sssp = new SystemSettingSharedPreferencesUtils(mContext);
		// No adapter is made for a null list, and getAdapter then returns null.
		if (mRandomList != null) {
			adapter = new BookStoreRandomBookAdapter(mContext, mRandomList);
			lvRandoms.setAdapter(adapter);
		}
		new MyRandomBooksClickListener();

	}

	// 获取尾部视图
	private TextView getFooterView() {
		// 从布局文件实例化tvfooter
		View view = inflater.inflate(
				R.layout.book_store_randombooks_footer_layout, this, true);
		TextView tvFooter = (TextView) view
				.findViewById(R.id.tv_bookstorerandom_footer);
		tvFooter.setText("立即添加到书架");
		if (tvFooter == null) {
			tvFooter = null;
		}
		return tvFooter;

	}

	/**
	 * Builds every row and sums their measured heights plus one divider between each pair; for
	 * example 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
	 */
	public void setListHeight(ListView listView) {
		if (adapter != null) {
			int totalHeight = 0;
			int len = adapter.getCount();
			for (int i = 0; i < len; i++) {
				// Passing null as convertView makes the adapter inflate a fresh row for each item,
				// used only for measuring.
				View listItem = adapter.getView(i, null, listView);
				// Two zero arguments mean an UNSPECIFIED measure spec, so each row reports its
				// natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();

			}
			// The ListView must already have layout params, for example from the inflated layout,
			// or the height assignment below throws.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			params.height = totalHeight
					+ (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
			listView.setLayoutParams(params);

		} else {
			return;
		}
	}

	public BookStoreRandomBookAdapter getAdapter() {
		if (adapter != null) {
			return adapter;
		} else {
			return null;
		}
	}

	private class MyRandomBooksClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (adapter != null) {
				// Makes the ListView rebind its visible rows from the adapter's current list.
				adapter.notifyDataSetChanged();
			}
		}
	}
}

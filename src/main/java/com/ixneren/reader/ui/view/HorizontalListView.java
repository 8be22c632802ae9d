/*
 * Puts a view for every adapter item into a horizontal LinearLayout inside the scroll view and
 * rebuilds that row from scratch whenever the adapter reports a change. setAdapter moves the data
 * observer from the old adapter to the new one and populates at once; each item gets its own click
 * listener that forwards to the OnItemClickListener.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's item views that scrolls sideways. The row is rebuilt whenever the
 * adapter's data changes; a tap on an item reaches the OnItemClickListener with its position
 * (the parent argument is null, as this is no AdapterView).
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout mContainer;
	private ListAdapter mAdapter;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	/**
	 * Both a change and an invalidation rebuild the whole row.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// Unregistering first keeps the old adapter's changes from rebuilding this row.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		populate();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	private void populate() {
		mContainer.removeAllViews();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			// convertView is null, so the adapter makes a new view for every item on every
			// rebuild.
			final View item = mAdapter.getView(i, null, mContainer);
			item.setOnClickListener(v -> {
				if (mOnItemClickListener != null) {
					// The listener is read at click time, so one set after populate still receives
					// clicks.
					mOnItemClickListener.onItemClick(null, item, position, mAdapter.getItemId(position));
				}
			});
			mContainer.addView(item);
		}
	}
}

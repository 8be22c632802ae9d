/*
 * Horizontal strip of store entries that opens an activity when an item is tapped. The layout is
 * inflated first, and an adapter is attached only when the entry list is non-empty. The
 * `AttributeSet` constructor never sets the list, so that form shows no items. The tap listener
 * reads the entry at the tapped position, and its link type decides which activity opens and what
 * extras go with it.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreChangeInfo;

import java.util.List;

public class BookStoreChangeView extends LinearLayout {
	private List lists;
	private HorizontalListView hLv;
	private List<BookStoreChangeInfo> mBsChangeList;
	private LayoutInflater inflater;
	private Context mContext;
	private BookStoreChangeAdapter adapter;

	public BookStoreChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public BookStoreChangeView(Context context, List<BookStoreChangeInfo> lists) {
		super(context);
		mContext = context;
		mBsChangeList = lists;
		initView();
	}

	private void initView() {

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.book_store_changeview_layout, this, true);
		hLv = (HorizontalListView) findViewById(R.id.bookstorechange_listview);

		hLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BookStoreChangeInfo bsChangeInfo = mBsChangeList.get(position);
				String linktype = bsChangeInfo.getLinktype();
				// A tap is handled only for a non-empty link type and a link that is not the empty
				// string; type "3" opens the class with no extras, and type "2" passes extras.
				if (linktype != null && !"".equals(linktype)
						&& !"".equals(bsChangeInfo.getLink())) {

					if ("3".equals(linktype)) {

						Class<?> className;
						try {
							className = Class.forName(bsChangeInfo.getLink());

							Intent intent = new Intent(mContext, className);
							mContext.startActivity(intent);
						} catch (ClassNotFoundException e) {

							e.printStackTrace();
						}

					} else if ("2".equals(linktype)) {
						Class<?> className;
						try {
							className = Class.forName(bsChangeInfo.getLink());

							Intent intent = new Intent(mContext, className);

							Bundle bundle = new Bundle();
							bundle.putString("name",
									mBsChangeList.get(position).getPname());
							bundle.putString("methodName",
									mBsChangeList.get(position).getPmethod());
							bundle.putString("type",
									mBsChangeList.get(position).getPtype());

							intent.putExtra("method", bundle);
							mContext.startActivity(intent);
						} catch (ClassNotFoundException e) {

							e.printStackTrace();
						}
					}
				}
			}
		});

		// A null or empty list leaves the list without an adapter, so `getAdapter` then returns
		// null.
		if (mBsChangeList != null && mBsChangeList.size() != 0) {
			adapter = new BookStoreChangeAdapter(mContext, mBsChangeList);
			hLv.setAdapter(adapter);
		}

	}

	public BookStoreChangeAdapter getAdapter() {
		if (adapter != null) {
			return adapter;
		} else {
			return null;
		}
	}

}

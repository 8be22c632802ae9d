/*
 * Footer that shows the first footer entry's text, parsed as HTML, in a single `TextView`. Both
 * constructors inflate the layout and fill the text at once, so the list must already hold at
 * least one entry when `initView` runs.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.BookStoreFooterInfo;

import java.util.List;

public class BookStoreFooterView extends LinearLayout {
	private LayoutInflater inflater;
	private Context mContext;
	private TextView tvFootText;
	List<BookStoreFooterInfo> mList;


	public BookStoreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public BookStoreFooterView(Context context, List<BookStoreFooterInfo> foots) {
		super(context);
		this.mContext = context;
		this.mList = foots;
		initView();
	}

	private void initView() {

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.book_store_footerview_layout, this, true);
		tvFootText = (TextView) findViewById(R.id.tv_bookstorefooter_text);

		// Only element 0 is shown; any other entries are ignored.
		String content = mList.get(0).getText();

		tvFootText.setText(Html
				.fromHtml( content));
	}

}

/*
 * A list row showing one book's name and its last-update date as year-month-day. Tapping the name,
 * the date or the row opens the book's introduction screen with the book id. The layout is
 * inflated and filled during construction.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.readerapi.entity.ShelfBook;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AutherBookItem extends RelativeLayout implements View.OnClickListener {
	private TextView leftView;
	private TextView rightView;
	private Context context;
	private View parentView;

	private ShelfBook book;

	/**
	 * book must be assigned before initView, because initData reads it right away.
	 */
	public AutherBookItem(Context context, ShelfBook book) {
		super(context);
		this.context = context;
		this.book = book;
		initView();
	}

	public AutherBookItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public AutherBookItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	// 初始化
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		parentView = inflater.inflate(R.layout.autherbook_item, this, true);
		leftView = (TextView) findViewById(R.id.autherbook_bookname);
		leftView.setOnClickListener(this);
		rightView = (TextView) findViewById(R.id.autherbook_autherpename);
		rightView.setOnClickListener(this);
		parentView.setOnClickListener(this);
		initData();
	}

	private void initData() {
		leftView.setText(book.getBookName());
		rightView.setText(formatDateString(book.getLastUpdateDate()));
	}

	// 将时间戳格式化成yyyy-MM-dd
	private String formatDateString(long formatDate) {
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
		// A Number passed to format is taken as milliseconds since the epoch and rendered in the
		// device time zone; for example, 0 gives 1970-01-01 in a UTC zone.
		return sdf.format(formatDate);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, BookIntroductionActivity.class);
		intent.putExtra("bookId", book.getBookId());
		// Passes a fixed higherName label along with the book id.
		intent.putExtra("higherName", "作品集");
		context.startActivity(intent);
	}
}

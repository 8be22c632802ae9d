/*
 * One search-result row. It inflates search_result_item into itself and shows the book name on the
 * left and the getAuthorPanname value on the right. In each text, the first occurrence of the
 * search keyword is coloured. Tapping either text or the row starts BookIntroductionActivity for
 * that book. initView has to run before initLeftView and initRightView, because those two write
 * into the TextViews it looks up. The three-argument constructor is the one that supplies the book
 * and keyword they read.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.readerapi.entity.SearchBook;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultItem extends RelativeLayout implements
		View.OnClickListener {
	private String keyWord;
	private View parentView;
	private SearchBook book;
	private TextView leftView;
	private TextView rightView;
	private Context context;

	public SearchResultItem(Context context, SearchBook searchBook,
			String keyWord) {
		super(context);
		this.context = context;
		this.book = searchBook;
		this.keyWord = keyWord;
		initView();
		initLeftView();
		initRightView();
	}

	public SearchResultItem(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		initView();
		initLeftView();
		initRightView();
	}

	private void initRightView() {
		String nameStr = book.getAuthorPanname();
		SpannableString name = markKeyword(keyWord, nameStr);
		rightView.setText(name);
	}

	private void initLeftView() {
		String nameStr = book.getBookName();
		SpannableString name = markKeyword(keyWord, nameStr);
		leftView.setText(name);
	}

	/**
	 * Pattern.quote makes the keyword match literally, so "C++" finds the text C++ and is not read
	 * as a regex. Only the first match is coloured. The span length is the keyword length, which
	 * equals the literal match length. An empty keyword matches at 0 and gives a zero-length span.
	 */
	private SpannableString markKeyword(String keyword, String nameStr) {
		int keywordLength = keyword.length();
		Pattern p = Pattern.compile(Pattern.quote(keyword));
		Matcher m = p.matcher(nameStr);
		// 得到SpannableString类
		SpannableString name = new SpannableString(nameStr);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the colour.
		if (m.find()) {
			int start = m.start();
			// 改变关键字的颜色
			name.setSpan(new ForegroundColorSpan(0xff212121), start,
					(start + keywordLength),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return name;
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns this view itself, so parentView is the whole
		// row.
		parentView = inflater.inflate(R.layout.search_result_item, this, true);
		leftView = (TextView) findViewById(R.id.search_result_item_left);
		leftView.setOnClickListener(this);
		rightView = (TextView) findViewById(R.id.search_result_item_right);
		rightView.setOnClickListener(this);

		parentView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The row and both texts lead to the same screen. "higherName" carries the label of the
		// screen the user came from, and "bookId" identifies the book to introduce.
		if (v == rightView || v == leftView || parentView == v) {
			intent.setClass(context, BookIntroductionActivity.class);
			intent.putExtra("higherName", "搜索结果");
			intent.putExtra("bookId", book.getBookId());
		}

		context.startActivity(intent);
	}

}

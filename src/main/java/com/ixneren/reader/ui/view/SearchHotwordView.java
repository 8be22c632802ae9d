/*
 * Fetches hot search words and turns them into tappable keyword views. Construction inflates the
 * search_hotword layout into this view and starts a GetRemoteData task, which calls ContentService
 * off the UI thread. When that task finishes on the UI thread, a non-null list goes to
 * updateHotwordView(List), which builds a three-column GridView and feeds the KeywordsFlow. A null
 * list instead puts a no-network view into the hotwords container. Grid item taps and TextView
 * clicks both pass the chosen word to the ISearchCallBack, which is called without a null check,
 * so setISearchCallBack has to run before the user can tap.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.ui.KeywordsFlow;
import com.ixneren.reader.ui.SearchActivity;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;

import java.util.List;

public class SearchHotwordView extends LinearLayout implements View.OnClickListener {
	/**
	 * Kept for the inflater, the dimension resources and every view created in code.
	 */
	private Context context;
	/**
	 * Receives the keyword the user picked, from either the grid or onClick.
	 */
	private ISearchCallBack searchCallBack;

	private ContentService contentService;
	private LinearLayout hotWordsView;
	private KeywordsFlow keywordsFlow;
	private GridView hotWordView;

	public SearchHotwordView(Context context) {
		super(context);
		this.context = context;
		initView();

	}

	public SearchHotwordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void setISearchCallBack(ISearchCallBack searchCallBack) {
		this.searchCallBack = searchCallBack;
	}

	private void initView() {
		// Created before the task below starts, because doInBackground reads contentService.
		contentService = new ContentService(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.search_hotword, this, true);
		hotWordsView = (LinearLayout) findViewById(R.id.hotwords);
		keywordsFlow = (KeywordsFlow) findViewById(R.id.keywords);

		// doInBackground never reads its params, so this argument has no effect on the fetch.
		new GetRemoteData().execute("获取热点词");
	}

	private class GetRemoteData extends AsyncTask<String, Integer, String> {
		/**
		 * Written on the background thread and read in onPostExecute. AsyncTask makes the
		 * background result visible to the UI thread, and a null value here marks a failed fetch.
		 */
		private List<String> hotWords;

		protected String doInBackground(String... params) {
			try {
				// If getHotWords throws, hotWords stays null. If it returns null, the add on the
				// next line throws a NullPointerException that the catch absorbs, so hotWords is
				// still null. Either way onPostExecute shows the no-network view.
				hotWords = contentService.getHotWords();
				hotWords.add("短篇精品");

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is always null, so onPostExecute decides what to show from the hotWords
			// field, not from its argument.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (hotWords != null) {
				updateHotwordView(hotWords);
			} else {
				updateHotwordView();
			}

		}

	}

	/**
	 * Each call appends another no-network view. Nothing here removes an earlier one.
	 */
	public void updateHotwordView() {
		LinearLayout localNet = (LinearLayout) AndroidUtils.getHasnoNetWorkView(context);
		hotWordsView.addView(localNet);
	}



	/**
	 * Lays the words out as rows of black single-line TextViews. The row size depends on
	 * KConstants.SCREEN_WIDTH: 3 words at 480, 4 at 320, 5 at 240, and 3 at any other width. For
	 * example, 7 words at width 480 give rows of 3, 3 and 1. An empty list adds nothing.
	 */
	private void updateView(List<String> hotWords) {
		LogUtil.d(SearchActivity.class, "hotWords.size() = " + hotWords.size());
		float textSize = context.getResources().getDimension(
				R.dimen.search_hotward_textsize);

		LinearLayout ll = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(params);

		int hotWordSize = hotWords.size();

		float linespacing = context.getResources().getDimension(
				R.dimen.search_hotword_linespacing);
		for (int i = 0; i < hotWordSize; i++) {
			String hotWord = hotWords.get(i);

			final TextView hotWordView = new TextView(context);
			LinearLayout.LayoutParams hwlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			hotWordView.setLayoutParams(hwlp);
			hotWordView.setText(hotWord);
			hotWordView.setSingleLine();
			hotWordView.setTextSize(textSize);

			hotWordView.setTextColor(Color.BLACK);
			hotWordView.setPadding(
					(int) context.getResources().getDimension(R.dimen.search_hotward_padding_left),
					(int) context.getResources().getDimension(R.dimen.search_hotward_padding_top),
					(int) context.getResources().getDimension(R.dimen.search_hotward_padding_right),
					(int) context.getResources().getDimension(R.dimen.search_hotward_padding_bottom)
					);

			// The tag holds the word, but onClick reads the displayed text instead.
			hotWordView.setTag(hotWord);
			hotWordView.setOnClickListener(this);

			ll.addView(hotWordView);
			// ll is replaced after every full row, so count is the size of the current row only.
			int count = ll.getChildCount();

			if (KConstants.SCREEN_WIDTH == 480) {
				if (count % 3 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 320) {
				if (count % 4 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 240) {
				if (count % 5 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else {
				if (count % 3 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			}

			// Adds the last, partial row. If the final word just completed a row, ll is by then a
			// fresh empty LinearLayout, and that empty row is what gets added.
			if (i == hotWordSize - 1) {
				hotWordsView.addView(ll);
			}

		}
	}

	/**
	 * Uses the same row splitting as updateView. It also sums an estimated width in wordLength,
	 * but the row breaks still come only from the per-width counts below.
	 */
	private void updateView2(List<String> hotWords) {
		LogUtil.d(SearchActivity.class, "hotWords.size() = " + hotWords.size());
		float textSize = context.getResources().getDimension(
				R.dimen.search_hotward_textsize);

		LinearLayout ll = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(params);

		int hotWordSize = hotWords.size();

		int wordLength = 0;
		float linespacing = context.getResources().getDimension(
				R.dimen.search_hotword_linespacing);
		float searchLayoutMarginLeft = context.getResources().getDimension(
				R.dimen.search_layout_margin);
		AndroidUtils.getDisplayMetrics(context);
		for (int i = 0; i < hotWordSize; i++) {
			String hotWord = hotWords.get(i);

			TextView hotWordView = new TextView(context);
			LinearLayout.LayoutParams hwlp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			hotWordView.setLayoutParams(hwlp);
			hotWordView.setText(hotWord);
			hotWordView.setTextSize(textSize);

			hotWordView.setTextColor(Color.BLACK);
			hotWordView.setPadding(
					(int) context.getResources().getDimension(
							R.dimen.search_hotward_padding_left),
					(int) context.getResources().getDimension(
							R.dimen.search_hotward_padding_top),
					(int) context.getResources().getDimension(
							R.dimen.search_hotward_padding_right),
					(int) context.getResources().getDimension(
							R.dimen.search_hotward_padding_bottom));

			hotWordView.setTag(hotWord);
			hotWordView.setOnClickListener(this);
			// Each word adds its character count times textSize plus twice the line spacing. For
			// example, 4 characters at size 20 with spacing 5 add 90. The compound assignment
			// truncates the float sum to an int.
			wordLength += hotWord.length() * textSize + 2 * linespacing;

			ll.addView(hotWordView);
			int count = ll.getChildCount();

			if (KConstants.SCREEN_WIDTH == 480) {
				if (count % 3 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 320) {
				if (count % 4 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 240) {
				if (count % 5 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else {
				if (count % 3 == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			}

			if (i == hotWordSize - 1) {
				hotWordsView.addView(ll);
			}

		}
	}

	/**
	 * The adapter and the click listener share this one list object, so a grid position maps
	 * directly to hotWords.get(position).
	 */
	public void updateHotwordView(final List<String> hotWords) {

		hotWordView = new GridView(context);
		hotWordView.setFocusable(false);
		hotWordView.setFocusableInTouchMode(true);
		hotWordView.setNumColumns(3);
		hotWordView.setBackgroundColor(Color.TRANSPARENT);

		ArrayAdapter<String> localSearchAdapter = new ArrayAdapter<String>(
				context, R.layout.quick_search_hotword,
				hotWords);
		hotWordView.setAdapter(localSearchAdapter);

		hotWordView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				searchCallBack.serachKey(hotWords.get(position));
			}
		});

		// KeywordsFlow
		keywordsFlow.setDuration(800l);
		// Keyword views that are clicked arrive at onClick, which reacts only to TextViews.
		keywordsFlow.setOnItemClickListener(this);
		// Every word is fed in list order before go2Show is called.
		feedKeywordsFlow(keywordsFlow, hotWords);
		keywordsFlow.go2Show(1);
	}

	private static void feedKeywordsFlow(KeywordsFlow keywordsFlow,
			List<String> arr) {
		for (int i = 0; i < arr.size(); i++) {
			String tmp = arr.get(i);
			keywordsFlow.feedKeyword(tmp);
		}
	}

	/**
	 * Uses the visible text as the search key. Clicks on views that are not TextViews are ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v instanceof TextView) {
			String keyword = ((TextView) v).getText().toString();
			searchCallBack.serachKey(keyword);
		}
	}

}

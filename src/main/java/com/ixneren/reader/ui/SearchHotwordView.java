/*
 * Shows a list of search hotwords and passes a tapped word's text to an ISearchCallBack. Words
 * reach the screen through updateHotwordView. It feeds them into the inflated KeywordsFlow and
 * also builds a three-column GridView adapter over the same list. GetRemoteData fetches the words
 * from ContentService on a background thread and calls updateHotwordView on the UI thread once a
 * list exists. Two row builders instead lay TextViews out in horizontal rows inside the hotwords
 * container, with the row length picked from the screen width. Every click path calls
 * searchCallBack directly, so setISearchCallBack has to run before the user can tap a word.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.ui.KeywordsFlow;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.view.ISearchCallBack;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, so one onClick serves the hand-built TextViews and the
 * KeywordsFlow items alike.
 */
public class SearchHotwordView extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Parent container that the row builders append finished horizontal rows to.
	 */
	private LinearLayout hotWordsView;

	private Context context;
	
	private ISearchCallBack searchCallBack;
	
	private ContentService contentService;
	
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

	/**
	 * Creates the service before anything else, so GetRemoteData can use it later. The inflate
	 * call attaches the layout to this view, which lets the findViewById calls below find the
	 * children.
	 */
	private void initView() {
		contentService = new ContentService(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.search_hotword, this, true);
		hotWordsView = (LinearLayout) findViewById(R.id.hotwords);
		keywordsFlow = (KeywordsFlow) findViewById(R.id.keywords);
		
		getBfdDataShow();
	}

	/**
	 * Breaks the words into rows of a fixed count: 3 at width 480, 4 at 320, 5 at 240, and 3 at
	 * any other width. With 10 words at 320, rows are closed after the 4th and 8th word, and the
	 * last 2 go in a final row. An empty list adds no rows.
	 */
	private void updateView(List<String> hotWords) {
		float textSize = context.getResources().getDimension(R.dimen.search_hotward_textsize);
		LinearLayout ll = new LinearLayout(context);//用来制作每行hotword,设置水平排列
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(params);
		int hotWordSize = hotWords.size();
		float linespacing = context.getResources().getDimension(R.dimen.search_hotword_linespacing);
		for (int i = 0; i < hotWordSize; i++) {
			String hotWord = hotWords.get(i);
			TextView hotWordView = new TextView(context);
			hotWordView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			hotWordView.setText(hotWord);
			hotWordView.setSingleLine();
			hotWordView.setTextSize(textSize);
			hotWordView.setTextColor(Color.BLACK);
			hotWordView
					.setPadding(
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
			ll.addView(hotWordView);
			// Counts the children of the current row only, so the modulo test closes the row
			// exactly when it reaches the row size.
			int count = ll.getChildCount();
			int defaultSize = 3;
			if (KConstants.SCREEN_WIDTH == 480) {
				defaultSize = 3;
				if (count % defaultSize == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 320) {
				defaultSize = 4;
				if (count % defaultSize == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 240) {
				defaultSize = 5;
				if (count % defaultSize == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			}else{
				defaultSize = 3;
				if (count % defaultSize == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			}
			// Adds whatever row is open after the last word. With 6 words at 480 the row closes on
			// the 6th word, so the row added here is the fresh, still empty one.
			if (i == hotWordSize - 1) {
				hotWordsView.addView(ll);
			}
		}
	}
	
	/**
	 * Builds the same rows as updateView, with the same per-width counts, and also totals an
	 * estimated width for the words.
	 */
	private  void updateView2(List<String> hotWords) {
		float textSize = context.getResources().getDimension(R.dimen.search_hotward_textsize);
		int wordLength=0;
		LinearLayout ll = new LinearLayout(context);//用来制作每行hotword,设置水平排列
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(params);
		int hotWordSize = hotWords.size();
		float linespacing = context.getResources().getDimension(R.dimen.search_hotword_linespacing);
		context.getResources().getDimension(R.dimen.search_layout_margin);
		AndroidUtils.getDisplayMetrics(context);
		for (int i = 0; i < hotWordSize; i++) {
			String hotWord = hotWords.get(i);
			TextView hotWordView = new TextView(context);
			hotWordView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			hotWordView.setText(hotWord);
			hotWordView.setTextSize(textSize);
			hotWordView.setTextColor(Color.BLACK);
			hotWordView.setPadding((int) context.getResources().getDimension(R.dimen.search_hotward_padding_left),
					(int) context.getResources().getDimension(R.dimen.search_hotward_padding_top),
					(int) context.getResources().getDimension(R.dimen.search_hotward_padding_right),
					(int) context.getResources().getDimension(R.dimen.search_hotward_padding_bottom));
			hotWordView.setTag(hotWord);
			hotWordView.setOnClickListener(this);
			
			// Estimates each word as its character count times textSize, plus twice the line
			// spacing. For example, 4 characters at 14 with spacing 5 add 66. The compound
			// assignment truncates the float sum to int.
			wordLength+=(hotWord.length()*textSize+2*linespacing);
			ll.addView(hotWordView);
			int count = ll.getChildCount();
			int defaultSize = 3;
			if (KConstants.SCREEN_WIDTH == 480) {
				defaultSize = 3;
				if (count % defaultSize == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 320) {
				defaultSize = 4;
				if (count % defaultSize == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			} else if (KConstants.SCREEN_WIDTH == 240) {
				defaultSize = 5;
				if (count % defaultSize == 0) {
					hotWordsView.addView(ll);
					ll = new LinearLayout(context);
				}
			}else{
				defaultSize = 3;
				if (count % defaultSize == 0) {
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
	 * Clicks on grid items go straight to the callback with the word at that position, so the
	 * adapter and the listener must share the same list.
	 */
	public void updateHotwordView(final List<String> hotWords){
		hotWordView = new GridView(context);
		hotWordView.setFocusable(false);
		hotWordView.setFocusableInTouchMode(true);
		hotWordView.setNumColumns(3);
		hotWordView.setBackgroundColor(Color.TRANSPARENT);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.quick_search_hotword,hotWords);
		hotWordView.setAdapter(adapter);
		hotWordView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchCallBack.serachKey(hotWords.get(position));
			}
		});
		keywordsFlow.setDuration(800);
        keywordsFlow.setOnItemClickListener(this);
        feedKeywordsFlow(keywordsFlow, hotWords);
        // Runs only after every word has been fed in, so the flow starts with the whole list.
        keywordsFlow.go2Show(1);
	}
	
	/**
	 * Feeds the words into the flow in list order, one at a time.
	 */
	private static void feedKeywordsFlow(KeywordsFlow keywordsFlow, List<String> arr) {
		for(int i=0;i< arr.size();i++) {
			String tmp = arr.get(i);
			keywordsFlow.feedKeyword(tmp);
		}
	}

	@Override
	public void onClick(View v) {
		// Any view that is not a TextView is ignored. For a TextView, the keyword is the displayed
		// text rather than the tag.
		if(v instanceof TextView) {
			String keyword = ((TextView) v).getText().toString();
			searchCallBack.serachKey(keyword);
		}
	}

	/**
	 * Holds the fetched list in a field, so the result passes from the background thread to
	 * onPostExecute without using the String result.
	 */
	public class GetRemoteData extends AsyncTask<String, Integer, String> {
		private List<String> hotWords;
		
		@Override
		protected String doInBackground(String... params) {
			try {
				// Any exception is caught here. If getHotWords throws or returns null, hotWords
				// ends up null and onPostExecute skips the update.
				hotWords = contentService.getHotWords();
				hotWords.add("短篇精品");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(hotWords != null){
				updateHotwordView(hotWords);
			}
		}
	}
	
	
	

	/**
	 * Builds a request map that includes the account's uid only when it is non-empty. The map
	 * stays local to the call.
	 */
	public void refresh() {
		getBfdDataShow();
	}
	
	private void getBfdDataShow(){
		String ucId = GlobalApp.getInstance().getAccountUtil().getUcId();
		Map<String,String> param = new HashMap<String,String>();
		if(!TextUtils.isEmpty(ucId)){
			param.put("uid", ucId);
		}
	}
	
}

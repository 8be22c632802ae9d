/*
 * Compound search bar that inflates search_bar into itself and reports the typed keyword through
 * ISearchCallBack. Tapping the button hides the soft keyboard and passes the field's text to the
 * callback. setISearchCallBack must have been called beforehand, since the callback is used
 * without a null check. In the XML constructor, typing in the field or tapping it clears the hint.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixneren.reader.R;
import com.ixneren.readerapi.network.ContentService;

public class SearchBarView extends LinearLayout implements TextWatcher, View.OnClickListener  {

	private Button searchBtn;
	private EditText searchtext;
	private ContentService contentService;
	private Context context;
	
	private ISearchCallBack searchCallBack;
	/**
	 * Unlike the XML constructor, this one does not register the text watcher or the field's click
	 * listener, so the hint is not cleared on input.
	 */
	public SearchBarView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public void setText(String text){
		searchtext.setText(text);
	}
	
	public SearchBarView(Context context, AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		initView();
		// Must follow initView, which looks up searchtext.
		initSearchText();
	}

	private void initSearchText() {
		searchtext.addTextChangedListener(this);
		searchtext.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				searchtext.setHint("");
			}
		});
	}
	
	public void setISearchCallBack(ISearchCallBack cb){
		this.searchCallBack = cb;
	}

	private void initView() {
		contentService = new ContentService(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.search_bar, this,true);
		searchtext = (EditText)findViewById(R.id.searchtext);
		searchBtn = (Button)findViewById(R.id.searchbar_searchbtn);
		searchBtn.setOnClickListener(this);
	}

	public void afterTextChanged(Editable s) {
		s.toString();
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchtext.setHint("");
	}

	public void onClick(View v) {
		if(v == searchBtn){
			//关闭输入法
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);imm.
			hideSoftInputFromWindow(searchtext.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
			// The raw text is passed as is, so an empty field sends an empty keyword.
			String keyWord = searchtext.getText().toString();
			searchCallBack.serachKey(keyWord);
		}
	}
}

/*
 * Filter screen with three groups of three buttons: book progress, price and word count. Each pick
 * is written at once into the shared ReaderApp.bookstorefilter as "1" to "3", taken from the
 * button's index in its group. bookstorebak holds the filter as it was when the screen opened; the
 * back key and the left button copy it back, which undoes the picks. The right button sets
 * RESULT_OK and leaves the new picks in place. The snapshot is kept in the instance state, so a
 * cancel after the activity is recreated still restores the values from before it opened.
 */
package com.ixneren.reader.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.entity.BookStoreFilter;

public class BookStoreFilterActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * These keys name the instance-state entries and also tell updateView which button group to
	 * change.
	 */
	private final static String BOOKPROGRESS = "bookprogress";
	private final static String BOOKPRICE = "bookprice";
	private final static String WORDCOUNTARRAY = "wordcountarray";
	
	private Button btnBookProgressAll;
	private Button btnBookProgressEnd;
	private Button btnBookProgressNotEnd;
	private Button btnBookPriceAll;
	private Button btnBookPriceFree;
	private Button btnBookPriceVIP;
	private Button btnWordCountAll;
	private Button btnWordCount30;
	private Button btnWordCount100;
	
	/**
	 * Snapshot of the shared filter taken when the screen opened; it is what a cancel restores.
	 */
	private BookStoreFilter bookstorebak = new BookStoreFilter();
	/**
	 * Button order in each array sets the stored code: index 0, 1 and 2 store "1", "2" and "3".
	 */
	private Button[] BookProgressArray = null;
	private Button[] BookPriceArray = null;
	private Button[] WordCountArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookstore_filter);
		initViews();
		initValues();
		// This runs after initValues, so the snapshot saved before recreation replaces the one
		// just copied from the shared filter. The shared filter still holds any picks made before
		// recreation, and the buttons reflect those picks.
		if (savedInstanceState != null) {
			bookstorebak.setBookPrice(savedInstanceState.getString(BOOKPRICE));
			bookstorebak.setBookProgress(savedInstanceState.getString(BOOKPROGRESS));
			bookstorebak.setWordCount(savedInstanceState.getString(WORDCOUNTARRAY));
		}
		initListeners();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(BOOKPRICE, bookstorebak.getBookPrice());
		outState.putString(BOOKPROGRESS, bookstorebak.getBookProgress());
		outState.putString(WORDCOUNTARRAY, bookstorebak.getWordCount());
	}
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // The back key restores the snapshot into the shared filter before finishing; the
	        // event is still passed to super.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	ReaderApp.bookstorefilter.setBookPrice(bookstorebak.getBookPrice());
	        	ReaderApp.bookstorefilter.setBookProgress(bookstorebak.getBookProgress());
	        	ReaderApp.bookstorefilter.setWordCount(bookstorebak.getWordCount());
	            finish();
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	
	private void initViews(){
		setTitle("筛选");
		setRightButton("提交");
		
		btnBookProgressAll = (Button) findViewById(R.id.btn_bookprogress_all);
		btnBookProgressEnd = (Button) findViewById(R.id.btn_bookprogress_end);
		btnBookProgressNotEnd = (Button) findViewById(R.id.btn_bookprogress_notend);
		
		btnBookPriceAll = (Button) findViewById(R.id.btn_bookprice_all);
		btnBookPriceFree = (Button) findViewById(R.id.btn_bookprice_free);
		btnBookPriceVIP = (Button) findViewById(R.id.btn_bookprice_vip);
		
		btnWordCountAll = (Button) findViewById(R.id.btn_wordcount_all);
		btnWordCount30 = (Button) findViewById(R.id.btn_wordcount_30);
		btnWordCount100 = (Button) findViewById(R.id.btn_wordcount_100);
		
	}
	
	public void initValues(){
		 // Must run after initViews, because the arrays hold the button references found there.
		 BookProgressArray = new Button[] {btnBookProgressAll, btnBookProgressEnd, btnBookProgressNotEnd};
		 BookPriceArray = new Button[] {btnBookPriceAll, btnBookPriceFree, btnBookPriceVIP};
		 WordCountArray = new Button[] {btnWordCountAll, btnWordCount30, btnWordCount100};
		 // Copies the three shared codes into the snapshot, then highlights the matching button in
		 // each group. A code other than "1" to "3" leaves that group in its layout state.
		 bookstorebak.setBookPrice(ReaderApp.bookstorefilter.getBookPrice());

		 bookstorebak.setBookProgress(ReaderApp.bookstorefilter.getBookProgress());
		 bookstorebak.setWordCount(ReaderApp.bookstorefilter.getWordCount());
		 if (bookstorebak != null) {
			if (bookstorebak.getBookProgress().equals("1")){
				 // updateView also writes the code back into the shared filter; the value is the
				 // one just read, so the filter is unchanged.
				 updateView(BOOKPROGRESS,btnBookProgressAll);
			} else if(bookstorebak.getBookProgress().equals("2")) {
				updateView(BOOKPROGRESS,btnBookProgressEnd);
			} else if(bookstorebak.getBookProgress().equals("3")) {
				updateView(BOOKPROGRESS,btnBookProgressNotEnd);
			}
			if (bookstorebak.getBookPrice().equals("1")){
				updateView(BOOKPRICE,btnBookPriceAll);
			} else if(bookstorebak.getBookPrice().equals("2")) {
				updateView(BOOKPRICE,btnBookPriceFree);
			} else if(bookstorebak.getBookPrice().equals("3")) {
				updateView(BOOKPRICE,btnBookPriceVIP);
			}
			if (bookstorebak.getWordCount().equals("1")){
				updateView(WORDCOUNTARRAY,btnWordCountAll);
			} else if(bookstorebak.getWordCount().equals("2")) {
				updateView(WORDCOUNTARRAY,btnWordCount30);
			} else if(bookstorebak.getWordCount().equals("3")) {
				updateView(WORDCOUNTARRAY,btnWordCount100);
			}
		 }
	}
	
	public void initListeners(){
		btnBookProgressAll.setOnClickListener(this);
		btnBookProgressEnd.setOnClickListener(this);
		btnBookProgressNotEnd.setOnClickListener(this);
		
		btnBookPriceAll.setOnClickListener(this);
		btnBookPriceFree.setOnClickListener(this);
		btnBookPriceVIP.setOnClickListener(this);
		
		 btnWordCountAll.setOnClickListener(this);
		 btnWordCount30.setOnClickListener(this);
		 btnWordCount100.setOnClickListener(this);
	}
	
	/**
	 * Same restore as the back key: the picks made on this screen are undone in the shared filter.
	 */
	@Override
	public void btn_left_click() {
		ReaderApp.bookstorefilter.setBookPrice(bookstorebak.getBookPrice());
		ReaderApp.bookstorefilter.setBookProgress(bookstorebak.getBookProgress());
		ReaderApp.bookstorefilter.setWordCount(bookstorebak.getWordCount());
		this.finish();
	}
	
	/**
	 * No copy is needed here, since updateView has already stored every pick in the shared filter;
	 * RESULT_OK is reported to the starting activity.
	 */
	@Override
	public void btn_right_click() {
		setResult(RESULT_OK);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		 // Matches by reference against the stored buttons. The selected button in a group is
		 // disabled, so clicking it again does not reach this method.
		 if (v == btnBookProgressAll) {
			 updateView(BOOKPROGRESS,btnBookProgressAll);
        } else if (v == btnBookProgressEnd) {
        	updateView(BOOKPROGRESS,btnBookProgressEnd);
        } else if (v == btnBookProgressNotEnd) {
        	updateView(BOOKPROGRESS,btnBookProgressNotEnd);
        } else if (v == btnBookPriceAll) {
        	updateView(BOOKPRICE,btnBookPriceAll);
       } else if (v == btnBookPriceFree) {
    	   updateView(BOOKPRICE,btnBookPriceFree);
       } else if (v == btnBookPriceVIP) {
    	   updateView(BOOKPRICE,btnBookPriceVIP);
      } else if (v == btnWordCountAll) {
    	  updateView(WORDCOUNTARRAY,btnWordCountAll);
      } else if (v == btnWordCount30) {
    	  updateView(WORDCOUNTARRAY,btnWordCount30);
      } else if (v == btnWordCount100) {
    	  updateView(WORDCOUNTARRAY,btnWordCount100);
      }
		 showSubmitView();
	}
	
	/**
	 * Works like a radio group: the matching button gets the selected drawable, white text and is
	 * disabled, and the others are reset and enabled. Example: updateView(BOOKPRICE,
	 * btnBookPriceFree) selects index 1 and stores price "2". A button that is not in the group
	 * resets every button and stores nothing.
	 */
	public void updateView(String type, Button btn) {
		if (type.equals(BOOKPROGRESS)){
			for (int i = 0; i < BookProgressArray.length; i++) {
				if (btn == BookProgressArray[i]) {
					BookProgressArray[i].setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.bookinfo_selected));
					BookProgressArray[i].setTextColor(Color.WHITE);
					BookProgressArray[i].setEnabled(false);
					BookStoreFilter books = ReaderApp.bookstorefilter;
					// The expression is read left to right, so the int sum is made first: i = 2
					// gives 3, then "3".
					books.setBookProgress(i + 1 + "");
				} else {
					BookProgressArray[i].setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.bookinfo_unselected));
					BookProgressArray[i].setTextColor(Color.rgb(138, 56, 1));
					BookProgressArray[i].setEnabled(true);
				}
			}
		}
		// These are separate ifs, not else-ifs, but the keys differ, so at most one group changes
		// per call.
		if (type.equals(BOOKPRICE)){
			for (int i = 0; i < BookPriceArray.length; i++) {
				if (btn == BookPriceArray[i]) {
					BookPriceArray[i].setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.bookinfo_selected));
					BookPriceArray[i].setTextColor(Color.WHITE);
					// books is a reference to the shared filter object, so the setter changes the
					// filter that other screens read.
					BookStoreFilter books = ReaderApp.bookstorefilter;
					BookPriceArray[i].setEnabled(false);
					books.setBookPrice(i + 1 + "");
				} else {
					BookPriceArray[i].setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.bookinfo_unselected));
					BookPriceArray[i].setTextColor(Color.rgb(138, 56, 1));
					BookPriceArray[i].setEnabled(true);
				}
			}
		}
		// Same handling for the word-count group; index 0 to 2 stores "1" to "3" as the word
		// count.
		if (type.equals(WORDCOUNTARRAY)){
			for (int i = 0; i < WordCountArray.length; i++) {
				if (btn == WordCountArray[i]) {
					WordCountArray[i].setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.bookinfo_selected));
					WordCountArray[i].setTextColor(Color.WHITE);
					WordCountArray[i].setEnabled(false);
					BookStoreFilter books = ReaderApp.bookstorefilter;
					books.setWordCount(i + 1 + "");
				} else {
					WordCountArray[i].setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.bookinfo_unselected));
					WordCountArray[i].setTextColor(Color.rgb(138, 56, 1));
					WordCountArray[i].setEnabled(true);
				}
			}
		}
	}
	
	public void showSubmitView(){
		
	}

}

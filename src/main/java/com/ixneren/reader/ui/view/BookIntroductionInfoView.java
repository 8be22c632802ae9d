/*
 * Shows a book's introduction screen inside a LinearLayout. The constructors inflate the layout
 * and wire the buttons, and setData later fills the cover, title, author, category, status, word
 * count and description from an IntroductionBook. Until setData has run, bookId is null and the
 * read, expand and shelf buttons do nothing. A click either builds a reading intent from the
 * book's shelf entry and opens the text reader, toggles the description between four lines and
 * full length, or adds the book to the shelf in a background task after a login check.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.ui.AuthorPageActivity;
import com.ixneren.reader.ui.BaseProgress;
import com.ixneren.reader.ui.ChapterContentActivity;
import com.ixneren.readerapi.encript.MD5Util;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.content.StringContentFormater;
import com.ixneren.readerapi.entity.IntroductionBook;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.SOURCE_TYPE;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import org.telnorix.ui.TextReaderActivity;

public class BookIntroductionInfoView extends LinearLayout implements View.OnClickListener{
	private Button readBtn;
	private Button shoucangBtn;
	private TextView moreDescBtn;
	private ImageView coverImgView;
	private TextView descView;
	private TextView bookNameTxt;
	
	private TextView autherView;
	private TextView classView;
	private TextView statusView;
	private TextView wordCountView;
	
	/**
	 * Holds the formatted introduction. It stays empty when the book has none, and setDesc
	 * re-applies it on each toggle.
	 */
	private String descText = "";
	private int index = 0;
	  
	private Context context;
	
	private String bookId;
	private String bookName;
	/**
	 * Set by setData. The author click handler, the intent builder and the directory task all read
	 * the book and its shelf entry from here.
	 */
	IntroductionBook introBook;
	private SystemSettingSharedPreferencesUtils sssp;
	
	public BookIntroductionInfoView(Context context) {
		super(context);
		this.context = context;
		sssp = new SystemSettingSharedPreferencesUtils(context);
		initView();
	}
	
	public BookIntroductionInfoView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		sssp = new SystemSettingSharedPreferencesUtils(context);
		initView();
	}
	
	public boolean isOnline(){
		boolean isOnline = AndroidUtils.isOnline(context);
		return isOnline;
	}
	
	private void initView(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bookintroduction_info,this,true);
		
		moreDescBtn = (TextView)findViewById(R.id.moredesc);
		moreDescBtn.setOnClickListener(this);
		readBtn = (Button) findViewById(R.id.bookintroduction_btn_read);
		readBtn.setOnClickListener(this);
		shoucangBtn=(Button)findViewById(R.id.bookintroduction_btn_shucheng);
		// The online check runs only once, at construction. A view built offline keeps a
		// non-clickable shelf button with no listener.
		if(isOnline()){
			shoucangBtn.setOnClickListener(this);
		}else{
			shoucangBtn.setClickable(false);
		}
		descView = (TextView)findViewById(R.id.bookdesc);
		
		bookNameTxt=(TextView)findViewById(R.id.bookinfo_bookName);
		
		autherView = (TextView)findViewById(R.id.bookinfo_author);
		autherView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Author taps are ignored until setData has supplied a book.
				if(introBook != null) {
					Intent intent = new Intent(context, AuthorPageActivity.class);
					intent.putExtra("authorId", introBook.getAuthorId());
					context.startActivity(intent);
				}
			}
		});
		classView = (TextView)findViewById(R.id.bookinfo_classificationname);
		statusView = (TextView)findViewById(R.id.bookinfo_status);
		wordCountView = (TextView)findViewById(R.id.bookinfo_wordcount);
		
		coverImgView = (ImageView)findViewById(R.id.bookinfo_coverimg);
	}
	public void setData(IntroductionBook book){
		this.introBook = book;
		this.bookId = book.getBookId();
		// Written under "recombookId" on every call, replacing the previous book's id.
		sssp.saveStr("recombookId",bookId);
		bookName = book.getBookName();
		
		if(book.getIntroduction() != null && book.getIntroduction().length()>0)
		{
			descText = book.getIntroduction();
		    descText = StringContentFormater.formatParagraph(descText);
		}
		
		descView.setText(descText);
		// More than four rendered lines shows the expand button; four or fewer hides it.
		if(descView.getLineCount() > 4) {
			moreDescBtn.setVisibility(View.VISIBLE);
		} else {
			moreDescBtn.setVisibility(View.GONE);
		}
		if(book.getBookName()!=null && !book.getBookName().equals("")) {
			bookNameTxt.setText(book.getBookName());
		}
		
		if(book.getAuthorPenname()!= null && !book.getAuthorPenname().equals("")) {
			autherView.setText(book.getAuthorPenname());
			sssp.saveStr("authorname",book.getAuthorPenname());
		}
		
		if(book.getBookChannel()!= null && !book.getBookChannel().equals("")) {
    		classView.setText(""+book.getBookChannel());
    	}
		
		if(book.getBookStatus()!= null && !book.getBookStatus().equals("")) {
		    // Status "01" shows blank, "02" shows 暂停 and "03" shows 完本. Any other code leaves the
		    // view's current text.
		    if(book.getBookStatus().toString().equals("01")){
		    	statusView.setText("");
		    }else if(book.getBookStatus().toString().equals("02")){
		    	statusView.setText("暂停");
		    }else if(book.getBookStatus().toString().equals("03")){
		    	statusView.setText("完本");
		    }
    	}
		
		if(book.getWordCount()!= null && !book.getWordCount().equals("")) {
			// The word count must be a decimal integer string, because Integer.parseInt throws
			// NumberFormatException otherwise.
			int wordCount = Integer.parseInt(book.getWordCount());
			// Integer division picks the unit. 25300 gives 25300/10000 = 2 and shows "2W+字", 5400
			// gives 5 and shows "5K+字", 800 shows "800+字" and 0 shows "0".
			if(wordCount/1000>0){
				if(wordCount/10000>0){
					int resultWordCount = wordCount/10000;
					if(resultWordCount!=0){
					  wordCountView.setText(  resultWordCount+"W+字");
					}else{
						wordCountView.setText("1W字");
					}
				}else{
					int resultWordCount = wordCount/1000;
					if(resultWordCount!=0){
					  wordCountView.setText( resultWordCount+"K+字");
					}else{
						wordCountView.setText("1K字");
					}
				}
				
			}else{
				if(wordCount!=0){
				  wordCountView.setText(wordCount+"+字");
				}else{
					wordCountView.setText(String.valueOf(wordCount));
				}
				
			}
    	}
		
		// Covers load unless the "isCheckedCover" setting has been stored as false.
		boolean flag=sssp.readBool("isCheckedCover",true);
        if (flag){
        String coverUrl = "http://img.bookstore.example/images/bookcover"+book.getCoverImageUrl();
		LogUtil.d(this, bookName + " : " + MD5Util.md5(coverUrl));
		// loadDrawable may return a bitmap at once, which is applied below. Otherwise the callback
		// sets the cover when the image arrives, and a null bitmap leaves the old image in place.
		Bitmap  coverBitmap = AsyncImageLoader.loadDrawable(context,coverUrl,new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap,int cbId ) {
					if(bitmap != null){
						coverImgView.setImageBitmap(bitmap);
					}
				}
			});
        if(coverBitmap!=null){
        	coverImgView.setImageBitmap(coverBitmap);
        }
        }
	}
	/**
	 * Builds the reader intent used by the read button and the directory task. It carries a
	 * ReadIntent marked as coming from the introduction, with an empty chapter id and the book's
	 * shelf entry, plus the new-task and clear-top flags. introBook must already be set.
	 */
	private Intent setChapterIntent(){
		ReadIntent chapter = new ReadIntent();
		chapter.setSourceType(SOURCE_TYPE.ST_BOOKINTRODUCTION);
		chapter.setChapterId("");
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		chapter.setShelfBook(introBook.getShelfBook());
		bundle.putSerializable("ChapterIntent", chapter);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		LogUtil.d(this, "setChapterIntent() set Intent m_bookName = "+bookName);
		LogUtil.d(this, "setChapterIntent() set Intent m_bookId = "+bookId);
		return intent;
	}
	public void onClick(View v) {
		
		// Guards every button, since no intent can be built without a book id from setData.
		if(bookId==null||bookId.length()==0) {
			return ;
		}
		
		// The intent is built before the branch, even for the expand and shelf buttons, which do
		// not use it.
		Intent intent = setChapterIntent();
		if(v.getId() == readBtn.getId()){
			intent.setClass(context, TextReaderActivity.class);
			intent.putExtra("refer", BookIntroductionInfoView.class.getName());
			context.startActivity(intent);
		}else if(moreDescBtn.getId() == v.getId()){
			setDesc();
		}else if(shoucangBtn.getId()==v.getId()){
		 // Logged-out users get a login dialog instead of the shelf task.
		 if (!ReaderApp.getInstance().getAccountUtil().isLogined()){
			 CommonDialog.showLoginDialog(context, "登录你的BookStore账户，才能加入书架!",null);
		 }else{
			 if (introBook!=null){
				new AddBookToShelfTask(context,introBook.getShelfBook()).execute(); 
			 }
		
		 }
		}
	}
	public String getDescText() {
		return descText;
	}
	public void setDescText(String descText) {
		this.descText = descText;
	}
	/**
	 * Toggles by comparing the button label. When it reads 收起<< the description collapses to four
	 * lines; otherwise it expands to 999 lines and the label becomes 收起<<.
	 */
	private void setDesc(){
	
		descView.setText(descText);
		if (moreDescBtn.getText().toString().equals("收起<<".intern())){
			moreDescBtn.setText("展开>>".intern());
			descView.setMaxLines(4);
		} else {
			moreDescBtn.setText("收起<<".intern());
			descView.setMaxLines(999);
		}
	}
	
	
	
	/**
	 * In the background, checks whether the book's directory needs refreshing and refreshes it,
	 * then opens the chapter list. As an inner class it reads the enclosing view's book and
	 * context. A progress dialog is shown from onPreExecute until the result arrives.
	 */
	public class UpdateDirectioryTask extends AsyncTask<String, String, Boolean>{
		BaseProgress pd= null;
		@Override
		protected Boolean doInBackground(String... params) {
			// Only a needed update can fail. When no update is needed, the task reports success
			// straight away.
			boolean isLocalDirectory = ReaderApp.getInstance().getBookInfoManager().needUpdateDirectory(introBook.getBookId());
			if(isLocalDirectory){
				try {
					ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(introBook.getBookId());
					
				} catch (ErrorMsgException e) {
					e.printStackTrace();
					return false;
				}
			}
			return true;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				// Errors from dismissing the dialog are swallowed so that the result is still
				// handled.
				pd.dismiss();
			}catch(Exception e){}
			if(result){
				Intent intent = setChapterIntent();
				intent.setClass(context, ChapterContentActivity.class);
				// The shelf book is sent twice: inside the ReadIntent bundle and as a separate
				// extra keyed by the ShelfBook class name.
				intent.putExtra(ShelfBook.class.getName(), introBook.getShelfBook());
				context.startActivity(intent);
			}else{
				Toast.makeText(context, "获取目录信息失败、稍后重试。", Toast.LENGTH_SHORT).show();
			}
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new BaseProgress(context,R.style.ProgressDialog);
	        pd.setMessage("正在获取目录");
	        pd.show();
		}
	}
	
}

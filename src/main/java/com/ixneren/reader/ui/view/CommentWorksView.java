/*
 * A panel that shows a book's comments inside a gesture-aware scroll view, with a new-comment
 * button and a back button. showView records the book id and, when online, passes it to the
 * embedded comment view; offline, it hides the scroll area. hideView clears the embedded view's
 * data. refreshComment reloads the comments when online and scrolls back to the top once they are
 * done. Posting requires a non-empty book id and a logged-in account, otherwise a login prompt
 * appears.
 */
package com.ixneren.reader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.ui.BookCommentActivity;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.StringUtil;

public class CommentWorksView extends LinearLayout {
	// 定义属性
	private Context mContext = null;
	private LayoutInflater mInflater = null;

	// 定义控件
	private BookIntroductionCommentView commentInfoView = null;//继续使用这个view用于显示评论。
	private ScrollViewSupportedGesture commentView = null;
	/**
	 * Stays empty until showView runs, and while it is empty the new-comment button does nothing.
	 */
	private String mBookId = "";

	public CommentWorksView(Context context) {
		super(context);
		initView(context);
	}

	public CommentWorksView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.comment_works, this, true);
		commentInfoView = (BookIntroductionCommentView) findViewById(R.id.bookintrodution_commentview);
		// The embedded view's own comment bar is hidden, so posting goes through btnNewComment in
		// this layout.
		commentInfoView.hideCommentBar();
		commentView = (ScrollViewSupportedGesture) findViewById(R.id.v_book_detail);
		
		View btnNewComment = findViewById(R.id.btn_new_comment);
		btnNewComment.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View v) {
				if (!StringUtil.isNullOrEmpty(mBookId)) {
					if(ReaderApp.getInstance().getAccountUtil().isLogined()){
						Intent intent = new Intent(mContext, BookCommentActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("bookId", mBookId);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}else{
						CommonDialog.showLoginDialog(mContext,"登录你的Reader账户，才能发表评论!", null);
					}
				}
			}
		});
		
		
		Button btnBack = (Button) findViewById(R.id.btn_back);
		// The host context is cast to Activity and finished, so this view must be created with an
		// Activity context.
		btnBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((Activity) mContext).finish();
			}
		});
	}

	private void clearData() {
		commentInfoView.clearData();
	}

	private void loadData(String bookId) {
		// The id is stored even when offline, so the new-comment button still opens the composer
		// without a connection.
		mBookId = bookId;
		if(AndroidUtils.isOnline(mContext)){
			commentView.setVisibility(View.VISIBLE);
			commentInfoView.setBookId(bookId);
		}else{
			commentView.setVisibility(View.GONE);
		}
	}

	public void showView(String bookId) {
		loadData(bookId);
	}

	public void hideView() {
		clearData();
	}
	
	public void refreshComment(){
		if(AndroidUtils.isOnline(mContext)){
			commentView.setVisibility(View.VISIBLE);
			commentInfoView.refreshComment(new BookIntroductionCommentView.RefreshCallBack(){
				@Override
				public void doRefresh() {
					// Runs once the embedded view has finished refreshing, and returns the scroll
					// to the top.
					commentView.scrollTo(0, 0);
				} 
			});
		}else{
			commentView.setVisibility(View.GONE);
		}
	}
}

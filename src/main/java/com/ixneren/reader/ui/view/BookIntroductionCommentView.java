/*
 * Shows a book's comment list inside a compound LinearLayout and loads its pages of 10 comments
 * with ContentService on AsyncTasks. Every loaded comment goes into allCommentNew, and each UI
 * update rebuilds CommentListLayout from that list, re-adding a "load more" footer as the last
 * child. The field start holds the next page to ask for. setBookId clears and loads page 1, and
 * loadMore asks for page start. The two refresh tasks fetch page 1 again: one replaces the whole
 * list, the other puts just its first comment at the top. A tap on the update image opens
 * BookCommentActivity for a logged-in user and shows a login dialog otherwise.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.nil.model.BookIntroCom;
import com.ixneren.reader.nil.model.CommentNew;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.BaseProgress;
import com.ixneren.reader.ui.BookCommentActivity;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.AndroidUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BookIntroductionCommentView extends LinearLayout implements
		View.OnClickListener {
	private View loadMoreView;
	private ProgressBar mProgressBar;
	/**
	 * Spinner inside the footer row; reassigned whenever getView inflates a new footer.
	 */
	ProgressBar mProgressBarMore;
	private CommentListLayout commentListLayout;
	private GetBookNewCommentById commentTask;
	private BookIntroCom mBookIntroCom;
	private Context context;
	private String bookId;
	/**
	 * Set by loadMore() and not reset anywhere here, so once true every later page fetch shows the
	 * footer spinner instead of hiding mProgressBar.
	 */
	private boolean loadMore = false;
	private ImageView updateCommentImg;
	/**
	 * Single source for every rebuild of the list, in display order; also handed to the shared
	 * BookIntroCom.
	 */
	private List<CommentNew> allCommentNew = new ArrayList<CommentNew>();
	private RefreshCommentTask refreshTask;
	private RefreshCommentTask1 refreshCommentTask1;
	/**
	 * Next page number, 1-based; clearData resets it to 1 and each non-empty page increments it.
	 */
	private int start = 1;
	/**
	 * Written on the background thread by GetBookNewCommentById and then returned as that task's
	 * result.
	 */
	private List<CommentNew> moreCommentNewList;
	
	private int index = 0;
	
	
	public BookIntroductionCommentView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public BookIntroductionCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public BookIntroductionCommentView(Context context, String bookId) {
		super(context);
		this.context = context;
		// bookId is assigned before initView so commentListLayout receives it; the other
		// constructors leave it null until setBookId.
		this.bookId = bookId;
		initView();
	}
	
	  /**
     * Inflates and initializes an instance
     */
	private void initView() {
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflate.inflate(R.layout.bookintroduction_comment, this, true);
		
		// Footer starts hidden; it becomes visible only through updateView or a load-more fetch.
		loadMoreView = getView();
		loadMoreView.setOnClickListener(this);
		loadMoreView.setVisibility(View.GONE);
		
		commentListLayout = (CommentListLayout) findViewById(R.id.commentListLayout);
		commentListLayout.setBookId(bookId);
		commentListLayout.addView(loadMoreView);
		
		updateCommentImg = (ImageView) findViewById(R.id.updatecommentimg);
		mProgressBar = (ProgressBar) findViewById(R.id.progressbarComment);
		
		
		updateCommentImg.setOnClickListener(this);
		mBookIntroCom = BookIntroCom.getBookIntroComInstan();
	}
	
	/**
	 * 刷新评论列表
	 */
	public void updateView() {
		// Footer is detached before the children are cleared, then re-added last so it always sits
		// below the rebuilt comments.
		commentListLayout.removeView(loadMoreView);
		
		commentListLayout.removeAllViews();
		int size = commentListLayout.getChildCount();
		commentListLayout.setData(allCommentNew);
		commentListLayout.resfhView(size);
		commentListLayout.addView(loadMoreView);
		
		loadMoreView.setVisibility(View.VISIBLE);
	}
	
	public void updateViewbySendComments() {
		commentListLayout.removeView(loadMoreView);
		commentListLayout.removeAllViews();
		int size = commentListLayout.getChildCount();
		commentListLayout.setData(allCommentNew);
		commentListLayout.resfhView(size);
		commentListLayout.addView(loadMoreView);
		// Same rebuild as updateView, but the footer stays invisible while still taking its space.
		loadMoreView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Requests page start, so after setBookId has loaded a non-empty page 1 (start now 2) this
	 * fetches page 2.
	 */
	public void loadMore() {
		if (AndroidUtils.isOnline(context)) {
			loadMore = true;
			mBookIntroCom.setLoadMore(true);
			new GetBookNewCommentById(bookId).execute(start);
		} else {
			PromptManager.showToast(context, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 加载更多按钮
	 * 
	 * @return
	 */
	public View getView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new footer with its own listener; clicks on it reach onClick, which
		// acts only on updateCommentImg.
		View v = inflater.inflate(R.layout.ranking_loadmore, null);
		mProgressBarMore = (ProgressBar) v.findViewById(R.id.progressbarmore);
		TextView tv = (TextView) v.findViewById(R.id.loadmore_text);
		tv.setText("正在加载");
		v.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		if (v != loadMoreView && v == updateCommentImg) {
			// 转到评论页面
			//判断用户是否登陆
			boolean isLogin = ReaderApp.getInstance().getAccountUtil().isLogined();
			if (isLogin) {
				Intent intent = new Intent(context, BookCommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("bookId", bookId);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}else {
				CommonDialog.showLoginDialog(context, "登录你的17K账户，才能发表评论!", null);
			}
		}
	}
	
	
	/**
	 * 设置bookId并获取最新评论的数据
	 * 
	 * @param bookId
	 */
	public void setBookId(String bookId) {
		this.bookId = bookId;
		commentListLayout.setBookId(bookId);
		// 清除上次加载数据
		clearData();
		new GetBookNewCommentById(bookId).execute(1);
	}

	/**
	 * 获取最新评论的数据
	 */
	public GetBookNewCommentById getGetBookNewCommentByIdTask() {
		if (commentTask != null && commentTask.getStatus() == AsyncTask.Status.RUNNING) {
			commentTask.cancel(true);
			return commentTask;
		} else {
			commentTask = new GetBookNewCommentById(bookId);
			commentTask.execute(start);
			return null;
		}
	}

	/**
	 * 刷新评论
	 */
	public void refreshComment() {
		refreshComment(null);
	}

	/**
	 * On a non-empty result the task replaces the list and then calls cb; on an empty or failed
	 * result nothing changes and cb is not called.
	 */
	public void refreshComment(RefreshCallBack cb) {
		if (AndroidUtils.isOnline(context)) {
			refreshTask = new RefreshCommentTask(cb);
			refreshTask.execute(1);
		} else {
			PromptManager.showToast(context, "没有网络连接、请检查手机网络设置。", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * The returned task has no callback and has not been executed; the caller must call execute.
	 */
	public RefreshCommentTask getRefreshCommentTask() {
		refreshTask = new RefreshCommentTask(null);
		if (refreshTask != null) {
			return refreshTask;
		}
		return null;
	}

	public void refreshComments() {
		if (refreshCommentTask1 != null
				&& refreshCommentTask1.getStatus() == AsyncTask.Status.RUNNING) {
			// The old task's dialog is dismissed before cancelling it, because a cancelled task
			// never reaches onPostExecute, where its dialog would otherwise be closed.
			refreshCommentTask1.pd.cancel();
			refreshCommentTask1.cancel(true);
		}
		refreshCommentTask1 = new RefreshCommentTask1(null);
		refreshCommentTask1.execute(1);
	}

	/**
	 * 刷新评论
	 */
	public void RefreshComment(CommentNew comment) {
		// Appends at the end and rebuilds, which also makes the footer visible.
		allCommentNew.add(allCommentNew.size(), comment);
		updateView();
	}

	/**
	 * 清除数据(缓存)
	 */
	public void clearData() {
		allCommentNew.clear();
		start = 1;
		commentListLayout.removeView(loadMoreView);
		commentListLayout.removeAllViews();
	}
	
	/**
	 * Fetches one page for the bookId captured at construction, so a later setBookId does not
	 * change a task already created.
	 */
	public class GetBookNewCommentById extends
	AsyncTask<Integer, Integer, List<CommentNew>> {
		/**
		 * Follow-up fetch started when GlobalConstants.loadmore is set.
		 */
		private GetBookNewCommentById task;
		private String bookId;

		public GetBookNewCommentById(String bookId) {
		    this.bookId = bookId;
		}

		@Override
		protected void onPreExecute() {

		    super.onPreExecute();

		    // 初始化进度条和更多按钮
		    inflate(context, R.layout.bookintroduction_act, null);

		    // Moves the footer to the end of the list and shows its spinner while a load-more
		    // fetch runs.
		    if (loadMore) {
		        commentListLayout.removeView(loadMoreView);
		        commentListLayout.addView(loadMoreView);
		        mProgressBarMore.setVisibility(View.VISIBLE);
		        loadMoreView.setVisibility(View.VISIBLE);
		    }

		}

		@Override
		protected List<CommentNew> doInBackground(Integer... params) {
		    moreCommentNewList = new ArrayList<CommentNew>();
		    try {
		        // A null or non-numeric bookId makes parseInt throw; the broad catch then returns
		        // the empty list, which onPostExecute treats as no data.
		        moreCommentNewList = new ContentService(context).getNewComments(Integer.parseInt(bookId), params[0], 10, 1);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		    return moreCommentNewList;
		}

		@Override
		protected void onPostExecute(List<CommentNew> result) {
		    super.onPostExecute(result);
		    
		    if (result != null) {
		        if (result.size() == 0) {
		            // An empty page shows the toast only when GlobalConstants.loadmore is off,
		            // while a null result always shows it.
		            if (!GlobalConstants.loadmore)
		                PromptManager.showToast(context, "无数据", Toast.LENGTH_SHORT);
		        } else {
		            allCommentNew.addAll(result);
		            // start moves forward only when the page brought comments, so an empty page is
		            // asked for again next time.
		            start ++;  
		            mBookIntroCom.setAllCommLists(allCommentNew);
		    
		        }
		    } else {
		        PromptManager.showToast(context, "无数据", Toast.LENGTH_SHORT);
		    }
		    
		    try {
		        if (loadMore) {
		            mProgressBarMore.setVisibility(View.INVISIBLE);
		        } else {
		            mProgressBar.setVisibility(View.GONE);
		        }
		    } catch (Exception e) {
		    }
		    
		    // The list is rebuilt only when new comments arrived.
		    if (result != null && result.size() > 0) {

		                
		        updateView();
		        
		    }
		    
		    mBookIntroCom.setLoadMore(false);
		    loadMoreView.setVisibility(View.INVISIBLE);

		    // While GlobalConstants.loadmore stays set, each finished fetch advances start and
		    // launches the next one, so pages keep loading in a chain.
		    if(GlobalConstants.loadmore) {  
		        start ++;
		        if(task != null && task.getStatus() == Status.RUNNING){
		            task.cancel(true);
		        }
		        task = new GetBookNewCommentById(bookId);
		        task.execute(start);    
		                
		    } 
		}
	}
	
	/**
	 * Shows a modal progress dialog while page 1 is fetched again, then replaces the whole list
	 * with that page.
	 */
	public class RefreshCommentTask extends AsyncTask<Integer, Integer, List<CommentNew>> {
		
		RefreshCallBack myCb;
		private BaseProgress pd = null;
	
		public RefreshCommentTask(RefreshCallBack cb) {
			super();
			this.myCb = cb;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pd = new BaseProgress(context, R.style.ProgressDialog);
			pd.setMessage("正在刷新数据...");
			pd.show();

		}

		@Override
		protected List<CommentNew> doInBackground(Integer... params) {
			// Checked network and parse failures are logged and yield an empty list, which leaves
			// the current comments in place.
			List<CommentNew> moreCommentList = new ArrayList<CommentNew>();
			try {
				moreCommentList = new ContentService(context).getNewComments(
						Integer.parseInt(bookId), params[0], 10, 1);
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return moreCommentList;
		}

		@Override
		protected void onPostExecute(List<CommentNew> result) {
			super.onPostExecute(result);
			try {
				// The dialog is closed first, whatever the result.
				pd.cancel();
			} catch (Exception e) {
			}
			
			if (result != null && result.size() > 0) {
				
				// clearData sets start to 1 and the increment below makes it 2, so the next
				// loadMore asks for page 2.
				clearData();
				allCommentNew.addAll(result);
				start ++;
				
				updateViewbySendComments();
				
				if (myCb != null) {
					myCb.doRefresh();
				}
			}
		}
		
	}

	/**
	 * 刷新并在列表顶部插入最新一条评论
	 */
	public class RefreshCommentTask1 extends
			AsyncTask<Integer, Integer, List<CommentNew>> {
		RefreshCallBack myCb;
		private BaseProgress pd = null;
	
		public RefreshCommentTask1(RefreshCallBack cb) {
			super();
			this.myCb = cb;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new BaseProgress(context, R.style.ProgressDialog);
			pd.setMessage("正在刷新数据...");
			pd.show();
		}

		@Override
		protected List<CommentNew> doInBackground(Integer... params) {
			List<CommentNew> moreCommentList = new ArrayList<CommentNew>();
			try {
				moreCommentList = new ContentService(context).getNewComments(
						Integer.parseInt(bookId), params[0], 10, 1);
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return moreCommentList;
		}

		@Override
		protected void onPostExecute(List<CommentNew> result) {
			super.onPostExecute(result);
			try {
				pd.cancel();
			} catch (Exception e) {
			}
			
			// Only the first comment of page 1 is inserted, at the top. start itself is
			// not advanced.
			if (result != null && result.size() > 0) {
				CommentNew commentNew = result.get(0);
				// Nothing checks whether this comment is already in the list, so a comment already
				// shown can appear twice; updateView then shows the footer, unlike
				// RefreshCommentTask.
				allCommentNew.add(0, commentNew);
				updateView();
				if (myCb != null) {
					myCb.doRefresh();
				}
				
			}
		}
	}
	
	
	/**
	 * 隐藏发表评论栏
	 */
	public void hideCommentBar() {
		findViewById(R.id.commentbar).setVisibility(View.GONE);
	}

	/**
	 * doRefresh is called from onPostExecute, on the UI thread, only after a refresh returned at
	 * least one comment.
	 */
	public interface RefreshCallBack {
		public void doRefresh();
	}
	
	

}

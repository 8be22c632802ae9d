/*
 * Lets the author pick the volume of a book that a draft is published into as a new chapter. The
 * book, the draft and an origin tag come in through the intent; WorksVolumeAsyncTask loads the
 * book's volumes in the background and fills the list. Tapping a volume starts the publish. When
 * the book's auth value is "y", a dialog asks about VIP and NewChapterAsyncTask publishes with
 * that choice; otherwise PublishNewChapterAsyncTask publishes as non-VIP through a different
 * service call. On success both tasks use the origin tag to return to the screen the flow started
 * from, and they share the activity's book, dataList and NewChapterFrom fields.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.view.WriteVolumeAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.util.List;

public class WriteVolumeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView mListView = null;
	/**
	 * Filled on a background thread by WorksVolumeAsyncTask and read by position in onItemClick;
	 * the adapter is built from this same list, so list positions match its indexes.
	 */
	private List<Volume> dataList;
	private Draft draft = null;
	/**
	 * Origin tag from the intent; after a successful publish it is compared with KConstants values
	 * to choose the screen to return to.
	 */
	private String NewChapterFrom = null;
	private AuthorBook book;
	/**
	 * The volume last tapped, kept as a field so the dialog's button listeners, which run later,
	 * can read it.
	 */
	private Volume v;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_selectedvolume);
		initView();
		setListeners();
	}

	private void initView()
	{
		setTitle("请选择章节发布的卷");
		mListView = (ListView)findViewById(R.id.writevolume_list);
		
		NewChapterFrom = this.getIntent().getStringExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY);
		
		book = (AuthorBook) getIntent().getSerializableExtra(AuthorBook.class.getName());
		
		draft = (Draft) this.getIntent().getSerializableExtra(Draft.class.getName());
		
		// Without a book no volumes are loaded, the list stays empty and no publish can be
		// started.
		if(null != book)
		{
			// The book id is the single task parameter that doInBackground reads as params[0].
			new WorksVolumeAsyncTask(this).execute(book.getId());
		}
	}
	
	private void setListeners()
	{
		mListView.setOnItemClickListener(this);
	}
	
	public class  WorksVolumeAsyncTask extends AsyncTask<String, String, Boolean>
	{
		private Context mContext;
		private String errorMsg;
		public WorksVolumeAsyncTask(Context mContext)
		{
			this.mContext = mContext;
		}
		
		@Override
		protected void onPreExecute() {
			showLoading(true);
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try 
			{
				ContentService cs = new ContentService(mContext);
				dataList = cs.remoteVolumeFromWap(params[0]);
				if (dataList != null)
				return true;
				} 
				catch (ErrorMsgException e) 
				{
				errorMsg = e.getMessage();
				}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			showLoading(false);
			if (result)
			{
				WriteVolumeAdapter mAdapter = new WriteVolumeAdapter(mContext, dataList);
				mListView.setAdapter(mAdapter);	
			}
			else
			{
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		v = dataList.get(position);
		// Only an auth value of exactly "y" offers the VIP choice; any other value publishes at
		// once as non-VIP.
		if (book.getAuth().equals("y")) 
		{
		    BaseDialog builder = new BaseDialog (this);  
		    builder.setMessage("是否设置vip章节");  

		    // Both buttons publish the same volume and draft; the positive one sets VIP to true
		    // and the negative one to false.
		    builder.setPositiveButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if( null != v) {
						new NewChapterAsyncTask(WriteVolumeActivity.this, v.getId(), true, draft).execute("");
					}
				}
			});
		    builder.setNegativeButton(new DialogInterface.OnClickListener() {	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if( null != v) {
						new NewChapterAsyncTask(WriteVolumeActivity.this, v.getId(), false, draft).execute("");
					}
				}
			});
		    builder.show();
		} else {
			if( null != v ) {
				new PublishNewChapterAsyncTask(this, v.getId() ,false ,draft).execute("");
			}
		}
		
	}
	
	/**
	 * Publishes the draft into the chosen volume through publishNewChapter with the VIP flag
	 * picked in the dialog, then routes back by origin tag.
	 */
	public class NewChapterAsyncTask extends AsyncTask<String, String, Boolean>
	{
		private Context mContext;
		private String errorMsg;
		private String volumeId;
		boolean isVip;
		private Draft draft;

		public NewChapterAsyncTask(Context mContext, String volumeId, boolean isVip, Draft draft)
		{
			this.mContext = mContext;
			this.volumeId = volumeId;
			this.isVip = isVip;
			this.draft = draft;
		}
		
		@Override
		protected void onPreExecute() {
			showLoading("章节发布中...");
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			// Stays false when the service throws, so onPostExecute shows the stored error
			// message.
			Boolean b = false;
			try 
			{
				ContentService cs = new ContentService(mContext);
				b = cs.publishNewChapter(book.getId(), volumeId, isVip,draft);
			} 
			catch (ErrorMsgException e) 
			{
				errorMsg = e.getMessage();
			}
			return b;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			showLoading(false);
			if(result)
			{
				Toast.makeText(mContext, "章节发布成功", Toast.LENGTH_SHORT).show();
				
				// Each branch uses FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target
				// is brought back and the activities above it, this one included, are finished; an
				// origin tag that matches no branch leaves the user here after the toast.
				if(NewChapterFrom.equals(KConstants.WRITEACTIVITY))
				{
					Intent intent = new Intent(mContext, FrameActivity.class);	
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// FrameActivity is told which tab to show by the simple class name of
					// WriteActivity.
					intent.putExtra("tab_activity_id", WriteActivity.class.getSimpleName());
					startActivity(intent);
				}
				else if(NewChapterFrom.equals(KConstants.WRITEDETAILWORKACTIVITY))
				{
					Intent intent = new Intent(mContext, WriteDetailWorkActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
					// The detail screen is handed the book again so it can show the same work.
					intent.putExtra(AuthorBook.class.getName(), book);
					startActivity(intent);
				}
				else if(NewChapterFrom.equals(KConstants.DRAFTBOXACTIVITY))
				{
					// 从草稿箱过来的章节，发布后返回草稿箱界面
					Intent intent = new Intent(mContext, DraftBoxActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
			else
			{
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Used for books whose auth value is not "y": publishes through publishNewChapterFromWap,
	 * always as non-VIP from onItemClick, and routes back by origin tag the same way as
	 * NewChapterAsyncTask.
	 */
	private class PublishNewChapterAsyncTask extends AsyncTask<String, String, Boolean>
	{
		private Context mContext;
		private Boolean mIsVip;
		private String mVolumeId;
		private Draft mDraft;
		private String errMsg;
		
		public PublishNewChapterAsyncTask(Context context, String volumeId,boolean isVip,Draft draft)
		{
			mContext = context;
			mVolumeId = volumeId;
			mIsVip = isVip;
			mDraft = draft;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading("章节发布中...");
		}

		@Override
		protected Boolean doInBackground(String... params) {
			ContentService cs = new ContentService(mContext);
			Boolean b;
			try {
				b = cs.publishNewChapterFromWap(book.getId(), mVolumeId, mIsVip,mDraft);
			} catch (ErrorMsgException e) {
				errMsg = e.getMessage();
				b = false;
			}
			
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			showLoading(false);
			if(result)
			{
				Toast.makeText(mContext, "章节发布成功", Toast.LENGTH_SHORT).show();	
				if(NewChapterFrom.equals(KConstants.WRITEACTIVITY))
				{
					Intent intent = new Intent(mContext, FrameActivity.class);	
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("tab_activity_id", WriteActivity.class.getSimpleName());
					startActivity(intent);
				}
				else if(NewChapterFrom.equals(KConstants.WRITEDETAILWORKACTIVITY))
				{
					Intent intent = new Intent(mContext, WriteDetailWorkActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra(AuthorBook.class.getName(), book);
					startActivity(intent);
				}
				else if(NewChapterFrom.equals(KConstants.DRAFTBOXACTIVITY))
				{
					// 从草稿箱过来的章节，发布后返回草稿箱界面
					Intent intent = new Intent(mContext, DraftBoxActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
			else
			{
				// Falls back to a fixed failure text when no message was captured, for example
				// when the service returns false without throwing.
				PromptManager.showToast(mContext, (errMsg == null || "".equals(errMsg)) ? "发布章节失败" : errMsg , Toast.LENGTH_SHORT);
			}
		}
		
	}
}

/*
 * Lists the author's works and acts on a tap according to the origin tag in the intent.
 * WriteAuthorWorksAsyncTask loads the works in the background using the current account token and
 * fills the list, or shows a placeholder view when there are none. Coming from WRITEACTIVITY, a
 * tap opens the work's detail screen; coming from the draft editor or draft box, a tap forwards
 * the book, the draft and the new-chapter origin tag to WriteVolumeActivity to pick a volume. The
 * new-book button opens WriteNewBookActivity, and the refresh menu item runs the same load task
 * again.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.WriteWorksAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.util.List;

public class WriteWorksActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button btnNewBook = null;
	private ListView mListView = null;
	private List<AuthorBook> dataList = null;
	private View mView = null;
	/**
	 * Set from the intent in initView and compared with equals there and in both click handlers,
	 * so the intent is expected to carry FROM_ACTIVITY_KEY.
	 */
	private String FromActivity = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_works);
		initView();
		setListeners();
	}
	
	private void initView()
	{
		btnNewBook = (Button)findViewById(R.id.btn_newbook);
		btnNewBook.setClickable(true);
		mListView = (ListView)findViewById(R.id.writeworks_list);
		mView = findViewById(R.id.view);	
		
		FromActivity = getIntent().getStringExtra(KConstants.FROM_ACTIVITY_KEY);
		
		// Origins other than these three leave the title unchanged.
		if( FromActivity.equals(KConstants.DRAFTEDITORACTIVITY)
				|| FromActivity.equals(KConstants.DRAFTBOXACTIVITY) )
		{
			setTitle("请选择发布到的作品");
		}
		
		if( FromActivity.equals(KConstants.WRITEACTIVITY) )
		{
			setTitle("作品库");
		}
		
		new WriteAuthorWorksAsyncTask(this).execute("");
	}
	
	private void setListeners()
	{
		mListView.setOnItemClickListener(this);
		btnNewBook.setOnClickListener(this);
	}
	
	public class WriteAuthorWorksAsyncTask extends AsyncTask<String, String, Boolean>
	{
		private Context mContext;
		private String errorMsg;
		private List<AuthorBook> works = null;
		/**
		 * Fixed values passed to the service on every load; nothing here changes pageIndex, so
		 * each load asks for the same page of up to 50 works.
		 */
		private int pageSize = 50;
		private int pageIndex = 0;
		

		
		public WriteAuthorWorksAsyncTask(Context mContext)
		{
			this.mContext = mContext;
		}
		
		@Override
		protected void onPreExecute() {
			showLoading(true);
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			
			// The current account's token id is sent along so the service returns this author's
			// works.
			String userTokenId = ReaderApp.getInstance().getAccountUtil().getTokenId();
			
			try 
			{
				ContentService cs = new ContentService(mContext);
				works = cs.remoteAuthorWorksFromWap(pageSize, pageIndex,userTokenId);
				if (works != null)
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
				// dataList is replaced only on success, so a failed refresh keeps the earlier list
				// and adapter.
				dataList = works;
				if (dataList.size() > 0)
				{
					WriteWorksAdapter mAdapter = new WriteWorksAdapter(mContext, dataList);
					mListView.setAdapter(mAdapter);		
				}
				else
				{
					// An empty result clears the adapter and shows the placeholder view instead of
					// the list.
					mListView.setAdapter(null);
					mView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		AuthorBook book = dataList.get(position);
		if(null != book)
		{
			// The origin tags are distinct values, so at most one of these two blocks runs; any
			// other origin does nothing on a tap.
			if(FromActivity.equals(KConstants.WRITEACTIVITY))
			{
				Intent intent = new Intent(this, WriteDetailWorkActivity.class);
				intent.putExtra(AuthorBook.class.getName(), book);
				startActivity(intent);
			}
			if( FromActivity.equals(KConstants.DRAFTEDITORACTIVITY)
					 || FromActivity.equals(KConstants.DRAFTBOXACTIVITY)  )
			{
				Intent intent = new Intent(this, WriteVolumeActivity.class);
				
				// The new-chapter origin tag and the draft are copied unchanged from this
				// activity's intent; WriteVolumeActivity uses the tag to decide where to return
				// after publishing.
				intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, this.getIntent().getStringExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY));
				
				intent.putExtra(AuthorBook.class.getName(), book);
				
				intent.putExtra(Draft.class.getName(),
						this.getIntent().getSerializableExtra(Draft.class.getName()));
				
				startActivity(intent);
			}
		}
		
	}

	@Override
	public void onClick(View v) 
	{
		if(btnNewBook == v)
		{
			// Only the draft-editor path hands on the draft; from the draft box the button does
			// nothing, and from WRITEACTIVITY only the origin tag is passed.
			if( FromActivity.equals(KConstants.DRAFTEDITORACTIVITY) )
			{
				Intent intent = new Intent(this, WriteNewBookActivity.class);
				
				// 把草稿和来源一并传给新建作品界面
				intent.putExtra(Draft.class.getName(),
						this.getIntent().getSerializableExtra(Draft.class.getName()));
				intent.putExtra(KConstants.FROM_ACTIVITY_KEY,FromActivity);
				
				startActivity(intent);
			}
			else if(FromActivity.equals(KConstants.WRITEACTIVITY) )
			{
				Intent intent = new Intent(this, WriteNewBookActivity.class);
				intent.putExtra(KConstants.FROM_ACTIVITY_KEY,FromActivity);
				startActivity(intent);
			}
		
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the id that onOptionsItemSelected checks to reload the list.
		menu.add(0, 1, 1, "刷新").setIcon(R.drawable.menu_refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Reruns the full load, replacing the list only if it succeeds.
			new WriteAuthorWorksAsyncTask(this).execute("");
		}
		return false;
	}
}

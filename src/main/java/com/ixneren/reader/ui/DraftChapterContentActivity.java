/*
 * Shows one draft's name and text, taking the Draft from the intent extra keyed by its class name.
 * On every resume initData clones that Draft and starts a background load of its text from the
 * content path, then stores the text on the clone and displays it. The right button opens
 * DraftEditorActivity with the clone; menu item 1 sends the clone to WriteWorksActivity, and item
 * 2 deletes the draft's record by path in the background and closes the screen.
 */
package com.ixneren.reader.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.io.Serializable;

public class DraftChapterContentActivity extends BaseActivity {
	
	private TextView txtContent;
	private TextView txtName;
	/**
	 * Stays null when the intent holds no Draft extra; the delete action checks for this.
	 */
	private Draft contentDraft = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_chaptercontent);
		setTitle("章节名称");
		setRightButton("编辑");
		txtContent = (TextView)findViewById(R.id.txt_chaptercontent);
		txtName = (TextView)findViewById(R.id.txt_name);
	}
	
	@Override
	public void btn_right_click(){		
		Intent intent = new Intent(this,DraftEditorActivity.class);
		intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.DRAFTCHAPTERCONTENTACTIVITY);
		intent.putExtra(Draft.class.getName(), contentDraft);
		startActivity(intent);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Loading in onResume re-reads the text on each return, for example after editing in
		// DraftEditorActivity.
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "发布").setIcon(R.drawable.menu_release);
		menu.add(0, 2, 2, "删除").setIcon(R.drawable.menu_delete);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 1 and 2 match the items added in onCreateOptionsMenu; the draft sent carries
		// whatever content the load task has set so far.
		if(item.getItemId() == 1){
			Intent intent = new Intent(this,WriteWorksActivity.class);
			intent.putExtra(KConstants.FROM_ACTIVITY_KEY, KConstants.DRAFTEDITORACTIVITY);
			intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.WRITEACTIVITY);
			intent.putExtra(Draft.class.getName(), contentDraft);	
			startActivity(intent);
		}
		if(item.getItemId() == 2){
			if(contentDraft!=null){
				new DelDraftTask(contentDraft.getStrContentPath()).execute("");
			}
		}
		return true;
	}
	
	private void initData(){
		Intent intent = getIntent();
		Serializable data = intent.getSerializableExtra(Draft.class.getName());
		
		if(data != null && data instanceof Draft){
			// The screen works on a clone of the extra rather than the extra itself.
			contentDraft = ((Draft)data).clone();
			setTitle(contentDraft.getDraftName());
			txtName.setText(contentDraft.getDraftName());
			new AsyncLoadDraftContentTask(contentDraft.getStrContentPath()).execute("");
		}				
	}		
	
	private class AsyncLoadDraftContentTask extends AsyncTask<String, String, Boolean>{
		BaseProgress pd = null;
		private String strPath;
		private String strContent;
				
		AsyncLoadDraftContentTask(String strPath){
			this.strPath = strPath;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try{
				pd.dismiss();
			}catch(Exception e){}
			
			if(result){
				// A null result is shown as empty text.
				if(strContent == null){
					strContent = "";
				}
				contentDraft.setContent(strContent);
				txtContent.setText(contentDraft.getContent());
			}
			else{
				Toast.makeText(DraftChapterContentActivity.this, "加载稿件失败,请检查sdcard是否可用!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new BaseProgress(DraftChapterContentActivity.this,
                    R.style.ProgressDialog);
            pd.setMessage("正在加载内容..");
            pd.setCancelable(false);
            pd.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean loadRet = false;
			try {
				strContent = new ContentService(DraftChapterContentActivity.this).loadDraftContent(strPath);
				loadRet = true;				
			} catch (ErrorMsgException e) {
				e.printStackTrace();
			}
			return loadRet;
		}
		
	}
	
	private class DelDraftTask extends AsyncTask<String, String, Boolean>{
		/**
		 * The progress dialog is built when the task is constructed, which happens on the UI
		 * thread in onOptionsItemSelected.
		 */
		private BaseProgress pd = new BaseProgress(DraftChapterContentActivity.this,
                R.style.ProgressDialog);
		private String path = null;
		public DelDraftTask(String path){
			pd.setMessage("正在删除稿件..");
			this.path = path;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Removes the record by content path, the same key DraftBoxActivity uses.
			DBUtils.getIntstance(DraftChapterContentActivity.this).draftDelegate.delDraftById(path);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try{
				pd.dismiss();
			}catch(Exception e){}
			pd = null;
			if(result){
				Toast.makeText(DraftChapterContentActivity.this, "删除草稿成功!!", Toast.LENGTH_SHORT).show();
				// Closing returns to the previous screen; DraftBoxActivity reloads its list in
				// onResume, so the deleted draft no longer appears there.
				DraftChapterContentActivity.this.finish();
			}
		}
	}
}

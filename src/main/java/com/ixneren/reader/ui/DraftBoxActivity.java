/*
 * Lists the user's saved drafts, reloading them through ContentService on a background task each
 * time the screen resumes and showing the total in red. A tap opens the draft in
 * DraftChapterContentActivity. A long press stores the row index in editDraftIdx, puts the draft
 * name in the dialog and shows a three-button dialog whose edit, release and delete buttons are
 * all handled in onClick. Dismissing that dialog resets editDraftIdx to -1, so each handler checks
 * the index before using it. The right title button opens DraftEditorActivity for a new draft.
 */
package com.ixneren.reader.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.readerapi.common.KConstants;
import com.ixneren.reader.ui.view.DraftBoxAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.db.DBUtils;
import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.exception.ErrorMsgException;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class DraftBoxActivity extends BaseActivity implements View.OnClickListener{

	
	private ListView draftboxListview;
	private TextView txtDraftCount;
	private Dialog dialog;
	private TextView txtBookName;
	private TextView btnEdit;
	private TextView btnRelease;
	private TextView btnDelete;
	private DraftBoxAdapter boxAdapter;
	
	/**
	 * Backing list of the adapter built in initView; every change to it must be followed by
	 * notifyDataSetChanged so the ListView matches.
	 */
	private List<Draft> draftData = new LinkedList<Draft>();
	/**
	 * Row chosen by the last long press, or -1 when no dialog row is active; positions index
	 * draftData directly because the adapter wraps that list.
	 */
	private int editDraftIdx = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draftbox_act);
		initView();
		initDialogView();
	}

	@Override
	public void onResume(){
		super.onResume();
		// Clearing first keeps the reload from being appended to the old rows; the count reads 0
		// until LoadDraftsTask finishes.
		draftData.clear();
		boxAdapter.notifyDataSetChanged();
		
		String strDraftCount = "<font color='black'>全部</font><font color='red'>"+draftData.size()
				+"</font><font color='black'>条稿件</font>";
		txtDraftCount.setText(Html.fromHtml(strDraftCount));
		// The string argument is ignored by doInBackground.
		new LoadDraftsTask().execute("");
	}
	
		
	public void initView(){
		setTitle("存稿箱");
		setRightButton("新建");
		
		draftboxListview = (ListView)findViewById(R.id.draftbox_listview);
		txtDraftCount = (TextView)findViewById(R.id.txt_list_count);
		boxAdapter = new DraftBoxAdapter(this,draftData);
		draftboxListview.setAdapter(boxAdapter);
		draftboxListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){						
						
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				editDraftIdx = position;
				txtBookName.setText(draftData.get(editDraftIdx).getDraftName());
				//弹出长按菜单对话框
				showDialog();
				return true;
			}
		});
		
		draftboxListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(DraftBoxActivity.this,DraftChapterContentActivity.class);
				// Passed whole under the class-name key, which DraftChapterContentActivity reads
				// back with getSerializableExtra.
				intent.putExtra(Draft.class.getName(), (Serializable)draftData.get(position));	
				startActivity(intent);					
			}
		});
	}
	
	/**
	 * Collects drafts into its own list in the background and copies them into draftData only in
	 * onPostExecute on the UI thread; on ErrorMsgException the result is false, the list stays
	 * empty and no message is shown.
	 */
	private class LoadDraftsTask extends AsyncTask<String, String, Boolean>{
		BaseProgress pd = null;
		private List<Draft> loadedDrafts = new LinkedList<Draft>();
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);		
			// Any exception from dismiss is swallowed so the list update below still runs.
			try{
				pd.dismiss();
			}catch(Exception e){}
			
			if(result){
				draftData.addAll(loadedDrafts);
				boxAdapter.notifyDataSetChanged();
				String strDraftCount = "<font color='black'>全部</font><font color='red'>"+draftData.size()
						+"</font><font color='black'>条稿件</font>";
				txtDraftCount.setText(Html.fromHtml(strDraftCount));
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new BaseProgress(DraftBoxActivity.this,
                    R.style.ProgressDialog);
            pd.setMessage("正在加载内容..");
            pd.setCancelable(false);
            pd.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {			
			boolean bLoadRet = false;
			try{
				loadedDrafts.addAll(new ContentService(getApplicationContext()).loadDrafts());
				bLoadRet = true;
			}catch(ErrorMsgException e){
				e.printStackTrace();
			}
			return bLoadRet;
		}			
	}
	
	@Override
	public void btn_right_click(){
		Intent intent = new Intent(this,DraftEditorActivity.class);
		// Tells the editor which screen launched it.
		intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.DRAFTBOXACTIVITY);
		startActivity(intent);
	}

	/**
	 * 
	 * @Title: onClick
	 * @Description: 处理对话框上的事件
	 * @param v
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if(v == btnEdit){
			// The edit and delete branches read editDraftIdx before calling dismiss, because the
			// dismiss listener sets it back to -1.
			if(editDraftIdx > -1 && editDraftIdx < draftData.size()){
				Intent intent = new Intent(this,DraftEditorActivity.class);
				intent.putExtra(Draft.class.getName(), draftData.get(editDraftIdx));
				intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.DRAFTBOXACTIVITY);
				startActivity(intent);
			}
			dialog.dismiss();
		}
		else if(v == btnRelease){
			//跳转到发布页面
			dialog.dismiss();
			try{
				// The content is read here on the UI thread and set on the list item itself before
				// the draft is sent to WriteWorksActivity; a read failure shows a toast instead.
				if(editDraftIdx > -1 && editDraftIdx < draftData.size()){
					Draft draft = draftData.get(editDraftIdx);
					ContentService cs = new ContentService(this);
					String content = cs.loadDraftContent(draft.getStrContentPath());
					draft.setContent(content);
					Intent intent = new Intent(this,WriteWorksActivity.class);
					intent.putExtra(KConstants.FROM_ACTIVITY_KEY, KConstants.DRAFTBOXACTIVITY);
					intent.putExtra(KConstants.NEWCHAPTER_ACTIVITY_KEY, KConstants.DRAFTBOXACTIVITY);
					intent.putExtra(Draft.class.getName(), draft);
					startActivity(intent);
				}	
			}catch(ErrorMsgException e){
				e.printStackTrace();
				Toast.makeText(this, "读取稿件内容失败!", Toast.LENGTH_SHORT).show();
			}								
		}
		else if (v == btnDelete){
			//删除稿件
			if(editDraftIdx>-1&&editDraftIdx<draftData.size()){
				// The index is copied into the task, so the later reset of editDraftIdx does not
				// affect it.
				new DelDraftTask(editDraftIdx).execute("");
			}
			dialog.dismiss();
		}
	}

	/**
	 * 
	 * @Title: initDialogView
	 * @Description: 初始化长按列表对话框
	 */
	public void initDialogView(){
		LayoutInflater  inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		dialog = new Dialog(this,
                R.style.dialog_noboder);
		View v = inflater.inflate(R.layout.draftbox_dialog, null);
		dialog.setContentView(v);
		
		txtBookName = (TextView)v.findViewById(R.id.txt_bookname);
		btnEdit = (TextView)v.findViewById(R.id.btn_edit);
		btnRelease = (TextView)v.findViewById(R.id.btn_release);
		btnDelete = (TextView)v.findViewById(R.id.btn_delete);
		
		btnEdit.setOnClickListener(this);
		btnRelease.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				editDraftIdx = -1;				
			}			 
		 });
	}
	
	public void showDialog(){
		// Skips show when the dialog is already visible, so repeated long presses only update the
		// name.
		if(dialog!=null&&!dialog.isShowing()){
			dialog.show();
		}			
	}
	
	/**
	 * Deletes the stored draft in the background, then removes its row and refreshes the count on
	 * the UI thread.
	 */
	private class DelDraftTask extends AsyncTask<String, String, Boolean>{
		private BaseProgress pd = null;
		
		private int draftId = -1;
		public DelDraftTask(int draftId){			
			this.draftId = draftId;
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			
			// draftId is a list position, not a database key; the record is removed by the draft's
			// content path.
			DBUtils.getIntstance(DraftBoxActivity.this).draftDelegate.delDraftById(draftData.get(draftId).getStrContentPath());			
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
				// Bounds are checked again because draftData may have been cleared by onResume
				// while the task ran.
				if(draftId>-1&&draftId<draftData.size()){
					draftData.remove(draftId);
					boxAdapter.notifyDataSetChanged();
					String strDraftCount = "<font color='black'>全部</font><font color='red'>"+draftData.size()
							+"</font><font color='black'>条稿件</font>";
					txtDraftCount.setText(Html.fromHtml(strDraftCount));
				}
			}
			else{
				Toast.makeText(DraftBoxActivity.this, "删除草稿失败!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new BaseProgress(DraftBoxActivity.this,
                    R.style.ProgressDialog);
            pd.setMessage("正在删除稿件..");
            pd.setCancelable(false);
            pd.show();
		}		
	}
}

/*
 * Shows a book list screen whose content depends on the "name" string read from the intent's
 * "method" bundle. For "免费", LoadFreeBooksAsyncTask fetches one page of ZoneBook items through
 * ContentService and binds them to the ListView, and a tapped row opens BookIntroductionActivity.
 * For "分类", two GetClassifyManBookListTask runs are chained: the "男生" run builds one
 * ClassifyChanelView and then starts the "女生" run, which builds the second and adds both to the
 * main layout. The two runs pass results through the shared field classifytypes, which the worker
 * thread writes and onPostExecute reads on the main thread.
 */
package com.ixneren.reader.ui;

import com.ixneren.readerapi.exception.ErrorMsgException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.ClassifyInfo;
import com.ixneren.reader.nil.model.FreeBookAdapter;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.nil.ui.ClassifyChanelView;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BookListActivity extends BaseActivity{
	private ListView mLv;
	private ContentService cs;
	private int count = 20;
	/**
	 * Static; reset to 0 each time a screen starts loading the free list.
	 */
	private static int current_offset = 0;
	/**
	 * Page size for each free-list request; doInBackground also assigns it to current_offset after
	 * a fetch.
	 */
	private static int step = 20;
	private String currentTab;
	private LinearLayout mLlMain;
	private String name;
	private List<ClassifyInfo> classifytypes;
	private ClassifyChanelView classifyManView;
	private ClassifyChanelView classifyGirlView;
	private LinearLayout linearLayout;
	private ScrollView classifyScrollView;
	/**
	 * Message codes checked in contentUpdateHandler; a ZONE message must carry an ArrayList of
	 * ZoneBook in obj.
	 */
	protected static final int SPECIAL = 0;
	protected static final int ZONE = 1;
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch mLv directly.
	 */
	private Handler contentUpdateHandler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A message with a null obj is ignored whatever its code.
			if (msg.obj != null) {
				if (msg.what == SPECIAL) {
					ArrayList<?> spList = (ArrayList<?>)msg.obj;
				}else if (msg.what == ZONE) {
					// The cast is unchecked, so a list holding other types fails only when the
					// adapter reads an element.
					ArrayList<ZoneBook> zoneList = (ArrayList<ZoneBook>)msg.obj;
					BookListAdapter kindAdapter = new BookListAdapter(BookListActivity.this, zoneList);
			    	mLv.setAdapter(kindAdapter);
				}
			}
		}
    };
    
    /**
     * initView must run before initData, because initData branches on name, and the tasks it
     * starts use cs and mLv, all set in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.booklist_layout);
    	initView();
    	initData();
    	
    }
    private void initData(){
    	// The literal goes first, so a null name (no bundle in the intent) matches neither branch
    	// and nothing is loaded.
    	if("免费".equals(name)){
    		current_offset = 0;
    		new LoadFreeBooksAsyncTask().execute("");
    	}else if("分类".equals(name)){
    		// Only the first channel starts here; its onPostExecute starts the second run through
    		// initClassifyData.
    		new GetClassifyManBookListTask("男生").execute("");
    	}
    }
  
    /**
     * A new task is built on each call, since an AsyncTask instance can be executed only once.
     */
    public void initClassifyData(String kindName){
    	new GetClassifyManBookListTask(kindName).execute("");
    }
	/**
	 * Wraps the two channel views in a vertical LinearLayout, because a ScrollView takes a single
	 * direct child. A view that is still null is skipped, so after a failed fetch only the view
	 * built so far is shown.
	 */
	public void classifyLayoutAddSubView(){
		linearLayout = new LinearLayout(this);
		classifyScrollView = new ScrollView(this);
		
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.removeAllViews();
		if(classifyManView!=null){
			linearLayout.addView(classifyManView);
			classifyManView.setFocusable(true);
		}
		if(classifyGirlView!=null){
			linearLayout.addView(classifyGirlView);
			classifyGirlView.setFocusable(true);
		}
		classifyScrollView.addView(linearLayout);
		mLlMain.addView(classifyScrollView);
	}
	  /**
     * 获取免费
     * 
     * @param url
     */
    public ArrayList<ZoneBook> getFreeBook(String url, int offset, int count) {
    	// Called from LoadFreeBooksAsyncTask.doInBackground, so the ContentService request runs
    	// off the main thread.
    	return cs.getFreeBooks(url, offset, count);
    }
    
    //init Views
    private void initView() {
    	// Besides finding views, this creates cs, which both tasks use. A missing bundle leaves
    	// name null and the title unchanged.
    	mLv = (ListView)findViewById(R.id.lv_booklist);
    	mLlMain = (LinearLayout) findViewById(R.id.ll_booklist_main);
    	cs = new ContentService(this);
    	Intent intent = getIntent();
    	if(intent!=null){
    		Bundle bundle = intent.getBundleExtra("method");
    		if(bundle!=null){
    			name = bundle.getString("name");
    			setTitle(name);
    		}
    	}
    }
    
    //获取免费书籍异步类
    class LoadFreeBooksAsyncTask extends AsyncTask<String, String, ArrayList<ZoneBook>> {
    	/**
    	 * Keeps the list that was bound to the adapter, so the click listener maps a row position
    	 * to the same item shown in that row.
    	 */
    	private ArrayList<ZoneBook> mResult = new ArrayList<ZoneBook>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected ArrayList<ZoneBook> doInBackground(String... params) {
			// Reads the static current_offset on the worker thread; views must not be touched
			// here.
			ArrayList<ZoneBook> rankingTypes = getFreeBook(
					"", current_offset, step);
			current_offset = step;
			return rankingTypes;
		}
		@Override
		protected void onPostExecute(ArrayList<ZoneBook> result) {
			super.onPostExecute(result);
			// A null or empty result leaves the list without an adapter and shows no message.
			if(result!=null&&result.size()>0){
				mResult = result;
				final FreeBookAdapter freebookAdapter = new 	FreeBookAdapter(BookListActivity.this, result);
				mLv.setAdapter(freebookAdapter);
				mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes mResult, the same list given to FreeBookAdapter.
						// Example: tapping the third row sends mResult.get(2).bookId and bookName.
						if(mResult!=null&&mResult.size()>0){
							Intent intent = new Intent(BookListActivity.this,BookIntroductionActivity.class);
   						 	intent.putExtra("bookId", mResult.get(position).bookId);
   						 	intent.putExtra("bookName", mResult.get(position).bookName);
   						 	startActivity(intent);
						}
					}
				});
			}
		}
    	
    }
    /**
     * Loads the classify names for one channel and turns them into a ClassifyChanelView. The
     * result goes through the activity field classifytypes rather than the task's return value.
     */
    private class GetClassifyManBookListTask extends AsyncTask<String, Integer, Integer> {
    	private String kindNameString = "";
    	GetClassifyManBookListTask(String kindName){
    		kindNameString = kindName;
    	}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Integer doInBackground(String... params) {
			if (AndroidUtils.isOnline(BookListActivity.this)) {
				try {
					// "男生" requests channel "1"; any other name requests "0".
					if(kindNameString.equalsIgnoreCase("男生")){
						classifytypes = cs.getClassifyNames("1");
					}else{
						classifytypes = cs.getClassifyNames("0");
					}
				} catch (ErrorMsgException e) {
					// Setting null on failure makes onPostExecute take the no-data branch.
					classifytypes = null;
					e.printStackTrace();
				}
			}else {
				// When offline, classifytypes is left as it was, so onPostExecute acts on whatever
				// value is already there; before any fetch that is null.
				return 0;
			}
			return 0;
		}
		@Override
		protected void onPostExecute(Integer ret) {
			super.onPostExecute(ret);
			LogUtil.d(this, "onPostExecute()");
			// Example: the "男生" run succeeds and builds classifyManView, then starts the "女生" run.
			// When that run succeeds, it builds classifyGirlView and adds both views to the
			// screen.
			if(classifytypes != null){
				if(kindNameString.equalsIgnoreCase("男生")){
					classifyManView = new ClassifyChanelView(BookListActivity.this,kindNameString,classifytypes);
					initClassifyData("女生");
				}else{
					classifyGirlView = new ClassifyChanelView(BookListActivity.this,kindNameString,classifytypes);
					classifyLayoutAddSubView();
				}
			}else{
				PromptManager.showToast(getApplicationContext(),"无数据" , 0);
				// A failed female fetch still shows the male view fetched before it.
				if(classifyManView!=null){
					classifyLayoutAddSubView();
				}
			}
			
		}
    	
    }
    
}

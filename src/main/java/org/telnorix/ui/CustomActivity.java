/*
 * Shows a three-page pager for one book (chapter directory, bookmarks, comments), with an
 * underline that slides under the selected tab. onCreate reads the intent extras, builds the
 * views, computes the underline offsets, wires listeners and then calls setData. setData handles
 * two kinds of book. A local file (bookId "-1") is parsed from filePath. A remote book has its
 * directory refreshed online and then loaded by chained async tasks, which post to mHanlder so
 * that myUpdateView rebuilds the directory and bookmark adapters. Comment posting is rate-limited,
 * and the comment page loads more once a fling settles near its bottom.
 */
package org.telnorix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.BaseActivity;
import com.ixneren.reader.ui.view.BookIntroductionCommentView;
import com.ixneren.reader.ui.view.CommonDialog;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.ExpiredDateUtil;

import java.util.ArrayList;
import java.util.List;

import org.telnorix.api.util.ChapterAnalysis;
import org.telnorix.bean.ReaderHistoryBean;
import org.telnorix.data.HistoryManagement;
import org.telnorix.ui.adapter.BookMarkAdapter;
import org.telnorix.ui.adapter.DirectioryAdapter;
import org.telnorix.ui.adapter.LoaclBookDirectoryAdapter;
import org.telnorix.ui.adapter.LocalBookMarkAdapter;
import com.ixneren.reader.ui.adapter.TipsViewPagerAdapter;
import org.telnorix.view.QuickScroll;

public class CustomActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, View.OnTouchListener {
	private ImageView close;
	private TextView directioryIcon, bookmarkIcon;
	private TextView commonIcon;
	private ViewPager pages;
	/**
	 * Index of the previously selected page; onPageSelected reads it as the animation start before
	 * overwriting it.
	 */
	private int currIndex = 0;// 当前页卡编号
	private ImageView line;// 动画图片
	/**
	 * One third of the display width. For a 1080 px display it is 360, so the underline offsets
	 * are 0, 360 and 720 for pages 0, 1 and 2.
	 */
	private int lineWidth;// 动画图片宽度
	private int shiftingOne;// 移动在第一位置下图片横坐标
	private int shiftingTwo;// 动在第二位置下图片横坐标
	private LayoutInflater inflater;
	private View directioryView, bookmarkView, commenView;
	private LinearLayout directoryEmpty, bookMarkEmpty, commenEmpty;
	private List<View> mViewDatas;
	private ListView directiory, bookMarkListview;
	
	private String bookId, bookname, authorName, readingChapterId, from, filePath;
	private TextView bookNameIcon, authorNameIcon;
	
	private BookIntroductionCommentView common;
	private RelativeLayout commenOutLay;
	private ScrollView scroll;
	private EditText readerBookTalk;
	private ImageButton talkSubmit;
	private QuickScroll quickScrol;
	
	private LoaclBookDirectoryAdapter localDirectioryAdapter;
	/**
	 * Receives the result of ChapterAnalysis.analysis for local files. what == 1 reloads the
	 * adapter from filePath and hides the empty view; any other value shows the empty placeholder.
	 */
	Handler loaclDirectoryhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				directoryEmpty.setVisibility(View.GONE);
				localDirectioryAdapter.setDataSetChange(filePath);
			} else {
				directoryEmpty.setVisibility(View.VISIBLE);
			}
		}

	};

	private DirectioryAdapter directioryAdapter;
	private int currentPage;// 当前页
	private List<Object> datas = null;
	private BookMarkAdapter bookMarkAdapter;
	private TipsViewPagerAdapter pagerAdapter;
	// 上次发送评论的时间
	private long secondTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setNotitle(true);
		this.setContentView(R.layout.reader_setting_lay);
		Bundle bundle = getIntent().getExtras();
		from = bundle.getString("to");
		bookId = bundle.getString("bookid");
		bookname = bundle.getString("bookname");
		authorName = bundle.getString("authorName");
		readingChapterId = bundle.getString("readingChapterId");
		filePath = bundle.getString("filePath");
		inflater = LayoutInflater.from(this);
		initView();
		InitImageView();
		setListener();
		setData();
	}

	private void setListener() {
		pages.setOnPageChangeListener(this);
		directioryIcon.setOnClickListener(this);
		bookmarkIcon.setOnClickListener(this);
		commonIcon.setOnClickListener(this);
		
		scroll.setOnTouchListener(this);
		close.setOnClickListener(this);
		talkSubmit.setOnClickListener(this);
	}

	/**
	 * "tocomment" opens the comment page (index 2); any other value opens the directory. Listeners
	 * are already attached, so a page change here runs onPageSelected.
	 */
	private void setData() {
		if(from.equals("tocomment")){
			currentPage = 2;
			pages.setCurrentItem(currentPage, true);
		}else{
			currentPage = 0;
			pages.setCurrentItem(currentPage, true);
		}
		// bookId "-1" marks a local file with no remote id, so the comment page is replaced by its
		// empty view.
		if("-1".equals(bookId)){
			//localDirectioryAdapter
			localDirectioryAdapter = new LoaclBookDirectoryAdapter(this, filePath);
			directiory.setAdapter(localDirectioryAdapter);

			//quickScrol
			quickScrol.init(3, directiory, localDirectioryAdapter, 1);
			quickScrol.setHandlebarColor(Color.parseColor("#ff3300"), Color.parseColor("#ff3300"), Color.parseColor("#ff3300"));
			
			// An empty adapter means the file has no stored directory yet. The stored reading
			// history for the file supplies the text encoding, and parsing reports back through
			// loaclDirectoryhandler.
			if(localDirectioryAdapter.getCount() <= 0){
				ReaderHistoryBean rh = HistoryManagement.findReaderHistory(getApplicationContext(), filePath);
				new ChapterAnalysis().analysis(loaclDirectoryhandler, filePath, rh.getEncoding());
			}else {
				localDirectioryAdapter.setDataSetChange(filePath);
			}
			//localBookMarkAdapter
			LocalBookMarkAdapter la = new LocalBookMarkAdapter(this, filePath);
			if(la.getCount()<=0){
				bookMarkEmpty.setVisibility(View.VISIBLE);
			}else {
				bookMarkEmpty.setVisibility(View.GONE);
				bookMarkListview.setAdapter(la);
			}
			commenOutLay.setVisibility(View.GONE);
			commenEmpty.setVisibility(View.VISIBLE);
		}else{
			// Online, the directory is refreshed first and loaded afterwards by
			// MyLoadChaptersTask.onPostExecute. Offline, the stored directory is loaded directly.
			// Both paths end by showing the comment view bound to bookId.
			if(AndroidUtils.isOnline(this)){
				loadChatpters();
			}else{
				//show localData tocomment
				new GetRemoteChapterList().execute(bookId); //异步
				commenEmpty.setVisibility(View.GONE);
				commenOutLay.setVisibility(View.VISIBLE);	
				common.setBookId(bookId);
			}
		}
		bookNameIcon.setText(bookname);
		authorNameIcon.setText(authorName);
	}

	private MyLoadChaptersTask task;

	/**
	 * Only one refresh runs at a time. Cancelling a running task means AsyncTask skips its
	 * onPostExecute, so the cancelled run does not start a second directory load.
	 */
	private void loadChatpters() {
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
		task = new MyLoadChaptersTask();
		task.execute(bookId);
	}

	// 初始化控件
	private void initView() {
		// Starts as an empty list, so myUpdateView hands the adapters a non-null list even when
		// loading fails and volumes is never replaced.
		volumes = new ArrayList<Volume>();
		directioryIcon = (TextView) findViewById(R.id.reader_setting_more_directiory);
		bookmarkIcon = (TextView) findViewById(R.id.reader_setting_more_bookmark);
		commonIcon = (TextView) findViewById(R.id.reader_setting_more_comment);
		pages = (ViewPager) findViewById(R.id.reader_setting_more_viewpager);
		line = (ImageView) findViewById(R.id.reader_setting_more_line);
		bookNameIcon = (TextView) findViewById(R.id.reader_setting_bookname);
		authorNameIcon = (TextView) findViewById(R.id.reader_setting_authorname);
		close = (ImageView) findViewById(R.id.reader_setting_more_close);
		// Pages are inflated without a parent and then handed to the pager adapter in the order
		// directory, bookmark, comments. That order defines the indices 0, 1 and 2 used by
		// onPageSelected and onClick.
		commenView = inflater.inflate(R.layout.reader_more_commenl, null);
		commenOutLay = (RelativeLayout) commenView.findViewById(R.id.reader_setting_more_commen_outlay);
		commenEmpty = (LinearLayout) commenView.findViewById(R.id.reader_setting_more_commen_list_empt);
		scroll = (ScrollView) commenView.findViewById(R.id.reader_setting_more_commen_lay);
		common = (BookIntroductionCommentView) commenView.findViewById(R.id.reader_setting_more_commen_item);
		readerBookTalk = (EditText) commenView.findViewById(R.id.et_bookintro_recomcomtent);
		talkSubmit = (ImageButton) commenView.findViewById(R.id.ib_bookintro_recomsubmit);
		
		directioryView = inflater.inflate(R.layout.reader_more_directoryl, null);
		directoryEmpty = (LinearLayout) directioryView.findViewById(R.id.reader_setting_more_directiory_list_empt);
		directiory = (ListView) directioryView.findViewById(R.id.reader_setting_more_directiory_list);
		quickScrol = (QuickScroll) directioryView.findViewById(R.id.quickscroll);
		
		bookmarkView = inflater.inflate(R.layout.reader_more_bookmarkl, null);// 书签视图
		bookMarkListview = (ListView) bookmarkView.findViewById(R.id.reader_setting_more_bookmark_list);// 书签List
		bookMarkEmpty = (LinearLayout) bookmarkView.findViewById(R.id.reader_setting_more_bookmark_list_empt);
		directiory.setCacheColorHint(Color.parseColor("#ffffff"));
		ImageView blueView = new ImageView(this);
		blueView.setBackgroundResource(R.color.blue);
		ImageView redView = new ImageView(this);
		redView.setBackgroundResource(R.color.red);
		mViewDatas = new ArrayList<View>();
		mViewDatas.add(directioryView);
		mViewDatas.add(bookmarkView);
		mViewDatas.add(commenView);
		TipsViewPagerAdapter mViewPagerAdapter = new TipsViewPagerAdapter(mViewDatas);
		pages.setAdapter(mViewPagerAdapter);
	}
	
	/**
	 * Mutates each chapter in place and returns the same volume. For a non-null monthly account on
	 * a VIP chapter, the chapter is free unless it is unsubscribed and the system time is past the
	 * account's expiry; the decision is written back as a string. desc then encodes free or paid
	 * crossed with downloaded or not: "", "nodownload", "vip" or "vipundownload". Example: expired
	 * monthly account, unsubscribed downloaded VIP chapter, so isFree is false and desc is "vip".
	 */
	private Volume dynamicBuildChapterList(Volume volume){
		Account account = ReaderApp.getInstance().getAccountUtil().getAccount();
		for(Chapter c:volume.getChapterList()){
			boolean isFree = c.isFree();
			if(null != account && account.isMonthly() && c.getIsVIP()) {
				if(!c.getChapterSubStatu() && ExpiredDateUtil.getSystemTime(this) > account.getExpiredDate()){
					isFree = false;
				} else {
					isFree = true;
				}
				c.setIsFree(String.valueOf(isFree));
			} 

			if(isFree){
				//如果免费 则看有没有缓存 如果有缓存 就将desc设置为空
				if(Chapter.hasDownload(bookId, c.getVolumeId(), c.getId())) {
					c.setDesc("");
				} else {
					c.setDesc("nodownload");
				}
			} else {
				if(Chapter.hasDownload(bookId, c.getVolumeId(), c.getId())) {
					c.setDesc("vip");
				} else {
					c.setDesc("vipundownload");
				}
			}
		}
		return volume;
	}

	private List<Volume> volumes;
	 /**
	  * Handles the message that GetRemoteChapterList posts after loading; it hides any loading
	  * indicator still shown and refreshes both lists.
	  */
	 Handler mHanlder = new Handler() {
		 @Override
		public void handleMessage(Message message) {
			 if(isLoadShowing()){
					showLoading(false);	
				}
			 myUpdateView();
		}
	};
	/**
	 * The first call creates the adapters and attaches the quick-scroll bar to the directory list;
	 * later calls push the new volumes into the existing adapters. The bookmark empty view follows
	 * the adapter's count after each update.
	 */
	public void myUpdateView() {
		if (directioryAdapter == null) {
			directioryAdapter = new DirectioryAdapter(this, volumes);
			directioryAdapter.setbookNameAndID(bookname, bookId, readingChapterId);
			directiory.setAdapter(directioryAdapter);
			quickScrol.init(3, directiory, directioryAdapter, 1);
			quickScrol.setHandlebarColor(Color.parseColor("#ff3300"), Color.parseColor("#ff3300"), Color.parseColor("#ff3300"));
		} else {
			directioryAdapter.setDataSetChange(volumes);
		}
		if(bookMarkAdapter == null){
			bookMarkAdapter = new BookMarkAdapter(this, bookId, volumes);
			bookMarkListview.setAdapter(bookMarkAdapter);
		} else {
			bookMarkAdapter.setDataSetChange(volumes);
		}
		if (bookMarkAdapter.getCount() <= 0) {
			bookMarkEmpty.setVisibility(View.VISIBLE);
		} else {
			bookMarkEmpty.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The animation runs from the old page's offset (currIndex) to the new one's. Example with
		// 1080 px: moving from page 0 to page 2 gives TranslateAnimation(0, 720, 0, 0).
		Animation animation = null;
		switch (position) {
		case 0:
			currentPage = 0;
			if (currIndex == 1) {
				animation = new TranslateAnimation(shiftingOne, 0, 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(shiftingTwo, 0, 0, 0);
			}
			break;
		case 1:
			currentPage = 1;
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, shiftingOne, 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(shiftingTwo, shiftingOne, 0, 0);
			}
			break;
		case 2:
			currentPage = 2;
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, shiftingTwo, 0, 0);
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(shiftingOne, shiftingTwo, 0, 0);
			}
			break;
		}
		
		if(position == 0)
		{
			directioryIcon.setSelected(true);
			bookmarkIcon.setSelected(false);
			commonIcon.setSelected(false);
		}
		else if(position == 1)
		{
			directioryIcon.setSelected(false);
			bookmarkIcon.setSelected(true);
			commonIcon.setSelected(false);
		}
		else if(position == 2)
		{
			directioryIcon.setSelected(false);
			bookmarkIcon.setSelected(false);
			commonIcon.setSelected(true);
		}
		// Updated only after the animation is built, because building it needs the previous index.
		currIndex = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		// 300 ms slide; fill-after keeps the underline at the new offset.
		animation.setDuration(300);
		line.startAnimation(animation);
	}

	private void InitImageView() {
		// Integer division, so 1081 px also gives 360; each page's offset is a multiple of this
		// width.
		lineWidth = this.getWindowManager().getDefaultDisplay().getWidth() / 3;
		shiftingOne = lineWidth;
		shiftingTwo = shiftingOne * 2;
	}

	@Override
	public void btn_left_click() {
		super.btn_left_click();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
	
	/**
	 * Loads the stored directory for a book in the background. If none exists, one refresh is
	 * attempted first; a failed refresh is only logged, and the later load alone decides the
	 * result.
	 */
	private class GetRemoteChapterList extends AsyncTask<String, Integer, Boolean>{ 
		private List<Volume> loadedVolumes;

		@Override
		protected void onPreExecute() { 
			showLoading("正在加载目录");
			super.onPreExecute();
		}  

		@Override
		protected Boolean doInBackground(String... params) { 

			// Shadows the activity's bookId with the value passed to execute.
			String bookId = params[0];
			boolean bSuccess = true;
			if(!ReaderApp.getInstance().getDirectoryManager().ifVolumesDirectoryExist(bookId)) {
				try {
					ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(bookId);
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				}
			} 
			try {
				loadedVolumes = ReaderApp.getInstance().getDirectoryManager().loadDirectoryInVolumes(bookId);
			} catch (LocalDirectoryNotFoundException e) {
				e.printStackTrace();
				bSuccess = false;
			}
			
			// Removes volumes named "作品相关" and tags every other volume's chapters. Decrementing i
			// after a removal rechecks the element that shifted into that slot. Example: for [A,
			// X, B] with X removed at i = 1, i becomes 0 and then 1, so B is still processed.
			if(loadedVolumes!=null){
				for (int i=0; i<loadedVolumes.size(); i++) {
					Volume v = loadedVolumes.get(i);
					if(v.getName().equals("作品相关")) {
						loadedVolumes.remove(v);
						i--;
					} else {
						dynamicBuildChapterList(loadedVolumes.get(i));
					}
				}	
			}
			return bSuccess;
		}

		@Override
		protected void onPostExecute(Boolean result) { 
			// On failure the previous volumes are kept, but the message is still sent so the lists
			// refresh and the loading indicator is cleared.
			if(isLoadShowing()){
				showLoading(false);	
			}
			if (result) {
				volumes = loadedVolumes;
			}
			mHanlder.sendEmptyMessage(0);
			super.onPostExecute(result);
		}  

	}

	/**什么时候在线就用他   什么时候离线就使用本地数据当目录*/
	private class MyLoadChaptersTask extends AsyncTask<String, String, Boolean>{
		@Override
		protected void onPreExecute() {
			showLoading(true);
			super.onPreExecute();
		}
		/**
		 * Refreshes the stored directory from the server; false means the refresh threw.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			try{
				ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(params[0]);
			}catch(ErrorMsgException e){
				e.printStackTrace();
				return false;
			}
			return true;
		}
		/**
		 * Starts the directory load only after the refresh finishes, whatever its result, so the
		 * load reads the store after the update attempt. GetRemoteChapterList then shows its own
		 * loading message.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On failure the loading indicator is still hidden and the stored directory is shown.
			showLoading(false);
			//online
			new GetRemoteChapterList().execute(bookId); //异步
			commenEmpty.setVisibility(View.GONE);
			commenOutLay.setVisibility(View.VISIBLE);	
			common.setBookId(bookId);
		}
		
	}
	@Override
	public void onClick(View v) {
		// Length is checked before the rate limit, so over-long text does not use up the 4 s
		// window.
		switch (v.getId()) {
		case R.id.ib_bookintro_recomsubmit:
			int mEtLength = readerBookTalk.length();

			if (mEtLength >= 2000) {
				PromptManager.showToast(getApplicationContext(),
						"评论不超过2000字,现在字数是" + mEtLength, Toast.LENGTH_SHORT);
				return;
			}

			// secondTime advances only on accepted sends. Example: a send at 10000 ms followed by
			// a tap at 13000 ms gives 3000, which is not above 4000, so a toast appears; a tap at
			// 14001 ms is accepted.
			if ((System.currentTimeMillis() - secondTime) > 4000) {
				secondTime = System.currentTimeMillis();
				senRecommnd();
			} else {
				PromptManager.showToast(getApplicationContext(), "发送过于频发，请等待4秒!",
						Toast.LENGTH_SHORT);
			}
			break;
		case R.id.reader_setting_more_close:
			finish();
			break;
		case R.id.reader_setting_more_directiory:
			// Tab taps set the selected state at once and animate the pager; onPageSelected then
			// sets the same state again and moves the underline.
			currentPage = 0;
			directioryIcon.setSelected(true);
			bookmarkIcon.setSelected(false);
			commonIcon.setSelected(false);
			pages.setCurrentItem(currentPage, true);
			break;
		case R.id.reader_setting_more_bookmark:
			currentPage = 1;
			directioryIcon.setSelected(false);
			bookmarkIcon.setSelected(true);
			commonIcon.setSelected(false);
			pages.setCurrentItem(currentPage, true);
			break;
		case R.id.reader_setting_more_comment:
			currentPage = 2;
			directioryIcon.setSelected(false);
			bookmarkIcon.setSelected(false);
			commonIcon.setSelected(true);
			pages.setCurrentItem(currentPage, true);
			break;
		}
	}

	/**
	 * contentnotnull is true when the text is empty. Failure messages are checked in this order:
	 * empty text, then offline, then not logged in (which opens the login dialog).
	 */
	private void senRecommnd() {
		final String content = readerBookTalk.getText().toString();
		boolean isLogined = ReaderApp.getInstance().getAccountUtil()
				.isLogined();
		boolean isOnline = AndroidUtils.isOnline(getApplicationContext());
		boolean contentnotnull = content.equals("");
		if (isLogined && isOnline && !contentnotnull) {
			new RecommendByBookTask().execute(content);
		} else if (contentnotnull) {
			PromptManager.showToast(getApplicationContext(), "内容不能为空!",
					Toast.LENGTH_SHORT);
		} else if (!isOnline) {
			PromptManager.showToast(getApplicationContext(),
					"无法连接互联网,请先检查网络连接状态!", Toast.LENGTH_SHORT);
		} else if (!isLogined) {
			CommonDialog.showLoginDialog(this, "请先登录账号!", null);
		} else {
			PromptManager.showToast(getApplicationContext(), "服务器忙，请稍后再发!",
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Posts a comment on the current book. The user id and book id are read on the UI thread in
	 * onPreExecute, then parsed as integers in the background. A result of 0 counts as success;
	 * any exception, including a parse failure, returns null and shows the failure toast.
	 */
	private class RecommendByBookTask  extends AsyncTask<String, Void, Integer>{

		private int result;
		private String resorce_id;
		private ContentService contentService;
		String ucId;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(CustomActivity.this);
			pd.setIndeterminate(false);
			pd.setCancelable(false);
			pd.setMessage("正在发送评论..");
			pd.show();
			ucId = ReaderApp.getInstance().getAccountUtil().getAccount()
					.getUcId();
			contentService = new ContentService(getApplicationContext());
			resorce_id = bookId;
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {
			try {
				if (resorce_id != null && ucId != null) {
					result = contentService.sendRemoteNewCommentsByBook(0,
							Integer.parseInt(ucId),
							Integer.parseInt(resorce_id), params[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Dismisses the progress dialog and hides the keyboard before reporting; the input is
			// cleared only on success.
			pd.dismiss();
			readerBookTalk.clearFocus();
			((InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					readerBookTalk.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			if (result != null && result == 0) {
				Toast.makeText(getApplicationContext(), "发表成功！",
						Toast.LENGTH_SHORT).show();
				readerBookTalk.setText("");
			} else {
				Toast.makeText(getApplicationContext(), "发表失败！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * lastY, touchEventId and handlercount drive detection of when scrolling stops after a finger
	 * lifts. touchEventId is used as the message what value.
	 */
	private int lastY = 0;
	private int touchEventId = -9983761;
	private int handlercount = 0;
	/**
	 * Each message compares the current scrollY with lastY. While it changes, the handler reposts
	 * after 1 ms. Once it has been unchanged on more than 2 checks since the finger lifted, it
	 * stops reposting and calls loadMore if the bottom is within 50 dp. Example: content 3000 px,
	 * 50 dp = 150 px, view 1000 px, so loading triggers when scrollY >= 1850.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			View scroller = (View) msg.obj;
			if (msg.what == touchEventId) {
				if (lastY == scroller.getScrollY()) {
					if (handlercount > 2) {
						float loadMoreHeight = AndroidUtils.dip2px(
								getApplicationContext(), 50);
						if (((ScrollView) scroller).getChildAt(0)
								.getMeasuredHeight() - loadMoreHeight <= scroller
								.getScrollY() + scroller.getHeight()) {
							common.loadMore();
						}
					} else {
						handler.sendMessageDelayed(
								handler.obtainMessage(touchEventId, scroller),
								1);
						lastY = scroller.getScrollY();
						handlercount++;
					}
				} else {
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, scroller), 1);
					lastY = scroller.getScrollY();
				}
			}
		}

	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int eventAction = event.getAction();
		switch (eventAction) {
		case MotionEvent.ACTION_UP:
			// The unchanged count resets on every lift, so each gesture gets its own settle check.
			handlercount = 0;
			handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v),
					5);
			break;

		default:
			break;
		}
		// Returns false so the ScrollView still handles the touch and scrolls normally.
		return false;
	}
}

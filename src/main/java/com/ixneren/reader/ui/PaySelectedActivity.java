/*
 * Lets the user choose how many paid chapters of a book to buy, starting from a fee chapter given
 * in the launch intent, and hands the chosen range to SurePayActivity. On create and on each
 * restart it runs two background tasks. LoadAccountData refreshes the logged-in account and fills
 * in the balance, nickname and plan tip. LoadData loads the book's volume directory, flattens it
 * into allChapters and only then wires the four buy buttons. The main-looper handler stays
 * registered with MessageCenter from onCreate until onDestroy, so account broadcasts repaint the
 * balance and nickname. Buy counts are measured in non-free chapters from the fee chapter onward.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.widget.DoWorkTask;
import com.ixneren.reader.ui.widget.LoadNetDataFailedView;
import com.ixneren.reader.ui.widget.NoNetWorkTipView;
import com.ixneren.reader.util.MessageCenter;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class PaySelectedActivity extends GroupActivity implements View.OnClickListener{

	private Account account;
	private ScrollView mContentScrollView;
	private NoNetWorkTipView mNoNetTipView;
	private LoadNetDataFailedView mLoadDataFailedView;
	private String mBookId;
	private String mBookName;
	private String mCover;
	private ShelfItemBook mShelfBook;
	/**
	 * Chapters in volume order. The list is empty until LoadData succeeds and is replaced by a new
	 * list on each successful load.
	 */
	private List<Chapter> allChapters = new ArrayList<Chapter>();
	private TextView returnBtn;
	private TextView banlance;
	private TextView nickName;
	private TextView buyPlanTip;
	/**
	 * The chapter the purchase starts from, read back as a Serializable extra. getNeedLastChapter
	 * finds it in allChapters with indexOf, which compares chapters with equals.
	 */
	private Chapter firstFeeChapter;
	
	/**
	 * The buy buttons are only looked up and given click listeners in LoadData.doSuccess, so they
	 * do nothing until the chapter list has loaded.
	 */
	private TextView buyLast10;
	private TextView buyLast40;
	private TextView buyLast100;
	private TextView buyAll;

	/**
	 * Bound to the main looper, so its view updates run on the UI thread whichever thread delivers
	 * the message.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// account info refreshed
			case 4124:
				Account account = GlobalApp.getInstance().getAccountUtil()
						.getAccount();
				if (account != null) {
					banlance.setText("账户余额：" + account.getBlance()  + "K币");
					nickName.setText("用户昵称：" + account.getNickName());
				}
				break;
			}
		}
	};
	
	/**
	 * The extra keys set here must match the ones onCreate reads back. The chapter comes back
	 * through getSerializableExtra.
	 */
	public static Intent InstanceForNewGroup(Context ctx, String mBookid,
			String bookname,String cover,Chapter firstFeeChapter) {
		Intent intent = GroupActivity.startForNewCroup(ctx,
				PaySelectedActivity.class);
		intent.putExtra("bookid", mBookid);
		intent.putExtra("bookname", bookname);
		intent.putExtra("feeChapter", firstFeeChapter);
		intent.putExtra("cover", cover);
		return intent;

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_pay_any_chapter_layout);
		mBookId = getIntent().getStringExtra("bookid");
		mBookName = getIntent().getStringExtra("bookname");
		mCover = getIntent().getStringExtra("cover");
		firstFeeChapter = (Chapter) getIntent().getSerializableExtra("feeChapter");
		mContentScrollView = (ScrollView) this
				.findViewById(R.id.m_pay_any_content_scroll);
		mLoadDataFailedView = (LoadNetDataFailedView) this
				.findViewById(R.id.v_load_failed_tipview);
		mLoadDataFailedView.setListener(new LoadNetDataFailedView.ISetTitle() {

			@Override
			public void setTilte(String str) {
				TextView txtTitle = (TextView) findViewById(R.id.txt_title);
				txtTitle.setText(str);
			}

			@Override
			public void gotoBookStore() {
				startActivity(BookStoreActivity.Instance(getApplicationContext()));
				finish();
			}

		});
		mNoNetTipView = (NoNetWorkTipView) this
				.findViewById(R.id.v_nonetwork_tipview);
		mNoNetTipView.setListener(new NoNetWorkTipView.IDoRefresh() {

			@Override
			public void doRefresh() {
				new LoadData().execute("");
			}

		});
		// The first visibility is chosen from connectivity alone. LoadData's doSuccess or doFailed
		// adjusts it once the load ends.
		if (AndroidUtils.isOnline(this.getApplicationContext())) {
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.GONE);
			mContentScrollView.setVisibility(View.VISIBLE);
		} else {
			mContentScrollView.setVisibility(View.GONE);
			mLoadDataFailedView.setVisibility(View.GONE);
			mNoNetTipView.setVisibility(View.VISIBLE);
		}
		// Registered before the tasks start, so the broadcast sent from LoadAccountData.doSuccess
		// reaches this handler.
		MessageCenter.addNewObserver(mHandler);
		new LoadAccountData().execute("");
		new LoadData().execute("");
	}
	
	/**
	 * Called only from LoadAccountData.doSuccess. It dereferences both the stored account and
	 * firstFeeChapter, so both must be non-null by then. The back button also gets its listener
	 * here, only after a successful account refresh.
	 */
	private void initView(){
		account = GlobalApp.getInstance().getAccountUtil().getAccount();
		returnBtn = (TextView) findViewById(R.id.title_left_imagebutton);
		returnBtn.setOnClickListener(this);
		banlance = (TextView) findViewById(R.id.txt_balance);
		nickName = (TextView) findViewById(R.id.txt_nickname);
		buyPlanTip = (TextView) findViewById(R.id.txt_buy_plan_tip);
		
		banlance.setText("账户余额：" + account.getBlance()  + "K币");
		nickName.setText("用户昵称：" + account.getNickName());
		buyPlanTip.setText("您将从《" + firstFeeChapter.getName() + "》开始购买，购买完成后会自动为您下载全部免费及已购章节");
	}
	
	/**
	 * Keeps volume order, then chapter order. For example, volumes holding 3 and 2 chapters give a
	 * 5-element list.
	 */
	private List<Chapter> getAllChapters(List<Volume> volumes){
		List<Chapter> mChapters =new ArrayList<Chapter>();
		for (Volume volume : volumes) {
			for (Chapter chapter : volume.getChapterList()) {
				mChapters.add(chapter);
			}
		}
		return mChapters;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Both loads run again whenever the activity returns from being stopped, so the balance
		// and chapter list are fetched again.
		new LoadAccountData().execute("");
		new LoadData().execute("");
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		MessageCenter.removeObserver(mHandler);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onClick(View v) {
		// The three fixed buttons pass firstFeeChapter as the start. "Buy all" passes the book's
		// first non-free chapter as the start, with a count of allChapters.size(). Its end is
		// still counted from firstFeeChapter, so it becomes the last paid chapter after that
		// chapter. A null end chapter is passed on as is.
		Chapter lastChapter = null;
		switch(v.getId()){
		case R.id.title_left_imagebutton:
			finish();
			break;
		case R.id.txt_buy_last_10:
			lastChapter = getNeedLastChapter(allChapters,10);
			startActivity(SurePayActivity.InstanceForGroup(PaySelectedActivity.this,mBookId,mBookName,mCover,firstFeeChapter,lastChapter,getGroupId()));
			break;
		case R.id.txt_buy_last_40:
			lastChapter = getNeedLastChapter(allChapters,40);
			startActivity(SurePayActivity.InstanceForGroup(PaySelectedActivity.this,mBookId,mBookName,mCover,firstFeeChapter,lastChapter,getGroupId()));
			break;
		case R.id.txt_buy_last_100:
			lastChapter = getNeedLastChapter(allChapters,100);
			startActivity(SurePayActivity.InstanceForGroup(PaySelectedActivity.this,mBookId,mBookName,mCover,firstFeeChapter,lastChapter,getGroupId()));
			break;
		case R.id.txt_buy_all:
			Chapter lastAllchapter = getNeedLastChapter(allChapters,allChapters.size());
			startActivity(SurePayActivity.InstanceForGroup(PaySelectedActivity.this,mBookId,mBookName,mCover,getFeeBookFirstChapter(allChapters),lastAllchapter,getGroupId()));
			break;
		}
	}
	
	/**
	 * Counts only non-free chapters from firstFeeChapter's index onward. Example: for [free, P1
	 * (start), free, P2, P3] with downNum 2, start is 1, P1 makes 1, P2 makes 2, and P2 is
	 * returned. With fewer paid chapters than downNum it returns the last paid one found. It
	 * returns null when the start is not in the list or no paid chapter follows it.
	 */
	private Chapter getNeedLastChapter(List<Chapter> allChapters,int downNum){
		Chapter lastNeedChapter = null;
		int start = allChapters.indexOf(firstFeeChapter);
		int vipCount = 0;
		if(start!=-1){
			for(int i = start ; i < allChapters.size(); i++){
				if(!allChapters.get(i).isFree()){
					vipCount++;
					lastNeedChapter = allChapters.get(i);
					if(vipCount >= downNum){
						return lastNeedChapter;
					}
				}
			}
		}
		return lastNeedChapter;
	}
	
	/**
	 * Returns the first non-free chapter in list order, or null when every chapter is free or the
	 * list is empty.
	 */
	private Chapter getFeeBookFirstChapter(List<Chapter> mChapters) {
		Chapter feeChapter = null;
		for (Chapter c : mChapters) {
			if (!c.isFree()) {
				feeChapter = c;
				break;
			}
		}
		return feeChapter;
	}
	

	/**
	 * Loads the volume directory from the cache. On a cache miss with no local directory and a
	 * live connection, it updates the directory by book id and loads again.
	 */
	class LoadData extends DoWorkTask {

		List<Volume> volumes;

		public LoadData() {
			super(PaySelectedActivity.this, "正在加载..");
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			try {
				volumes = GlobalApp.getInstance().getDirectoryCacheManager()
						.loadDirectoryInVolumes(mBookId);
			} catch (LocalDirectoryNotFoundException e) {
				e.printStackTrace();
				try {
					if (!GlobalApp.getInstance().getDirectoryCacheManager().ifVolumesDirectoryExist(mBookId)
							&& AndroidUtils.isOnline(PaySelectedActivity.this)) {
						GlobalApp
								.getInstance()
								.getDirectoryCacheManager().updateDirectoryById(mBookId);
						volumes = GlobalApp.getInstance()
								.getDirectoryCacheManager()
								.loadDirectoryInVolumes(mBookId);
					}
				} catch (LocalDirectoryNotFoundException errorException) {
					errorException.printStackTrace();
				}

			}
			return volumes != null;
		}

		@Override
		protected void doSuccess() {
			// Only the visibility switch checks isFinishing. The chapter list and button listeners
			// are set up in every case.
			if (!isFinishing()) {
				mNoNetTipView.setVisibility(View.GONE);
				mContentScrollView.setVisibility(View.VISIBLE);
				mLoadDataFailedView.setVisibility(View.GONE);
			}
			allChapters = getAllChapters(volumes);
			buyLast10 = (TextView) findViewById(R.id.txt_buy_last_10);
			buyLast10.setOnClickListener(PaySelectedActivity.this);
			buyLast40 = (TextView) findViewById(R.id.txt_buy_last_40);
			buyLast40.setOnClickListener(PaySelectedActivity.this);
			buyLast100 = (TextView) findViewById(R.id.txt_buy_last_100);
			buyLast100.setOnClickListener(PaySelectedActivity.this);
			buyAll = (TextView) findViewById(R.id.txt_buy_all);
			buyAll.setOnClickListener(PaySelectedActivity.this);
		}

		@Override
		protected void doFailed(String tipMsg) {
			Toast.makeText(PaySelectedActivity.this, tipMsg,
					Toast.LENGTH_SHORT).show();

			if (AndroidUtils.isOnline(getApplicationContext())) {
				( (TextView) findViewById(R.id.txt_title))
						.setText( "加载失败");
				mNoNetTipView.setVisibility(View.GONE);
				mContentScrollView.setVisibility(View.GONE);
				mLoadDataFailedView.setVisibility(View.VISIBLE);
			} else {
				mNoNetTipView.setVisibility(View.VISIBLE);
				mContentScrollView.setVisibility(View.GONE);
				mLoadDataFailedView.setVisibility(View.GONE);
			}

		}

	}
	
	/**
	 * doWork returns false when no user is logged in. That path ends in the doFailed toast, and
	 * initView never runs.
	 */
	private class LoadAccountData extends DoWorkTask {
		public LoadAccountData() {
			super(PaySelectedActivity.this, "正在刷新帐户信息...");
		}

		@Override
		protected boolean doWork(Object... params) throws ErrorMsgException {
			return GlobalApp.getInstance().getAccountUtil().isLogined() ? GlobalApp.getInstance()
					.getAccountUtil().refreshAccountInfo() : false;
		}

		@Override
		protected void doSuccess() {
			if (!isFinishing()) {
				// initView fills the views directly. The broadcast then sets the same balance and
				// nickname texts again through mHandler and any other registered observer.
				initView();
				MessageCenter.broadcast(Message.obtain(null,
						4124));
			}
		}

		@Override
		protected void doFailed(String tipMsg) {
			Toast.makeText(PaySelectedActivity.this, tipMsg,
					Toast.LENGTH_SHORT).show();
		}
	}
}

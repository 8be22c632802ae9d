/*
 * Lets the user choose a start and an end chapter of a shelf book, then adds the book to the
 * shelf, pays for the chosen chapters and queues their download. On launch, InitData runs in the
 * background: it refreshes the balance, updates and loads the volume directory, and flattens it
 * into allChapterList. On the main thread it then presets the start chapter. Each pick in
 * CheckChapterView comes back through setCheckChapterId, which reruns calcDownloadInfo over the
 * index range startId..endId to refresh the count, the amount owed and the balance. The download
 * button runs AddBookToShelfTask, whose callback reads the addRet, payedChapters and
 * downloadChapterList state it shares with the activity.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.ui.view.CheckChapterView;
import com.ixneren.reader.ui.view.CommonDialog;
import com.ixneren.reader.ui.view.CommonLoadingView;
import com.ixneren.reader.ui.view.ICheckChapterCallBack;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.content.DownloadManager;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.ReadIntent;
import com.ixneren.readerapi.entity.SOURCE_TYPE;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.telnorix.ui.TextReaderActivity;

public class AutoChapterActivity extends BaseActivity implements View.OnClickListener, ICheckChapterCallBack{

	private ShelfBook book;

	private Button startchapterbtn;
	private Button endchapterbtn;
	private Button btn_download;
	private TextView download_allandfree_chapters;
	private TextView needpay_tv;
	private TextView account_balance_tv;
	private CheckChapterView checkChapterView;

	String startChapterId;
	String endChapterId;
	/**
	 * True when the "lanched_source" extra equals the reader activity's class name; doBack then
	 * reopens the reader before finishing.
	 */
	boolean startReadActivityOnFinished = false;

	/**
	 * Positions in the flattened allChapterList, where volumes and chapters are mixed. Both are -1
	 * until chosen; getStartId and getEndId map -1 to defaults.
	 */
	int startId = -1;
	int endId = -1;

	/**
	 * Each Volume is followed by its chapters, so indexes from CheckChapterView point into this
	 * list. calcDownloadInfo replaces it with the view's own list.
	 */
	List<Object> allChapterList = new ArrayList<Object>();

	/**
	 * Chapters in the selected range that are neither downloaded nor marked as zero-priced. These
	 * are paid for and queued.
	 */
	List<Chapter> downloadChapterList = new ArrayList<Chapter>();
	List<Volume> volumes = new ArrayList<Volume>();

	/**
	 * Counts every Chapter in the range, downloaded ones included; the download button refuses
	 * only when it is zero.
	 */
	int selectChapterCnt = 0;

	// 帐户余额
	int balance = 0;
	// 应付
	int needPay = 0;

	/**
	 * Filled by AddBookToShelfTask with the download-list entries whose ids the payment call
	 * returned.
	 */
	List<Chapter> payedChapters = new ArrayList<Chapter>();
	/**
	 * Written on AddBookToShelfTask's background thread and read by its callback on the main
	 * thread.
	 */
	private boolean addRet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_chapter);

		startReadActivityOnFinished = TextReaderActivity.class.getName().equals(getIntent().getStringExtra("lanched_source"));

		book=(ShelfBook) getIntent().getSerializableExtra("AutoChapter");
		initView();
		// Runs after initView because onPostExecute writes to the views and the chapter picker.
		new InitData().execute();
	}

	/**
	 * Called from InitData's background thread. The balance keeps its previous value (0 at start)
	 * when the user is not logged in, the refresh fails or returns false, or there is no account.
	 * A null or empty balance string gives 0.
	 */
	public void initAccount() {
		if (ReaderApp.getInstance().getAccountUtil().isLogined()) {
			try {
				if (ReaderApp.getInstance().getAccountUtil().refreshAccountInfo()) {
					Account a = ReaderApp.getInstance().getAccountUtil().getAccount();
					if (a != null) {
						if (a.getBlance() != null && a.getBlance().length() > 0) {
							balance = Integer.parseInt(a.getBlance());
						} else {
							balance = 0;
						}
					}
				}
			} catch (ErrorMsgException exception) {
				exception.printStackTrace();
			}
		}
	}

	public void getChapterList(){
		
	}
	
	/**
	 * Example: volume A with chapters a1 and a2, then volume B with b1, gives [A, a1, a2, B, b1]
	 * at indexes 0 to 4. Each chapter's desc becomes empty if downloaded, a marker if free, or its
	 * price plus the currency suffix otherwise.
	 */
	List<Object> buildChapterList() {
		List<Object> chapterList = new ArrayList<Object>();
		for (Volume v : volumes) {
			chapterList.add(v);
			chapterList.addAll(v.getChapterList());
		}
		for (int i = 0; i < chapterList.size(); i++) {
			if (chapterList.get(i) instanceof Chapter){
				Chapter chapter = (Chapter) chapterList.get(i);
				if (Chapter.hasDownload(book.getBookId(), chapter.getVolumeId(), chapter.getId())){
					chapter.setDesc("");
					// The loop overwrites this on each hit, so it ends at the highest downloaded
					// index. It is left unchanged when nothing has been downloaded.
					lastDownloadChapterPos = i;
				} else if (chapter.isFree()) {
					chapter.setDesc("未下载");
				} else {
					chapter.setDesc(chapter.getChapterPrice() + "K币");
				}
			}
		}
		this.allChapterList = chapterList;
		return chapterList;
	}

	/**
	 * Rebuilds all totals from scratch on each call. Example: range 3..6, where 3 is a Volume, 4
	 * is downloaded, and 5 and 6 are paid chapters priced "10" and "5". The count is 3, the
	 * download list is [5, 6] and needPay is 15. If endId is still -1, the loop does not run and
	 * everything stays zero.
	 */
	private void calcDownloadInfo() {
		this.allChapterList = checkChapterView.getAllChapterList();
		needPay = 0;
		downloadChapterList.clear();
		selectChapterCnt = 0;
		if (startId >= 0) {
			for (int i = startId; i <= endId; i++) {
				Object object = this.allChapterList.get(i);
				if (object instanceof Chapter) {
					Chapter chapter = (Chapter) object;
					selectChapterCnt++;
					// 已经下载和免费不再下载
					if (Chapter.hasDownload(book.getBookId(), chapter.getVolumeId(),chapter.getId()) || ("0".equals(chapter.getChapterPrice()) && "0K币".equals(chapter.getDesc()))) {
						continue;
					}
					downloadChapterList.add(chapter);
					// Chapters flagged free are still queued for download but add nothing to the
					// amount owed.
					if (!chapter.isFree() && !chapter.getChapterPrice().equals("0")) {
						int balance = 0;
						balance = Integer.parseInt(chapter.getChapterPrice());
						needPay += balance;
					}
				}
			}
		}
		initAccountInfoView(needPay);
	}

	private void initAccountInfoView(int needPayMoney) {
		String strNeedPay = getResources().getString(R.string.needpay);
		strNeedPay = String.format(strNeedPay, needPayMoney);
		needpay_tv.setText(strNeedPay);
		String strAccountBalance = getResources().getString(R.string.accountbalance);
		strAccountBalance = String.format(strAccountBalance, this.balance);
		account_balance_tv.setText(strAccountBalance);
		download_allandfree_chapters.setText("已选章节: 共" + selectChapterCnt + "章");
	}
	
	public void initView() {
		startchapterbtn=(Button)findViewById(R.id.startchapterbtn);
		endchapterbtn=(Button)findViewById(R.id.endchapterbtn);
		btn_download = (Button) findViewById(R.id.btn_download);
		download_allandfree_chapters = (TextView) findViewById(R.id.download_allandfree_chapters);
		needpay_tv = (TextView) findViewById(R.id.needpay_tv);
		account_balance_tv = (TextView) findViewById(R.id.account_balance_tv);
		checkChapterView = (CheckChapterView)findViewById(R.id.download_checkchapter);
		checkChapterView.setStartAndEndBtn(startchapterbtn, endchapterbtn);
		
		this.setTitle("手选章节订阅");
		checkChapterView.setCheckChapterListener(this);
		
		startchapterbtn.setOnClickListener(this);
		endchapterbtn.setOnClickListener(this);
		btn_download.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both branches test the start button's label and open the picker only once that label is
		// no longer the default. onPostExecute replaces it when the list holds a chapter.
		if(v==startchapterbtn){
			if(!this.startchapterbtn.getText().equals("起始章节")){
				checkChapterView.startChapterView();
				checkChapterView.setVisibility(View.VISIBLE);
				checkChapterView.setCurButton(startchapterbtn);
				checkChapterView.setSelectedId(startId);
			}
		}else if(v==endchapterbtn){
			if(!this.startchapterbtn.getText().equals("起始章节")){
				checkChapterView.endChapterView();
				checkChapterView.setVisibility(View.VISIBLE);
				checkChapterView.setCurButton(endchapterbtn);
				checkChapterView.setSelectedId(endId);
			}
		}else if(v==btn_download){
			// Because the count includes downloaded chapters, the confirmation can still open when
			// nothing is left to download.
			if (selectChapterCnt <= 0) {
				CommonDialog.NoChapterSelectedAlertDialog(this);
				return;
			}
			DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int which) {

					// Positive choice: it needs a network connection. When the "isAllowWifi"
					// setting is "yes", it also needs active wifi before the shelf task starts.
					if (which == DialogInterface.BUTTON_POSITIVE) {
						dialog.dismiss();
						if (!AndroidUtils.isOnline(AutoChapterActivity.this)) {
							Toast.makeText(AutoChapterActivity.this, "没有网络连接、请检查手机网络设置。",
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							// 设置为仅wifi下载时，未连接wifi则不下载
							String strIsAllowWifi = new SystemSettingSharedPreferencesUtils(
									AutoChapterActivity.this).readStr("isAllowWifi");
							if (strIsAllowWifi != null && strIsAllowWifi.equals("yes") && !AndroidUtils.isWiFiActive(AutoChapterActivity.this)) {
								BaseDialog dialog2 = new BaseDialog(
										AutoChapterActivity.this);
								dialog2.setMessage("连接到wifi网络或关闭wifi开关才能下载图书")
										.setPositiveButton(
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {

														dialog.dismiss();
													}

												}).show();
								return;
							}

						}
						new AddBookToShelfTask(
								AutoChapterActivity.this,
								book,
								new com.ixneren.reader.ui.view.AddBookToShelfTask.AddShelfCallBack() {
									@Override
									public void doActionAfterAddShelf(
											boolean addResult,
											String descMsg) {

										// The activity may have finished while the task ran; this
										// avoids opening dialogs on it.
										if (AutoChapterActivity.this
												.isFinishing()) {
											return;
										}

										if (addRet) {

											// The payment call returned no chapter ids, so there
											// is nothing new to fetch.
											if (payedChapters.size() <= 0) {
												CommonDialog.ChaptersHasDownloadedAlertDialog(AutoChapterActivity.this);
												return;
											}

											DownloadManager.DownloadTask.getNewDownloadTask(book.getBookId(),payedChapters);
											// Only one download per book is allowed at a time.
											if (ReaderApp.getInstance().getDownloadManager().checkBookIsDownloadingById(book.getBookId())) {
												Toast.makeText(AutoChapterActivity.this, "该书正在下载,请稍候再发起下载请求",Toast.LENGTH_SHORT).show();
											} else {

												if (!AutoChapterActivity.this.isFinishing()) {
													MobclickAgent.onEvent(AutoChapterActivity.this, "DownloadChapter", "下载章节" + downloadChapterList.size());
													final BaseDialog alertDialog=new BaseDialog(AutoChapterActivity.this);
													alertDialog.setMessage("<<"+ book.getBookName()+ ">>已添加到书架,请到书架中查看下载进度").show();
													// Dismisses the notice after 2000 ms and leaves
													// through doBack, which may reopen the reader.
													Handler handler=new Handler(Looper.getMainLooper());
													handler.postDelayed(new Runnable() {

														@Override
														public void run() {
															alertDialog.dismiss();
															doBack();
														}
													}, 2000);
													if(book!=null){
														ReaderApp.getInstance().getDownloadManager().addDownloadTask(DownloadManager.DownloadTask.getNewDownloadTask(book.getBookId(), downloadChapterList));
													}										
												}
											}
										} else {
											// Any failure in adding or paying leaves addRet false
											// and lands here, whatever the cause.
											CommonDialog.showChargeDialog(AutoChapterActivity.this);
										}
									}
								}).execute();
					} else if (which == DialogInterface.BUTTON_NEGATIVE) {
						dialog.dismiss();
					}

				}
			};
			// The same listener serves both buttons and branches on which one was pressed; the
			// dialog shows the balance and the amount owed from the last calculation.
			BaseDialog builder = new BaseDialog(
					this);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.pay_tip_view,
					null);
			TextView balanceTxt = (TextView) layout.findViewById(R.id.balance);
			balanceTxt.setText("帐户余额:" + this.balance + "K币");
			TextView needPayTxt = (TextView) layout.findViewById(R.id.needPay);
			needPayTxt.setText("应付金额:" + this.needPay + "K币");
			builder.setView(layout)
					.setPositiveButton(l)
					.setNegativeButton(l)
					.show();

		}
	}
	
	/**
	 * Callback from CheckChapterView: isFirst picks which end of the range changes, then the
	 * totals are recomputed.
	 */
	@Override
	public void setCheckChapterId(boolean isFirst, int id) {
		if(isFirst){
			this.startId=id;
		}else {
			this.endId=id;
		}
		calcDownloadInfo();
	}

	@Override
	public int getStartId() {
		return startId<0?0:startId;
	}

	@Override
	public int getEndId() {
		// With no end chosen, the end falls back to the start, so the picker shows a one-item
		// range.
		return endId<0?this.getStartId():endId;
	}

	
	/**
	 * Steps must run in this order: balance, directory update if needed, directory load,
	 * flattening. If loading throws, volumes keeps its previous list.
	 */
	public class InitData extends AsyncTask {

		private BaseProgress pd;
		@Override
		protected Object doInBackground(Object... params) {
			initAccount();
			boolean needUpdateRet = ReaderApp.getInstance().getBookInfoManager().needUpdateDirectory(book.getBookId());
			if (needUpdateRet) {
				try {
					ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(book.getBookId());
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				}
			}
			try {
				volumes = ReaderApp.getInstance().getDirectoryManager().loadDirectoryInVolumes(book.getBookId());
			} catch (LocalDirectoryNotFoundException e) {
				e.printStackTrace();
			}
			allChapterList = buildChapterList();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new BaseProgress(AutoChapterActivity.this, R.style.ProgressDialog);
			pd.show();
			pd.setContentView(new CommonLoadingView(AutoChapterActivity.this));
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				pd.dismiss();
				pd = null;
			} catch (Exception e) {
			}

			checkChapterView.setBookId(book.getBookId());
			checkChapterView.setVolum(volumes);
			checkChapterView.updateView(false);

			// Presets the start at the first Chapter entry after the last downloaded position,
			// skipping Volume entries.
			if(lastDownloadChapterPos!=-1){
				boolean isFlag = true;
				for (int i = lastDownloadChapterPos+1; i < allChapterList.size(); i++) {
					if(allChapterList.get(i) instanceof Chapter){
						Chapter lastDownloadChapter = (Chapter) allChapterList.get(i);
						startId=i;
						startchapterbtn.setText(lastDownloadChapter.getName());
						checkChapterView.startChapterView();
						checkChapterView.setCurButton(startchapterbtn);
						checkChapterView.setSelectedId(startId);
						isFlag = false;
						break;
					}
				}
				
				// No chapter follows, so the last downloaded chapter itself becomes the start.
				if(isFlag&&(lastDownloadChapterPos<allChapterList.size())){
					Chapter lastDownloadChapter = (Chapter) allChapterList.get(lastDownloadChapterPos);
					startId=lastDownloadChapterPos;
					startchapterbtn.setText(lastDownloadChapter.getName());
					checkChapterView.startChapterView();
					checkChapterView.setCurButton(startchapterbtn);
					checkChapterView.setSelectedId(startId);
				}
			}else {
				// With no download position, the first Chapter entry in the list is used.
				for (int i = 0; i < allChapterList.size(); i++) {
					if(allChapterList.get(i) instanceof Chapter){
						Chapter lastDownloadChapter = (Chapter) allChapterList.get(i);
						startId=i;
						startchapterbtn.setText(lastDownloadChapter.getName());
						checkChapterView.startChapterView();
						checkChapterView.setCurButton(startchapterbtn);
						checkChapterView.setSelectedId(startId);
						break;
					}
				}
				
			}
			
			// endId is still -1 here, so the count and amount stay zero until an end chapter is
			// picked.
			calcDownloadInfo();
		}
	}
	
	/**
	 * In the background, it adds the book to the shelf if absent, then pays for
	 * downloadChapterList and refreshes the directory. Next, it maps the returned ids back to
	 * Chapter objects in the activity's payedChapters. onPostExecute passes addRet and the message
	 * to the callback, or shows the message as a toast when there is no callback.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public class AddBookToShelfTask extends AsyncTask {

		private BaseProgress pd;
		private String errMsg;
		private Context context;
		private ShelfBook book;
		com.ixneren.reader.ui.view.AddBookToShelfTask.AddShelfCallBack cb;

		public AddBookToShelfTask(Context c, ShelfBook book,
				com.ixneren.reader.ui.view.AddBookToShelfTask.AddShelfCallBack cb) {
			this(c, book);
			this.cb = cb;
		}

		// Without a callback, onPostExecute shows errMsg as a toast.
		public AddBookToShelfTask(Context c, ShelfBook book) {
			context = c;
			this.book = book;
			cb = null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				pd.dismiss();
				pd = null;
			} catch (Exception e) {
			}
			if (cb != null) {
				cb.doActionAfterAddShelf(addRet,errMsg);
			} else {
				Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onPreExecute() {
			pd = new BaseProgress(context, R.style.ProgressDialog);
			pd.show();
			CommonLoadingView view = new CommonLoadingView(context);
			view.getmTitleName().setText("正在添加到书架...");
			pd.setContentView(view);
		}

		@Override
		protected Object doInBackground(Object... params) {
			new ContentService(context);

			try {
				ShelfBook shelfbook = ReaderApp.getInstance().getBookShelfContentUtil().getShelfBookByBookId(book.getBookId());
				if (shelfbook != null) {
					// A book already on the shelf counts as success, so payment still follows.
					addRet = true;
					errMsg = "该图书已加入书架，无需重复添加";
				} else {
					ReaderApp.getInstance().getBookShelfContentUtil().add17KBookToShelf(book);
					errMsg = "成功添加到书架";
					addRet = true;
					GlobalConstants.bShelfNeedRefresh = true;
				}
			} catch (ErrorMsgException e2) {
				e2.printStackTrace();
				errMsg = "网络错误、稍候再试";
				addRet = false;
			}
			List<String> payedChapters = null;
			if (addRet) {
				ArrayList<String> chapterIds = new ArrayList<String>();
				for (Chapter chapter : downloadChapterList) {
					chapterIds.add(chapter.getId()); 
					try {
						// 累计所选章节的费用
						int price = Integer.parseInt(chapter.getChapterPrice());
						GlobalConstants.totalPay += price;
					} catch (Exception e) {
					}
				}
				try {					
					payedChapters = new ContentService(context).payChapters(book.getBookId(), chapterIds);
					ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(book.getBookId());
					// A null result leaves payedChapters and addRet as they were.
					if (payedChapters != null) {
						AutoChapterActivity.this.payedChapters.clear();
						Chapter c = new Chapter();
						// With nothing to download, the callback is dropped so onPostExecute shows
						// this message as a toast instead.
						if(downloadChapterList.size()==0){
							cb=null;
							errMsg="你的章节已经下载，无需重复下载";
						}else {
							if (payedChapters.size() != 0) {
								for (String chapterId : payedChapters) {
									c.setId(chapterId);
									// One probe Chapter is reused for each returned id, and its
									// match is found through indexOf, which relies on
									// Chapter.equals.
									AutoChapterActivity.this.payedChapters.add(downloadChapterList.get(downloadChapterList.indexOf(c)));
								}
								addRet = true;
							} else {
								// An empty result is treated as failure, so the callback shows the
								// charge dialog.
								addRet = false;
							}
						}
						
					}
				} catch (UnknownHostException e) {
					e.printStackTrace();
					addRet = false;
					errMsg = "网络错误、稍候再试";
				} catch (ErrorMsgException e) {
					e.printStackTrace();
					addRet = false;
					errMsg = e.getLocalizedMessage();
				} catch (IOException e) {
					e.printStackTrace();
					addRet = false;
					errMsg = "网络错误、稍候再试";
				} catch (JSONException e) {
					e.printStackTrace();
					addRet = false;
					errMsg = "网络错误、稍候再试";
				}
			}
			return addRet;
		}
	}
	
	@Override
	public void btn_left_click() {
		doBack();
	}

	/**
	 * Returning to the reader uses the CLEAR_TOP and NEW_TASK flags set in setChapterIntent.
	 */
	private void doBack() {
		if (startReadActivityOnFinished) {
			Intent intent = setChapterIntent();
			intent.setClass(this, TextReaderActivity.class);
			startActivity(intent);
		}
		finish();
	}

	// 最后一个已下载章节在列表中的位置
	private int lastDownloadChapterPos;

	@Override
	public void onBackPressed() {
		doBack();
	}

	/**
	 * Builds the reader's "ChapterIntent" extra. It points at the chapter passed in under
	 * "chapterId", asks only for a repaint, and marks the directory as its source.
	 */
	private Intent setChapterIntent() {
		ReadIntent chapter = new ReadIntent();
		// 返回阅读页时定位到传入的章节
		chapter.setChapterId(this.getIntent().getStringExtra("chapterId"));
		chapter.setBeOnlyRePaint(true);
		chapter.setSourceType(SOURCE_TYPE.ST_BOOKDIRECTORY);
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (book != null) {
			chapter.setShelfBook(book);
		}
		bundle.putSerializable("ChapterIntent", chapter);
		intent.putExtras(bundle);
		return intent;
	}
	

}

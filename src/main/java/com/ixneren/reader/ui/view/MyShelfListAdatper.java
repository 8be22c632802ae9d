/*
 * Binds a list of shelf books to list rows and drives the per-row actions for downloading, paying
 * for, voting on and deleting a book. getView fills each row from its ShelfBook and shows either a
 * menu icon or a download progress layout, depending on whether the application's download manager
 * reports the book as downloading. The menu icon opens a popup; its download choice leads through
 * an options dialog, an optional account refresh or login, and DownloadAsyncTask, which builds the
 * chapter lists. It then either asks for payment through PayAsyncTask or queues the free chapters
 * and starts a PbChangeTask poller. The row holder's bookId and position identify which book a
 * recycled row currently shows, and the single isCancle flag is shared by every running poller.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.app.ReaderApp;
import com.ixneren.reader.constant.GlobalConstants;
import com.ixneren.reader.nil.util.PromptManager;
import com.ixneren.reader.ui.AutoChapterActivity;
import com.ixneren.reader.ui.BaseDialog;
import com.ixneren.reader.ui.BaseProgress;
import com.ixneren.reader.ui.BookIntroductionActivity;
import com.ixneren.reader.ui.NewVotingActivity;
import com.ixneren.readerapi.encript.MD5Util;
import com.ixneren.readerapi.content.AsyncImageLoader;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.content.DirectoryManager;
import com.ixneren.readerapi.content.DownloadManager;
import com.ixneren.readerapi.entity.Account;
import com.ixneren.readerapi.entity.BookInfo;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.ShelfBook;
import com.ixneren.readerapi.entity.Volume;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.exception.LocalDirectoryNotFoundException;
import com.ixneren.readerapi.util.AndroidUtils;
import com.ixneren.readerapi.util.FileUtils;
import com.ixneren.readerapi.util.LogUtil;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;

/**
 * Adapter over a caller-supplied list of ShelfBook; deletion removes entries from that same list
 * object, so the caller's list changes too.
 */
public class MyShelfListAdatper extends BaseAdapter {
	private Context context;
	private List<ShelfBook> books;
	/**
	 * Map from book id to list index, rebuilt by jiexiList before each delete lookup; it is null
	 * until the first rebuild.
	 */
	private HashMap<String, Integer> bookMap;
	private LayoutInflater layoutInflater;
	private boolean isDownLoad = false;
	/**
	 * Notified when a delete leaves the list empty while the device is online; it is set only
	 * through setListDataHadNoListener.
	 */
	private ListDataHadNoListener listener;
	private SystemSettingSharedPreferencesUtils sp;
	/**
	 * One flag shared by every PbChangeTask: setting it true ends all polling loops at their next
	 * check, and each new PbChangeTask constructor sets it back to false for all of them.
	 */
	private boolean isCancle;
	/**
	 * Holds the poller most recently started after free chapters are queued; the row-bound pollers
	 * started from getView are not kept here.
	 */
	private PbChangeTask pbTask;
	public MyShelfListAdatper(Context context, List<ShelfBook> books) {
		super();
		this.context = context;
		this.books = books;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built from the application context; getView creates its own local settings object from
		// the adapter context rather than using this one.
		sp = new SystemSettingSharedPreferencesUtils(context.getApplicationContext());
	}
	
	/**
	 * Stores the given list reference as is and asks the list view to rebind every visible row.
	 */
	public void setData(List<ShelfBook> books) {
		this.books = books;
		LogUtil.e("this", "setData notifyDataSetChanged....");
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty, so the list view asks for no rows.
		return books != null ? books.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range or null-list lookups return null, and getView then hands back convertView
		// unchanged.
		if (books != null && position >= 0 && position < books.size()) {
			return books.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Object obj = getItem(position);
		if (obj != null) {
			// A missing or foreign tag means the view was never set up by this adapter, so a fresh
			// row is inflated and all child views are looked up once and cached in the holder.
			if (convertView == null || convertView.getTag() == null
					|| !(convertView.getTag() instanceof ShelfListItemViewHolder)) {
				convertView = layoutInflater.inflate(
						R.layout.mybook_shelf_list_item, null);
				ShelfListItemViewHolder tag = new ShelfListItemViewHolder();
				tag.position = position;
				tag.book_shift_bookauthor = (TextView) convertView
						.findViewById(R.id.book_shift_bookauthor);
				tag.book_shift_bookname = (TextView) convertView
						.findViewById(R.id.book_shift_bookname);
				tag.book_shift_bookupdatechapter = (TextView) convertView
						.findViewById(R.id.book_shift_bookupdatechapter);
				tag.book_shift_bookupdatetime = (TextView) convertView
						.findViewById(R.id.book_shift_bookupdatetime);
				tag.bookShilfAnimationView = (ImageView) convertView
						.findViewById(R.id.bookshilf_ivbtn);
				tag.separeter = convertView.findViewById(R.id.book_shilf_separeter);
				tag.img_book_cover_default = (ImageView)convertView.findViewById(R.id.my_img_book_cover_default);
				tag.bookshilf_chapter_count = (TextView) convertView
						.findViewById(R.id.bookshilf_chapter_count);
				tag.bookshilf_chapter_count_lay = (RelativeLayout) convertView
						.findViewById(R.id.bookshilf_chapter_count_lay);
				tag.bookshilf_down_lay = (RelativeLayout) convertView
						.findViewById(R.id.bookshilf_down_lay);
				tag.pbBar = (RoundProgressBar) convertView
						.findViewById(R.id.bookshilf_down_prob);
				tag.bookshilf_down_btn = (ImageView) convertView
						.findViewById(R.id.bookshilf_down_btn);
				tag.imgCover = (ImageView) convertView
						.findViewById(R.id.my_img_book_cover);
				convertView.setTag(tag);
			}

			ShelfListItemViewHolder tag = (ShelfListItemViewHolder) convertView
					.getTag();
			final ShelfListItemViewHolder mTag = tag;
			// Rows alternate between two background colours by parity: positions 0, 2 and 4 get
			// the first colour, and 1, 3 and 5 the second.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#fcfaf5"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#efede9"));
			}
			final ShelfBook book = (ShelfBook) obj;
			// True when the holder is new (bookId null) or previously showed a different book; it
			// decides whether a new progress poller is needed below.
			boolean isRebound = tag.bookId == null || !tag.bookId.equals(book.getBookId());
			tag.bookId = book.getBookId();
			tag.position = position;
			// The download manager is the source of truth for whether the row shows the progress
			// layout or the menu icon.
			boolean isDoading = ReaderApp.getInstance().getDownloadManager()
					.checkBookIsDownloadingById(book.getBookId());
			if (!isDoading) {
					tag.bookshilf_down_lay.setVisibility(View.GONE);
					tag.bookShilfAnimationView.setVisibility(View.VISIBLE);
			}else{
				if(isRebound || tag.bookshilf_down_lay.getVisibility() != View.VISIBLE){
					// A poller starts when this row's progress layout is not already visible or the
					// row was last bound to another book. A row that is already showing progress
					// for this book therefore does not get a second poller on every rebind.
					new PbChangeTask(tag,null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, book.getBookId());
				}
				tag.bookShilfAnimationView.clearAnimation();
				tag.bookShilfAnimationView.setVisibility(View.GONE);
				tag.bookshilf_down_lay.setVisibility(View.VISIBLE);
			}
			
			// Tapping the progress area toggles the download: when the book is not downloading,
			// the manager's existing task for the id is queued again; otherwise isCancle is set,
			// which stops every poller, and the book's task is cancelled.
			tag.bookshilf_down_lay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					boolean isDoading = ReaderApp.getInstance()
							.getDownloadManager()
							.checkBookIsDownloadingById(book.getBookId());
					if(!isDoading){
						mTag.bookshilf_down_lay.setVisibility(View.VISIBLE);
						mTag.bookShilfAnimationView.setVisibility(View.GONE);
						DownloadManager.DownloadTask task = ReaderApp.getInstance().getDownloadManager().getDownloadTaskByBookId(book.getBookId());
						ReaderApp.getInstance().getDownloadManager().addDownloadTask(task);
					}else{
						isCancle = true;
						mTag.bookshilf_down_lay.setVisibility(View.GONE);
						mTag.bookShilfAnimationView.setVisibility(View.VISIBLE);
						ReaderApp.getInstance().getDownloadManager().cancelTaskByBookId(book.getBookId());
					}
				}
			});
			// Books of type BookType_17K show author, unread count, last update date and the
			// unread badge; local books take the branch below.
			if (book.getBookType() == BookInfo.BookType.BookType_17K) {
				tag.book_shift_bookauthor.setVisibility(View.VISIBLE);
				// This added-to-shelf date is overwritten by the unread-count text a few lines
				// down, so only the later text is shown for this type.
				tag.book_shift_bookupdatechapter.setText(formatDate(book
						.getAddShelfDate()));
				tag.book_shift_bookupdatetime.setVisibility(View.VISIBLE);
				tag.separeter.setVisibility(View.VISIBLE);
				tag.bookShilfAnimationView
						.setOnClickListener(new MyPopCliclListener(book,
								false, mTag));
				
				tag.book_shift_bookauthor.setText(book.getAuthorName());
				tag.book_shift_bookname.setText(book.getBookName());
				// The names cross over: chapterCount comes from getUpdateChapterCount,
				// allUnreadCount from getUpdateChapterCountByDate, and updateCount, shown as the
				// unread text, from getUnReadChapterCount.
				int chapterCount; 
				int updateCount;
				int allUnreadCount;
				if( book != null ){
					chapterCount = book.getUpdateChapterCount();
				}else{
					chapterCount = 0;
				}
				if( book != null ){
					allUnreadCount = book.getUpdateChapterCountByDate();
				}else{
					allUnreadCount = 0;
				}
				if( book != null ){
					updateCount = book.getUnReadChapterCount();
				}else{
					updateCount = 0;
				}
				tag.book_shift_bookupdatechapter.setText(updateCount + "章未读");
				tag.book_shift_bookupdatetime.setText(formatDate(book
						.getLastUpdateDate()));
				
				// Badge rule: counts above 999 show "···" (for example, 1200), and a count of 5
				// shows "5". A book whose last-read chapter id is null or "0" is forced to "0",
				// and any badge reading "0" is hidden.
				if (!ReaderApp.getInstance().getDownloadManager().checkBookIsDownloadingById(book.getBookId()) && chapterCount <= 0) {
					tag.bookshilf_chapter_count_lay.setVisibility(View.VISIBLE);
					tag.bookshilf_chapter_count.setText(allUnreadCount > 999 ? "···" : allUnreadCount+"");
					if("0".equals(book.getLastReadChapterId()) || book.getLastReadChapterId() == null){
						tag.bookshilf_chapter_count.setText("0");
					}
					String strCount = tag.bookshilf_chapter_count.getText().toString();
					if("0".equals(strCount)){
						tag.bookshilf_chapter_count_lay.setVisibility(View.GONE);
					}else{
						tag.bookshilf_chapter_count_lay.setVisibility(View.VISIBLE);
					}
				} else {
					tag.bookshilf_chapter_count_lay.setVisibility(View.VISIBLE);
					// While the book is downloading the badge text is not rewritten, so the
					// hide-or-show check below works on whatever text the view already holds.
					if(!ReaderApp.getInstance().getDownloadManager().checkBookIsDownloadingById(book.getBookId())){
						tag.bookshilf_chapter_count.setText(allUnreadCount > 999 ? "···" : allUnreadCount+"");
					}
					if("0".equals(book.getLastReadChapterId()) || book.getLastReadChapterId() == null){
						tag.bookshilf_chapter_count.setText("0");
					}
					String strCount = tag.bookshilf_chapter_count.getText().toString();
					if("0".equals(strCount)){
						tag.bookshilf_chapter_count_lay.setVisibility(View.GONE);
					}else{
						tag.bookshilf_chapter_count_lay.setVisibility(View.VISIBLE);
					}
				}

			}else if(book.getBookType() == BookInfo.BookType.BookType_Local){
				// Local books get the popup with isLocal set, so only delete is active in it;
				// author, update time, badge and separator are hidden.
				tag.bookShilfAnimationView
				.setOnClickListener(new MyPopCliclListener(book,
						true, mTag));
				tag = (ShelfListItemViewHolder)convertView.getTag();
				tag.book_shift_bookauthor.setVisibility(View.GONE);
				tag.book_shift_bookupdatechapter.setText(formatDate(book
						.getAddShelfDate()));
				tag.book_shift_bookupdatetime.setVisibility(View.GONE);
				tag.bookshilf_chapter_count_lay.setVisibility(View.GONE);
				tag.separeter.setVisibility(View.GONE);
				// The name is cut at the last dot. For "story.txt", the index is 5, the text is
				// briefly set to "txt", then replaced by "story". A name without a dot is shown
				// whole, and "a." becomes "a".
				String bookname = book.getBookName();
				if(bookname != null){
					int index = bookname.lastIndexOf('.');
					if(index > -1){
						if(index +1 < bookname.length()){
							tag.book_shift_bookname.setText(bookname.substring(index + 1));
						}
						bookname = bookname.substring(0,index);
					}
					tag.book_shift_bookname.setText(bookname);
				}		
			}
			SystemSettingSharedPreferencesUtils sp = new SystemSettingSharedPreferencesUtils(
					context);
			// The cover URL is a fixed prefix plus the book's cover path; the delete path rebuilds
			// the same string and hashes it with MD5 to find the cached cover file.
			String coverUrl = "http://img.17k.com/images/bookcover"
					+ book.getCoverImageUrl();
			// The cover-loading setting decides whether covers are fetched. The loader may return
			// a bitmap at once, or deliver it later through the callback, tagged with this
			// position.
			if (sp.isLoadPicCover("isCheckedCover")) {
				tag.imgCover.setVisibility(View.VISIBLE);
				Bitmap drawable = AsyncImageLoader.loadDrawable(context,
						coverUrl, new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable,
									int cbId) {
								// The callback fires later, possibly after this row view has been
								// reused for another position. Comparing the requested position with
								// the row's current position drops images meant for an earlier binding.
								if (cbId == mTag.position) {
									mTag.imgCover.setImageBitmap(imageDrawable);
								}
							}
						}, position);

				if (drawable != null) {
					tag.imgCover.setImageBitmap(drawable);
				} 
			} else {
				// With cover loading off, the real cover view is hidden and the default cover
				// shown instead.
				tag.imgCover.setVisibility(View.GONE);
				tag.img_book_cover_default.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Rebuilds bookMap from the current list. With duplicate ids the last index wins: ids [a, b,
	 * a] give a→2 and b→1.
	 */
	public void jiexiList() {
		bookMap = new HashMap<String, Integer>();
		bookMap.clear();
		for (int i = 0; i < books.size(); i++) {
			ShelfBook book = books.get(i);
			bookMap.put(book.getBookId(), i);
		}
	}

	/**
	 * Rotation about the view's centre (0.5 of its own width and height); fill-after keeps the
	 * final angle, and the popup code uses 0→135 on open and 0→-90 on dismiss.
	 */
	public RotateAnimation setAndGetRotateAnimation(float fromDegress,
			float toDegress, long duration) {
		RotateAnimation r = new RotateAnimation(fromDegress, toDegress,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		r.setDuration(duration);
		r.setFillAfter(true);
		return r;
	}
	/**
	 * A time of zero or less is replaced by the current time, so a book with no date shows today.
	 * SimpleDateFormat.format takes the long directly as a Number, and any exception yields an
	 * empty string.
	 */
	String formatDate(long time) {
		String strDate = "";
		try {
			if(time <= 0){
				time = System.currentTimeMillis();
			}
			Date date = new Date();
			date.setTime(time);
			SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd",Locale.CHINESE);

			strDate = sd.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strDate;
	}
	public void setListDataHadNoListener(ListDataHadNoListener listener){
		this.listener = listener;
	}
	
	/**
	 * Callback for the shelf becoming empty after a deletion.
	 */
	public interface ListDataHadNoListener{
		void onDataHadno();
	}
	/**
	 * position and bookId are updated each time the row is bound.
	 */
	class ShelfListItemViewHolder {
		/**
		 * The image callback compares this against the position it was requested for.
		 */
		int position;
		/**
		 * Read by pollers on their threads and by isRebound to tell whether the row still shows
		 * the same book.
		 */
		String bookId;
		TextView book_shift_bookauthor;
		TextView book_shift_bookname;
		TextView book_shift_bookupdatechapter;
		TextView book_shift_bookupdatetime;
		ImageView bookShilfAnimationView;
		ImageView img_book_cover_default;
		TextView bookshilf_chapter_count;
		RelativeLayout bookshilf_chapter_count_lay;
		RelativeLayout bookshilf_down_lay;
		RoundProgressBar pbBar;
		View separeter;
		ImageView bookshilf_down_btn;
		ImageView imgCover;
	}
	/**
	 * Handles the popup buttons by view id for one book and row. Every click, including one on the
	 * popup body, which falls to default, ends by dismissing the popup.
	 */
	class PopClisterner implements View.OnClickListener{
		PopupWindow pop;
		ShelfBook book;
		ShelfListItemViewHolder tag;
		View myview;
		public PopClisterner(PopupWindow pop,ShelfBook book,ShelfListItemViewHolder tag,View v){
			this.pop = pop ;
			this.book = book;
			this.tag = tag;
			myview = v;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bookshilf_pop_more:
				// Opening the book's detail screen requires a network connection; otherwise a
				// no-network toast is shown.
				if (AndroidUtils.isOnline(context.getApplicationContext())) {
					Intent intent = new Intent(context.getApplicationContext(),
							BookIntroductionActivity.class);
					intent.putExtra("bookId", book.getBookId());
					context.startActivity(intent);
				} else {
					PromptManager.showToast(context, "无网络连接", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.bookshilf_pop_ticket:
				// Voting needs both login and a connection. On failure, the first unmet condition
				// picks the response: a login dialog first, then a no-network toast.
				if (ReaderApp.getInstance().getAccountUtil().isLogined()
						&& AndroidUtils
								.isOnline(context)) {
					Intent intent = new Intent(context
							.getApplicationContext(),
							NewVotingActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("book", book.getBookInfo());
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else{
					if(!ReaderApp.getInstance().getAccountUtil().isLogined())
					{
						CommonDialog.showLoginDialog(context, "登录你的17K账户，才能投票!",null);
					} 
					else if(!AndroidUtils.isOnline(context))
					{
						PromptManager.showToast(context, "无网络连接", Toast.LENGTH_SHORT);
					}
					else
					{
						PromptManager.showToast(context, "服务器忙，请稍后重试。", Toast.LENGTH_SHORT);
						
					}
				}
				break;
			case R.id.bookshilf_pop_download:
				// Downloading needs a connection before the download options dialog is shown.
				if(AndroidUtils.isOnline(context)){
					showThreeButtonDialog(book,tag,myview);
				}else{
					PromptManager.showToast(context, "无网络连接", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.bookshilf_pop_delete:
					// Deletion asks for confirmation first; the actual removal runs in a
					// background task started from the positive button.
					BaseDialog builder = new BaseDialog(context);
					builder.setMessage("确定要删除《"+book.getBookName()+"》吗？");
					builder.setPositiveButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AsyncTask<Void, Void, Void> asyTask = new AsyncTask<Void, Void, Void>() {
								int remoPos = -1;
								@Override
								protected Void doInBackground(Void... params) {
									// Deletion only happens while online. An active download for
									// the book is cancelled before its shelf entry, chapter files,
									// cached cover and book info are removed. The list row is
									// removed afterwards on the UI thread.
									if (AndroidUtils.isOnline(context.getApplicationContext())) {
										if(ReaderApp.getInstance().getDownloadManager().checkBookIsDownloadingById(book.getBookId())){
											ReaderApp.getInstance().getDownloadManager().cancelTaskByBookId(book.getBookId());
										}
										// The map is rebuilt here so the index found matches the
										// list as it is now, not as it was when the row was bound.
										jiexiList();
										for (Map.Entry<String, Integer> m : bookMap.entrySet()) {
											String bookId = m.getKey();
											if (bookId == book.getBookId()) {
												ReaderApp.getInstance().getBookShelfContentUtil().removeBookFromShelf(book);;
												// remoPos carries the list index to onPostExecute,
												// because the list itself is changed only on the UI
												// thread.
												remoPos = m.getValue();
												String coverUrl = "http://img.17k.com/images/bookcover"+ book.getCoverImageUrl();
												FileUtils.deleteFiles(new File(GlobalConstants.BOOK_PATH+ "/"+ book.getBookId()));
												// The cached cover file is named by the MD5 of the
												// cover URL, the same URL getView builds for
												// loading.
												String fileName = MD5Util.md5(coverUrl);
												FileUtils.deleteFile(GlobalConstants.CACHE_PATH+ "/", fileName);
												ReaderApp.getInstance().getBookInfoManager().removeBookInfo(book.getBookId());
											}
										}
									}
									return null;
								}
								@Override
								protected void onPreExecute() {
									super.onPreExecute();
								}

								@Override
								protected void onPostExecute(
										Void result) {
									super.onPostExecute(result);
									// remoPos stays -1 when offline or when no entry matched,
									// leaving the list untouched.
									if (remoPos >= 0) {
										books.remove(remoPos);
									}
									// Online status is checked again. When offline, only a toast
									// is shown and the adapter is not refreshed; otherwise an
									// emptied list notifies the listener before the refresh.
									if (AndroidUtils.isOnline(context.getApplicationContext())) {
										if(books.size() == 0){
											listener.onDataHadno();
										}
										notifyDataSetChanged();
									} else {
										PromptManager.showToast(context, "无网络连接", Toast.LENGTH_SHORT);
									}
								}
							};
							asyTask.execute();
							dialog.dismiss();
						}
					});
					builder.setNegativeButton(new DialogInterface.OnClickListener() {			
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();			
						}
					});
					builder.show();
				break;
			default:
				break;
			}
			// Dismissing the popup also triggers its dismiss listener, which rotates the menu icon
			// back.
			pop.dismiss();
		}
	}
	/**
	 * Opens the action popup beside the tapped menu icon and wires its buttons. For local books,
	 * more, ticket and download get alternate backgrounds and no listeners, so only delete and the
	 * popup body respond.
	 */
	public class MyPopCliclListener implements View.OnClickListener{
		private ShelfBook book;
		ShelfListItemViewHolder tag;
		boolean isLocal ;
		public MyPopCliclListener(ShelfBook book,boolean isLocal,ShelfListItemViewHolder tag){
			this.book = book;
			this.tag = tag;
			this.isLocal = isLocal;
		}
		@Override
		public void onClick(final View v) {
			// 加载popView的布局文件
			View popView = View.inflate(context, R.layout.bookshilf_pop_view,
					null);
			ImageView more = (ImageView) popView
					.findViewById(R.id.bookshilf_pop_more);
			ImageView ticket = (ImageView) popView
					.findViewById(R.id.bookshilf_pop_ticket);
			ImageView download = (ImageView) popView
					.findViewById(R.id.bookshilf_pop_download);
			ImageView remove = (ImageView) popView
					.findViewById(R.id.bookshilf_pop_delete);
			final PopupWindow pop = new PopupWindow(popView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// 需要设置一下此参数，点击外边可消失
			pop.setBackgroundDrawable(context.getResources().getDrawable(
					R.color.book_shelf_pop_transparent));
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			pop.setAnimationStyle(R.style.PopupAnimation);
			// The popup is placed one icon-width to the left and 1.2 icon-heights above the icon.
			// An icon at (500, 800) sized 40×50 puts it at (460, 740), since 50*6/5 is 60.
			pop.showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0]
					- v.getWidth(), location[1] - v.getHeight() * 6 / 5);
			// The open animation turns the icon by 135 degrees; on dismiss, a new animation
			// replaces the filled one and turns it from 0 to -90.
			v.startAnimation(setAndGetRotateAnimation(0f, 135f, 100));
			pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					v.startAnimation(setAndGetRotateAnimation(0f, -90f, 100));
				}
			});
			if(!isLocal){
				more.setOnClickListener(new PopClisterner(pop,book,tag,v));
				ticket.setOnClickListener(new PopClisterner(pop,book,tag,v));
				download.setOnClickListener(new PopClisterner(pop,book,tag,v));
			}else{
				more.setBackgroundResource(R.drawable.bookshilf_pop_more_t);
				ticket.setBackgroundResource(R.drawable.bookshilf_pop_ticket_t);
				download.setBackgroundResource(R.drawable.bookshilf_pop_download_t);
			}
			remove.setOnClickListener(new PopClisterner(pop,book,tag,v));
			// Taps on the popup background reach the default case and just dismiss it.
			pop.getContentView().setOnClickListener(new PopClisterner(pop,book,tag,v));
		}

	}

	/**
	 * 弹出下载选项对话框：
	 * 1.下载所有免费章节
	 * 2.下载所有章节
	 * 3.手动选择章节
	 * 4.取消
	 */
	private void showThreeButtonDialog( final ShelfBook book ,final ShelfListItemViewHolder tag,final View vv)
	{
		// The dialog layout's ids do not match the labels set here: btn_detail (btnAll) downloads
		// all free chapters, btn_book_dir (btnFree) downloads all chapters, btn_pay (btn_Auto)
		// opens manual chapter selection, and btn_delete_book (btnCancel) only closes the dialog.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final BaseDialog dialog = new BaseDialog(context);
		View v = inflater.inflate(R.layout.shelf_item_context_dialog,
				null);
		dialog.hiddenButton();
		dialog.hiddenImageButton();
		dialog.setView(v);
		TextView txtBookName = (TextView) v
				.findViewById(R.id.txt_bookname);
		txtBookName.setText(book.getBookName());
		final TextView btnAll = (TextView) v
				.findViewById(R.id.btn_detail);
		final TextView btnCancel = (TextView) v
				.findViewById(R.id.btn_delete_book);
		
		final TextView btn_Auto = (TextView) v
				.findViewById(R.id.btn_pay);
		final TextView btnFree = (TextView) v
				.findViewById(R.id.btn_book_dir);
		 btnAll.setText("下载所有免费章节");
		 btnFree.setText("下载所有章节");
		 btn_Auto.setText("手动选择章节");
        btnCancel.setText("取消");
       
		// One listener serves all four buttons, told apart by view identity, and it dismisses the
		// options dialog before acting.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				//下载所有章节
				if( v == btnFree)
				{
					//粗暴强制刷新一下进度条
					tag.pbBar.invalidate();
					// Setting isCancle stops every running poller before a new download is set up;
					// the DownloadAsyncTask path later starts a fresh poller, which clears it
					// again.
					isCancle = true;
					if (ReaderApp.getInstance().getDownloadManager()
							.checkBookIsDownloadingById(book.getBookId())) {
						Toast.makeText(context,
								"该书正在下载,请稍候再发起下载请求",
								Toast.LENGTH_SHORT).show();
					} else {
						if (AndroidUtils.isNetworkAvailable(context)) {
							// When the wifi-only preference reads "yes" and wifi is not active, a
							// dialog explains this and no download starts.
							String strIsAllowWifi = new SystemSettingSharedPreferencesUtils(
									context).readStr("isAllowWifi");
							if (strIsAllowWifi != null
									&& strIsAllowWifi.equals("yes")
									&& !AndroidUtils.isWiFiActive(context)) {
								BaseDialog dialog = new BaseDialog(
										context);
								dialog.setMessage("连接到wifi网络或关闭wifi开关才能下载图书")
										.setPositiveButton(new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).show();
								return;
							} else {
								// A logged-in user's account is refreshed first. Success runs
								// DownloadAsyncTask with isDownloadAll false; failure shows a
								// login prompt whose success runs the same task. A logged-out user
								// goes straight to the login prompt.
								if (ReaderApp.getInstance().getAccountUtil()
										.isLogined()) {
									new GetAccountInfoAsyncTask(
											new CommonDialog.ICheckTokenIdCallBack() {
												@Override
												public void doWhenTokenIsOk(
														Account account,
														Object cbData) {
													new DownloadAsyncTask(
															book,
															false,tag,vv)
															.execute("");
												}

												@Override
												public void doWhenTokenIsFailed(
														Object cbData) {
													CommonDialog.showLoginAlertDialog(
															context,
															new CommonDialog.LoginDialogCallBack() {
																@Override
																public void doLogInOk() {
																	new DownloadAsyncTask(
																			book,
																			false,tag,vv)
																			.execute("");
																}

																@Override
																public void doLogFailed() {

																}

																@Override
																public void doCancel() {

																}

																@Override
																public void doOK() {

																}
															});
												}
											}).execute("");
								} else {
									CommonDialog.showLoginAlertDialog(context,
											new CommonDialog.LoginDialogCallBack() {
												@Override
												public void doLogInOk() {
													new DownloadAsyncTask(
															book, false,tag,vv)
															.execute("");
												}

												@Override
												public void doLogFailed() {
												}

												@Override
												public void doCancel() {
												}

												@Override
												public void doOK() {

												}
											});
								}
							}
						} else {
							PromptManager.showToast(context,
									"无网络连接", Toast.LENGTH_SHORT);
							return;
						}
					}
				}
				else if (v == btnAll) 
				{
			    	
					// Same flow as above, but DownloadAsyncTask is given isDownloadAll true, which
					// collects only free chapters. The connection check here uses isOnline, and
					// isCancle is set only after it passes.
					if (ReaderApp.getInstance().getDownloadManager()
							.checkBookIsDownloadingById(book.getBookId())) {
						Toast.makeText(context,
								"该书正在下载,请稍候再发起下载请求",
								Toast.LENGTH_SHORT).show();
					} else {
						if (AndroidUtils.isOnline(context)) {
							tag.pbBar.invalidate();
							isCancle = true;
							String strIsAllowWifi = new SystemSettingSharedPreferencesUtils(
									context).readStr("isAllowWifi");
							if (strIsAllowWifi != null
									&& strIsAllowWifi.equals("yes")
									&& !AndroidUtils.isWiFiActive(context)) {
								BaseDialog dialog = new BaseDialog(
										context);
								dialog.setMessage("连接到wifi网络或关闭wifi开关才能下载图书")
										.setPositiveButton(new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).show();
							} else {
								if (ReaderApp.getInstance().getAccountUtil()
										.isLogined()) {
									new GetAccountInfoAsyncTask(
											new CommonDialog.ICheckTokenIdCallBack() {
												@Override
												public void doWhenTokenIsOk(
														Account account,
														Object cbData) {
													new DownloadAsyncTask(
															book,
															true,tag,vv)
															.execute("");
												}

												@Override
												public void doWhenTokenIsFailed(
														Object cbData) {
													CommonDialog.showLoginAlertDialog(
															context,
															new CommonDialog.LoginDialogCallBack() {
																@Override
																public void doLogInOk() {
																	new DownloadAsyncTask(
																			book,
																			true,tag,vv)
																			.execute("");
																}

																@Override
																public void doLogFailed() {

																}

																@Override
																public void doCancel() {

																}

																@Override
																public void doOK() {

																}
															});
												}
											}).execute("");
								} else {
									CommonDialog.showLoginAlertDialog(context,
											new CommonDialog.LoginDialogCallBack() {
												@Override
												public void doLogInOk() {
													new DownloadAsyncTask(
															book, true,tag,vv)
															.execute("");
												}

												@Override
												public void doLogFailed() {
												}

												@Override
												public void doCancel() {
												}

												@Override
												public void doOK() {

												}
											});
								}
							}
						} else {
							PromptManager.showToast(context,
									"无网络连接", Toast.LENGTH_SHORT);
						}
					}
				}
				else if( v == btnCancel )
				{

				}
				else if(v == btn_Auto)
				{

					// Manual selection passes the book to AutoChapterActivity through
					// setChapterIntent, and is started only for a logged-in user.
					Intent intent = setChapterIntent(book);
					intent.setClass(context, AutoChapterActivity.class);
		        if (ReaderApp.getInstance().getAccountUtil()
						.isLogined()) {
					context.startActivity(intent);
				} else {
					CommonDialog.showLoginDialog(context,
							"登录你的17K账户，才能下载书籍!", null);
				}
				}
			}
			
		};
		btnFree.setOnClickListener(listener);
		btnAll.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);
		btn_Auto.setOnClickListener(listener);
		dialog.show();
	
	}
	/**
	 * Updates the book's directory, re-fetches changed chapters and splits the remaining
	 * undownloaded chapters into free and paid lists. onPostExecute then either asks for payment
	 * or queues the free chapters with a progress poller.
	 */
	class DownloadAsyncTask extends AsyncTask<String, Integer, Boolean> {
		ArrayList<Chapter> freeChapterList = new ArrayList<Chapter>();
		ArrayList<Chapter> needPayChapterList = new ArrayList<Chapter>();
		/**
		 * Running total of the prices of chapters in needPayChapterList, reset at the start of
		 * doInBackground.
		 */
		int needPay = 0;
		BaseProgress pd = null;
		private String errMsg = "";
		private ShelfBook book;
		/**
		 * Set when the user cancels the progress dialog. Background work still finishes, but
		 * onPostExecute then takes no action.
		 */
		private boolean isCanceled;
		private boolean isDownloadAll;
		ShelfListItemViewHolder tag;
		View myView;
		public DownloadAsyncTask(ShelfBook book,boolean isDownloadAll,ShelfListItemViewHolder tag,View myView) {
			this.book = book;
			this.tag = tag;
			this.myView = myView;
			pd = new BaseProgress(context, R.style.ProgressDialog);
			pd.setCancelable(true);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isCanceled = true;
				}
			});
			this.isDownloadAll = isDownloadAll;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The row switches to its progress layout before any work starts, and the ring's
			// maximum is fixed at 100 to match PbChangeTask's percentage.
			tag.bookshilf_down_lay.setVisibility(View.VISIBLE);
			tag.bookShilfAnimationView.clearAnimation();
			tag.bookShilfAnimationView.getVisibility();
			tag.bookShilfAnimationView.setVisibility(View.GONE);
			tag.bookShilfAnimationView.getVisibility();
			tag.pbBar.setMax(100);
			pd.show();
			final CommonLoadingView view = new CommonLoadingView(context);
			view.getmTitleName().setText("正在解析目录...");
			pd.setContentView(view);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Progress comes from the chapter re-fetch thread and just triggers a rebind of all
			// rows.
			notifyDataSetChanged();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			needPay = 0;
			DirectoryManager cacheManager = ReaderApp.getInstance().getDirectoryManager();
			List<Volume> cacheVolumes = new ArrayList<Volume>();
			try {
				// Snapshot of the directory stored before any update. If none exists locally, the
				// book is flagged so the directory is fetched below.
				cacheVolumes = cacheManager.loadDirectoryInVolumes(book.getBookId());
			} catch (LocalDirectoryNotFoundException e1) {
				ReaderApp.getInstance().getBookInfoManager().setNeedUpdateDirectory(book.getBookId(), true);
				e1.printStackTrace();
			}
			// A flagged book's directory is refreshed from the server; if that fails, the reload
			// below reads whatever is stored.
			if (ReaderApp.getInstance().getBookInfoManager().needUpdateDirectory(book.getBookId())) {
				try {
					ReaderApp.getInstance().getDirectoryManager().updateDirectoryById(book.getBookId());
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				}
			}
			List<Volume> allVolumes = new ArrayList<Volume>();
			try {
				allVolumes = ReaderApp.getInstance().getDirectoryManager().loadDirectoryInVolumes(book.getBookId());
			} catch (LocalDirectoryNotFoundException e) {
				e.printStackTrace();
			}
			final List<Chapter> newChapters = getChapters(allVolumes);
			final List<Chapter> oldChapters = getChapters(cacheVolumes);

			final List<Chapter> needDownloadChapters = new ArrayList<Chapter>();
			// Chapters present in both directories are matched by Chapter equality. A newer
			// timestamp in the new directory deletes the old file and queues a re-fetch. Matched
			// chapters leave oldChapters, so the files of any remaining old chapters are removed
			// in the next loop.
			if (oldChapters.size() > 0) {
				for (Chapter c : newChapters) {
					if (oldChapters.contains(c)) {
						Chapter oldChapter = oldChapters.get(oldChapters.indexOf(c));
						if (oldChapter.getLastUpdateDate() < c.getLastUpdateDate()) {
							Chapter.removeChapterFile(book.getBookId(), oldChapter.getVolumeId(), oldChapter.getId());
							needDownloadChapters.add(c);
						}
						oldChapters.remove(oldChapter);
					}
				}
			}
			for (Chapter c : oldChapters)
				Chapter.removeChapterFile(book.getBookId(), c.getVolumeId(), c.getId());

			// Scanning from the end finds the last downloaded chapter. With 10 chapters and the
			// last downloaded at index 6, the count becomes 10 - 6 - 1 = 3. If none is downloaded,
			// the id stays "0" and the count stays 10.
			book.setLastDownloadChapterId("0");
			book.setUpdateChapterCount(newChapters.size());

			for (int i = newChapters.size() - 1; i >= 0; i--) {
				Chapter chapter = newChapters.get(i);
				if (Chapter.hasDownload(book.getBookId(), chapter.getVolumeId(), chapter.getId())) {
					book.setLastDownloadChapterId(chapter.getId());
					book.setUpdateChapterCount(newChapters.size() - i - 1);
					break;
				}
			}

			// Changed chapters are fetched on a separate thread that this task does not wait for.
			// A chapter that fails is skipped, and each success publishes progress.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ContentService contentService = null;
					for (int i = 0; i < needDownloadChapters.size(); i++) {
						Chapter chapter = needDownloadChapters.get(i);
						try {
							contentService = new ContentService(context);
							contentService.getAndEncryptChpaterByChapterId(book.getBookId(), chapter
									.getVolumeId(), chapter.getId());
							publishProgress(i);
						} catch (Exception e) {
							continue;
						}
					}
				}
			}).start();

			ReaderApp.getInstance().getBookInfoManager().updateBookInfo(book.getBookInfo());

			// index is where the book's last chapter sits in the new directory; when it is not
			// found, it is -1 and the i < index skip below never applies.
			Chapter tempChapter = new Chapter();
			tempChapter.setId(book.getLastChapterId());
			int index = newChapters.indexOf(tempChapter);
			for (int i = 0; i < newChapters.size(); i++) {
				Chapter chapter = newChapters.get(i);
				if (Chapter.hasDownload(book.getBookId(), chapter.getVolumeId(), chapter.getId()))
					continue;
				// A chapter priced "0" that is not marked free is skipped entirely, as is any
				// chapter already on disk.
				if ("0".equals(chapter.getChapterPrice()) && !chapter.isFree())
					continue;
				//下载免费章节部分
				if (isDownloadAll) {
					if (chapter.isFree()) {
						freeChapterList.add(chapter);
					}
					continue;
				} else {
					//下载全部章节
					if (i < index)
						continue;

					if (chapter.isFree()) {
						freeChapterList.add(chapter);
					} else {
						// Paid chapters add their parsed price to needPay. For example, prices "5"
						// and "8" give 13, which is shown in the payment prompt.
						int balance = Integer.parseInt(chapter.getChapterPrice());
						needPay += balance;
						needPayChapterList.add(chapter);
					}
				}
			}
			return true;
		}


		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (pd != null && pd.isShowing())
				pd.dismiss();

			if (isCanceled) {
				
			} else {
				if (result) {
					// Any paid chapter leads to a confirmation dialog. Confirming runs
					// PayAsyncTask with both lists, and declining restores the menu icon.
					if (needPayChapterList.size() > 0) {
						//如果该图书有收费章节，弹出对话框 
						DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									dialog.dismiss();
									new PayAsyncTask(book, freeChapterList,
											needPayChapterList, needPay,tag.bookshilf_down_lay,tag.bookShilfAnimationView)
											.execute("");
								} else if (which == DialogInterface.BUTTON_NEGATIVE) {
									dialog.dismiss();
									tag.bookShilfAnimationView.setVisibility(View.VISIBLE);
									tag.bookshilf_down_lay.setVisibility(View.GONE);
								}
							}
						};

						BaseDialog dialog = new BaseDialog(
								context);
						// The total counts free plus paid chapters: 3 free and 2 paid costing 13
						// report 5 chapters, 2 paid, and 13 to pay.
						dialog.setMessage(
								"共计" + (freeChapterList.size() + needPayChapterList.size())
								+ "章, 其中" + needPayChapterList.size()
								+ "章为VIP章节, " + "需要支付" + needPay + "K币"
								+ ", 是否支付?").setPositiveButton(l)
								.setNegativeButton(l).show();
						tag.bookshilf_down_lay.setVisibility(View.VISIBLE);
						
					} else if(freeChapterList.size()<=0){
						Toast.makeText(context,
								 "无章节可供下载",
								Toast.LENGTH_SHORT).show();
						tag.bookshilf_down_lay.setVisibility(View.GONE);
						tag.bookShilfAnimationView.setVisibility(View.VISIBLE);
						notifyDataSetChanged();
						
					}
					else {	
						// Only free chapters remain: an analytics event records the count, a new
						// task is queued, and a poller is started. The poller's constructor clears
						// isCancle, and the thread pool executor lets it run alongside other
						// AsyncTasks.
						MobclickAgent.onEvent(context, "DownloadChapter", "下载章节" + freeChapterList.size());
						Toast.makeText(context,
								"将下载" + freeChapterList.size() + "章",
								Toast.LENGTH_SHORT).show();
						if (book != null) {
							DownloadManager.DownloadTask task = DownloadManager.DownloadTask
									.getNewDownloadTask(book.getBookId(),
											freeChapterList);
							ReaderApp.getInstance().getDownloadManager().addDownloadTask(task);
							pbTask = new PbChangeTask(tag,myView);
							pbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, book.getBookId());
							LogUtil.e("this", "download notifyDataSetChanged....");
							notifyDataSetChanged();
						}
					}
				} else {
					if(errMsg == null || errMsg.trim().equals("")){
						errMsg = "解析目录失败，稍候重试";
					}
					Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
				}
			}
		}

	}
	/**
	 * Builds an intent carrying the book as a serialized extra, with new-task and clear-top flags;
	 * the caller sets the target activity.
	 */
	private Intent setChapterIntent(ShelfBook book)
	{
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putSerializable("AutoChapter", book);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);	
		
		return intent;
	}
	/**
	 * Flattens volumes into one chapter list in volume order; a null list gives an empty result.
	 */
	private Vector<Chapter> getChapters(List<Volume> allVolumes) {
		Vector<Chapter> chapters = new Vector<Chapter>();
		if (allVolumes != null) {
			for (Volume v : allVolumes) {
				chapters.addAll(v.getChapterList());
			}
		}
		return chapters;
	}
	/**
	 * Refreshes the account under a cancellable progress dialog and reports the result to the
	 * given callback, unless the dialog was cancelled.
	 */
	public class GetAccountInfoAsyncTask extends
			AsyncTask<String, String, Boolean> {
		BaseProgress pd = null;
		Account account = null;

		CommonDialog.ICheckTokenIdCallBack cb;
		private boolean isCanceled;

		public GetAccountInfoAsyncTask(CommonDialog.ICheckTokenIdCallBack cb) {
			this.cb = cb;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				if (pd != null)
					pd.dismiss();
			} catch (Exception ex) {
			}

			if (isCanceled) {

			} else {
				// Success needs both a true result and a loaded account; anything else, including
				// an exception during refresh, goes to doWhenTokenIsFailed.
				if (result && account != null) {
					if (this.cb != null)
						this.cb.doWhenTokenIsOk(account, null);

				} else {
					if (this.cb != null)
						this.cb.doWhenTokenIsFailed(null);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				pd = new BaseProgress(context, R.style.ProgressDialog);
				pd.setCancelable(true);
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						isCanceled = true;
					}
				});

				pd.show();
				final CommonLoadingView view = new CommonLoadingView(
						context);
				view.getmTitleName().setText("正在获取帐号信息...");
				pd.setContentView(view);
			} catch (Exception ex) {
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				if (ReaderApp.getInstance().getAccountUtil()
						.refreshAccountInfo()) {
					this.account = ReaderApp.getInstance().getAccountUtil().getAccount();
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * Pays for the selected chapters and queues the free chapters plus the ones the server
	 * confirms as paid, in a single download task.
	 */
	class PayAsyncTask extends AsyncTask<String, String, Boolean> {
		ArrayList<Chapter> payedChapters = new ArrayList<Chapter>();
		ArrayList<Chapter> needPayChapterList = new ArrayList<Chapter>();
		ShelfBook book;
		int needPay;
		BaseProgress pd = null;
		private boolean isCanceled;
		String errMsg;
		int payedChapterCount = 0;
		private View vLayout;
		private View vAnim;

		PayAsyncTask(ShelfBook book, ArrayList<Chapter> freeChapterList,
				ArrayList<Chapter> needPayChapterList, int needPay,View rl_layout,View bookShilfAnimationView) {
			// payedChapters starts with the free chapters, and confirmed paid chapters are
			// appended to it after the payment call.
			this.payedChapters.addAll(freeChapterList);
			this.needPayChapterList.addAll(needPayChapterList);
			this.book = book;
			this.needPay = needPay;
			this.vLayout = rl_layout;
			this.vAnim = bookShilfAnimationView;
			pd = new BaseProgress(context, R.style.ProgressDialog);
			pd.setCancelable(true);
			pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					isCanceled = true;
				}
			});
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				pd.show();
				CommonLoadingView view = new CommonLoadingView(context);
				view.getmTitleName().setText("正在完成支付...");
				pd.setContentView(view);
			} catch (Exception e) {
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			ArrayList<String> chapterIds = new ArrayList<String>();
			for (Chapter chapter : needPayChapterList) {
				chapterIds.add(chapter.getId());
				try {
					int price = Integer.parseInt(chapter.getChapterPrice());
					// Every requested chapter's price is added to the shared total before the
					// payment request is made; prices that fail to parse are skipped.
					GlobalConstants.totalPay += price;
				} catch (Exception e) {
				}
			}
			List<String> payedChapterIds = null;
			try {
				// The server returns the ids it actually charged for, and the directory is flagged
				// so the next download reloads it.
				payedChapterIds = new ContentService(context)
						.payChapters(book.getBookId(), chapterIds);
				payedChapterCount = payedChapterIds.size();
				ReaderApp.getInstance().getBookInfoManager().setNeedUpdateDirectory(
						book.getBookId(), true);
			} catch (ErrorMsgException e) {
				errMsg = e.getLocalizedMessage();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}

			int payedChapterIdsSize = payedChapterIds.size();
			// Each returned id is matched back to its Chapter using a probe that carries only the
			// id. An id not found in the request list throws inside the try and is skipped.
			for (int i = 0; i < payedChapterIdsSize; i++) {
				String chapterId = payedChapterIds.get(i);
				Chapter c = new Chapter();
				c.setId(chapterId);
				try {
					payedChapters
							.add(needPayChapterList.get(needPayChapterList
									.indexOf(c)));
				} catch (Exception e) {

				}
			}
			payedChapterIds.clear();

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				pd.dismiss();
			} catch (Exception e) {
			}

			if (isCanceled) {

			} else {
				if (result) {
					// The toast counts paid chapters separately from the total queued: 2 paid plus
					// 3 free reads as 2 paid and 5 downloading. An empty list means nothing was
					// bought or free, so the row reverts to its menu icon.
					if (payedChapters.size() > 0) {
						DownloadManager.DownloadTask task = DownloadManager.DownloadTask
								.getNewDownloadTask(book.getBookId(),
										payedChapters);
						MobclickAgent.onEvent(context, "DownloadChapter", "下载章节" + payedChapters.size());
						if (book != null) {
							ReaderApp.getInstance().getDownloadManager().addDownloadTask(task);
							LogUtil.e("this", "payed notifyDataSetChanged....");
							notifyDataSetChanged();
						}
						Toast.makeText(context,
								"成功支付" + payedChapterCount + "章, 共下载"
										+ payedChapters.size() + "章",
								Toast.LENGTH_SHORT).show();
					} else {
						PromptManager.showToast(context, "支付失败,可能您的Kb不足",
								Toast.LENGTH_SHORT);
						vLayout.setVisibility(View.GONE);
						vAnim.setVisibility(View.VISIBLE);
					}
				} else {
					// Server error messages are shown as given; other failures fall back to a
					// generic payment-failure message.
					if (errMsg == null || errMsg.equals("")) {
						errMsg = "支付失败，稍后再试";
					}
					Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
				}
			}
		}

	}
	/**
	 * Polls one book's download task in the background and updates the row's progress ring until
	 * the download finishes, the row is rebound, or isCancle is raised.
	 */
	class PbChangeTask extends AsyncTask<String, Integer, Void>{
		private ShelfListItemViewHolder tag;
		private View myView;
		private String bookId;
		public PbChangeTask(ShelfListItemViewHolder tag,View myView){
			this.tag = tag;
			this.myView = myView;
			// Clearing the shared flag here also lets any other poller still running keep looping.
			isCancle = false;
		}
		@Override
		protected Void doInBackground(String... params) {
			// The id is kept so onPostExecute can check whether the row still belongs to this
			// book.
			bookId = params[0];
			DownloadManager.DownloadTask task = ReaderApp.getInstance().getDownloadManager().getDownloadTaskByBookId(params[0]);
			// This polls every 300 ms until the task has no chapters left, isCancle is set, or the
			// row is bound to another book.
			// Progress is downloaded / total * 100; for example, 12 of 40 gives 30.
			while(task.getNeedDownloadChapterCount() != 0 && !isCancle && params[0].equals(tag.bookId)){
			float persont = ((float) task.getDownloadedChapterCount()) / ((float)task.getTotalNeedChapterCount())*100;
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			tag.pbBar.setProgress((int)persont);
			}
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before polling, so the menu icon is hidden even when the
			// poller is started from the download dialog path.
			tag.bookShilfAnimationView.clearAnimation();
			tag.bookShilfAnimationView.setVisibility(View.GONE);
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// When polling ends, the menu icon replaces the progress layout if the row still shows
			// this book.
			if (bookId.equals(tag.bookId)) {
				tag.bookshilf_down_lay.setVisibility(View.GONE);
				tag.bookShilfAnimationView.setVisibility(View.VISIBLE);
			}
			super.onPostExecute(result);
		}
	}
}

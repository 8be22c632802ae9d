/*
 * Shows one book channel as a paged list fetched on a worker thread, sortable three ways and
 * narrowable by a filter screen. onCreate, the sort buttons, the filter result and the footer's
 * load-more button all call threadDownloadFinish with a mode flag (0 replaces the list, 1 appends)
 * and then move the shared current_offset one page forward. The worker posts the parsed page to
 * mHandler, which rebuilds the adapter over allZoneBooks, adds or drops the footer, and uses
 * loadGeneration to discard stale appends. The sort, filter and paging fields are static, so they
 * persist across instances of this activity in the same process.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.nil.model.NewBooksCityManager;
import com.ixneren.reader.nil.model.RemoteCoverManager;
import com.ixneren.reader.nil.model.ZoneBook;
import com.ixneren.reader.nil.util.NilUtil;
import com.ixneren.readerapi.content.JSONHandle;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class ClassifyBooksActivity extends BaseActivity {
	/**
	 * Offset of the next page to request; callers advance it by step right after starting a
	 * request, and the handler rolls it back if an append fails.
	 */
	private static int current_offset = 0;
	/**
	 * Page size; a reply shorter than this means the last page was reached.
	 */
	private static int step = 20;
	/**
	 * Sort code sent to the server: "1" highlights order_2, "2" highlights order_3 and "3"
	 * highlights order_1; it also picks the summary label in getStringByType.
	 */
	private static String current_type = "1";
	private static String current_chancleId = "";
	private static String current_name = "";
	/**
	 * Filter values taken from the filter screen's result and sent with every request.
	 */
	private static int current_work_progress = 0;
	private static int current_work_price = 0;
	private static int current_work_wordcount = 0;
	private ClassifyBookAdapter adapter;
	private View home_more;
	private Button more_button;
	private Button order_1;
	private Button order_2;
	private Button order_3;
	private ListView classifyListView = null;
	/**
	 * Backing list of every loaded page; each new adapter wraps this same list, so the item click
	 * handler can index it by row position.
	 */
	private ArrayList<ZoneBook> allZoneBooks = new ArrayList<ZoneBook>();
	/**
	 * Bumped by every replacing load; an append reply carrying an older value is discarded.
	 */
	private int loadGeneration = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only resultCode 1 (filter applied) triggers a reload; any other result leaves the list
		// as it is.
		switch (resultCode) {
		case 1:
			/** 1 表示筛选 0表示默认 */

			Bundle b = data.getBundleExtra("value");
			if (b != null) {
				 current_work_progress = b.getInt("current_work_progress");
				 current_work_price = b.getInt("current_work_price");
				 current_work_wordcount = b.getInt("current_work_wordcount");
				 current_offset = 0;
	             step = 20;
	             // The footer is taken off before reloading; the replacing reply puts it back only
	             // if the first page is full.
	             classifyListView.removeFooterView(home_more);
				 threadDownloadFinish(current_chancleId, current_offset, step,
							current_type, 0);
				 current_offset = step;
			}
			break;

		}

	}

	/**
	 * Builds a fresh "load more" footer on every call; the handler calls it once and reuses the footer.
	 */
	public View getView() {
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.nil_listview_more_button, null);
		more_button = (Button) v.findViewById(R.id.moredata);
		more_button.setOnClickListener(new MyClickListener());
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nil_classify_books_main);
		classifyListView = (ListView) findViewById(R.id.classifyBookListView);
		setRightButton("筛选");
		order_1 = (Button) findViewById(R.id.order_1);
		order_2 = (Button) findViewById(R.id.order_2);
		order_3 = (Button) findViewById(R.id.order_3);
		order_1.setOnClickListener(new MyOrderClickListener());
		order_2.setOnClickListener(new MyOrderClickListener());
		order_3.setOnClickListener(new MyOrderClickListener());

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("value");
			if (bundle != null) {
				current_chancleId = bundle.getString("bookchannelId");
				current_name = bundle.getString("name");
			}
		}
		setTitle(current_name);
		// Because current_type is static, the highlighted button reflects the sort chosen last, or
		// "1" on first launch.
		if (current_type.equalsIgnoreCase("1")) {
			order_2.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
		} else if (current_type.equalsIgnoreCase("2")) {
			order_3.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
		} else if (current_type.equalsIgnoreCase("3")) {
			order_1.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
		}
		current_offset = 0;
		threadDownloadFinish(current_chancleId, current_offset, step,
				current_type, 0);
		current_offset = step;
	}

	@Override
	public void btn_right_click() {

		Intent intent = new Intent(ClassifyBooksActivity.this,
				ClassifyFilterActivity.class);
		startActivityForResult(intent, 0);
	}

	/**
	 * Fetches one page off the main thread and reports to mHandler: what carries the mode flag,
	 * arg1 the load generation and arg2 the requested offset. An ErrorMsgException, IOException or
	 * JSONException leaves obj null, which the handler treats as a failed load.
	 */
	public synchronized void threadDownloadFinish(final String channelId,
			final int offset, final int count, final String type, final int add) {
		showLoading(true);
		// Incremented only for replacing loads, so appends started afterwards share the new
		// generation while appends started earlier become stale.
		if (add == 0)
			loadGeneration++;
		final int generation = loadGeneration;
		new Thread(new Runnable() {
			public void run() {
				ArrayList<ZoneBook> list = null;
				Message message = new Message();
				try {
					NewBooksCityManager manager = new NewBooksCityManager(
							ClassifyBooksActivity.this);
					String jsonStr = manager.getAllBookcategoryList(channelId,
							offset + "", count + "", type+"",""+
		current_work_progress,""+current_work_price,""+current_work_wordcount, "");
					list = JSONHandle.getClientBookCityList(jsonStr);
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				message.obj = list;
				message.what = add;
				message.arg1 = generation;
				// Kept so a failed append can put current_offset back to the page it asked for.
				message.arg2 = offset;
				mHandler.sendMessage(message);
			}
		}).start();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			showLoading(false);
			// An append reply from before the latest replacing load would add a page of another
			// sort or filter, so it is dropped; replacing replies are not checked here.
			if (msg.what == 1 && msg.arg1 != loadGeneration)
				return;
			if (msg.obj != null) {
				if (msg.what == 0)
					allZoneBooks.clear();
				if (msg.what == 0) {
					allZoneBooks.addAll((ArrayList<ZoneBook>) msg.obj);
				} else if (msg.what == 1) {
					allZoneBooks.addAll((ArrayList<ZoneBook>) msg.obj);
				}
				// A new adapter over the same list each time; setAdapter below rebinds the list
				// view to it.
				adapter = new ClassifyBookAdapter(ClassifyBooksActivity.this,
						allZoneBooks);
				// The footer is built once and reused for every later reply.
				if (home_more == null)
					home_more = getView();
				if (msg.what == 0) {
					// Removing and then adding keeps at most one footer, and it is attached before
					// setAdapter, which older ListView versions require.
					classifyListView.removeFooterView(home_more);
					if (classifyListView.getFooterViewsCount() == 0)
						classifyListView.addFooterView(home_more);
					classifyListView.setAdapter(adapter);
					// With step 20, a first page of 12 books removes the footer right after it was
					// added.
					if (((ArrayList<ZoneBook>) msg.obj).size() < step) {
						// 如果少于被请求的条目数，说明没有更多数据了。必须将其从列表视图中移除，否则会一直显示
						// “加载更多”。
						classifyListView.removeFooterView(home_more);
					}

					classifyListView.invalidate();
				} else if (msg.what == 1) {
					// setAdapter scrolls back to the top, so the last visible row is saved first;
					// if it was row 39, the selection goes to row 38 afterwards.
					int lastSeeCount = classifyListView
							.getLastVisiblePosition();
					classifyListView.setAdapter(adapter);
					if (((ArrayList<ZoneBook>) msg.obj).size() < step) {
						classifyListView.removeFooterView(home_more);
						classifyListView.invalidate();
					}
					// 将光标定位到之前显示的最后一条记录
					classifyListView.setSelection(lastSeeCount - 1);

				}
				// The listener is set again on every successful reply and reads allZoneBooks at
				// click time.
				classifyListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(
										ClassifyBooksActivity.this,
										BookIntroductionActivity.class);
								// position indexes allZoneBooks directly; this holds because the list
								// has no header views.
								intent.putExtra("bookId",
										allZoneBooks.get(position).bookId);
								intent.putExtra("bookName",
										allZoneBooks.get(position).bookName);
								startActivity(intent);

							}
						});
			} else {
				// For a failed append, current_offset returns to the offset that failed: a request
				// for 40 had already moved it to 60, and it goes back to 40 so the next click
				// retries that page. A failed replacing load leaves allZoneBooks untouched.
				if (msg.what == 1)
					current_offset = msg.arg2;
				Toast.makeText(ClassifyBooksActivity.this,
						"亲，获取不到数据啊，可能是网络问题哦!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Binds ZoneBook rows to recycled item views and loads covers through its own
	 * RemoteCoverManager.
	 */
	public class ClassifyBookAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<ZoneBook> bsList;
		private Context mContext;
		private SystemSettingSharedPreferencesUtils sssp;

		public ClassifyBookAdapter(Context mContext,
				ArrayList<ZoneBook> bookList) {
			this.mInflater = LayoutInflater.from(mContext);
			this.bsList = bookList;
			this.mContext = mContext;
			// Read each time a row is bound to decide whether covers are shown.
			sssp = new SystemSettingSharedPreferencesUtils(mContext);
		}

		public int getCount() {
			return bsList.size();
		}

		public Object getItem(int position) {
			return bsList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		private int width = 0;
		private int height = 0;
		/**
		 * width and height stay 0 and are passed as they are to every cover request.
		 */
		private final RemoteCoverManager mExecutor = new RemoteCoverManager();

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// KindViewHolder here resolves to the adapter's nested class, which adds mianfeiIcon
			// and coverLayout.
			KindViewHolder holder;
			if (convertView == null) {

				holder = new KindViewHolder();
				convertView = mInflater.inflate(
						R.layout.nil_classify_book_listview_item, null);
				holder.bookNameTextView = (TextView) convertView
						.findViewById(R.id.bookname);
				holder.authorTextView = (TextView) convertView
						.findViewById(R.id.author);
				holder.statusTextView = (TextView) convertView
						.findViewById(R.id.bookstatus);
				holder.catagoryTextView = (TextView) convertView
						.findViewById(R.id.catagory);

				holder.sumaryTextView = (TextView) convertView
						.findViewById(R.id.sumary);
				holder.coverImageView = (ImageView) convertView
						.findViewById(R.id.bookcover);
				holder.mianfeiIcon = (TextView) convertView
						.findViewById(R.id.mianfeiicon);
				holder.coverLayout = convertView
						.findViewById(R.id.coverlayout);
				convertView.setTag(holder);
			} else {
				holder = (KindViewHolder) convertView.getTag();
			}

			holder.bookNameTextView.setText(""
					+ NilUtil.dealString(bsList.get(position).bookName));// 设置文字

			// The summary value is the word count, except under sort "3" where it is
			// getChanleName; getStringByType supplies the label placed before it.
			String type = bsList.get(position).getWordCount();
			if (current_type.equalsIgnoreCase("3")) {
				type = bsList.get(position).getChanleName();
			}
			holder.catagoryTextView.setText(bsList.get(position).getCatagory()+" | "+bsList.get(position).getBookChannelName());
			holder.authorTextView.setText(bsList.get(position).getAuthor());
			holder.sumaryTextView.setText(getStringByType(current_type) + type);
			// 绘制缩率图
			holder.coverImageView.setId(position);
			// 根据设置决定是否显示封面
			if (!"".equals(this.bsList.get(position).getCoverUrl())
					&& this.bsList.get(position).getCoverUrl() != null) {
				// Covers show only when the book has a non-empty URL and the isCheckedCover
				// setting is true, which is its default when unset.
				boolean flag = sssp.readBool("isCheckedCover", true);
				if (flag) {
					holder.coverLayout.setVisibility(View.VISIBLE);
					this.loadThumb(mContext, bsList, position,
							holder.coverImageView);
				} else {
					holder.coverLayout.setVisibility(View.GONE);
				}
			} else {
				holder.coverLayout.setVisibility(View.GONE);
			}
			// Status codes 03, 02 and 01 map to completed, paused and serializing; any other code
			// sets no text.
			if (bsList.get(position).getStatus().equalsIgnoreCase("03")) {
				holder.statusTextView.setText("完结\u00a0");
			} else if (bsList.get(position).getStatus().equalsIgnoreCase("02")) {
				holder.statusTextView.setText("暂停");
			} else if (bsList.get(position).getStatus().equalsIgnoreCase("01")) {
				holder.statusTextView.setText("连载");
			}

			// mianfeiIcon is shown only when getIsMianFei returns "1".
			if (bsList.get(position).getIsMianFei().equalsIgnoreCase("1")) {
				holder.mianfeiIcon.setVisibility(View.VISIBLE);
			} else {
				holder.mianfeiIcon.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * getView sets the ImageView's id to its row position, and every update here checks that
		 * id, so an image that arrives after the view was recycled for another row is not drawn
		 * over it. A non-null return is shown at once; otherwise the default cover is set, and the
		 * callback may later set the loaded image, or the book background when it receives null.
		 */
		public void loadThumb(Context mContext, ArrayList<ZoneBook> photoList,
				final int position, final ImageView img) {
			Bitmap b = mExecutor.loadBitmapZone(mContext, photoList
					.get(position), new RemoteCoverManager.ImageCallback() {
				@SuppressWarnings("hiding")
				public void imageLoaded(Bitmap image, String name) {
					if (image != null) {
						if (img.getId() == position) {
							img.setImageBitmap(image);
						}
					} else {
						if (img.getId() == position) {
							img.setImageResource(R.drawable.nil_shucheng_book_bg);
						}
					}
				}
			}, width, height);
			if (b != null) {
				if (img.getId() == position) {
					img.setImageBitmap(b);
				}
			} else {
				if (img.getId() == position) {
					img
							.setImageResource(R.drawable.nil_shucheng_book_cover_default);
				}
			}
		}

		public final class KindViewHolder {
			public ImageView coverImageView;
			public TextView bookNameTextView;
			public TextView authorTextView;
			public TextView sumaryTextView;
			public TextView statusTextView;
			public TextView catagoryTextView;
			public TextView mianfeiIcon;
			public View coverLayout;
		}

	}

	/**
	 * Has no mianfeiIcon or coverLayout; the adapter binds rows through its own nested
	 * KindViewHolder.
	 */
	public final class KindViewHolder {
		public TextView authorTextView;
		public TextView bookNameTextView;
		public TextView catagoryTextView;
		public ImageView coverImageView;
		public TextView statusTextView;
		public TextView sumaryTextView;
	}

	class MyClickListener implements View.OnClickListener {
		public void onClick(View v) {

			// Requests the page at current_offset and then moves it one page on: after the first
			// load it is 20, so this asks for the books from 20 onward and leaves it at 40.
			if (v.getId() == R.id.moredata) {
				threadDownloadFinish(current_chancleId, current_offset, step,
						current_type, 1);
				current_offset = current_offset + step;
			}
		}
	}

	class MyOrderClickListener implements View.OnClickListener {
		public void onClick(View v) {

			// Each sort button resets paging and reloads from offset 0; order_1 sends "3", order_2
			// sends "1" and order_3 sends "2", and only the pressed button gets the clicked
			// background.
			if (v.getId() == R.id.order_1) {
				current_type = "3";
				current_offset = 0;
				threadDownloadFinish(current_chancleId, current_offset, step,
						current_type, 0);
				current_offset = step;
				order_1
						.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
				order_2.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
				order_3.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
			} else if (v.getId() == R.id.order_2) {
				current_type = "1";
				order_2
						.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
				order_1.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
				order_3.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
				current_offset = 0;
				threadDownloadFinish(current_chancleId, current_offset, step,
						current_type, 0);
				current_offset = step;
			} else if (v.getId() == R.id.order_3) {
				current_type = "2";
				order_3
						.setBackgroundResource(R.drawable.nil_shucheng_special_button_click);
				order_1.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
				order_2.setBackgroundResource(R.drawable.nil_shucheng_special_button_normal);
				current_offset = 0;
				threadDownloadFinish(current_chancleId, current_offset, step,
						current_type, 0);
				current_offset = step;

			}
		}
	}
	/**
	 * Label placed before the summary value: click count for "1", word count for "2", and update
	 * time for "3" or any other code.
	 */
	public String getStringByType(String type){
		String title = "更新时间：";
		if(type.equalsIgnoreCase("1")){
			title ="点击数：";
		}else if(type.equalsIgnoreCase("2")){
			title = "作品字数：";
		}else if(type.equalsIgnoreCase("3")){
			title = "更新时间：";
		}
		return title;
	}
}

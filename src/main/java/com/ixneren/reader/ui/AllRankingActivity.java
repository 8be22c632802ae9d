/*
 * Shows a paged ranking list of books. onCreate reads the ranking method, type and title from the
 * launching intent's "method" bundle and fetches the first page, and the footer button fetches
 * each next page. threadDownloadFinish does the network call and JSON parsing on a worker thread
 * and posts the list to mHandler. The handler's what field (0 for the first page, 1 for a next
 * page) decides whether the shared allZoneBooks list is replaced or appended. current_offset moves
 * forward as soon as each request starts and moves back one step if a next page comes back empty.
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

public class AllRankingActivity extends BaseActivity{

	private ListView finishListView = null; //完结书籍listView
	/**
	 * Offset of the next page to request. It is static, so onCreate resets it to 0 before the
	 * first request. With a step of 20 it goes 0, 20, 40 as pages are asked for.
	 */
	private static int current_offset = 0;
	/**
	 * Page size. A page that returns fewer than step books is treated as the last one, and the
	 * more footer is removed.
	 */
	private static int step = 20;
	private FinishBookAdapter adapter;
	private ArrayList<ZoneBook> allZoneBooks = new ArrayList<ZoneBook>(); //初始化数据
	private View home_more;
	private Button more_button;
	private String current_ranking =""; 
	private String current_type = "";
	private String current_name = "";
	/**
	 * Created on the main thread when the field is set up, so handleMessage runs on the UI thread
	 * even though the download thread sends the messages.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			showLoading(false);
			if (msg.obj != null) {
				if(msg.what == 0){
					// what 0 is a first load, so any earlier rows are dropped before the page is
					// added.
					allZoneBooks.clear();
					allZoneBooks.addAll((ArrayList<ZoneBook>)msg.obj);
				}else if(msg.what == 1){
					allZoneBooks.addAll((ArrayList<ZoneBook>)msg.obj);
				}
				
				// A new adapter over the same list is built for every page and set below, instead
				// of calling notifyDataSetChanged.
				adapter = new FinishBookAdapter(AllRankingActivity.this, allZoneBooks); // 初始化adapter
				// 只在首次加载时创建底部按钮，以便之后能移除同一个footer
				if(msg.what == 0){
					// The footer is inflated once and kept in home_more, so later pages remove
					// that same instance.
					home_more =getView();
				}
				
				if(msg.what == 0){
					// The footer is added before setAdapter. For example, a first page of 12 books
					// is fewer than 20, so the footer is removed straight after.
					finishListView.addFooterView(home_more);
					finishListView.setAdapter(adapter); // 为listView添加适配器
					if(((ArrayList<ZoneBook>)msg.obj).size() < step){
						finishListView.removeFooterView(home_more);
					}
				}else if(msg.what == 1){
					// Setting the adapter again scrolls back to the top. The last visible position
					// is saved here and restored with setSelection so the reader stays near where
					// they were.
					int lastSeeCount =finishListView.getLastVisiblePosition();
					finishListView.setAdapter(adapter); // 为listView添加适配器
					if(((ArrayList<ZoneBook>)msg.obj).size() < step){
						finishListView.removeFooterView(home_more);
						finishListView.invalidate();
					}
					finishListView.setSelection(lastSeeCount-1);
				}
				
				/**
				 * 为listView添加监听
				 */
				finishListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent intent = new Intent(AllRankingActivity.this,BookIntroductionActivity.class);
						// position indexes allZoneBooks directly, so row order must match the list
						// order.
						intent.putExtra("bookId", allZoneBooks.get(position).bookId);
						intent.putExtra("bookName",allZoneBooks.get(position).bookName);
						startActivity(intent);
						
					}
				});

			} else {
				if(msg.what == 1){
					// A failed next page undoes the offset step taken when it was requested, so
					// pressing more again asks for the same page.
					current_offset -= step;
				}
				Toast.makeText(AllRankingActivity.this, "亲，获取不到数据哦！", Toast.LENGTH_SHORT).show();
			}

		}
	};
	/**
	 * Inflates the load-more footer and wires its button to MyClickListener. Each call builds a
	 * new view and replaces more_button.
	 */
	public View getView(){
		LayoutInflater inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.nil_listview_more_button, null);
		more_button = (Button)v.findViewById(R.id.moredata);
		more_button.setOnClickListener(new MyClickListener());
		return v;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nil_finish_books_activity_main);

		finishListView = (ListView) findViewById(R.id.finishListView);
		Intent intent = getIntent();
			if(intent!=null){
				// The ranking parameters arrive in a nested bundle under "method". If that bundle
				// is missing, the three fields stay empty strings.
				Bundle bundle = intent.getBundleExtra("method");
				if(bundle!=null){
					current_name = bundle.getString("name");
					current_ranking = bundle.getString("methodName");
					current_type =bundle.getString("type");
				}
			}
		setTitle(current_name);
		current_offset = 0;
		// Asks for the first page with what 0 and moves the offset one step at once, so the first
		// more press asks for the page after it.
		if(current_ranking!=null){
			threadDownloadFinish(current_ranking, current_offset+"", step+"", current_type,0);
			current_offset+=step;
		}
	}
	
	
	class MyClickListener implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.moredata){
				
				// Asks for the page at current_offset with what 1, so the handler appends it to
				// the list.
				threadDownloadFinish(current_ranking, current_offset+"", step+"", current_type,1);
				current_offset+=step;
			}
			
		}
	}
	
	/**
	 * Shows the loading indicator, then fetches on a new thread. add is passed through as
	 * msg.what.
	 */
	public synchronized void threadDownloadFinish(final String method,
			final String offset, final String count, final String type,final int add) {
		showLoading(true);
		new Thread(new Runnable() {

			@Override
			public void run() {

				Message msg = new Message();
				ArrayList<ZoneBook> bidscyList = null;
				NewBooksCityManager cm = new NewBooksCityManager(AllRankingActivity.this);
				String jsonstr;
				try {
					jsonstr = cm.getRankBookByMethod(method, offset + "", count,type);
					bidscyList = JSONHandle.getClientBookCityList(jsonstr);
				} catch (ErrorMsgException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Any of the caught exceptions leaves this null, and the handler treats null as a
				// failure and shows a toast.
				msg.obj = bidscyList;
				msg.what = add;
				mHandler.sendMessage(msg);

			}
		}).start();

	}

	public final class KindViewHolder {
		public TextView bookNameTextView;
		public TextView authorTextView;
		public TextView statusTextView;
		public TextView catagoryTextView;
		public TextView sumaryTextView;
		public ImageView coverImageView;
	}

	/**
	 * Binds ZoneBook rows into nil_ranking_listview_item views. It reuses views through the nested
	 * KindViewHolder stored in each view's tag.
	 */
	public class FinishBookAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<ZoneBook> bsList;
		private Context mContext;
		/**
		 * width and height are passed unchanged to loadBitmapZone as the cover size. Nothing in
		 * this class sets them above 0.
		 */
		private int width = 0;
		private int height = 0;
		private SystemSettingSharedPreferencesUtils sssp;
		private final RemoteCoverManager mExecutor = new RemoteCoverManager();

		public FinishBookAdapter(Context context, ArrayList<ZoneBook> list) {

			this.mInflater = LayoutInflater.from(context);
			bsList = list;
			this.mContext = context;
			sssp = new SystemSettingSharedPreferencesUtils(context);
		}

		@Override
		public int getCount() {
			return bsList.size();
		}

		@Override
		public Object getItem(int position) {
			return bsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			KindViewHolder holder = null;
			//convertView为null的时候初始化convertView
			if (convertView == null) {

				holder = new KindViewHolder();
				convertView =  mInflater.inflate(R.layout.nil_ranking_listview_item, null);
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
                holder.mianfeiTextView = (TextView) convertView.findViewById(R.id.ranking_mianfei);
                holder.coverLayout = convertView.findViewById(R.id.coverlayout);
				convertView.setTag(holder);
			} else {
				holder = (KindViewHolder) convertView.getTag();
			}
			holder.bookNameTextView.setText(""+ NilUtil.dealString(bsList.get(position).bookName));

			holder.catagoryTextView.setText(bsList.get(position).getCatagory()
					+ " | "+ bsList.get(position).getBookChannelName());
			holder.authorTextView.setText(bsList.get(position).getAuthor());
			// The fourth line depends on current_type. "0" or "1" shows an update time from
			// getChanleName, "5" shows a click count from getWordCount, and any other type shows
			// weekly popularity, also from getWordCount.
			String typeKind = "周人气：";
			if(current_type.equalsIgnoreCase("0")||
					current_type.equalsIgnoreCase("1")){
				typeKind = "更新时间：";
				typeKind +=bsList.get(position).getChanleName();
			}else if(current_type.equalsIgnoreCase("5")){
				typeKind = "点击数："; 
				typeKind +=bsList.get(position).getWordCount();
			}else{
				typeKind += bsList.get(position).getWordCount();
			}
			holder.sumaryTextView.setText(typeKind);
			// The view id is set to the row position. This lets the cover callback check that the
			// view still shows this row before it sets the image.
			holder.coverImageView.setId(position);
			if (bsList.get(position).getCoverUrl() != null && !bsList.get(position).getCoverUrl().equals("")) {
			    // The isCheckedCover preference defaults to true. When it is off, the whole cover
			    // area is hidden.
			    boolean flag = sssp.readBool("isCheckedCover", true);
		        if (flag) {
		            holder.coverLayout.setVisibility(View.VISIBLE);
		            loadThumb(mContext, bsList, position, holder.coverImageView);
		        } else {
		            holder.coverLayout.setVisibility(View.GONE);
		        }
				
			} else {
				holder.coverImageView.setImageResource(R.drawable.nil_shucheng_book_cover_default);
				holder.coverLayout.setVisibility(sssp.readBool("isCheckedCover", true) ? View.VISIBLE : View.GONE);
			}
			
			// Status codes 03, 02 and 01 map to finished, paused and serialised. Any other code
			// leaves the text the recycled view already had.
			if (bsList.get(position).getStatus().equalsIgnoreCase("03")) {
				holder.statusTextView.setText("完结\u00a0");
			} else if (bsList.get(position).getStatus().equalsIgnoreCase("02")) {
				holder.statusTextView.setText("暂停");
			} else if (bsList.get(position).getStatus().equalsIgnoreCase("01")) {
				holder.statusTextView.setText("连载");
			}
			
	
			// The free tag is shown only when getIsMianFei is "1".
			if (bsList.get(position).getIsMianFei().equalsIgnoreCase("1")) {
			    holder.mianfeiTextView.setVisibility(View.VISIBLE);
			}else{
			    holder.mianfeiTextView.setVisibility(View.GONE);
            }
			return convertView;
		}

		/**
		 * Asks the cover manager for the cover. A returned bitmap is shown at once; if none comes
		 * back, the default cover is set and the callback may fill in the image later, or set
		 * nil_shucheng_book_bg if it gets null. Every set checks img.getId() == position, so a
		 * recycled view now showing another row is left alone.
		 */
		public void loadThumb(Context mContext, ArrayList<ZoneBook> books, final int position,final ImageView img) {

			Bitmap bitmap = mExecutor.loadBitmapZone(mContext, books.get(position),
					new RemoteCoverManager.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap drawable,
								String imageUrl) {
							if (drawable != null) {
								if (img.getId() == position) {
									img.setImageBitmap(drawable);
								}
							} else {
								if (img.getId() == position) {
									img.setImageResource(R.drawable.nil_shucheng_book_bg);
								}
							}

						}
					}, width, height);
			if (bitmap != null) {
				if (img.getId() == position) {
					img.setImageBitmap(bitmap);
				}
			} else {
				if (img.getId() == position) {
					img.setImageResource(R.drawable.nil_shucheng_book_cover_default);
				}
			}

		}

		/**
		 * Holder for one row's views. Inside the adapter this nested class is the KindViewHolder
		 * in use, since it shadows the outer class of the same name.
		 */
		public final class KindViewHolder {
			public TextView bookNameTextView;
			public TextView authorTextView;
			public TextView statusTextView;
			public TextView catagoryTextView;
			public TextView sumaryTextView;
			public ImageView coverImageView;
			public TextView mianfeiTextView;
			public View coverLayout;
		}
	}


}

/*
 * Shows a paged list of finished books. onCreate requests the first page on a background thread,
 * which parses the response into ZoneBook objects and posts them to mHandler. The handler, on the
 * main thread, rebuilds the adapter and manages a footer holding a "more" button. Each click on
 * that button requests the next page with what set to 1, so the results are appended.
 * current_offset advances as soon as a request starts, not when its result arrives.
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

import java.util.ArrayList;

public class FinishBooksActivity extends BaseActivity{
	private ListView finishListView =null;
	private FinishBookAdapter adapter;
	private ArrayList<ZoneBook> allZoneBooks =  new ArrayList<ZoneBook>();

	/**
	 * Static, so its value is shared across instances; onCreate resets it to 0 before the first
	 * request.
	 */
	private static int  current_offset=0;
	/**
	 * Page size. A page shorter than this is taken as the last one, and the footer is removed.
	 */
	private static int  step=20;
	private View home_more;
	private Button more_button;
	
	/**
	 * Inflates a fresh footer each time, and more_button is repointed to the newest button.
	 */
	public View getView() {
		LayoutInflater factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = factory.inflate(R.layout.nil_listview_more_button, null);
		more_button = (Button) v.findViewById(R.id.moredata);
		more_button.setOnClickListener(new MyClickListener());
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.nil_finish_books_activity_main);
		
		finishListView = (ListView) findViewById(R.id.finishListView);
		
		current_offset = 0;

		// Type 4 with add 0 asks for the first page, whose result replaces the list.
		threadDownloadFinish(current_offset, step,4, 0);
		
		// Offset of the next page, e.g. 20 after a first request of 20 books.
		current_offset =step;

	}
	
	// what == 0: first page, what == 1: next page appended
	private Handler mHandler = new Handler() {

		@SuppressWarnings({ "unchecked" })
		public void handleMessage(Message msg) {
			showLoading(false);
			if (msg.obj != null) {
				if (msg.what == 0) {
					allZoneBooks.clear();
					allZoneBooks.addAll((ArrayList<ZoneBook>) msg.obj);
				} else if (msg.what == 1) {
					allZoneBooks.addAll((ArrayList<ZoneBook>) msg.obj);
				}
				
				adapter = new FinishBookAdapter(FinishBooksActivity.this,allZoneBooks);
				// A new footer is built for every first page, but for an append only when none
				// exists yet.
				if (msg.what == 0 || home_more == null) {
					home_more = getView();
				}
				
				if (msg.what == 0) {
					finishListView.addFooterView(home_more);
					finishListView.setAdapter(adapter);
					// Example: a first page of 13 books is fewer than 20, so the footer is removed
					// and no "more" button shows.
					if(((ArrayList<ZoneBook>) msg.obj).size()<step){
						finishListView.removeFooterView(home_more);
					}
						
				} else if (msg.what == 1) {
					// Recorded before setAdapter resets the scroll, so the list can return to one
					// row above the last row seen before the append.
					int lastSeeCount = finishListView.getLastVisiblePosition();
					finishListView.setAdapter(adapter);
					if(((ArrayList<ZoneBook>) msg.obj).size()<step){
						finishListView.removeFooterView(home_more);
						finishListView.invalidate();
					}
					finishListView.setSelection(lastSeeCount - 1);
				}
				// Position indexes allZoneBooks directly; no header views are added, so book rows
				// line up with list indexes.
				finishListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent =new Intent(FinishBooksActivity.this, BookIntroductionActivity.class);
						intent.putExtra("bookId", allZoneBooks.get(position).bookId);
						intent.putExtra("bookName", allZoneBooks.get(position).bookName);
						startActivity(intent);
					}
				});
			}else{
				// Shown when the parsed list is null.
				Toast.makeText(FinishBooksActivity.this, "亲，没获取到数据呀！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.moredata) {
				// add 1 makes the handler append. The offset moves on at once, so a second click
				// before the first result arrives asks for offset 40, not 20.
				threadDownloadFinish(current_offset, step,4, 1);
				current_offset = current_offset + step;
			}
		}
	}
	
	/**
	 * Only the thread start runs inside the lock; the fetch and parse run on the new thread. An
	 * exception from the manager leaves content null, which is still handed to the parser. The
	 * resulting list and the add flag reach the handler as obj and what.
	 */
	public synchronized void threadDownloadFinish(final int offset, final int count,final int type, final int add) {
		showLoading(true);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Message msg = new Message();
				String content = null;

				try {
					content = new NewBooksCityManager(FinishBooksActivity.this)
							.getFinishBookList(offset, count,type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ArrayList<ZoneBook> list = JSONHandle.getClientBookCityList(content);
				msg.obj = list;
				msg.what = add;
				mHandler.sendMessage(msg);
			}
		});
		thread.start();
	}

	public final class KindViewHolder {
		public ImageView coverImageView;
		public TextView bookNameTextView;
		public TextView catagoryTextView;
		public TextView authorTextView;
		public TextView statusTextView;
		public TextView sumaryTextView;
	}

	/**
	 * Binds ZoneBook entries to recycled row views. It keeps the list reference it is given, so
	 * later additions to allZoneBooks are read through it.
	 */
	public class FinishBookAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<ZoneBook> bsList = null;
		private Context mContext;
		/**
		 * width and height stay 0 and are passed to the cover loader as the requested size.
		 */
		private int width = 0;
		private int height = 0;
		private final RemoteCoverManager mExecutor = new RemoteCoverManager();
		public FinishBookAdapter(Context context, ArrayList<ZoneBook> list) {
			this.mInflater = LayoutInflater.from(context);
			bsList = list;
			mContext = context;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			KindViewHolder holder;
			// Child views are looked up only when a row is first inflated; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				holder = new KindViewHolder();
				convertView = mInflater.inflate(R.layout.nil_mainjingpin_listview_books_item,null);
				holder.bookNameTextView = (TextView) convertView.findViewById(R.id.bookname);
				holder.authorTextView = (TextView) convertView.findViewById(R.id.author);
				holder.statusTextView = (TextView) convertView.findViewById(R.id.bookstatus);
				holder.catagoryTextView = (TextView) convertView.findViewById(R.id.catagory);
				holder.sumaryTextView = (TextView) convertView.findViewById(R.id.sumary);

				holder.coverImageView = (ImageView) convertView.findViewById(R.id.bookcover);
				convertView.setTag(holder);
			} else {
				holder = (KindViewHolder) convertView.getTag();
			}

			holder.bookNameTextView.setText("" + NilUtil.dealString(bsList.get(position).bookName));
			holder.catagoryTextView.setText(bsList.get(position).getCatagory() + " | "+bsList.get(position).getBookChannelName());
			holder.authorTextView.setText(bsList.get(position).getAuthor());
			
			holder.sumaryTextView.setText("作品字数:"+ bsList.get(position).getWordCount());

			// the view id marks which row the async cover load belongs to
			holder.coverImageView.setId(position);
			// A cover is fetched only for a non-empty URL; otherwise the placeholder image is set
			// right away.
			if (!"".equals(bsList.get(position).getCoverUrl()) && bsList.get(position).getCoverUrl() != null) {
				loadThumb(mContext, bsList, position, holder.coverImageView);
			} else {
				holder.coverImageView.setImageResource(R.drawable.nil_shucheng_book_bg);
			}

			// Status codes 03, 02 and 01 each map to a fixed label; for any other code this method
			// does not set the status text.
			if(bsList.get(position).getStatus().equalsIgnoreCase("03")){
				holder.statusTextView.setText("完结\u00a0");
			} else if(bsList.get(position).getStatus().equalsIgnoreCase("02")){
				holder.statusTextView.setText("暂停");
			} else if(bsList.get(position).getStatus().equalsIgnoreCase("01")){
				holder.statusTextView.setText("连载");
			} 
			return convertView;
		}

		/**
		 * A non-null bitmap returned straight away is shown at once. Otherwise the default cover
		 * is shown until the callback delivers an image, or the placeholder if it gets none. Each
		 * update first checks that the view id still equals this position, so a view recycled for
		 * another row is not overwritten.
		 */
		public void loadThumb(Context mContext, final ArrayList<ZoneBook> bsList,final int position,			
		final ImageView img) {

			Bitmap ret = mExecutor.loadBitmapZone(mContext, bsList.get(position), new RemoteCoverManager.ImageCallback() {

				@Override
				public void imageLoaded(Bitmap image, String url) {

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
			if (ret != null) {
				if (img.getId() == position) {
					img.setImageBitmap(ret);
				} 
			} else {
				if (img.getId() == position) {
					img.setImageResource(R.drawable.nil_shucheng_book_cover_default);
				}
			}
		}

		public final class KindViewHolder {
			public ImageView coverImageView;
			public TextView bookNameTextView;
			public TextView catagoryTextView;
			public TextView authorTextView;
			public TextView statusTextView;
			public TextView sumaryTextView;
		}
	}
}
